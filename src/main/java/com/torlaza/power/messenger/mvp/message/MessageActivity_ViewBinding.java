/*
 * Connects MessageActivity's four annotated view fields to views in a given root and later
 * releases them. The constructor looks each one up by id with findRequiredViewAsType, which fails
 * if a view is missing or of the wrong type; unbind nulls the same fields and drops the target, so
 * a second call throws IllegalStateException.
 */
package com.torlaza.power.messenger.mvp.message;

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

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.message_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'mMessageRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mMessageRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;

    this.target = null;
  }
}
