/*
 * Connects DetailActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each view by ID in source and stores it in the matching field; the helper
 * fails on a missing view or a wrong type and names the field in its message. unbind sets those
 * fields to null and drops the target, so a second unbind throws.
 */
package com.torlaza.power.messenger.mvp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind.
   */
  protected T target;

  @UiThread
  public DetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.detail_submit, "field 'tvSubmit'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'tvView'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.detail_content_et, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbar = null;
    target.tvSubmit = null;
    target.tvView = null;
    target.etContent = null;

    this.target = null;
  }
}
