/*
 * Login screen offering WeChat and phone sign-in plus an optional QQ service row. On creation it
 * attaches a LoginPresent and a MePresent to itself, registers on the default EventBus, loads or
 * reuses the QQ configuration, and asks for storage permission before checking for an app update.
 * A WeChat code delivered by a WXLoginEvent goes to LoginPresent, and showLoginResult stores the
 * returned token, posts a LoginEvent and closes the screen. onDestroy detaches both presenters and
 * unregisters from the bus.
 */
package com.evritro.dmg.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evritro.dmg.R;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.been.ServiceQQBeen;
import com.evritro.dmg.entity.event.LoginEvent;
import com.evritro.dmg.entity.event.WXLoginEvent;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.request.ConfigRequest;
import com.evritro.dmg.entity.request.WechatLoginRequest;
import com.evritro.dmg.entity.result.FloatIconResult;
import com.evritro.dmg.entity.result.LoginResult;
import com.evritro.dmg.entity.result.MainNotificationResult;
import com.evritro.dmg.entity.result.QxzUserResult;
import com.evritro.dmg.entity.result.ShareWeiChatResult;
import com.evritro.dmg.qxz.me.IMeView;
import com.evritro.dmg.qxz.me.MePresent;
import com.evritro.dmg.sp.RequestSp;
import com.evritro.dmg.utils.AppUtils;
import com.evritro.dmg.utils.FileUtils;
import com.evritro.dmg.utils.ResultUtil;
import com.evritro.dmg.utils.UpdateApkUtil;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements IMeView, ILoginView {

    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;

    @BindView(R.id.tv_error_tip)
    TextView mtvErrorTip;

    @BindView(R.id.lay_add_qq)
    View mAddQQ;

    LoginPresent mPresent;

    MePresent mMePresent;

    UpdateApkUtil updateApkUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(7);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The guard matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        mPresent = new LoginPresent();
        mPresent.attachView(this);
        mMePresent = new MePresent();
        mMePresent.attachView(this);
        updateApkUtil = new UpdateApkUtil(this);

        if (TextUtils.isEmpty(Constant.IS_SHOW_LOGIN_QQ)) { //没有获取过QQ信息时才请求
            ConfigRequest configRequest = new ConfigRequest();
            configRequest.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(configRequest));
        } else {
            // The config is already cached in Constant, so the row is drawn straight from it
            // without a request.
            toggleConfigView();
        }

        checkIsPermission();
    }


    /**
     * The app root directory is created and the update check runs only when write-external-storage
     * is granted; no denial handler is registered, so a refusal skips both.
     */
    public void checkIsPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    FileUtils.createDir(Constant.APP_ROOT_DIR);
                    updateApkUtil.check();
                }).start();
    }

    /**
     * Only the exact string "true" shows the QQ row, and any other value hides the whole
     * lay_add_qq container. When the value is "true" but SERVICE_QQ is null, neither branch
     * touches visibility, so the layout defaults stay.
     */
    private void toggleConfigView() {
        if ("true".equals(Constant.IS_SHOW_LOGIN_QQ)) {
            ServiceQQBeen serviceQQ = Constant.SERVICE_QQ;
            if (serviceQQ != null) {
                mtvAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(serviceQQ.getQqTips() + serviceQQ.getQqNumber());
            }
        } else {
            mAddQQ.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_login_by_phone})
    void loginByPhone() {
        LoginByPhoneActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with RESULT_OK closes this screen; any other result
        // leaves it open.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.lay_login_weichat})
    void loginByWechat() {
        // registerApp runs before sendReq with the same app id. sendReq only hands the request to
        // WeChat; this class acts on a resulting code only in onEventLogin.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID);
        api.registerApp(Constant.WEICHAT_APPID);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * MAIN thread mode puts the presenter call on the UI thread. A null or empty code is dropped;
     * otherwise the code, plus the channel read from the APK meta-info as inviter, goes into the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(WXLoginEvent event) {
        String code = event.getCode();
        // The auth code is a credential, so only its presence is logged
        Log.i("gao", "code received: " + !TextUtils.isEmpty(code));
        if (!TextUtils.isEmpty(code)) {
            WechatLoginRequest wechatLoginRequest = new WechatLoginRequest();
            wechatLoginRequest.setCode(code);
            wechatLoginRequest.setInviter(AppUtils.readChannelFromApkMetaInfo(this));
            mPresent.loginByWechat(JSON.toJSONString(wechatLoginRequest));
        }
    }

    @OnClick(R.id.lay_add_qq)
    void goAddQQ() {
        // Without SERVICE_QQ there is no key to join with, so the tap does nothing.
        if (Constant.SERVICE_QQ != null) {
            AppUtils.joinQQGroup(this, Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
        mMePresent.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoginResult(LoginResult result) {
        // On success the token from the result data is set on the static BaseRequest.token and
        // persisted via RequestSp, then a LoginEvent with login true is posted before the screen
        // closes.
        if (ResultUtil.checkCode(this, result)) {
            // 登录成功
            showToast("登录成功");
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setLogin(true);
            EventBus.getDefault().post(loginEvent);
            finish();
        } else {
            // Code 112 takes its own branch: the data is saved as the open id, any exception from
            // that is ignored, and the screen closes without posting a LoginEvent. Every other
            // failure keeps the screen open and shows the server message in the error tip.
            if (result.getCode() == 112) {
                try {
                    MyApplication.getInstance().setOpenId(result.getData());
                } catch (Exception e) {

                }
                finish();
            } else {
                mtvErrorTip.setVisibility(View.VISIBLE);
                mtvErrorTip.setText(result.getMsg());
            }
        }
    }

    @Override
    public void showFloatIcon(String json) {
        toggleConfigView();
    }

    /**
     * IMeView callbacks this screen has no use for are left empty.
     */
    @Override
    public void showNotificationView(MainNotificationResult result) {

    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {

    }

    @Override
    public void getUserInfo(QxzUserResult userResult) {

    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    /**
     * With no super call the back key never closes this screen; it ends only through its own
     * finish calls.
     */
    @Override
    public void onBackPressed() {

    }
}
