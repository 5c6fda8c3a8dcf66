/*
 * Looks up each required view of the user info screen in a source view by resource id, checks its
 * widget type and stores it in the matching field of the target activity. unbind later clears the
 * same fields and drops the target reference. The constructor must run before the activity reads
 * any of these fields. unbind works only once, because a second call finds the target already null
 * and throws.
 */
package com.torlaza.power.messenger.mvp.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; it is null after unbind, which is how a repeated
   * call is detected.
   */
  protected T target;

  @UiThread
  public UserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's required lookup throws, quoting the description string, when the id is missing
    // from source or the view is of another type. A layout change that drops or retypes one of
    // these views therefore fails here, at bind time, instead of later at first use.
    target.birthFL = Utils.findRequiredViewAsType(source, R.id.user_info_birth_fl, "field 'birthFL'", FrameLayout.class);
    target.nationalFL = Utils.findRequiredViewAsType(source, R.id.user_info_national_fl, "field 'nationalFL'", FrameLayout.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.user_info_birth, "field 'tvBirth'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'etName'", EditText.class);
    target.tvNational = Utils.findRequiredViewAsType(source, R.id.user_info_national, "field 'tvNational'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.user_info_address, "field 'etAddress'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.user_info_idcard, "field 'etIDCard'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.user_info_submit, "field 'btnSubmit'", Button.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.radioButton_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.radioButton_woman, "field 'rbWoman'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently clear fields that a later
    // binding may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.birthFL = null;
    target.nationalFL = null;
    target.tvBirth = null;
    target.etName = null;
    target.tvNational = null;
    target.etAddress = null;
    target.etIDCard = null;
    target.btnSubmit = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.toolbar = null;

    // Clearing this last is what arms the guard above for any later call.
    this.target = null;
  }
}
