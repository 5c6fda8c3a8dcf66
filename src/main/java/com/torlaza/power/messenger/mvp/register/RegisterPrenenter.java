/*
 * Sends the register request over the network and passes the returned User back to the view. The
 * Context goes only to BaseObserver.
 */
package com.torlaza.power.messenger.mvp.register;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.User;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class RegisterPrenenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private Context mContext;

    public RegisterPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void register(String username, String password) {
        // RxSchedulers sets the threads, and bindToLife ties the request to the view's lifecycle;
        // BaseObserver calls onSuccess only with a delivered User, and that User goes straight to
        // showRegisterResult.
        NetWork.getRegisterApi()
                .registerApi(username, password)
                .compose(RxSchedulers.<User>applySchedulers())
                .compose(mView.<User>bindToLife())
                .subscribe(new BaseObserver<User>(mContext) {
                    @Override
                    public void onSuccess(User user) {
                        mView.showRegisterResult(user);
                    }
                });
    }
}
