/*
 * Pairs a request for the user's point totals with a view callback that receives the parsed Points
 * reply.
 */
package com.torlaza.power.messenger.mvp.points;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Points;

public interface PointsContract {
    interface View extends BaseContract.BaseView{
        void showPointsResult(Points points);
    }

    interface Presenter extends BaseContract.BasePresenter<PointsContract.View>{
        void getPoint(String auth);
    }
}
