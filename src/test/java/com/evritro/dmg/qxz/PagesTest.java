/*
 * Tests MainActivity's two tabs and the apprentice-list screen against canned replies. openMain
 * stores a token and sets replies for user info, notices, config, float-icon info and apprentice
 * info, so MainActivity skips the login redirect and fills the me tab. Clicking the apprentice tab
 * shows the apprentice data. USER is formatted with a phone and a master id, so empty values make
 * the bind-phone and invite-code rows appear. Handlers are checked through the next started
 * intent, the clipboard, files written under the temp folder and view state.
 */
package com.evritro.dmg.qxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evritro.dmg.AppTest;
import com.evritro.dmg.MainActivity;
import com.evritro.dmg.R;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.event.LoginEvent;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.result.DescInfoResult;
import com.evritro.dmg.login.BindPhoneActivity;
import com.evritro.dmg.login.LoginActivity;
import com.evritro.dmg.qxz.desc.DescInfoActivity;
import com.evritro.dmg.sp.RequestSp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;

public class PagesTest extends AppTest {
    /**
     * The two %s slots take phone, then masterId; an empty string in either shows the matching row
     * in the me tab.
     */
    private static final String USER = "{\"nick\":\"Ann\",\"phone\":\"%s\",\"masterId\":\"%s\",\"todayEarn\":\"1.00\",\"balance\":\"5.00\","
            + "\"withdrawCount\":2,\"validDesc\":3,\"totalDesc\":4,\"descDesc\":1,\"level\":\"LV1\",\"shareLevel\":\"LV2\",\"registerDay\":9}";
    /**
     * inviteCode feeds the copy, share and invite views, and items gives the apprentice list one
     * valid row.
     */
    private static final String DESC = "{\"validDesc\":3,\"totalDesc\":4,\"descDesc\":1,\"todayDesc\":2,\"descIncome\":\"3.00\","
            + "\"inviteCode\":\"DM1001\",\"level\":\"LV1\",\"items\":[{\"nick\":\"Bo\",\"time\":\"2026-12-01\",\"valid\":true}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The token is saved before MainActivity starts; the launcher test shows it is read back into
     * BaseRequest.token and that no login screen starts.
     */
    private MainActivity openMain(String phone, String masterId, String showFloatIcon) {
        RequestSp.setToken("tok");
        reply("qxz/userInfo", 200, "", String.format(USER, phone, masterId));
        reply("other/notices", 200, "", "[\"first notice\",\"second notice\"]");
        reply("other/config", 200, "", "{\"show.float.icon\":\"" + showFloatIcon + "\",\"earn.share.from.desc\":\"20% of theirs\","
                + "\"earn.by.desc.intro\":\"the rules\",\"qq.number\":\"123\",\"qq.tips\":\"QQ \"}");
        // Only requested when show.float.icon is true; the no-float test checks that it is never
        // sent.
        reply("other/floatIconInfo", 200, "", "{\"link\":\"http://x/activity\"}");
        reply("qxz/descInfo", 200, "", DESC);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns the class name for explicit intents and the data url for implicit ones, so screens
     * and page links both compare as strings.
     */
    private static String started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void launcherRoutesByTokenAndOpenId() {
        // With no token and no open id the app routes to login; with an open id alone it routes to
        // binding the phone.
        assertEquals(LoginActivity.class.getName(), started(Robolectric.setupActivity(MainActivity.class)));
        MyApplication.getInstance().setOpenId("open1");
        assertEquals(BindPhoneActivity.class.getName(), started(Robolectric.setupActivity(MainActivity.class)));

        MainActivity main = openMain("138", "7", "false");
        assertEquals("tok", BaseRequest.token);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Ann", text(main, R.id.tv_nick));
    }

    @Test
    public void mePageShowsTheUserNoticesAndShareActivity() throws Exception {
        MainActivity main = openMain("138", "7", "true");
        assertSent(requestTo("qxz/userInfo"), "token=tok");
        assertEquals("138", text(main, R.id.tv_phone));
        assertEquals("7", text(main, R.id.tv_shifu_ID));
        assertEquals("5.00", text(main, R.id.tv_balance));
        assertEquals("2", text(main, R.id.tv_withdraw_count));
        assertEquals("4", text(main, R.id.tv_total_desc_count));
        assertEquals("LV2", text(main, R.id.tv_share_level));
        assertEquals("9", text(main, R.id.tv_register_day));
        // qq.tips and qq.number are joined with nothing between them, so the space comes from the
        // tips value.
        assertEquals("QQ 123", text(main, R.id.tv_add_qq));
        assertEquals(View.GONE, main.findViewById(R.id.lay_bind_phone).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay_input_code).getVisibility());
        ViewFlipper flipper = main.findViewById(R.id.view_flipper);
        // Each notice in the reply becomes one flipper child, kept in order.
        assertEquals(2, flipper.getChildCount());
        assertEquals("second notice", ((TextView) flipper.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_share_activity).getVisibility());

        click(main.findViewById(R.id.iv_share_activity));
        assertEquals("http://x/activity", started(main));
        click(main.findViewById(R.id.iv_share_activity_close));
        assertEquals(View.GONE, main.findViewById(R.id.view_share_activity).getVisibility());
    }

