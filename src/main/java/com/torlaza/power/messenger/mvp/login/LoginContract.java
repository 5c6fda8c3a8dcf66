/*
 * Pairs the login screen with its presenter: the presenter takes a name and password, and the view
 * receives the resulting User.
 */
package com.torlaza.power.messenger.mvp.login;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.User;

public interface LoginContract {
    interface View extends BaseContract.BaseView {
        void showLoginResult(User user);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void login(String name, String password);
    }
}
