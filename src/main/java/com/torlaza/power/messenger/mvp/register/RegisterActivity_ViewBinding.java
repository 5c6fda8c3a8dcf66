/*
 * Binds the view fields of RegisterActivity to their layout IDs and clears them again. The
 * constructor looks each view up in the given root and assigns it to the matching field. unbind
 * sets them back to null and can run only once.
 */
package com.torlaza.power.messenger.mvp.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the ID is missing or the view has the wrong type,
        // and the quoted field name appears in that error.
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.register_login, "field 'tvLogin'", TextView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'etPassword'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.register_password2, "field 'etPassword2'", EditText.class);
        target.btnRegister = Utils.findRequiredViewAsType(source, R.id.register_submit, "field 'btnRegister'", TextView.class);
        target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.checkbox_password, "field 'showHidePassword'", CheckBox.class);
        target.showHidePassword2 = Utils.findRequiredViewAsType(source, R.id.checkbox_password2, "field 'showHidePassword2'", CheckBox.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'etCode'", EditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvLogin = null;
        target.etUsername = null;
        target.etPassword = null;
        target.etPassword2 = null;
        target.btnRegister = null;
        target.showHidePassword = null;
        target.showHidePassword2 = null;
        target.etCode = null;
        target.tvSend = null;

        this.target = null;
    }
}
