/*
 * Fetches the station list through the network API and passes each successful reply to the view.
 * The request gets its threads from RxSchedulers and is tied to the view's lifecycle through
 * bindToLife. Only onSuccess is overridden, so any error handling comes from BaseObserver.
 */
package com.torlaza.power.messenger.mvp.safe;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.PoliceStation;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class SafePrenenter extends BasePresenter<SafeContract.View> implements SafeContract.Presenter {
    private Context mContext;

    public SafePrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getPoliceStationList(String token, String type) {
        // mView is read while this chain is built, so the view must already be attached when this
        // is called.
        NetWork.getPoliceStationApi()
                .policeStationListApi(token, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<PoliceStation>(mContext) {
                    @Override
                    public void onSuccess(PoliceStation data) {
                        mView.showPoliceStation(data);
                    }
                });
    }
}
