/*
 * Turns each points or reward record into one row of the layout passed in.
 */
package com.torlaza.power.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.PointsAndRewoards;

import java.util.List;

/**
 * Rows of the points or reward history: what for, when, and the amount.
 */
public class PointsSingleAdapter extends BaseQuickAdapter<PointsAndRewoards.DataBean.DataListBean, BaseViewHolder> {

    public PointsSingleAdapter(int layoutResId, List<PointsAndRewoards.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsAndRewoards.DataBean.DataListBean item) {
        helper.setText(R.id.points_title, item.getTitle());
        helper.setText(R.id.points_time, item.getAddTime());
        // Count is a String, so it is set as text; an int here would be taken as a string resource
        // ID.
        helper.setText(R.id.points_count, item.getCount());
    }
}
