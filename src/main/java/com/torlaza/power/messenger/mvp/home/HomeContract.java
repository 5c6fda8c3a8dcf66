/*
 * Defines the home screen's view and presenter pair: the presenter has four requests, each taking
 * the stored token, and the view has one show method for each request's response (statistics,
 * sign-in, check-point and message). Paging and status values are passed as strings.
 */
package com.torlaza.power.messenger.mvp.home;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.bean.SignIn;
import com.torlaza.power.messenger.bean.Statistics;

public interface HomeContract {

    interface View extends BaseContract.BaseView {
        void showStatisticsResult(Statistics statistics);

        void showSignInResult(SignIn signIn);

        void showCheckPointResult(CheckPoint checkPoint);

        void showMessageResult(Message message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getStatistics(String type, String token, String page);

        void signIn(String token, String location);

        void checkPoint(String token, String location, String bluetoothId, String beacons);

        void getMessageByStatus(String token, String page, String pageSize, String status);
    }
}
