/*
 * Binds MineFragment's annotated view fields to views in the inflated layout by id, and releases
 * them on unbind. The constructor fills every field at once. unbind nulls the same fields and then
 * drops the target, so a binding can be cleared only once.
 */
package com.torlaza.power.messenger.mvp.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type; the
    // quoted field name goes into that error message.
    target.constraintLayoutInfo = Utils.findRequiredViewAsType(source, R.id.mine_info, "field 'constraintLayoutInfo'", ConstraintLayout.class);
    target.constraintLayoutPoints = Utils.findRequiredViewAsType(source, R.id.mine_points, "field 'constraintLayoutPoints'", ConstraintLayout.class);
    target.accountInfoFL = Utils.findRequiredViewAsType(source, R.id.mine_account_info, "field 'accountInfoFL'", FrameLayout.class);
    target.reportFL = Utils.findRequiredViewAsType(source, R.id.mine_report, "field 'reportFL'", FrameLayout.class);
    target.taskFL = Utils.findRequiredViewAsType(source, R.id.mine_task, "field 'taskFL'", FrameLayout.class);
    target.telFL = Utils.findRequiredViewAsType(source, R.id.mine_tel, "field 'telFL'", FrameLayout.class);
    target.safeFL = Utils.findRequiredViewAsType(source, R.id.mine_safe, "field 'safeFL'", FrameLayout.class);
    target.shareAppFL = Utils.findRequiredViewAsType(source, R.id.mine_share_app, "field 'shareAppFL'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'tvName'", TextView.class);
    target.tvPointDesc = Utils.findRequiredViewAsType(source, R.id.mine_points_desc, "field 'tvPointDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.constraintLayoutInfo = null;
    target.constraintLayoutPoints = null;
    target.accountInfoFL = null;
    target.reportFL = null;
    target.taskFL = null;
    target.telFL = null;
    target.safeFL = null;
    target.shareAppFL = null;
    target.tvName = null;
    target.tvPointDesc = null;

    // Dropping the target is what marks this binding as cleared for the check above.
    this.target = null;
  }
}
