/*
 * Connects CommonListActivity's list and toolbar to the views of its layout, and releases them
 * again.
 */
package com.torlaza.power.messenger.mvp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class CommonListActivity_ViewBinding<T extends CommonListActivity> implements Unbinder {
  protected T target;

  /**
   * Each field is filled by a required ID lookup under source, which throws, naming the field,
   * when the view is absent or of another type.
   */
  @UiThread
  public CommonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Clears both fields and the target. Calling it again throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentRecyclerView = null;
    target.toolbar = null;

    this.target = null;
  }
}
