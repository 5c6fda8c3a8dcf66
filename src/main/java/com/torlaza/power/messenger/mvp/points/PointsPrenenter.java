/*
 * Fetches the point totals with the given token through the shared scheduler transform and the
 * view's lifecycle binding. On success it forwards the reply to showPointsResult; other outcomes
 * are left to BaseObserver.
 */
package com.torlaza.power.messenger.mvp.points;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Points;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class PointsPrenenter extends BasePresenter<PointsContract.View> implements PointsContract.Presenter{
    private Context mContext;
    public PointsPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getPoint(String auth) {
        // mView is read here while the chain is built, so it must already be attached.
        NetWork.getPointsApi().pointsApi(auth).compose(RxSchedulers.<Points>applySchedulers())
                .compose(mView.<Points>bindToLife())
                .subscribe(new BaseObserver<Points>(mContext) {
                    @Override
                    public void onSuccess(Points points) {
                        mView.showPointsResult(points);
                    }
                });
    }
}
