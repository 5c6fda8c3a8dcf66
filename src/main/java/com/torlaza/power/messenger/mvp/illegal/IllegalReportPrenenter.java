/*
 * Sends a report's media and details to the server and hands each parsed reply to the attached
 * view. Each method builds its request, passes the observable through RxSchedulers and the view's
 * lifecycle binding, then subscribes with a BaseObserver that forwards only the success value.
 * mView is read on every call, so a view must be attached before any upload starts.
 */
package com.torlaza.power.messenger.mvp.illegal;

import android.content.Context;
import android.net.Uri;

import com.torlaza.power.messenger.base.BaseObserver;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Upload;
import com.torlaza.power.messenger.bean.UploadInfo;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.net.RxSchedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IllegalReportPrenenter extends BasePresenter<IllegalReportContract.View> implements IllegalReportContract.Presenter{

    /**
     * Handed to every BaseObserver this presenter creates.
     */
    private Context mContext;
    public IllegalReportPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void uploadImage2Server(String token, String userId, Uri imagePath) {
        File file = null;
        try {
            // Only a file: Uri converts; File(URI) throws IllegalArgumentException for other
            // schemes, such as content:, and that exception is not caught here.
            file = new File(new URI(imagePath.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image",file.getName(),body);
        NetWork
            .getUploadImageApi()
            .uploadImageApi(token,userId,part)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<Upload>(mContext) {
                @Override
                public void onSuccess(Upload upload) {
                    mView.showUploadImageResult(upload);
                }
            });
    }

    @Override
    public void uploadVideo2Server(String token, String userId, String videoPath) {
        // Here a plain filesystem path is taken as is, and the part is typed
        // application/octet-stream under field video.
        File file = new File(videoPath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("video", file.getName(), body);
        NetWork
            .getUploadVideoApi()
            .uploadVideoApi(token,userId,part)
            .compose(RxSchedulers.applySchedulers())
            .compose(mView.bindToLife())
            .subscribe(new BaseObserver<Upload>(mContext) {
                @Override
                public void onSuccess(Upload upload) {
                    // Video results go to their own callback, separate from image results.
                    mView.showUploadVideoResult(upload);
                }
            });
    }

    @Override
    public void uploadInfo(String token, String userId, String title,
                           String content, String illegalTime, String location, String illegalCategory,
                           String relatedPictures, String relatedVideos) {
        // The nine strings are passed through unchanged and in order; no file is attached to this
        // request.
        NetWork
                .getUploadIllegalApi()
                .uploadIllegalApi(token,userId,title,content,illegalTime,location,illegalCategory,relatedPictures,relatedVideos)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UploadInfo>(mContext) {
                    @Override
                    public void onSuccess(UploadInfo uploadInfo) {
                        mView.showUploadInfoResult(uploadInfo);
                    }
                });
    }
}
