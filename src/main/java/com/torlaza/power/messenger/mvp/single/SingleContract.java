/*
 * Pairs a paged list view with a presenter that fetches either articles of one type or tasks. Both
 * requests report back through showArticleList with the same Article shape.
 */
package com.torlaza.power.messenger.mvp.single;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Article;

public interface SingleContract {
    interface View extends BaseContract.BaseView {
        void showArticleList(Article article);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getArticleList(String token, String type, String pageIndex, String pageSize);

        void getTaskList(String token, String pageIndex, String pageSize);
    }
}
