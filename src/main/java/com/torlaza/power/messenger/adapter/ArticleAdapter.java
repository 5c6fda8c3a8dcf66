/*
 * Turns each article of a list into one row of the layout passed in, showing its title and time.
 */
package com.torlaza.power.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.Article;

import java.util.List;

/**
 * Rows of the articles of one type: title and time.
 */
public class ArticleAdapter extends BaseQuickAdapter<Article.DataBean.DataListBean, BaseViewHolder> {

    public ArticleAdapter(int layoutResId, List<Article.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article.DataBean.DataListBean item) {
        helper.setText(R.id.article_title, item.getTitle());
        helper.setText(R.id.article_time, item.getAddTime());
    }
}
