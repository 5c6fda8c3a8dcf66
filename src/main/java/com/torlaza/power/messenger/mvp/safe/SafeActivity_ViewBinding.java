/*
 * Wires a SafeActivity's map view and toolbar from its inflated layout, then clears them again on
 * unbind. The constructor must run before either field is used, and unbind may run only once per
 * binding.
 */
package com.torlaza.power.messenger.mvp.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;
import com.baidu.mapapi.map.MapView;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.toolbar = null;

    this.target = null;
  }
}
