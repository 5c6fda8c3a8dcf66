/*
 * Turns each message of a list into one row of the layout passed in, showing its title, content
 * and time.
 */
package com.torlaza.power.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.Message;

import java.util.List;

/**
 * Rows of the user's messages: title, content and time.
 */
public class MessageAdapter extends BaseQuickAdapter<Message.DataBean.DataListBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, List<Message.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message.DataBean.DataListBean item) {
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_content, item.getContent());
        helper.setText(R.id.message_time, item.getAddTime());
    }
}
