/*
 * Turns each of the three user info requests into a network call. Each call goes through the
 * shared scheduler transform and the view's lifecycle binding, and the parsed reply goes to the
 * matching view method on success. mView is read while each chain is built, so it must be attached
 * before any request starts. onSuccess is the only path back to the view in this class; other
 * outcomes are left to BaseObserver.
 */
package com.torlaza.power.messenger.mvp.personal;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.BindPolice;
import com.torlaza.power.messenger.bean.Police;
import com.torlaza.power.messenger.bean.UserInfo;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter{
    /**
     * Handed to every BaseObserver created here.
     */
    private Context mContext;
    public UserInfoPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void update(String authorization, String name, String birth, String nation, String address, String cardNumber, String sex, String remark) {
        // The arguments reach the API in the order they arrive, with no check or trimming, so
        // empty values are sent as they are.
        NetWork.getUpdateUserInfoApi().updateApi(authorization,name,birth,nation,address,cardNumber,sex,remark)
                .compose(RxSchedulers.<UserInfo>applySchedulers())
                .compose(mView.<UserInfo>bindToLife())
                .subscribe(new BaseObserver<UserInfo>(mContext) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        mView.showUpdateUserInfoResult(userInfo);
                    }
                });
    }

    @Override
    public void getPoliceList(String auth) {
        NetWork.getPoliceListApi().getPoliceUserListApi(auth).compose(RxSchedulers.<Police>applySchedulers())
                .compose(mView.<Police>bindToLife())
                .subscribe(new BaseObserver<Police>(mContext) {
                    @Override
                    public void onSuccess(Police police) {
                        mView.showPoliceList(police);
                    }
                });
    }

    @Override
    public void bindPolice(String auth, String code) {
        // The code is sent unchanged together with the token, and the reply goes to
        // showBindResult.
        NetWork.bindPoliceApi().bindingPoliceUserApi(auth,code).compose(RxSchedulers.<BindPolice>applySchedulers())
                .compose(mView.<BindPolice>bindToLife())
                .subscribe(new BaseObserver<BindPolice>(mContext) {
                    @Override
                    public void onSuccess(BindPolice police) {
                        mView.showBindResult(police);
                    }
                });
    }
}
