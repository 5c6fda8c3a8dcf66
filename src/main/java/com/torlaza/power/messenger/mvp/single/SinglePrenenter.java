/*
 * Turns a page request into one network call and forwards the decoded Article to the attached
 * view. Both methods build the same chain: the Retrofit Observable, the app's scheduler transform,
 * the view's lifecycle binding, and a BaseObserver whose onSuccess hands the result on.
 */
package com.torlaza.power.messenger.mvp.single;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Article;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

/**
 * Loads one page of articles or tasks and hands it to the view.
 */
public class SinglePrenenter extends BasePresenter<SingleContract.View> implements SingleContract.Presenter {
    /**
     * Context handed to each BaseObserver.
     */
    private Context mContext;

    public SinglePrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void getArticleList(String token, String type, String pageIndex, String pageSize) {
        // mView is read while the chain is built, so the view must already be attached when this
        // runs.
        NetWork.getArticleListApi()
                .articleListApi(token, type, pageIndex, pageSize)
                .compose(RxSchedulers.<Article>applySchedulers())
                .compose(mView.<Article>bindToLife())
                .subscribe(new BaseObserver<Article>(mContext) {
                    @Override
                    public void onSuccess(Article article) {
                        // Passes the whole response on, and the view decides whether its code
                        // marks success.
                        mView.showArticleList(article);
                    }
                });
    }

    @Override
    public void getTaskList(String token, String pageIndex, String pageSize) {
        // Same chain as getArticleList. The task list decodes into the same Article type, so one
        // view method serves both.
        NetWork.getTaskListApi()
                .taskListApi(token, pageIndex, pageSize)
                .compose(RxSchedulers.<Article>applySchedulers())
                .compose(mView.<Article>bindToLife())
                .subscribe(new BaseObserver<Article>(mContext) {
                    @Override
                    public void onSuccess(Article article) {
                        mView.showArticleList(article);
                    }
                });
    }
}
