/*
 * Connects a fragment's inflated layout to its fields and click handlers. The constructor looks up
 * each id under source, stores the view into the target field where there is one, and attaches a
 * debounced listener that forwards taps to a method on target. Every view that gets a listener is
 * also kept in a private field of this class, so unbind can later remove that listener. The
 * constructor must run once, before any bound field is read; unbind must run once, after which the
 * target's bound fields are null again.
 */
package com.evritro.dmg.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.dmg.R;

public class DescDetailFragment_ViewBinding<T extends DescDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; a null value marks the bindings as cleared and makes a
   * second unbind fail.
   */
  protected T target;

  /**
   * Each of these private view fields holds one clickable view only so unbind can detach its
   * listener; several of those views have no field on the target at all.
   */
  private View mLevelView;

  private View mAwardTipView;

  private View mLookRuleDetailIconView;

  private View mLookRuleDetailView;

  private View mValidDescCountView;

  private View mTotalDescCountView;

  private View mShareAdView;

  private View mDescIncomeTipMoreView;

  private View mDescIncomeTipIconView;

  private View mShareWeichatView;

  private View mGoShareIncomeView;

  private View mCopyCodeView;

  private View mShareQrOneView;

  private View mShareQrTwoView;

  private View mRuleTipsView;

  private View mShare1View;

  private View mShare2View;

  private View mShare3View;

  private View mShare4View;

  private View mShare5View;

  private View mSaveShareType2View;

  /**
   * Runs on the UI thread with the fragment's root view as source; a missing required id throws
   * and names the field or method from the description string.
   */
  @UiThread
  public DescDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused temporary for the views that need both a cast and a click listener, so the lookup is
    // done once per view.
    View view;
    // Looks up and casts in one call; a view of the wrong class fails here instead of at first
    // use.
    target.mSV = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSV'", NestedScrollView.class);
    target.mtvValidDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvValidDescCount'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
    target.mtvDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_desc_income, "field 'mtvDescIncome'", TextView.class);
    target.mtvIncomeFromDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_from_desc, "field 'mtvIncomeFromDesc'", TextView.class);
    target.mtvIncomeFromDescDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_from_desc_desc, "field 'mtvIncomeFromDescDesc'", TextView.class);
    target.mtvTodayDescNum = Utils.findRequiredViewAsType(source, R.id.tv_today_desc_num, "field 'mtvTodayDescNum'", TextView.class);
    target.mtvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mtvCode'", TextView.class);
    target.mRecyDoc = Utils.findRequiredViewAsType(source, R.id.rcy_doc, "field 'mRecyDoc'", RecyclerView.class);
    // Looked up once as a plain View, then cast for the field; the same instance gets the
    // listener, so the field and the handler always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mtvLevel' and method 'goLevel'");
    target.mtvLevel = Utils.castView(view, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    mLevelView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so a quick double tap calls goLevel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    // Five views in all route to goLevel: tv_level, this tip, both look-rule-detail views and
    // lay_rule_tips; a change to goLevel affects all of them.
    view = Utils.findRequiredView(source, R.id.tv_award_per_valid_tip, "field 'mtvAwardPerValidTip' and method 'goLevel'");
    target.mtvAwardPerValidTip = Utils.castView(view, R.id.tv_award_per_valid_tip, "field 'mtvAwardPerValidTip'", TextView.class);
    mAwardTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.mtvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'mtvShareMoney'", TextView.class);
    // Bound as a plain View with no cast, so any widget class in the layout is accepted for this
    // id.
    target.mShareBody = Utils.findRequiredView(source, R.id.lay_share_body, "field 'mShareBody'");
    target.mtvTotalDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_income, "field 'mtvTotalDescIncome'", TextView.class);
    target.mtvShareType4Code = Utils.findRequiredViewAsType(source, R.id.tv_share_type_4_code, "field 'mtvShareType4Code'", TextView.class);
    target.mivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mivCode'", ImageView.class);
    target.mivShareType4CodeOne = Utils.findRequiredViewAsType(source, R.id.iv_share_type_4_code_one, "field 'mivShareType4CodeOne'", ImageView.class);
    target.mivShareType4CodeTwo = Utils.findRequiredViewAsType(source, R.id.iv_share_type_4_code_two, "field 'mivShareType4CodeTwo'", ImageView.class);
    target.mCbRule = Utils.findRequiredViewAsType(source, R.id.cb_show_rule, "field 'mCbRule'", CheckBox.class);
    target.mtvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mtvRuleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_look_rule_detail, "field 'mivRuleDetail' and method 'goLevel'");
    target.mivRuleDetail = Utils.castView(view, R.id.iv_look_rule_detail, "field 'mivRuleDetail'", ImageView.class);
    mLookRuleDetailIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_rule_detail, "field 'mtvLookRuleDetail' and method 'goLevel'");
    target.mtvLookRuleDetail = Utils.castView(view, R.id.tv_look_rule_detail, "field 'mtvLookRuleDetail'", TextView.class);
    mLookRuleDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    target.mtvRuleDetail = Utils.findRequiredViewAsType(source, R.id.tv_rule_detail, "field 'mtvRuleDetail'", TextView.class);
    // Bound for the click only; no target field exists for this id, so this private field is the
    // only reference kept to the view.
    view = Utils.findRequiredView(source, R.id.lay_valid_desc_count, "method 'goDescInfo'");
    mValidDescCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_total_desc_count, "method 'goDescInfo'");
    mTotalDescCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescInfo();
      }
    });
    // goShareByAD takes no arguments, so this handler cannot tell which view was tapped.
    view = Utils.findRequiredView(source, R.id.lay_share_ad, "method 'goShareByAD'");
    mShareAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareByAD();
      }
    });
    // The text and the icon of the income tip both call goIncomeInfo, which doubles the tappable
    // area.
    view = Utils.findRequiredView(source, R.id.tv_desc_desc_income_tip_more, "method 'goIncomeInfo'");
    mDescIncomeTipMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIncomeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_desc_income_tip_more, "method 'goIncomeInfo'");
    mDescIncomeTipIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goIncomeInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_weichat, "method 'shareNormal'");
    mShareWeichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_go_share_income, "method 'shareIncome'");
    mGoShareIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_copy_code, "method 'copyCode'");
    mCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCode();
      }
    });
    // The clicked view is passed on, so saveBitmap can tell lay_share_qr_one from lay_share_qr_two
    // by its id.
    view = Utils.findRequiredView(source, R.id.lay_share_qr_one, "method 'saveBitmap'");
    mShareQrOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBitmap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_qr_two, "method 'saveBitmap'");
    mShareQrTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBitmap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_rule_tips, "method 'goLevel'");
    mRuleTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    // btn_share_1 to btn_share_5 all call goShareType with the tapped button, which leaves the
    // choice of share type to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_share_1, "method 'goShareType'");
    mShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_2, "method 'goShareType'");
    mShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_3, "method 'goShareType'");
    mShare3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_4, "method 'goShareType'");
    mShare4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_5, "method 'goShareType'");
    mShare5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShareType(p0);
      }
    });
    // Last binding; its field must also be cleared and nulled in unbind, like every listener set
    // up above.
    view = Utils.findRequiredView(source, R.id.tv_save_share_type_2, "method 'saveShareType2'");
    mSaveShareType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveShareType2();
      }
    });
  }

  /**
   * Reverses the constructor so the fragment can drop its views while it lives on; subclasses that
   * override must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields keeps the fragment from holding on to a view tree that has been
    // destroyed.
    target.mSV = null;
    target.mtvValidDescCount = null;
    target.mtvTotalDescCount = null;
    target.mtvDescDescCount = null;
    target.mtvDescIncome = null;
    target.mtvIncomeFromDesc = null;
    target.mtvIncomeFromDescDesc = null;
    target.mtvTodayDescNum = null;
    target.mtvCode = null;
    target.mRecyDoc = null;
    target.mtvLevel = null;
    target.mtvAwardPerValidTip = null;
    target.mtvShareMoney = null;
    target.mShareBody = null;
    target.mtvTotalDescIncome = null;
    target.mtvShareType4Code = null;
    target.mivCode = null;
    target.mivShareType4CodeOne = null;
    target.mivShareType4CodeTwo = null;
    target.mCbRule = null;
    target.mtvRuleTitle = null;
    target.mivRuleDetail = null;
    target.mtvLookRuleDetail = null;
    target.mtvRuleDetail = null;

    // Each anonymous listener keeps the target it was made with, so removing it stops the views
    // from keeping the fragment reachable.
    mLevelView.setOnClickListener(null);
    mLevelView = null;
    mAwardTipView.setOnClickListener(null);
    mAwardTipView = null;
    mLookRuleDetailIconView.setOnClickListener(null);
    mLookRuleDetailIconView = null;
    mLookRuleDetailView.setOnClickListener(null);
    mLookRuleDetailView = null;
    mValidDescCountView.setOnClickListener(null);
    mValidDescCountView = null;
    mTotalDescCountView.setOnClickListener(null);
    mTotalDescCountView = null;
    mShareAdView.setOnClickListener(null);
    mShareAdView = null;
    mDescIncomeTipMoreView.setOnClickListener(null);
    mDescIncomeTipMoreView = null;
    mDescIncomeTipIconView.setOnClickListener(null);
    mDescIncomeTipIconView = null;
    mShareWeichatView.setOnClickListener(null);
    mShareWeichatView = null;
    mGoShareIncomeView.setOnClickListener(null);
    mGoShareIncomeView = null;
    mCopyCodeView.setOnClickListener(null);
    mCopyCodeView = null;
    mShareQrOneView.setOnClickListener(null);
    mShareQrOneView = null;
    mShareQrTwoView.setOnClickListener(null);
    mShareQrTwoView = null;
    mRuleTipsView.setOnClickListener(null);
    mRuleTipsView = null;
    mShare1View.setOnClickListener(null);
    mShare1View = null;
    mShare2View.setOnClickListener(null);
    mShare2View = null;
    mShare3View.setOnClickListener(null);
    mShare3View = null;
    mShare4View.setOnClickListener(null);
    mShare4View = null;
    mShare5View.setOnClickListener(null);
    mShare5View = null;
    mSaveShareType2View.setOnClickListener(null);
    mSaveShareType2View = null;

    // Cleared last, so the null check at the top also guards against a call made after a partial
    // failure.
    this.target = null;
  }
}
