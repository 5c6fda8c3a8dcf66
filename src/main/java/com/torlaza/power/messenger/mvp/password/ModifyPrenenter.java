/*
 * Sends the change-password request and hands the parsed reply to the view. modifyPassword builds
 * the API call, applies the shared schedulers and the view's bindToLife transformer, and
 * subscribes with a BaseObserver. Its onSuccess passes the ChangePassword straight to
 * showModifyPaddwordResult, and every other outcome is left to BaseObserver.
 */
package com.torlaza.power.messenger.mvp.password;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.ChangePassword;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class ModifyPrenenter extends BasePresenter<ModifyContract.View> implements ModifyContract.Presenter {

    private Context mContext;

    public ModifyPrenenter(Context context) {
        // The context is stored only so that each request's BaseObserver can be built with it.
        mContext = context;
    }

    @Override
    public void modifyPassword(String token, String oldPassword, String newPassword) {
        NetWork.getChangePasswordApi().changePasswordApi(token,oldPassword,newPassword)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ChangePassword>(mContext) {
                    @Override
                    public void onSuccess(ChangePassword changePassword) {
                        mView.showModifyPaddwordResult(changePassword);
                    }
                });

    }
}