    @Test
    public void noPhoneNoMasterAndNoFloatIconShowTheirRows() throws Exception {
        MainActivity main = openMain("", "", "false");
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_bind_phone).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_input_code).getVisibility());
        // Null means the float-icon info was never requested while the config flag is false.
        assertNull(requestTo("other/floatIconInfo"));
        assertEquals(View.GONE, main.findViewById(R.id.view_share_activity).getVisibility());
    }

    @Test
    public void loginEventReloadsTheUser() throws Exception {
        MainActivity main = openMain("138", "7", "false");
        assertNotNull(requestTo("qxz/userInfo"));
        // The new reply differs only in phone, so the phone text shows a reload after the posted
        // event rather than leftover data.
        reply("qxz/userInfo", 200, "", String.format(USER, "139", "7"));
        LoginEvent event = new LoginEvent();
        event.setLogin(true);
        EventBus.getDefault().post(event);
        assertEquals("139", text(main, R.id.tv_phone));
    }

    @Test
    public void meHandlersOpenScreensPagesAndTheApprenticeTab() {
        MainActivity main = openMain("", "7", "false");
        click(main.findViewById(R.id.lay_bind_phone));
        assertEquals(BindPhoneActivity.class.getName(), started(main));
        click(main.findViewById(R.id.lay_desc_info));
        assertEquals(DescInfoActivity.class.getName(), started(main));
        click(main.findViewById(R.id.tv_withdraw));
        // Withdraw and the level rule open pages at Constant.Base_Url plus a path, not screens.
        assertEquals(Constant.Base_Url + "withdraw", started(main));

        // Tapping the invite-tips row shows the invite code from the apprentice reply.
        click(main.findViewById(R.id.lay_invite_tips));
        assertEquals("DM1001", text(main, R.id.tv_code));
    }

    @Test
    public void apprenticePageShowsTheCountsConfigTextsAndRule() {
        MainActivity main = openMain("138", "7", "false");
        click(main.findViewById(R.id.tv_tab_desc));
        assertEquals("3", text(main, R.id.tv_valid_desc_count));
        assertEquals("4", text(main, R.id.tv_total_desc_count));
        assertEquals("1", text(main, R.id.tv_desc_desc_count));
        assertEquals("2", text(main, R.id.tv_today_desc_num));
        assertEquals("3.00", text(main, R.id.tv_desc_income));
        assertEquals("LV1", text(main, R.id.tv_level));
        assertEquals("20% of theirs", text(main, R.id.tv_income_from_desc));
        assertEquals("the rules", text(main, R.id.tv_rule_detail));

        CheckBox rule = main.findViewById(R.id.cb_show_rule);
        // The rule text is filled but hidden until the checkbox is checked, and it hides again
        // when unchecked.
        assertEquals(View.GONE, main.findViewById(R.id.tv_rule_detail).getVisibility());
        rule.setChecked(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_rule_detail).getVisibility());
        rule.setChecked(false);
        assertEquals(View.GONE, main.findViewById(R.id.tv_rule_detail).getVisibility());
    }

    @Test
    public void apprenticeHandlersCopyShareSaveAndMarkTheStyle() {
        // The root folder is placed inside the temp folder, so the saved-file count below starts
        // from nothing.
        Constant.APP_ROOT_DIR = folder.getRoot().getPath() + "/dmg/";
        MainActivity main = openMain("138", "7", "false");
        click(main.findViewById(R.id.tv_tab_desc));

        click(main.findViewById(R.id.lay_copy_code));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DM1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(main.findViewById(R.id.lay_share_weichat));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share goes through a chooser; the actual share intent rides in its EXTRA_INTENT, and
        // its text holds the invite code.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("DM1001"));

        click(main.findViewById(R.id.btn_share_2));
        // The style buttons act as a single choice: selecting the second unselects the first and
        // shows the share body.
        assertTrue(main.findViewById(R.id.btn_share_2).isSelected());
        assertEquals(false, main.findViewById(R.id.btn_share_1).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_share_body).getVisibility());

        click(main.findViewById(R.id.lay_share_qr_one));
        // The dmg folder does not exist before the tap, so a listing with one png shows that the
        // save created it.
        File[] saved = new File(Constant.APP_ROOT_DIR).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));

        click(main.findViewById(R.id.lay_rule_tips));
        assertEquals(Constant.Base_Url + "level", started(main));
    }

    @Test
    public void apprenticeListFillsAndAFailedCheckKeepsIt() {
        // Set directly, since DescInfoActivity is opened alone, without MainActivity reading the
        // saved token.
        BaseRequest.token = "tok";
        reply("qxz/descInfo", 200, "", DESC);
        DescInfoActivity activity = Robolectric.setupActivity(DescInfoActivity.class);
        RecyclerView list = activity.findViewById(R.id.recy_record);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Bo", text(row, R.id.tv_name));
        // An item with valid true is shown with the valid label.
        assertEquals("有效", text(row, R.id.tv_valid));

        DescInfoResult failed = new DescInfoResult();
        failed.setCode(500);
        failed.setMsg("busy");
        // A code-500 result is handed in directly; the list keeps its one row, and the total count
        // stays at 4 from the first reply.
        activity.showDescInfo(failed);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("4", text(activity, R.id.tv_total_desc_count));
    }
}
