/*
 * Butter Knife view binding for PersonalActivity: the constructor looks up each annotated field's
 * view in source by its id and casts it to the field's declared type, and unbind sets those same
 * fields back to null. The constructor must run before the activity touches its views, and unbind
 * may be called once per binding.
 */
package com.torlaza.power.messenger.mvp.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type;
    // the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'tvSex'", TextView.class);
    target.tvNational = Utils.findRequiredViewAsType(source, R.id.personal_national, "field 'tvNational'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.personal_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.personal_idcard, "field 'tvIDCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.personal_address, "field 'tvAddress'", TextView.class);
    target.tvPolice = Utils.findRequiredViewAsType(source, R.id.personal_police, "field 'tvPolice'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.personal_date, "field 'tvDate'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'tvPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnCompleteUserInfo = Utils.findRequiredViewAsType(source, R.id.complete_info_submit, "field 'btnCompleteUserInfo'", Button.class);
    target.bindPoliceFL = Utils.findRequiredViewAsType(source, R.id.bind_police_fl, "field 'bindPoliceFL'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvSex = null;
    target.tvNational = null;
    target.tvBirthday = null;
    target.tvIDCard = null;
    target.tvAddress = null;
    target.tvPolice = null;
    target.tvDate = null;
    target.tvPhone = null;
    target.toolbar = null;
    target.btnCompleteUserInfo = null;
    target.bindPoliceFL = null;

    // Clearing target last is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
