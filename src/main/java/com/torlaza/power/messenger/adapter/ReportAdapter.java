/*
 * Turns each report of a list into one row of the layout passed in, showing its title and time.
 */
package com.torlaza.power.messenger.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.Report;

import java.util.List;

/**
 * Rows of the user's reports: title and time.
 */
public class ReportAdapter extends BaseQuickAdapter<Report.DataBean.DataListBean, BaseViewHolder> {

    public ReportAdapter(Context context, int layoutResId, List<Report.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Report.DataBean.DataListBean item) {
        // H5Url is not shown in the row; only Title and AddTime are set.
        helper.setText(R.id.report_title, item.getTitle());
        helper.setText(R.id.report_time, item.getAddTime());
    }
}
