/*
 * Fills MainActivity's three TextViews from the inflated layout by ID and clears them again on
 * unbind.
 */
package com.torlaza.power.messenger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent or the view is not a TextView.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'tvHome'", TextView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.main_report, "field 'tvReport'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.main_mine, "field 'tvMine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHome = null;
    target.tvReport = null;
    target.tvMine = null;

    this.target = null;
  }
}
