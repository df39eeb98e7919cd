/*
 * Exercises the login screen and the phone-login screen against canned replies. Config decides the
 * QQ row. A granted storage permission lets the screen make its folder and check for a newer
 * version. WeChat or phone login stores the returned token and closes the screens. The WeChat
 * answer is simulated by starting WXEntryActivity with the intent extras the SDK reads, so the
 * flow runs from the entry activity to the loginByWechat request. Each test sets the config reply
 * through openLogin before the screen opens.
 */
package com.evritro.dmg.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.dmg.AppTest;
import com.evritro.dmg.R;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.sp.RequestSp;
import com.evritro.dmg.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LoginTest extends AppTest {
    /**
     * QQ is on here; qq.tips and qq.number form the row text, and qq.key.android ends the join
     * link.
     */
    private static final String CONFIG = "{\"enable.login.qq\":\"true\",\"qq.tips\":\"QQ群：\",\"qq.number\":\"123\",\"qq.key.android\":\"k1\"}";

    /**
     * Gives each test its own folder for Constant.APP_ROOT_DIR, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LoginActivity openLogin(String config) {
        reply("other/config", 200, "", config);
        return Robolectric.setupActivity(LoginActivity.class);
    }

    /** WeChat's reply to the auth request, as the WeChat app sends it. */
    private void wechatAnswers(String code) {
        // The response is written into a Bundle by the SDK's own toBundle, so the extras match
        // what the entry activity parses.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same content, version number and package also go into the _mmessage_checksum value,
        // so these four extras must change together.
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // Running setup() is what delivers the answer; each test checks its effects afterwards.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void configShowsTheQQRowWhoseTapJoinsTheGroup() {
        LoginActivity activity = openLogin(CONFIG);
        assertEquals("QQ群：123", ((TextView) activity.findViewById(R.id.tv_add_qq)).getText().toString());

        click(activity.findViewById(R.id.lay_add_qq));
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertTrue(join.getDataString(), join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(join.getDataString().endsWith("k1"));

        // checkActivities(true) makes starting an activity that has no handler fail, so the second
        // tap takes the not-installed toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.lay_add_qq));
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configOffHidesTheQQRow() {
        LoginActivity activity = openLogin("{\"enable.login.qq\":\"false\"}");
        assertEquals(View.GONE, activity.findViewById(R.id.lay_add_qq).getVisibility());
    }

    @Test
    public void grantedStorageMakesTheFolderAndOffersANewerVersion() throws Exception {
        // The root folder is pointed inside the temp folder, so its creation can be seen and is
        // cleaned up.
        Constant.APP_ROOT_DIR = new File(folder.getRoot(), "dmg").getPath();
        // Granted before the screen opens, since the folder and the version check depend on the
        // permission at start.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // versionCode 99 is treated as newer, so a dialog offers it and its positive button opens
        // the url.
        reply("other/version", 200, "", "{\"versionCode\":99,\"versionName\":\"9.9\",\"url\":\"http://x/dmg.apk\",\"content\":\"new\"}");
        LoginActivity activity = openLogin(CONFIG);

        assertTrue(new File(Constant.APP_ROOT_DIR).isDirectory());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("http://x/dmg.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void deniedStorageNeitherMakesTheFolderNorChecks() throws Exception {
        Constant.APP_ROOT_DIR = new File(folder.getRoot(), "dmg").getPath();
        reply("other/version", 200, "", "{\"versionCode\":99}");
        openLogin(CONFIG);
        assertFalse(new File(Constant.APP_ROOT_DIR).exists());
        // The version reply is set, so null here means the request was never sent, not that no
        // reply existed.
        assertNull(requestTo("other/version"));
    }

    @Test
    public void wechatLoginSavesTheTokenAndCloses() throws Exception {
        LoginActivity activity = openLogin(CONFIG);
        // The events counter is made after the tap; the single expected event comes from the
        // simulated answer.
        click(activity.findViewById(R.id.lay_login_weichat));
        LoginEvents events = new LoginEvents();
        reply("qxz/loginByWechat", 200, "", "\"tok\"");
        wechatAnswers("wxcode");

        // The body is the code from the answer plus an empty inviter.
        assertEquals("code=wxcode&inviter=", requestTo("qxz/loginByWechat"));
        assertEquals("tok", BaseRequest.token);
        assertEquals("tok", RequestSp.getToken());
        assertEquals(1, events.events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatLoginWithNoPhoneKeepsTheOpenId() {
        LoginActivity activity = openLogin(CONFIG);
        // Code 112 carries the open id as data: it is kept on the application, no token is set and
        // the screen still closes.
        reply("qxz/loginByWechat", 112, "bind", "\"open1\"");
        wechatAnswers("wxcode");
        assertEquals("open1", MyApplication.getInstance().getOpenId());
        assertNull(BaseRequest.token);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatLoginErrorShowsTheMessage() {
        LoginActivity activity = openLogin(CONFIG);
        // A 400 reply shows the message in the inline error tip and keeps the screen open.
        reply("qxz/loginByWechat", 400, "denied", "null");
        wechatAnswers("wxcode");
        TextView tip = activity.findViewById(R.id.tv_error_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("denied", tip.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyWechatCodeSendsNothing() throws Exception {
        openLogin(CONFIG);
        // A null code in the answer must not reach the server.
        wechatAnswers(null);
        assertNull(requestTo("qxz/loginByWechat"));
    }

    @Test
    public void phoneLoginSavesTheTokenAndClosesBothScreens() throws Exception {
        LoginActivity login = openLogin(CONFIG);
        click(login.findViewById(R.id.tv_login_by_phone));
        // Phone login is started for a result with request code 100; the login screen closes only
        // when that result comes back OK.
        assertEquals(100, shadowOf(login).getNextStartedActivityForResult().requestCode);

        LoginByPhoneActivity phone = Robolectric.setupActivity(LoginByPhoneActivity.class);
        click(phone.findViewById(R.id.btn_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13800000001");
        // The failing reply is set before the password check, so the next tap shows that the check
        // stops the request: it toasts the password prompt, not the server message.
        reply("qxz/loginByPhone", 400, "wrong password", "null");
        click(phone.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_password)).setText("pw");
        click(phone.findViewById(R.id.btn_login));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());

        LoginEvents events = new LoginEvents();
        reply("qxz/loginByPhone", 200, "", "\"tok\"");
        click(phone.findViewById(R.id.btn_login));
        // The body lists password before phone.
        assertTrue(requestTo("qxz/loginByPhone").contains("password=pw&phone=13800000001"));
        assertEquals("tok", RequestSp.getToken());
        assertEquals(1, events.events.size());
        assertEquals(LoginByPhoneActivity.RESULT_OK, shadowOf(phone).getResultCode());
        assertTrue(phone.isFinishing());

        // Feeding RESULT_OK back as the answer to that launch is what makes the login screen
        // finish.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), LoginActivity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }
}
