/*
 * Declares the contract between the mine page and its presenter: the presenter takes a token and
 * fetches user info or points, then hands each result back to the view's matching show method.
 */
package com.torlaza.power.messenger.mvp.mine;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Points;
import com.torlaza.power.messenger.bean.UserInfo;

/**
 * 用户我的中心
 */
public interface MineContract {
    interface View extends BaseContract.BaseView {

        //用户信息
        void showUserInfo(UserInfo userInfo);

        //积分结果
        void showPointsResult(Points points);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 用户信息
         */
        void userInfo(String token);

        /**
         * 积分结果
         */
        void getPoint(String token);
    }
}
