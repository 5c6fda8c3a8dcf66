/*
 * Connects HomeFragment's view fields to the inflated layout. The constructor looks up each of the
 * sixteen views by id under source, checks its class, and assigns it straight into the target's
 * package-private field. unbind later nulls those fields and drops the target. The field set here
 * matches the @BindView fields in HomeFragment one for one, so adding or removing a bound view
 * there needs the same change here.
 */
package com.torlaza.power.messenger.mvp.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing view or one of the wrong class
   * raises an error whose message uses the quoted field description, so the layout must contain
   * all sixteen ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'btnMsg'", Button.class);
    target.btnScanQRCode = Utils.findRequiredViewAsType(source, R.id.home_scan, "field 'btnScanQRCode'", Button.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.home_info, "field 'btnInfo'", TextView.class);
    target.btnPatrol = Utils.findRequiredViewAsType(source, R.id.home_patrol, "field 'btnPatrol'", TextView.class);
    target.btnIdea = Utils.findRequiredViewAsType(source, R.id.home_idea, "field 'btnIdea'", TextView.class);
    target.tvReportData = Utils.findRequiredViewAsType(source, R.id.home_integral_reported_data, "field 'tvReportData'", TextView.class);
    target.tvGetPoints = Utils.findRequiredViewAsType(source, R.id.home_integral_get_points, "field 'tvGetPoints'", TextView.class);
    target.tvPassedNum = Utils.findRequiredViewAsType(source, R.id.home_integral_passed_num, "field 'tvPassedNum'", TextView.class);
    target.tvAvailablePoints = Utils.findRequiredViewAsType(source, R.id.home_integral_available_points, "field 'tvAvailablePoints'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.floatingSignIn = Utils.findRequiredViewAsType(source, R.id.home_sign_in, "field 'floatingSignIn'", FloatingActionButton.class);
    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.home_date, "field 'tvCurrentDate'", TextView.class);
    target.tvCurrentDate2 = Utils.findRequiredViewAsType(source, R.id.home_date2, "field 'tvCurrentDate2'", TextView.class);
  }

  /**
   * Clears every bound field so the fragment stops referencing the views, then clears target. A
   * second call finds target null and throws IllegalStateException, and subclasses that override
   * this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.mViewPager = null;
    target.appBarLayout = null;
    target.btnMsg = null;
    target.btnScanQRCode = null;
    target.btnInfo = null;
    target.btnPatrol = null;
    target.btnIdea = null;
    target.tvReportData = null;
    target.tvGetPoints = null;
    target.tvPassedNum = null;
    target.tvAvailablePoints = null;
    target.smartRefreshLayout = null;
    target.floatingSignIn = null;
    target.tvCurrentDate = null;
    target.tvCurrentDate2 = null;

    this.target = null;
  }
}
