/*
 * Connects AccountInfoActivity's toolbar, phone label and password row to the views of its layout,
 * and disconnects them again.
 */
package com.torlaza.power.messenger.mvp.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class AccountInfoActivity_ViewBinding<T extends AccountInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Looks up each view by ID under source and stores it in the matching target field. A missing or
   * wrongly typed view makes the lookup throw, naming the field.
   */
  @UiThread
  public AccountInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'tvPhone'", TextView.class);
    target.modifyFL = Utils.findRequiredViewAsType(source, R.id.account_modify_password, "field 'modifyFL'", FrameLayout.class);
  }

  /**
   * Nulls the fields so the activity stops holding the views. A second call finds target null and
   * throws, so it must run once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvPhone = null;
    target.modifyFL = null;

    this.target = null;
  }
}
