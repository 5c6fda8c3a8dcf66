/*
 * Pairs the idea screen's callbacks with the presenter requests: one uploads a single image, the
 * other the idea text, and the view receives each reply.
 */
package com.torlaza.power.messenger.mvp.idea;

import android.net.Uri;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Upload;
import com.torlaza.power.messenger.bean.UploadInfo;

public interface IdeaContract {
    interface View extends BaseContract.BaseView{
        void showUploadImageResult(Upload upload);
        void showUploadIdeaResult(UploadInfo uploadInfo);
    }
    interface Presenter extends BaseContract.BasePresenter<View>{
        void uploadImage2Server(String token,String imgFormat,Uri uri);
        /**
         * annexIDs is the comma-joined list of uploaded image IDs, or empty.
         */
        void uploadIdea(String typeValue,String title,String content,String annexIDs,String reserved1,String token);
    }
}
