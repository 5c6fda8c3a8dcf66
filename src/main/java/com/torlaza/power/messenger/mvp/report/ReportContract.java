/*
 * Pairs the report-list view and presenter: the presenter fetches one page by token, page index,
 * page size and status, and passes the Report to showReportResult.
 */
package com.torlaza.power.messenger.mvp.report;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Report;

public interface ReportContract {
    interface View extends BaseContract.BaseView{
        void showReportResult(Report report);
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        void getReportList(String token,String pageIndex,String pageSize,String status);
    }
}
