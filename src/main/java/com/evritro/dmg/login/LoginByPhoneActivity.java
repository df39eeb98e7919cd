/*
 * Reads a phone and password, rejects empty ones on the device, and hands the request bean as JSON
 * to a LoginPresent created in onCreate. The presenter answers through showLoginResult. On success
 * the token is set for the running process and saved for later launches, a LoginEvent is posted,
 * and the screen finishes with RESULT_OK. The presenter is detached in onDestroy, so a late reply
 * is dropped.
 */
package com.evritro.dmg.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.dmg.R;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.entity.event.LoginEvent;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.request.RegisterRequest;
import com.evritro.dmg.entity.result.LoginResult;
import com.evritro.dmg.sp.RequestSp;
import com.evritro.dmg.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Login with a bound phone and its password. Started for result 100; RESULT_OK closes the login
 * screen too.
 */
public class LoginByPhoneActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.et_phone)
    EditText metPhone;
    @BindView(R.id.et_password)
    EditText metPassword;

    LoginPresent mPresent;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, LoginByPhoneActivity.class), 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        ButterKnife.bind(this);
        mtvTitle.setText("手机号登录");
        mPresent = new LoginPresent();
        mPresent.attachView(this);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Input is trimmed, so spaces alone count as empty, and the phone is checked before the
        // password.
        String phone = metPhone.getText().toString().trim();
        String password = metPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        RegisterRequest request = new RegisterRequest();
        request.setPhone(phone);
        request.setPassword(password);
        // The bean is sent as its JSON text; LoginPresent turns it back into form fields.
        mPresent.loginByPhone(JSON.toJSONString(request));
    }

    @Override
    public void showLoginResult(LoginResult result) {
        // Nothing happens here unless checkCode accepts the reply.
        if (ResultUtil.checkCode(this, result)) {
            showToast("登录成功");
            // Requests use the static token from now on, and the saved copy is what
            // MainActivity.onCreate reloads on the next launch.
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setLogin(true);
            EventBus.getDefault().post(loginEvent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super cancels the presenter's requests once the loading dialog is gone.
        mPresent.detachView();
    }
}
