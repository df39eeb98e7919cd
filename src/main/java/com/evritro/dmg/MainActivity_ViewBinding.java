/*
 * Wires MainActivity's two tab labels to its fields and click handlers by id, keeping the clicked
 * views so unbind can detach their listeners. findRequiredView fails at once when the layout lacks
 * an id, naming the field and method in its message, and castView fails when the view is not a
 * TextView.
 */
package com.evritro.dmg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's two tabs and their handlers; unbind reverses them.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View mTabDescView;

  private View mTabMeView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_desc, "field 'mtvTabDesc' and method 'goDescTab'");
    target.mtvTabDesc = Utils.castView(view, R.id.tv_tab_desc, "field 'mtvTabDesc'", TextView.class);
    mTabDescView = view;
    // The debouncing listener drops a rapid repeat click, so one tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_me, "field 'mtvTabMe' and method 'goMeTab'");
    target.mtvTabMe = Utils.castView(view, R.id.tv_tab_me, "field 'mtvTabMe'", TextView.class);
    mTabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMeTab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTabDesc = null;
    target.mtvTabMe = null;

    mTabDescView.setOnClickListener(null);
    mTabDescView = null;
    mTabMeView.setOnClickListener(null);
    mTabMeView = null;

    // Dropping the target last lets the activity be collected and marks this binding as cleared.
    this.target = null;
  }
}
