/*
 * Sends a login request over the network and hands the decoded User back to the attached view.
 */
package com.torlaza.power.messenger.mvp.login;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.User;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class LoginPrenenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private Context mContext;

    public LoginPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void login(String username, String password) {
        // The two trailing "0" arguments are fixed for every call. The schedulers transformer is
        // applied first, then bindToLife ties the request to the view's lifecycle; only onSuccess
        // is overridden, so only a successful result is forwarded to showLoginResult.
        NetWork.getLoginApi()
                .loginApi(username, password, "0", "0")
                .compose(RxSchedulers.<User>applySchedulers())
                .compose(mView.<User>bindToLife())
                .subscribe(new BaseObserver<User>(mContext) {
                    @Override
                    public void onSuccess(User user) {
                        mView.showLoginResult(user);
                    }
                });
    }
}
