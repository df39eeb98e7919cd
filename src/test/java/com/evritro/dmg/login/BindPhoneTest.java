/*
 * Drives the bind-phone screen and its presenter against canned server replies. Config decides
 * whether the picture-code row shows, and the picture code fetched on open supplies vtime and
 * vsign. The bind button posts the typed fields and stores the returned token. Every screen test
 * opens through open(), which sets the config reply and, unless the test already set one, a
 * picture-code reply. The last tests drive the presenter through a recording view and walk through
 * ResultUtil.checkCode's branches.
 */
package com.evritro.dmg.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.dmg.AppTest;
import com.evritro.dmg.R;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.result.BaseResult;
import com.evritro.dmg.entity.result.LoginResult;
import com.evritro.dmg.entity.result.PictureCodeResult;
import com.evritro.dmg.sp.RequestSp;
import com.evritro.dmg.utils.ResultUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneTest extends AppTest {
    /**
     * A JSON string literal, quotes included, spliced into the picture-code reply as its image
     * field; the first test only checks that the screen ends up with a drawable from it.
     */
    private static final String PNG = "\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC\"";

    /**
     * Both arguments are spliced into the config JSON as quoted strings, so "true" and "false"
     * reach the screen as text, not as booleans.
     */
    private BindPhoneActivity open(String pictureCheck, String changeTip) {
        reply("other/config", 200, "", "{\"enable.login.qq\":\"false\",\"image.valid.code.enable\":\"" + pictureCheck
                + "\",\"change.login.app.tip\":\"" + changeTip + "\"}");
        // The map is checked under the path with a leading slash, so a reply a test set first,
        // such as the 500 in the order-check test, is kept rather than overwritten.
        if (!replies.containsKey("/other/pictureCode")) {
            reply("other/pictureCode", 200, "", "{\"image\":" + PNG + ",\"vtime\":\"77\",\"vsign\":\"sig\"}");
        }
        return Robolectric.setupActivity(BindPhoneActivity.class);
    }

    private static void type(BindPhoneActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bindSendsPhonePasswordAndPictureCodeThenSavesTheToken() throws Exception {
        // Set before the screen opens so that the bind body carries openId=open1.
        MyApplication.getInstance().setOpenId("open1");
        BindPhoneActivity activity = open("true", "");
        ImageView picture = activity.findViewById(R.id.iv_picture_code);
        assertNotNull(picture.getDrawable());
        View bind = activity.findViewById(R.id.btn_bind);
        type(activity, R.id.et_phone, "13800000001");
        type(activity, R.id.et_password, "pw");
        // With phone and password typed but no picture code, the button stays disabled; the code
        // is the last field it waits for while the check is on.
        assertFalse(bind.isEnabled());
        type(activity, R.id.et_identify, "1234");
        assertTrue(bind.isEnabled());

        // Made just before the click; the assertion below expects exactly one event after this
        // point.
        LoginEvents events = new LoginEvents();
        reply("qxz/bindWechatPhoneV3", 200, "", "\"tok\"");
        click(bind);
        // vtime and vsign echo the picture-code reply set in open(), and inviter goes out empty.
        assertSent(requestTo("qxz/bindWechatPhoneV3"), "phone=13800000001", "password=pw", "code=1234",
                "openId=open1", "inviter=", "vtime=77", "vsign=sig");
        assertEquals("tok", BaseRequest.token);
        assertEquals("tok", RequestSp.getToken());
        assertEquals(1, events.events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eyeTogglesThePasswordAndItsIcon() {
        BindPhoneActivity activity = open("true", "");
        ImageView eye = activity.findViewById(R.id.iv_show_password);
        EditText password = activity.findViewById(R.id.et_password);
        click(eye);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        // The first tap shows the password as plain text and switches to the closed-eye icon; the
        // second tap restores the masked type and the open-eye icon.
        assertEquals(R.drawable.ic_eye_close, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(R.drawable.ic_eye_open, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingThePictureOrRefreshFetchesANewCode() throws Exception {
        BindPhoneActivity activity = open("true", "");
        // Three fetches are expected: one on open, one on tapping the picture and one on tapping
        // the refresh text.
        assertNotNull(requestTo("other/pictureCode"));
        click(activity.findViewById(R.id.iv_picture_code));
        assertNotNull(requestTo("other/pictureCode"));
        click(activity.findViewById(R.id.tv_refresh_code));
        assertNotNull(requestTo("other/pictureCode"));
    }

    @Test
    public void bindChecksPhonePasswordCodeAndTagInThatOrder() throws Exception {
        // A 500 reply leaves the screen with no vtime or vsign, so the toast shows the server
        // message and the last bind stops on the missing code tag.
        reply("other/pictureCode", 500, "busy", "null");
        BindPhoneActivity activity = open("true", "");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
        // bind() is called directly while fields are empty; each call stops at the first missing
        // item, checked in the order phone, password, code, tag.
        activity.bind();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_phone, "13800000001");
        activity.bind();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_password, "pw");
        activity.bind();
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_identify, "1234");
        activity.bind();
        assertEquals("请先获取图形验证码", ShadowToast.getTextOfLatestToast());
        assertNull(requestTo("qxz/bindWechatPhoneV3"));
    }

    @Test
    public void configOffHidesThePictureCodeAndBindsWithoutIt() throws Exception {
        BindPhoneActivity activity = open("false", "use the new app");
        TextView tip = activity.findViewById(R.id.tv_change_login_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("use the new app", tip.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_picture_code).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_refresh_picture_code).getVisibility());

        type(activity, R.id.et_phone, "13800000001");
        type(activity, R.id.et_password, "pw");
        // With the check off, phone and password alone enable the button.
        assertTrue(activity.findViewById(R.id.btn_bind).isEnabled());
        reply("qxz/bindWechatPhoneV3", 400, "taken", "null");
        click(activity.findViewById(R.id.btn_bind));
        String sent = requestTo("qxz/bindWechatPhoneV3");
        // code= is still sent, empty, but vtime and vsign are left out.
        assertSent(sent, "phone=13800000001", "code=");
        assertFalse(sent.contains("vsign"));
        // A 400 reply toasts the server message and keeps the screen open for another try.
        assertEquals("taken", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Records what BindPhonePresent hands its view. */
    static class RecordingView implements IBindPhoneView {
        /**
         * Results are kept in call order; showError adds the string "error" so that tests can
         * index it.
         */
        final List<Object> got = new ArrayList<>();

        public void showSmsIdentifyResult(BaseResult result) { got.add(result); }
        public void showPictureCodeResult(PictureCodeResult result) { got.add(result); }
        public void showBindResult(BaseResult result) { got.add(result); }
        public void showBindV2Result(LoginResult result) { got.add(result); }
        public void showLoadingView() { }
        public void dismissLoadingView() { }
        public void showError() { got.add("error"); }
    }

    @Test
    public void presenterCallsReachTheirServerCallAndCallback() throws Exception {
        RecordingView view = new RecordingView();
        BindPhonePresent present = new BindPhonePresent();
        present.attachView(view);
        // The SMS call gets data null and each bind gets a JSON string, which comes back as the
        // LoginResult data.
        reply("qxz/sendWechatSms", 200, "", "null");
        reply("qxz/bindWechatPhone", 200, "", "\"t1\"");
        reply("qxz/bindWechatPhoneV2", 200, "", "\"t2\"");
        present.getSmsIdentify("{\"phone\":\"138\"}");
        present.bind("{\"phone\":\"138\",\"code\":\"1\"}");
        present.bindV2("{\"phone\":\"138\",\"code\":\"2\"}");
        assertSent(requestTo("qxz/sendWechatSms"), "phone=138");
        assertSent(requestTo("qxz/bindWechatPhone"), "code=1");
        assertSent(requestTo("qxz/bindWechatPhoneV2"), "code=2");
        assertEquals(200, ((BaseResult) view.got.get(0)).getCode());
        assertEquals("t1", ((LoginResult) view.got.get(1)).getData());
        assertEquals("t2", ((LoginResult) view.got.get(2)).getData());

        // With the server down, bind ends in showError, which becomes the fourth entry.
        server.shutdown();
        present.bind("{\"phone\":\"138\"}");
        assertEquals("error", view.got.get(3));

        // IO work is held on a test scheduler so the view can be detached before the reply is
        // delivered; after triggerActions nothing more is added, and the size stays 4.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        present.bindV2("{\"phone\":\"138\"}");
        present.detachView();
        io.triggerActions();
        assertEquals(4, view.got.size());
    }

    @Test
    public void checkCodeFollowsTheContract() {
        BindPhoneActivity activity = open("true", "");
        BaseResult result = new BaseResult();
        result.setCode(200);
        // Code 200 gives true. Null and 500 give false, and the 500 case toasts its msg.
        assertTrue(ResultUtil.checkCode(activity, result));
        assertFalse(ResultUtil.checkCode(activity, null));
        result.setCode(500);
        result.setMsg("server says no");
        assertFalse(ResultUtil.checkCode(activity, result));
        assertEquals("server says no", ShadowToast.getTextOfLatestToast());
        // 401 also gives false and starts the login screen.
        result.setCode(401);
        assertFalse(ResultUtil.checkCode(activity, result));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
