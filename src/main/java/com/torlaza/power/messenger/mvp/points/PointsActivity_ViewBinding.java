/*
 * Looks up each required view of the points screen in a source view by resource id, checks its
 * widget type and stores it in the matching PointsActivity field. unbind clears the same fields
 * and then the target. Binding must happen before the activity uses these fields, and unbind may
 * run only once.
 */
package com.torlaza.power.messenger.mvp.points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class PointsActivity_ViewBinding<T extends PointsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null marks a binding that was already
   * released.
   */
  protected T target;

  @UiThread
  public PointsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's required lookup throws, naming the field from the description string, when the
    // id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.points_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.points_vp, "field 'viewPager'", ViewPager.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.points_sum_num, "field 'tvSum'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.points_reward_num, "field 'tvReward'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.points_available_num, "field 'tvAvailable'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.point_shop_iv, "field 'ivShop'", ImageView.class);
    target.ivPointsDetail = Utils.findRequiredViewAsType(source, R.id.point_detail_iv, "field 'ivPointsDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvSum = null;
    target.tvReward = null;
    target.tvAvailable = null;
    target.toolbar = null;
    target.ivShop = null;
    target.ivPointsDetail = null;

    // Cleared last, after every field, so the guard above only fires once all views have been
    // released.
    this.target = null;
  }
}
