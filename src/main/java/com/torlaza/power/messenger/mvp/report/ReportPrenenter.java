/*
 * Fetches one page of reports for the view and forwards each successful response to
 * showReportResult.
 */
package com.torlaza.power.messenger.mvp.report;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Report;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class ReportPrenenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    private Context mContext;

    public ReportPrenenter(Context context) {
        mContext = context;
    }
    @Override
    public void getReportList(String token, String pageIndex, String pageSize, String status) {
        // The request runs on the schedulers from RxSchedulers and is tied to the view through
        // bindToLife. Only onSuccess is overridden, so failures are left to BaseObserver's own
        // handling.
        NetWork.getReportListApi().reportListApi(token,pageIndex,pageSize,status)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<Report>(mContext) {
                    @Override
                    public void onSuccess(Report t) {
                        mView.showReportResult(t);
                    }
                });
    }
}
