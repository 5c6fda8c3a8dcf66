/*
 * Butter Knife binding for ModifyActivity. The constructor looks up the five views in source by id
 * and writes each one into the activity's matching field, and it fails at once if a view is
 * missing or has the wrong type. unbind nulls the same five fields and drops the target, so a
 * second call throws instead of running twice.
 */
package com.torlaza.power.messenger.mvp.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the exception that is thrown when the id is absent or the view
    // is not an EditText.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'etNewPassword'", EditText.class);
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2_et, "field 'etNewPassword2'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_modify_submit, "field 'btnSubmit'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPassword2 = null;
    target.btnSubmit = null;
    target.toolbar = null;

    this.target = null;
  }
}
