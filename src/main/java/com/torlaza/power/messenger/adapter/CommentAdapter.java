/*
 * Turns each comment of a list into one row of the layout passed in, showing the writer, the text
 * and the time.
 */
package com.torlaza.power.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.CommentList;

import java.util.List;

/**
 * Rows of an article's comments: who wrote it, the text and when.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentList.DataBean.DataListBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, List<CommentList.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentList.DataBean.DataListBean item) {
        helper.setText(R.id.comment_name, item.getUserName());
        helper.setText(R.id.comment_content, item.getContent());
        helper.setText(R.id.comment_time, item.getAddTime());
    }
}
