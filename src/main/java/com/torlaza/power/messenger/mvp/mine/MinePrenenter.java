/*
 * Presenter for the mine page: it requests user info or points with a token and passes each
 * successful result to the view. Both calls chain the shared scheduler transformer and the view's
 * lifecycle binding, so the view must be attached before either runs.
 */
package com.torlaza.power.messenger.mvp.mine;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Points;
import com.torlaza.power.messenger.bean.UserInfo;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

/***
 * 用户我的中心
 */

public class MinePrenenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private Context mContext;

    public MinePrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void userInfo(String token) {
    // Only the success path is forwarded here; the view's showUserInfo checks the response code
    // itself.
    NetWork.getUserInfoApi().infoApi(token)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<UserInfo>(mContext){
        @Override
        public void onSuccess(UserInfo userInfo) {
            mView.showUserInfo(userInfo);
        }
    });
}

    @Override
    public void getPoint(String token) {
        // Same chain as userInfo; on success the view also hides its loading dialog.
        NetWork.getPointsApi().pointsApi(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Points>(mContext){
                    @Override
                    public void onSuccess(Points points) {
                        mView.showPointsResult(points);
                    }
                });
    }
}
