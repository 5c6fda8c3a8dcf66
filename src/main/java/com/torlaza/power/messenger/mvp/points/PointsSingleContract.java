/*
 * Declares paged requests for points history and reward history, each answered by its own view
 * callback with the same PointsAndRewoards result type.
 */
package com.torlaza.power.messenger.mvp.points;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.PointsAndRewoards;

public interface PointsSingleContract {
    interface View extends BaseContract.BaseView{
        void showPointsHistory(PointsAndRewoards pointsAndRewoards);
        void showRewoarHistory(PointsAndRewoards pointsAndRewoards);
    }

    interface Presenter extends BaseContract.BasePresenter<PointsSingleContract.View>{
        /**
         * The page number and page size are decimal strings; the fragment sends "1" and "10" for
         * the first page.
         */
        void getPointsHistory(String auth, String pageNumber, String pageSize);
        void getRewoarHistory(String auth, String pageNumber, String pageSize);
    }
}
