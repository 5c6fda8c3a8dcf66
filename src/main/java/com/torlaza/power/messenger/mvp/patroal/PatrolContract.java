/*
 * Defines the patrol screen's view and presenter pair: the presenter sends a check point or asks
 * for a page of history, and the view receives each result.
 */
package com.torlaza.power.messenger.mvp.patroal;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.PatrolHistory;

public interface PatrolContract {

    interface View extends BaseContract.BaseView {
        void showCheckPointResult(CheckPoint checkPoint);
        void showPatrolHistory(PatrolHistory patrolHistory);
    }

    interface Presenter extends BaseContract.BasePresenter<PatrolContract.View> {
        /**
         * point is sent as "lng,lat".
         */
        void checkPoint(String token, String point, String pointName, String QRCodeMsg);
        void patrolHistory(String token, String index, String count);
    }

}
