/*
 * Pairs the presenter's station-list request with the view callback that receives its reply, on
 * top of the base MVP contracts.
 */
package com.torlaza.power.messenger.mvp.safe;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.PoliceStation;

public interface SafeContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPoliceStationList(String token, String type);
    }

    interface View extends BaseContract.BaseView {
        void showPoliceStation(PoliceStation data);
    }
}
