/*
 * Turns the four home-screen requests into network calls and hands each response to the view.
 * Every method follows the same chain: get the API object from NetWork, build the call, apply
 * RxSchedulers.applySchedulers, and tie the subscription to the view's lifecycle with
 * mView.bindToLife. It then subscribes with a BaseObserver whose onSuccess passes the parsed bean
 * to the matching show method. mView is read while the chain is built, so it must be set before
 * any request method is called.
 */
package com.torlaza.power.messenger.mvp.home;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.CheckPoint;
import com.torlaza.power.messenger.bean.Message;
import com.torlaza.power.messenger.bean.SignIn;
import com.torlaza.power.messenger.bean.Statistics;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class HomePrenenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {


    /**
     * Passed to every BaseObserver this class creates.
     */
    private Context mContext;
    public HomePrenenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void getStatistics(String type, String token, String page) {

        NetWork.getStatisticsApi()
                .statisticsApi(type, token, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Statistics>(mContext) {
                    // Only onSuccess is overridden here and in the other three requests, so this
                    // class sends nothing to the view when a request fails.
                    @Override
                    public void onSuccess(Statistics statistics) {
                        mView.showStatisticsResult(statistics);
                    }
                });

    }

    @Override
    public void signIn(String token, String location) {

        NetWork.getSignInApi()
                .signInApi(token, location)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SignIn>(mContext) {
                    @Override
                    public void onSuccess(SignIn signIn) {
                        mView.showSignInResult(signIn);
                    }
                });

    }

    /**
     * Not called from HomeFragment's code; its result reaches showCheckPointResult, which also
     * hides the loading dialog.
     */
    @Override
    public void checkPoint(String token, String location, String bluetoothId, String beacons) {

        NetWork.getSubmitCheckPointApi()
                .checkPointApi(token, location, bluetoothId, beacons)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CheckPoint>(mContext) {
                    @Override
                    public void onSuccess(CheckPoint checkPoint) {
                        mView.showCheckPointResult(checkPoint);
                    }
                });

    }

    @Override
    public void getMessageByStatus(String token, String page, String pageSize, String status) {
        NetWork.getMessageListApi()
                .messageListApi(token, page, pageSize, status)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Message>(mContext) {
                    @Override
                    public void onSuccess(Message message) {
                        mView.showMessageResult(message);
                    }
                });
    }

}
