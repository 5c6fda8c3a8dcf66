/*
 * Defines the register view, which receives a User, and the presenter, which registers a username
 * and password.
 */
package com.torlaza.power.messenger.mvp.register;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.User;

public interface RegisterContract {
    interface View extends BaseContract.BaseView {
        void showRegisterResult(User user);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void register(String username, String password);
    }
}
