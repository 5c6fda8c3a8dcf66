/*
 * Carries out the detail screens' network requests and hands each reply back to the view. Each
 * method builds a request from the comment API in NetWork, applies the shared scheduler
 * transformer, and binds the stream to the view's lifecycle. It then subscribes a BaseObserver
 * whose onSuccess forwards the reply to showSubmitComment or showCommentList.
 */
package com.torlaza.power.messenger.mvp.detail;

import android.content.Context;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Comment;
import com.torlaza.power.messenger.bean.CommentList;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

public class DetailPrenenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter{
    /**
     * Handed to each BaseObserver; both activities pass themselves here.
     */
    private Context mContext;
    public DetailPrenenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void submitComment(String token,String mainID,String type,String content) {
        // mView is inherited from BasePresenter, and its bindToLife transformer ties this request
        // to the view's lifecycle.
        NetWork.getCommentApi()
                .commentApi(token,mainID,type,content)
                .compose(RxSchedulers.<Comment>applySchedulers())
                .compose(mView.<Comment>bindToLife())
                .subscribe(new BaseObserver<Comment>(mContext) {

                    @Override
                    public void onSuccess(Comment comment) {
                        mView.showSubmitComment(comment);
                    }

                });
    }

    @Override
    public void getComment(String token, String mainID, String pageIndex,String pageSize) {
        NetWork.getCommentListApi()
                .commentListApi(token, mainID,pageIndex,pageSize)
                .compose(RxSchedulers.<CommentList>applySchedulers())
                .compose(mView.<CommentList>bindToLife())
                .subscribe(new BaseObserver<CommentList>(mContext) {

                    @Override
                    public void onSuccess(CommentList comment) {
                        mView.showCommentList(comment);
                    }

                });
    }
}
