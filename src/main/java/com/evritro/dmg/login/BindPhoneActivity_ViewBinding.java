/*
 * Connects BindPhoneActivity's annotated fields and click handlers to views found under a given
 * root view. The constructor looks up each required view by id and casts it to the field's type.
 * For clickable views it installs a DebouncingOnClickListener that calls the matching activity
 * method, and it keeps each of those views in a private field. unbind reverses this by nulling the
 * activity's view fields, clearing every listener and finally dropping the target, so a second
 * unbind throws.
 */
package com.evritro.dmg.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.dmg.R;
import com.evritro.dmg.view.VerifyEditText;

/**
 * Holds the target activity until unbind; seven private fields keep the clickable views so that
 * their listeners can be removed later.
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View view2131296466;

  private View view2131296323;

  private View view2131296501;

  private View view2131296438;

  private View view2131296742;

  private View view2131296484;

  private View view2131296824;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being copied into its own field.
    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", VerifyEditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The captcha image is both a bound field and a click target, so it is found once, cast, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_picture_code, "field 'mivPictureCode' and method 'getPictureCode'");
    target.mivPictureCode = Utils.castView(view, R.id.iv_picture_code, "field 'mivPictureCode'", ImageView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPictureCode();
      }
    });
    target.metIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'metIdentify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mbtnBind' and method 'bind'");
    target.mbtnBind = Utils.castView(view, R.id.btn_bind, "field 'mbtnBind'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "field 'mAddQQ' and method 'goAddQQ'");
    // mAddQQ is a plain View, so it is assigned without a cast.
    target.mAddQQ = view;
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.mtvChangeLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_change_login_tip, "field 'mtvChangeLoginTip'", TextView.class);
    target.mviewRefreshCode = Utils.findRequiredView(source, R.id.lay_refresh_picture_code, "field 'mviewRefreshCode'");
    target.mviewPictureCode = Utils.findRequiredView(source, R.id.lay_picture_code, "field 'mviewPictureCode'");
    // iv_back and tv_back have no field; only a listener is installed, and both call back().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password, "method 'togglePasswordShow'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView and passed in, so togglePasswordShow changes the
        // icon on that same view.
        target.togglePasswordShow(Utils.<ImageView>castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
    // Shares getPictureCode with iv_picture_code.
    view = Utils.findRequiredView(source, R.id.tv_refresh_code, "method 'getPictureCode'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPictureCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read first and cleared last; once cleared, a repeat call throws
    // IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metPhone = null;
    target.metPassword = null;
    target.mivPictureCode = null;
    target.metIdentify = null;
    target.mbtnBind = null;
    target.mAddQQ = null;
    target.mtvAddQQ = null;
    target.mtvChangeLoginTip = null;
    target.mviewRefreshCode = null;
    target.mviewPictureCode = null;

    // Removing each listener drops its captured reference to the target before the stored view
    // field is nulled.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;

    this.target = null;
  }
}
