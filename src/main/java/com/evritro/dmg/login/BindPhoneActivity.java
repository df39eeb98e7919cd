/*
 * Runs a screen where the user sets a phone number and password, optionally guarded by an image
 * captcha, and sends them with the app's open id to bind the account. Two presenters are used:
 * BindPhonePresent fetches the captcha and submits the bind, while MePresent is asked for remote
 * configuration only when Constant.IS_SHOW_LOGIN_QQ is still empty. Whether the captcha is
 * required comes from the shared static Constant.IMAGE_VALID_CODE_ENABLE, which is read both for
 * the layout and for validation. A fetched captcha's data object is kept as the image view's tag
 * so that bind can copy its vtime and vsign into the request. On a successful result from
 * showBindV2Result, the returned token is stored in BaseRequest and RequestSp and a LoginEvent is
 * posted before the screen closes.
 */
package com.evritro.dmg.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.dmg.R;
import com.evritro.dmg.application.MyApplication;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.been.PictureCodeBeen;
import com.evritro.dmg.entity.been.ServiceQQBeen;
import com.evritro.dmg.entity.event.LoginEvent;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.request.ConfigRequest;
import com.evritro.dmg.entity.request.RegisterRequest;
import com.evritro.dmg.entity.result.BaseResult;
import com.evritro.dmg.entity.result.FloatIconResult;
import com.evritro.dmg.entity.result.LoginResult;
import com.evritro.dmg.entity.result.MainNotificationResult;
import com.evritro.dmg.entity.result.PictureCodeResult;
import com.evritro.dmg.entity.result.QxzUserResult;
import com.evritro.dmg.entity.result.ShareWeiChatResult;
import com.evritro.dmg.qxz.me.IMeView;
import com.evritro.dmg.qxz.me.MePresent;
import com.evritro.dmg.sp.RequestSp;
import com.evritro.dmg.utils.AppUtils;
import com.evritro.dmg.utils.ResultUtil;
import com.evritro.dmg.view.VerifyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for both presenters; of the IMeView callbacks, only showFloatIcon does anything
 * here.
 */
