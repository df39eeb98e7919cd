/*
 * Looks up LoginByPhoneActivity's title, phone and password views by id into its fields, and
 * attaches click listeners for back and login, keeping those two views so unbind can clear them.
 * Each lookup fails at once, naming the field or method, when the layout lacks the id or the view
 * has another type.
 */
package com.evritro.dmg.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.dmg.R;

/**
 * Binds LoginByPhoneActivity's three fields and its back and login handlers; unbind reverses them.
 */
public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  protected T target;

  private View mBackView;

  private View mLoginView;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    mBackView = view;
    // The debouncing listener drops a rapid repeat, so a double tap does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    mLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, as the fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metPhone = null;
    target.metPassword = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mLoginView.setOnClickListener(null);
    mLoginView = null;

    // Clearing the target last releases the activity and marks the binding as used.
    this.target = null;
  }
}
