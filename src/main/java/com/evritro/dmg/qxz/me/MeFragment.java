/*
 * Fills the user's account page from presenter replies and sends taps on to web pages, other
 * screens or QQ. The EventBus registration lasts from onCreate to onDestroy, longer than any one
 * view, while the presenter exists only between onCreateView and onDestroyView. onResume sends
 * three requests: user info, notices and config. The config answer reaches showFloatIcon, which
 * may start a float-icon request whose answer shows the share activity view and stores its link.
 * mShareActivityLink is the state shared between that reply and the tap handler.
 */
package com.evritro.dmg.qxz.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.evritro.dmg.MainActivity;
import com.evritro.dmg.R;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.been.QxzUserBeen;
import com.evritro.dmg.entity.event.LoginEvent;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.request.ConfigRequest;
import com.evritro.dmg.entity.result.FloatIconResult;
import com.evritro.dmg.entity.result.MainNotificationResult;
import com.evritro.dmg.entity.result.QxzUserResult;
import com.evritro.dmg.entity.result.ShareWeiChatResult;
import com.evritro.dmg.login.BindPhoneActivity;
import com.evritro.dmg.qxz.desc.DescInfoActivity;
import com.evritro.dmg.utils.AppUtils;
import com.evritro.dmg.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The me page: the user's account, the notices, the config's QQ row and the share activity behind
 * the float icon. It loads each time it shows, and again on a LoginEvent.
 */
public class MeFragment extends Fragment implements IMeView {
    @BindView(R.id.iv_head) ImageView mivHead;
    @BindView(R.id.tv_nick) TextView mtvNick;
    @BindView(R.id.tv_phone) TextView mtvPhone;
    /**
     * Shown only when the user has no phone number.
     */
    @BindView(R.id.lay_bind_phone) View mBindPhone;
    @BindView(R.id.tv_shifu_ID) TextView mtvShifuID;
    @BindView(R.id.tv_today_earn) TextView mtvTodayEarn;
    @BindView(R.id.tv_balance) TextView mtvBalance;
    @BindView(R.id.tv_withdraw_count) TextView mtvWithdrawCount;
    @BindView(R.id.tv_valid_desc_count) TextView mtvDescCount;
    @BindView(R.id.tv_total_desc_count) TextView mtvTotalDescCount;
    @BindView(R.id.tv_desc_desc_count) TextView mtvDescDescCount;
    @BindView(R.id.tv_share_tips) TextView mtvShareTips;
    @BindView(R.id.tv_invite_tips) TextView mtvInviteTips;
    /**
     * Shown only when the user has no master id, so an invite code can still be entered.
     */
    @BindView(R.id.lay_input_code) View mviewInputCode;
    @BindView(R.id.tv_add_qq) TextView mtvAddQQ;
    @BindView(R.id.rcy_notices) RecyclerView mRecy;
    /**
     * Hidden until a float-icon reply succeeds; closeShareActivity hides it again.
     */
    @BindView(R.id.view_share_activity) View mViewShareActivity;
    @BindView(R.id.iv_share_activity) ImageView mivShareActivity;
    /**
     * Rebuilt from the notice strings on each notification reply.
     */
    @BindView(R.id.view_flipper) ViewFlipper mMarqueetv;
    @BindView(R.id.rcy_text_notification) RecyclerView mRecyTextNotification;
    @BindView(R.id.iv_qxz_me_ad) ImageView mivBanner;
    @BindView(R.id.tv_level) TextView mtvLevel;
    @BindView(R.id.tv_share_level) TextView mtvShareLevel;
    @BindView(R.id.tv_register_day) TextView mtvRegisterDay;

