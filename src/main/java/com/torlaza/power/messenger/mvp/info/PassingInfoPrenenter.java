/*
 * Uploads the passing-information screen's image, video and text details and passes each parsed
 * reply back to the attached view. Every method builds a request, applies RxSchedulers and the
 * view's lifecycle binding, and subscribes with a BaseObserver whose onSuccess calls one show
 * method. The view must already be attached, since mView is dereferenced on every call.
 */
package com.torlaza.power.messenger.mvp.info;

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

public class PassingInfoPrenenter extends BasePresenter<PassingInfoContract.View> implements PassingInfoContract.Presenter{

    /**
     * Passed to each BaseObserver created below.
     */
    private Context mContext;
    public PassingInfoPrenenter(Context context) {
        mContext = context;
    }

    @Override
    public void uploadImage2Server(String token, String userId, Uri imagePath) {
        File file = null;
        try {
            // The Uri must use the file: scheme; any other scheme makes File(URI) throw
            // IllegalArgumentException, which escapes this method.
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
        // Unlike images, videos come as a raw path and are sent as application/octet-stream under
        // field video.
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
                    mView.showUploadVideoResult(upload);
                }
            });
    }

    @Override
    public void uploadInfo(String token, String userId, String title,
                           String content, String illegalTime, String location, String illegalCategory,
                           String relatedPictures, String relatedVideos) {
        // Text details go through the same getUploadIllegalApi endpoint the report screen uses,
        // with all nine strings passed unchanged and in order.
        NetWork
                .getUploadIllegalApi()
                .uploadIllegalApi(token,userId,title,content,illegalTime,location,illegalCategory,relatedPictures,relatedVideos)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<UploadInfo>(mContext) {
                    @Override
                    public void onSuccess(UploadInfo uploadInfo) {
                        // The parsed UploadInfo is handed to the view without any check here.
                        mView.showUploadInfoResult(uploadInfo);
                    }
                });
    }
}
