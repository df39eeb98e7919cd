/*
 * Connects LoginActivity to its layout. The constructor finds each view by id, stores the two text
 * views and the QQ container in the activity's fields, and attaches debounced click listeners that
 * call goAddQQ, loginByPhone and loginByWechat. unbind clears all of this and may run only once.
 */
package com.evritro.dmg.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.dmg.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that carries a listener is kept so that unbind can detach it.
   */
  private View view2131296501;

  private View view2131296789;

  private View view2131296532;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from source, and the quoted description
    // names the field or method that needed the view.
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "field 'mAddQQ' and method 'goAddQQ'");
    target.mAddQQ = view;
    view2131296501 = view;
    // Debouncing drops a second tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mtvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mtvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_phone, "method 'loginByPhone'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_login_weichat, "method 'loginByWechat'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWechat();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvAddQQ = null;
    target.mAddQQ = null;
    target.mtvErrorTip = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;

    this.target = null;
  }
}
