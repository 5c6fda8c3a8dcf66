package com.torlaza.power.messenger.mvp.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class MissionFragment_ViewBinding<T extends MissionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MissionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_article_recyclerview, "field 'mTaskRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTaskRecyclerView = null;

    this.target = null;
  }
}