    /**
     * Null before onCreateView; onLoginEvent checks it before use.
     */
    MePresent mPresent;
    Unbinder mUnbinder;
    /**
     * Set only by a successful float-icon reply; while it is empty, tapping the share image does
     * nothing.
     */
    String mShareActivityLink;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps the subscription across view recreation. Events that
        // arrive when no view exists are filtered out in onLoginEvent.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresent = new MePresent();
        mPresent.attachView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresent.getUserInfo(JSON.toJSONString(new BaseRequest()));
        mPresent.getNotification(JSON.toJSONString(new BaseRequest()));
        ConfigRequest configRequest = new ConfigRequest();
        // The installed version code goes into the config request; getVersionCode gives 0 when the
        // package lookup fails.
        configRequest.setV(AppUtils.getVersionCode(getActivity()));
        mPresent.getConfig(JSON.toJSONString(configRequest));
    }

    /**
     * MAIN delivery runs this on the main thread, so the view updates that follow happen there
     * wherever the event was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Skips events whose isLogin is false, events before onCreateView (presenter still null)
        // and events after the presenter is detached.
        if (event.isLogin() && mPresent != null && mPresent.getView() != null) {
            mPresent.getUserInfo(JSON.toJSONString(new BaseRequest()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresent.detachView();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        // Non-200 replies are handled inside checkCode: 401 opens login, and other codes toast the
        // message. A reply without data changes nothing on screen.
        if (!ResultUtil.checkCode(getActivity(), result) || result.getData() == null) {
            return;
        }
        QxzUserBeen user = result.getData();
        mtvNick.setText(user.getNick());
        mtvPhone.setText(user.getPhone());
        // TextUtils.isEmpty treats null and "" alike, so either one shows the bind-phone row.
        mBindPhone.setVisibility(TextUtils.isEmpty(user.getPhone()) ? View.VISIBLE : View.GONE);
        mtvShifuID.setText(user.getMasterId());
        mviewInputCode.setVisibility(TextUtils.isEmpty(user.getMasterId()) ? View.VISIBLE : View.GONE);
        mtvTodayEarn.setText(user.getTodayEarn());
        mtvBalance.setText(user.getBalance());
        mtvWithdrawCount.setText(user.getWithdrawCount() + "");
        mtvDescCount.setText(user.getValidDesc() + "");
        mtvTotalDescCount.setText(user.getTotalDesc() + "");
        mtvDescDescCount.setText(user.getDescDesc() + "");
        mtvLevel.setText(user.getLevel());
        mtvShareLevel.setText(user.getShareLevel());
        mtvRegisterDay.setText(user.getRegisterDay() + "");
    }

    @Override
    public void showNotificationView(MainNotificationResult result) {
        if (!ResultUtil.checkCode(getActivity(), result) || result.getData() == null) {
            return;
        }
        // Clearing first keeps repeated resumes from stacking duplicate notices.
        mMarqueetv.removeAllViews();
        for (String notice : result.getData()) {
            TextView textView = new TextView(getActivity());
            textView.setText(notice);
            mMarqueetv.addView(textView);
        }
        // With one notice there is nothing to flip to, so flipping starts only from two notices.
        // With zero the flipper stays empty.
        if (result.getData().size() > 1) {
            mMarqueetv.startFlipping();
        }
    }

    @Override
    public void showFloatIcon(String showFloatIcon) {
        // SERVICE_QQ is null until a config has loaded. Otherwise the row shows the tips
        // immediately followed by the number, with no separator.
        if (Constant.SERVICE_QQ != null) {
            mtvAddQQ.setText(Constant.SERVICE_QQ.getQqTips() + Constant.SERVICE_QQ.getQqNumber());
        }
        // The match is exact and case-sensitive, so null, "false" or "TRUE" sends no float-icon
        // request.
        if ("true".equals(showFloatIcon)) {
            mPresent.getFloatIconInfo(JSON.toJSONString(new BaseRequest()));
        }
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {
        // A failed or empty reply keeps the view hidden and leaves any earlier link in place.
        if (ResultUtil.checkCode(getActivity(), result) && result.getData() != null) {
            mShareActivityLink = result.getData().getLink();
            mViewShareActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    @Override
    public void showLoadingView() {
        ((BaseActivity) getActivity()).showLoadingView();
    }

    @Override
    public void dismissLoadingView() {
        ((BaseActivity) getActivity()).dismissLoadingView();
    }

    @Override
    public void showError() {
        ((BaseActivity) getActivity()).showError();
    }

    @OnClick(R.id.lay_bind_phone)
    void bindPhone() {
        BindPhoneActivity.start(getActivity());
    }

    @OnClick({R.id.tv_today_earn, R.id.iv_card_more})
    void goTodayEarn() {
        AppUtils.openWebPage(getActivity(), "earnings");
    }

    @OnClick(R.id.lay_input_code)
    void inputInviteCode() {
        AppUtils.openWebPage(getActivity(), "invite_code");
    }

    @OnClick(R.id.tv_add_qq)
    void goAddQQ() {
        // Does nothing until the config has supplied SERVICE_QQ.
        if (Constant.SERVICE_QQ != null) {
            AppUtils.joinQQGroup(getActivity(), Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    @OnClick(R.id.iv_share_activity)
    void onClickShareActivity() {
        // A tap before the float-icon link has arrived is ignored.
        if (!TextUtils.isEmpty(mShareActivityLink)) {
            AppUtils.openLink(getActivity(), mShareActivityLink);
        }
    }

    @OnClick(R.id.iv_share_activity_close)
    void closeShareActivity() {
        // Stays hidden until a later successful float-icon reply shows it again.
        mViewShareActivity.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_qxz_me_ad)
    void goBannerAd() {
        AppUtils.openWebPage(getActivity(), "ads");
    }

    @OnClick(R.id.lay_teach)
    void goTeach() {
        AppUtils.openWebPage(getActivity(), "teaching");
    }

    @OnClick(R.id.lay_share_tips)
    void share() {
        AppUtils.openWebPage(getActivity(), "share");
    }

    /**
     * Switches MainActivity to its apprentice tab instead of starting a new screen, so the host
     * activity must be a MainActivity.
     */
    @OnClick(R.id.lay_invite_tips)
    void apprentice() {
        ((MainActivity) getActivity()).showTab(MainActivity.TAB_DESC);
    }

    @OnClick(R.id.tv_withdraw)
    void withdraw() {
        AppUtils.openWebPage(getActivity(), "withdraw");
    }

    @OnClick(R.id.lay_desc_contri)
    void goDescContri() {
        AppUtils.openWebPage(getActivity(), "income");
    }

    @OnClick(R.id.lay_level)
    void goLevel() {
        AppUtils.openWebPage(getActivity(), "level");
    }

    @OnClick(R.id.lay_share_level)
    void goTeacherLevel() {
        // Opens Base_Url followed by "level/share".
        AppUtils.openWebPage(getActivity(), "level/share");
    }

    @OnClick(R.id.lay_setting)
    void goSetting() {
        AppUtils.openWebPage(getActivity(), "settings");
    }

    @OnClick(R.id.lay_desc_info)
    void goDescCount() {
        DescInfoActivity.start(getActivity());
    }

    @OnClick(R.id.lay_sign_activity)
    void goSignActivity() {
        AppUtils.openWebPage(getActivity(), "sign_in");
    }
}
