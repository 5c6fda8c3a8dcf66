/*
 * Fills the six bound view fields of an IdeaActivity by looking up each id in the source view.
 * Each lookup fails when the view is missing or has the wrong type. unbind nulls the fields and
 * drops the target, and it can run only once.
 */
package com.torlaza.power.messenger.mvp.idea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class IdeaActivity_ViewBinding<T extends IdeaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdeaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.idea_content_et, "field 'etContent'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.idea_title_et, "field 'etTitle'", EditText.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.idea_image, "field 'tvImage'", TextView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.idea_image_recyclerview, "field 'imageRecyclerView'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.idea_submit, "field 'btnSubmit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.etTitle = null;
    target.tvImage = null;
    target.imageRecyclerView = null;
    target.btnSubmit = null;
    target.toolbar = null;

    this.target = null;
  }
}
