/*
 * Turns each police station into one row of the layout passed in, showing its name and phone
 * number.
 */
package com.torlaza.power.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.PoliceStation;

import java.util.List;

/**
 * Rows of the police stations: name and phone number.
 */
public class TelAdapter extends BaseQuickAdapter<PoliceStation.DataBean, BaseViewHolder> {

    public TelAdapter(int layoutResId, List<PoliceStation.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliceStation.DataBean item) {
        // Point is not shown; both values are set as text as they come.
        helper.setText(R.id.tel_name, item.getName());
        helper.setText(R.id.tel_number, item.getTel());
    }
}
