/*
 * Fetches one page of points history or reward history with the given token, page number and size.
 * Each call goes through the shared scheduler transform and the view's lifecycle binding. The
 * parsed reply goes to the matching view callback on success, and other outcomes are left to
 * BaseObserver. mView must already be attached when a request starts.
 */
package com.torlaza.power.messenger.mvp.points;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.PointsAndRewoards;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class PointsSinglePrenenter extends BasePresenter<PointsSingleContract.View> implements PointsSingleContract.Presenter {
    private Context mContext;

    public PointsSinglePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getPointsHistory(String auth, String pageNumber, String pageSize) {
        // The page number and size are passed through unchanged; paging decisions are made by the
        // fragment.
        NetWork.getPointsHistoryApi().pointsHistoryApi(auth, pageNumber, pageSize).compose(RxSchedulers.<PointsAndRewoards>applySchedulers())
                .compose(mView.<PointsAndRewoards>bindToLife())
                .subscribe(new BaseObserver<PointsAndRewoards>(mContext) {
                    @Override
                    public void onSuccess(PointsAndRewoards pointsAndRewoards) {
                        mView.showPointsHistory(pointsAndRewoards);
                    }
                });
    }

    @Override
    public void getRewoarHistory(String auth, String pageNumber, String pageSize) {
        // Same flow as getPointsHistory but against the reward history endpoint, answering through
        // showRewoarHistory.
        NetWork.getRewardHistoryApi().rewardHistoryApi(auth,pageNumber,pageSize)
                .compose(RxSchedulers.<PointsAndRewoards>applySchedulers())
                .compose(mView.<PointsAndRewoards>bindToLife())
                .subscribe(new BaseObserver<PointsAndRewoards>(mContext) {
                    @Override
                    public void onSuccess(PointsAndRewoards pointsAndRewoards) {
                        mView.showRewoarHistory(pointsAndRewoards);
                    }
                });
    }
}
