/*
 * Shows the apprentice summary that the presenter fetches, and turns taps into web pages, text
 * shares, a clipboard copy or saved PNG images. onCreateView binds the views, wires the rule
 * checkbox and attaches a fresh DescInfoPresent. onResume asks the presenter for data with a
 * serialized BaseRequest, and the answer comes back through showDescInfo. onDestroyView detaches
 * the presenter before it releases the bound views. The share texts and the clipboard copy read
 * the invite code from mtvCode, so they depend on showDescInfo having filled it.
 */
package com.evritro.dmg.qxz.desc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.evritro.dmg.R;
import com.evritro.dmg.base.BaseActivity;
import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.been.DescInfoBeen;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.entity.result.DescInfoResult;
import com.evritro.dmg.utils.AppUtils;
import com.evritro.dmg.utils.FileUtils;
import com.evritro.dmg.utils.ResultUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The apprentice page: counts, income from apprentices, the invite code and the ways to share it.
 */
public class DescDetailFragment extends Fragment implements IDescInfoView {
    /**
     * View ids of the five share-type buttons. goShareType walks this array to mark only the
     * tapped button as selected.
     */
    private static final int[] SHARE_TYPES = {R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3,
            R.id.btn_share_4, R.id.btn_share_5};

    @BindView(R.id.sv_content) NestedScrollView mSV;
    @BindView(R.id.tv_valid_desc_count) TextView mtvValidDescCount;
    @BindView(R.id.tv_total_desc_count) TextView mtvTotalDescCount;
    @BindView(R.id.tv_desc_desc_count) TextView mtvDescDescCount;
    @BindView(R.id.tv_desc_income) TextView mtvDescIncome;
    @BindView(R.id.tv_income_from_desc) TextView mtvIncomeFromDesc;
    @BindView(R.id.tv_income_from_desc_desc) TextView mtvIncomeFromDescDesc;
    @BindView(R.id.tv_today_desc_num) TextView mtvTodayDescNum;
    /**
     * Holds the invite code that shareNormal, shareIncome and copyCode read back. Until
     * showDescInfo sets it, it shows the layout's own text.
     */
    @BindView(R.id.tv_code) TextView mtvCode;
    @BindView(R.id.rcy_doc) RecyclerView mRecyDoc;
    @BindView(R.id.tv_level) TextView mtvLevel;
    @BindView(R.id.tv_award_per_valid_tip) TextView mtvAwardPerValidTip;
    @BindView(R.id.tv_share_money) TextView mtvShareMoney;
    /**
     * The share panel. goShareType makes it visible and saveShareType2 draws it into a PNG.
     */
    @BindView(R.id.lay_share_body) View mShareBody;
    @BindView(R.id.tv_total_desc_income) TextView mtvTotalDescIncome;
    @BindView(R.id.tv_share_type_4_code) TextView mtvShareType4Code;
    @BindView(R.id.iv_code) ImageView mivCode;
    @BindView(R.id.iv_share_type_4_code_one) ImageView mivShareType4CodeOne;
    @BindView(R.id.iv_share_type_4_code_two) ImageView mivShareType4CodeTwo;
    /**
     * Its checked state decides whether mtvRuleDetail is shown, through the listener set in
     * onCreateView.
     */
    @BindView(R.id.cb_show_rule) CheckBox mCbRule;
    @BindView(R.id.tv_rule_title) TextView mtvRuleTitle;
    @BindView(R.id.iv_look_rule_detail) ImageView mivRuleDetail;
    @BindView(R.id.tv_look_rule_detail) TextView mtvLookRuleDetail;
    @BindView(R.id.tv_rule_detail) TextView mtvRuleDetail;