public class BindPhoneActivity extends BaseActivity implements IBindPhoneView, IMeView {
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.et_phone)
    VerifyEditText metPhone;
    @BindView(R.id.et_password)
    EditText metPassword;
    @BindView(R.id.iv_picture_code)
    ImageView mivPictureCode;
    @BindView(R.id.et_identify)
    EditText metIdentify;
    @BindView(R.id.btn_bind)
    Button mbtnBind;
    @BindView(R.id.lay_add_qq)
    View mAddQQ;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;
    @BindView(R.id.tv_change_login_tip)
    TextView mtvChangeLoginTip;
    @BindView(R.id.lay_refresh_picture_code)
    View mviewRefreshCode;
    @BindView(R.id.lay_picture_code)
    View mviewPictureCode;

    /**
     * Starts hidden and is flipped on each tap of iv_show_password.
     */
    boolean isShowPassword = false;

    BindPhonePresent mPresent;
    MePresent mMePresent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Must run before init, because init reads the bound view fields and attaches listeners to
        // them.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Launches the screen with no extras, so callers need only a Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        context.startActivity(starter);
    }

    private void init() {
        mtvTitle.setText("设定手机号和密码");
        // Each presenter is attached here and detached in onDestroy; both must exist before any
        // click handler or callback runs.
        mPresent = new BindPhonePresent();
        mPresent.attachView(this);

        mMePresent = new MePresent();
        mMePresent.attachView(this);
        // An empty IS_SHOW_LOGIN_QQ is treated as configuration not yet loaded, so it is requested
        // with the app version code; otherwise the cached values are applied at once.
        if (TextUtils.isEmpty(Constant.IS_SHOW_LOGIN_QQ)) {
            ConfigRequest request = new ConfigRequest();
            request.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(request));
        } else {
            toggleConfigView();
        }

        // A captcha is requested even when the captcha is disabled; the answer arrives in
        // showPictureCodeResult.
        getPictureCode();

        // All three inputs feed isInputComplete, so the bind button's enabled state follows each
        // edit; the phone field reports only when its input is complete.
        metPhone.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText view, String content) {
                isInputComplete();
            }
        });

        metPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isInputComplete();
            }
        });

        metIdentify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isInputComplete();
            }
        });

    }


    /**
     * Enables the bind button only when phone and password are non-blank after trimming, plus the
     * captcha text when IMAGE_VALID_CODE_ENABLE is exactly "true". Example: phone filled and
     * password "  " gives false, because trimming leaves an empty string.
     */
    private void isInputComplete() {
        boolean able = !TextUtils.isEmpty(metPhone.getContent().trim());
        able = !TextUtils.isEmpty(metPassword.getText().toString().trim()) && able;
        if ("true".equals(Constant.IMAGE_VALID_CODE_ENABLE)) {
            able = !TextUtils.isEmpty(metIdentify.getText().toString().trim()) && able;
        }
        mbtnBind.setEnabled(able);
    }


    /**
     * The QQ text is the tips text followed by the number and is shown only if SERVICE_QQ is set;
     * a flag other than "true" hides the whole row. The captcha rows follow
     * IMAGE_VALID_CODE_ENABLE, so any other value, including null, hides them.
     */
    private void toggleConfigView() {
        if ("true".equals(Constant.IS_SHOW_LOGIN_QQ)) {
            ServiceQQBeen qq = Constant.SERVICE_QQ;
            if (qq != null) {
                mtvAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
            }
        } else {
            mAddQQ.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Constant.CHANGE_LOGIN_APP_TIP)) {
            mtvChangeLoginTip.setVisibility(View.GONE);
        } else {
            mtvChangeLoginTip.setVisibility(View.VISIBLE);
            mtvChangeLoginTip.setText(Constant.CHANGE_LOGIN_APP_TIP);
        }

        if ("true".equals(Constant.IMAGE_VALID_CODE_ENABLE)) {
            mviewRefreshCode.setVisibility(View.VISIBLE);
            mviewPictureCode.setVisibility(View.VISIBLE);
        } else {
            mviewRefreshCode.setVisibility(View.GONE);
            mviewPictureCode.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    void back() {
        finish();
    }

    /**
     * Does nothing when SERVICE_QQ is null; otherwise it passes that object's Android key to
     * AppUtils.joinQQGroup.
     */
    @OnClick(R.id.lay_add_qq)
    void goAddQQ() {
        if (Constant.SERVICE_QQ != null) {
            AppUtils.joinQQGroup(this, Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
        mMePresent.detachView();
    }

    @OnClick(R.id.iv_show_password)
    void togglePasswordShow(ImageView view) {
        // Each tap swaps the input type and the eye icon, then puts the cursor back at the end of
        // the text.
        isShowPassword = !isShowPassword;
        if (isShowPassword) {
            //显示密码
            metPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            view.setImageResource(R.drawable.ic_eye_close);
        } else {
            //隐藏密码
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            view.setImageResource(R.drawable.ic_eye_open);
        }
    }


    /**
     * Sends an empty BaseRequest as JSON. A tap on the image or on the refresh text fetches a new
     * captcha, whose data replaces the previous tag in showPictureCodeResult.
     */
    @OnClick({R.id.iv_picture_code, R.id.tv_refresh_code})
    void getPictureCode() {
        BaseRequest request = new BaseRequest();
        String data = JSON.toJSONString(request);
        mPresent.getPictureCode(data);
    }

    /**
     * Checks phone, then password, then captcha, showing a toast and returning at the first gap.
     * The channel read from the APK meta info is sent as inviter, and the open id from
     * MyApplication is included.
     */
    @OnClick(R.id.btn_bind)
    void bind() {
        RegisterRequest request = new RegisterRequest();
        String channel = AppUtils.readChannelFromApkMetaInfo(this);
        String phone = metPhone.getContent().trim();
        String password = metPassword.getText().toString().trim();
        String code = metIdentify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if ("true".equals(Constant.IMAGE_VALID_CODE_ENABLE)) {
            if (TextUtils.isEmpty(code)) {
                showToast(R.string.please_input_identify);
                return;
            } else {
                // The tag stays null until a captcha response has passed its check, so a typed
                // code alone is not enough.
                PictureCodeBeen tag = (PictureCodeBeen) mivPictureCode.getTag();
                if (tag == null) {
                    showToast("请先获取图形验证码");
                    return;
                }
                request.setVtime(tag.getVtime());
                request.setVsign(tag.getVsign());
            }
        }

        request.setPhone(phone);
        request.setPassword(password);
        // The code is set even when the captcha is disabled; it is then whatever the field holds,
        // possibly empty.
        request.setCode(code);
        request.setInviter(channel);
        request.setOpenId(MyApplication.getInstance().getOpenId());

        String data = JSON.toJSONString(request);
        mPresent.bindV3(data);
    }

    /**
     * Reapplies the shared configuration to the layout through toggleConfigView.
     */
    @Override
    public void showFloatIcon(String time) {
        toggleConfigView();
    }

    @Override
    public void showBindV2Result(LoginResult result) {
        // Only a result accepted by ResultUtil.checkCode goes on. The token is written to the
        // static BaseRequest.token and to RequestSp before the LoginEvent is posted, so it is
        // already stored when subscribers receive the event.
        if (ResultUtil.checkCode(this, result)) {
            showToast("绑定成功");
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void showPictureCodeResult(PictureCodeResult result) {
        if (ResultUtil.checkCode(this, result)) {
            // Decodes the Base64 image into a Bitmap and keeps the whole response data as the tag
            // for bind to read. A failed check leaves the previous image and tag in place.
            byte[] decodedString = Base64.decode(result.getData().getImage(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mivPictureCode.setImageBitmap(decodedByte);
            mivPictureCode.setTag(result.getData());
        }
    }

    @Override
    public void showSmsIdentifyResult(BaseResult result) {

    }

    @Override
    public void showBindResult(BaseResult result) {
        // Shows success and closes without storing a token or posting an event, unlike
        // showBindV2Result.
        if (ResultUtil.checkCode(this, result)) {
            showToast("绑定成功");
            finish();
        }
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    @Override
    public void getUserInfo(QxzUserResult result) {

    }

    @Override
    public void showNotificationView(MainNotificationResult result) {

    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {

    }
}
