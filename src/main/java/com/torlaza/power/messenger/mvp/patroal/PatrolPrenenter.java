/*
 * Sends the patrol requests for the view. Each method passes its string arguments to the matching
 * network API, applies RxSchedulers.applySchedulers and the view's bindToLife transformer, and
 * hands a successful response to the view.
 */
package com.torlaza.power.messenger.mvp.patroal;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.PatrolHistory;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class PatrolPrenenter extends BasePresenter<PatrolContract.View> implements PatrolContract.Presenter {


    private Context mContext;

    /**
     * The context is only passed on to each BaseObserver; the activity passes itself.
     */
    public PatrolPrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void checkPoint(String token, String point, String pointName, String QRCodeMsg) {
        // Only onSuccess is overridden, so any other outcome is left to BaseObserver, and this
        // code gives the view no callback for it.
        NetWork.getSubmitCheckPointApi()
                .checkPointApi(token, point, pointName, QRCodeMsg)
                .compose(RxSchedulers.<CheckPoint>applySchedulers())
                .compose(mView.<CheckPoint>bindToLife())
                .subscribe(new BaseObserver<CheckPoint>(mContext) {
                    @Override
                    public void onSuccess(CheckPoint checkPoint) {
                        mView.showCheckPointResult(checkPoint);
                    }
                });
    }

    @Override
    public void patrolHistory(String token, String index, String count) {
        NetWork.getPatrolHistoryApi()
                .patrolHistoryApi(token, index, count)
                .compose(RxSchedulers.<PatrolHistory>applySchedulers())
                .compose(mView.<PatrolHistory>bindToLife())
                .subscribe(new BaseObserver<PatrolHistory>(mContext) {
                    @Override
                    public void onSuccess(PatrolHistory patrolHistory) {
                        mView.showPatrolHistory(patrolHistory);
                    }
                });
    }
}
