/*
 * Defines the calls between the detail screens and their presenter. The presenter either posts a
 * comment or fetches one page of comments, with every argument passed as a string, and answers
 * through the matching View callback with the parsed reply.
 */
package com.torlaza.power.messenger.mvp.detail;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Comment;
import com.torlaza.power.messenger.bean.CommentList;

public interface DetailContract {

    interface Presenter extends BaseContract.BasePresenter<DetailContract.View >{
        void submitComment(String token,String mainID,String type,String content);
        void getComment(String token,String mainID,String pageIndex,String pageSize);
    }

    interface View extends BaseContract.BaseView{
        void showSubmitComment(Comment comment);
        void showCommentList(CommentList comment);
    }
}
