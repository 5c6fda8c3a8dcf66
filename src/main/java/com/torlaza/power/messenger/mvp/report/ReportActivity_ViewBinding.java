/*
 * Assigns ReportActivity's four @BindView fields from the inflated view by id, and sets them back
 * to null on unbind.
 */
package com.torlaza.power.messenger.mvp.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, and the quoted
   * field name goes into the error message.
   */
  @UiThread
  public ReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.report_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recyclerview, "field 'mReportRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.report_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes unbind one-shot, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mReportRecyclerView = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
