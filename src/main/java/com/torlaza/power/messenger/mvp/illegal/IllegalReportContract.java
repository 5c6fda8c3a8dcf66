/*
 * Declares the pair of interfaces for the report screen: the presenter sends an image, a video or
 * the text details, and answers through the matching view method with the parsed Upload or
 * UploadInfo.
 */
package com.torlaza.power.messenger.mvp.illegal;

import android.net.Uri;

import com.torlaza.power.messenger.base.BaseContract;
import com.torlaza.power.messenger.bean.Upload;
import com.torlaza.power.messenger.bean.UploadInfo;

public interface IllegalReportContract {
    interface View extends BaseContract.BaseView {
        public void showUploadImageResult(Upload upload);
        public void showUploadVideoResult(Upload upload);
        public void showUploadInfoResult(UploadInfo uploadInfo);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The image arrives as a Uri, while the video arrives as a plain path string.
         */
        public void uploadImage2Server(String token, String userId, Uri imagePath);
        public void uploadVideo2Server(String token, String userId, String videoPath);
        public void uploadInfo(String token, String userId, String title, String content,
                               String illegalTime, String location, String illegalCategory, String relatedPictures, String relatedVideos);
    }
}
