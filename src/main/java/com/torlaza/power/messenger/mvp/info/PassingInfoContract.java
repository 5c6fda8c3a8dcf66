/*
 * Declares the view and presenter interfaces for the passing-information screen, which match the
 * report screen's contract method for method: the presenter uploads an image, a video or the text
 * details, and each reply returns through the matching show method.
 */
package com.torlaza.power.messenger.mvp.info;

import android.net.Uri;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Upload;
import com.torlaza.power.messenger.bean.UploadInfo;

public interface PassingInfoContract {
    interface View extends BaseContract.BaseView {
        public void showUploadImageResult(Upload upload);
        public void showUploadVideoResult(Upload upload);
        public void showUploadInfoResult(UploadInfo uploadInfo);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        public void uploadImage2Server(String token, String userId, Uri imagePath);
        public void uploadVideo2Server(String token, String userId, String videoPath);
        public void uploadInfo(String token, String userId, String title, String content,
                               String illegalTime, String location, String illegalCategory, String relatedPictures, String relatedVideos);
    }
}
