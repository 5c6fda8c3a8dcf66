/*
 * Pairs the password-change view, which receives the server's ChangePassword reply, with a
 * presenter that sends the token and the old and new passwords.
 */
package com.torlaza.power.messenger.mvp.password;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.ChangePassword;

public interface ModifyContract {

    interface View extends BaseContract.BaseView{
        void showModifyPaddwordResult(ChangePassword changePassword);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void modifyPassword(String token, String oldPassword, String newPassword);
    }

}
