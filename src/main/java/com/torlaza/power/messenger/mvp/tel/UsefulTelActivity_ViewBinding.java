/*
 * Binds the toolbar and the tel_recyclerview list into UsefulTelActivity, checking each view's
 * class, and nulls both on unbind.
 */
package com.torlaza.power.messenger.mvp.tel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class UsefulTelActivity_ViewBinding<T extends UsefulTelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UsefulTelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Like the toolbar line, this throws with the field name when the view is absent or of another
    // class.
    target.mTelRecyclerView = Utils.findRequiredViewAsType(source, R.id.tel_recyclerview, "field 'mTelRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mTelRecyclerView = null;

    this.target = null;
  }
}
