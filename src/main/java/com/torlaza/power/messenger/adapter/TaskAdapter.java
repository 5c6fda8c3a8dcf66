package com.torlaza.power.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.Task;

import java.util.List;

/**
 * Rows of the tasks: title and time.
 */
public class TaskAdapter extends BaseQuickAdapter<Task.DataBean.DataListBean, BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<Task.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Task.DataBean.DataListBean item) {
        helper.setText(R.id.article_title, item.getTitle());
        helper.setText(R.id.article_time, item.getAddTime());
    }
}
