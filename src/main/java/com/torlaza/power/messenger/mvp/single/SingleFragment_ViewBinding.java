/*
 * Assigns the fragment's RecyclerView from the inflated layout when built and nulls it on unbind,
 * which may happen only once per binding.
 */
package com.torlaza.power.messenger.mvp.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class SingleFragment_ViewBinding<T extends SingleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SingleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if home_article_recyclerview is absent or is not a RecyclerView.
    target.mArticleRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_article_recyclerview, "field 'mArticleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArticleRecyclerView = null;

    this.target = null;
  }
}