    /**
     * Created in each onCreateView and detached in onDestroyView, so it serves only while a view
     * exists.
     */
    DescInfoPresent mPresent;
    /**
     * Returned by ButterKnife.bind; unbinding it in onDestroyView releases the bound view fields.
     */
    Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_desc_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Checked shows the rule text. Unchecked sets it to GONE, so it takes no space in the
        // layout.
        mCbRule.setOnCheckedChangeListener((button, checked) ->
                mtvRuleDetail.setVisibility(checked ? View.VISIBLE : View.GONE));
        mPresent = new DescInfoPresent();
        mPresent.attachView(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the counts are fetched again whenever the
        // page comes back into view.
        mPresent.getDescInfo(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached first, and the bound views are released after it.
        mPresent.detachView();
        mUnbinder.unbind();
    }

    @Override
    public void showDescInfo(DescInfoResult result) {
        // Config strings from Constant may be null when no config has loaded; setConfigText then
        // keeps the layout text. These run before the code check, so they apply even when the
        // reply failed.
        setConfigText(mtvIncomeFromDesc, Constant.EARN_SHARE_FROM_DESC);
        setConfigText(mtvIncomeFromDescDesc, Constant.EARN_SHARE_FROM_SUBDESC);
        setConfigText(mtvTotalDescIncome, Constant.EARN_SHARE_TOTAL);
        setConfigText(mtvRuleDetail, Constant.DESC_INTRO);
        // checkCode returns false for a null result or any code other than 200, after it opens
        // login on 401 or toasts the message. A 200 reply without data also stops here and leaves
        // the earlier values on screen.
        if (!ResultUtil.checkCode(getActivity(), result) || result.getData() == null) {
            return;
        }
        DescInfoBeen data = result.getData();
        // Adding "" turns each value into a String, so setText shows it as text whatever the
        // getter's type.
        mtvValidDescCount.setText(data.getValidDesc() + "");
        mtvTotalDescCount.setText(data.getTotalDesc() + "");
        mtvDescDescCount.setText(data.getDescDesc() + "");
        mtvTodayDescNum.setText(data.getTodayDesc() + "");
        mtvDescIncome.setText(data.getDescIncome());
        mtvCode.setText(data.getInviteCode());
        // The same invite code also goes on the type-4 share card.
        mtvShareType4Code.setText(data.getInviteCode());
        mtvLevel.setText(data.getLevel());
    }

    /**
     * A null text leaves the view's current text untouched.
     */
    private void setConfigText(TextView view, String text) {
        if (text != null) {
            view.setText(text);
        }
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

    @OnClick({R.id.tv_level, R.id.tv_award_per_valid_tip, R.id.iv_look_rule_detail, R.id.tv_look_rule_detail, R.id.lay_rule_tips})
    void goLevel() {
        // openWebPage appends "level" to Constant.Base_Url and opens that address. All five bound
        // views lead to this same page.
        AppUtils.openWebPage(getActivity(), "level");
    }

    @OnClick({R.id.lay_valid_desc_count, R.id.lay_total_desc_count})
    void goDescInfo() {
        DescInfoActivity.start(getActivity());
    }

    @OnClick(R.id.lay_share_ad)
    void goShareByAD() {
        AppUtils.openWebPage(getActivity(), "ads");
    }

    @OnClick({R.id.tv_desc_desc_income_tip_more, R.id.iv_desc_desc_income_tip_more})
    void goIncomeInfo() {
        AppUtils.openWebPage(getActivity(), "income");
    }

    @OnClick(R.id.lay_share_weichat)
    void shareNormal() {
        // The code is read from the view at tap time, not from the last reply object.
        sendText("我在赚钱，填我的邀请码 " + mtvCode.getText() + " 一起来");
    }

    @OnClick(R.id.lay_go_share_income)
    void shareIncome() {
        sendText("我已从徒弟那里赚到 " + mtvDescIncome.getText() + " 元，邀请码 " + mtvCode.getText());
    }

    /**
     * The chooser wraps the plain-text send intent, so the user picks the target app on each
     * share.
     */
    private void sendText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    @OnClick(R.id.lay_copy_code)
    void copyCode() {
        // The code is taken from mtvCode as shown and placed under the clip label "invite code",
        // and a toast confirms the copy.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite code", mtvCode.getText()));
        Toast.makeText(getActivity(), "邀请码已复制", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.lay_share_qr_one, R.id.lay_share_qr_two})
    void saveBitmap(View view) {
        // The tapped QR layout is itself the view that is drawn, so each button saves exactly what
        // it shows.
        savePng(view);
    }

    @OnClick(R.id.tv_save_share_type_2)
    void saveShareType2() {
        savePng(mShareBody);
    }

    /**
     * Draws the view into a PNG under Constant.APP_ROOT_DIR.
     */
    private void savePng(View view) {
        // The millisecond timestamp gives each save its own file name, so a later save does not
        // overwrite an earlier one.
        File file = new File(Constant.APP_ROOT_DIR, "share_" + System.currentTimeMillis() + ".png");
        // Before layout a view's width or height is 0, and createBitmap rejects sizes below 1.
        // Math.max keeps the bitmap at least 1x1, so such a view saves as a one-pixel image
        // instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The folder is created before the stream opens. If it still cannot be made, opening the
        // FileOutputStream throws and the catch shows the failure toast.
        FileUtils.createDir(Constant.APP_ROOT_DIR);
        // try-with-resources closes the stream on both the success path and the failure path.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(getActivity(), "已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3, R.id.btn_share_4, R.id.btn_share_5})
    void goShareType(View view) {
        // Only the button whose id equals the tapped view's id ends up selected. Tapping
        // btn_share_3, for example, selects it and clears btn_share_1, 2, 4 and 5.
        for (int id : SHARE_TYPES) {
            getView().findViewById(id).setSelected(id == view.getId());
        }
        // Nothing here hides the panel again, so it stays visible after the first share-type tap.
        mShareBody.setVisibility(View.VISIBLE);
    }
}
