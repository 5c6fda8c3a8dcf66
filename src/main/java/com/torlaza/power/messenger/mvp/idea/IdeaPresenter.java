/*
 * Sends the idea screen's network requests and hands each reply back to the view. Both calls go
 * through RxSchedulers.applySchedulers and the view's bindToLife before subscribing. Each
 * subscribes with a BaseObserver built from the stored context. Only onSuccess is overridden, and
 * it passes the reply to the matching view method.
 */
package com.torlaza.power.messenger.mvp.idea;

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

public class IdeaPresenter extends BasePresenter<IdeaContract.View> implements IdeaContract.Presenter{
    private Context mContext;
    public IdeaPresenter(Context context){
        mContext = context;
    }
    @Override
    public void uploadImage2Server(String token,String imgFormat, Uri uri) {
        File file = null;
        try {
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        RequestBody  requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        // The file goes as a multipart part named "image" under its own file name, typed
        // multipart/form-data.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        // The token and format string travel as separate arguments beside the image part.
        NetWork.getUploadImageApi().uploadImageApi(token,imgFormat,body).compose(RxSchedulers.applySchedulers()).compose(mView.<Upload>bindToLife()).subscribe(new BaseObserver<Upload>(mContext) {
            @Override
            public void onSuccess(Upload upload) {
                mView.showUploadImageResult(upload);
            }
        });
    }

    @Override
    public void uploadIdea(String typeValue, String title, String content, String annexIDs, String reserved1, String token) {
        NetWork.getUploadIdeaApi().uploadIdeaApi(typeValue,title,content,annexIDs,reserved1,token).compose(RxSchedulers.applySchedulers()).compose(mView.<UploadInfo>bindToLife()).subscribe(new BaseObserver<UploadInfo>(mContext) {
            @Override
            public void onSuccess(UploadInfo uploadInfo) {
                mView.showUploadIdeaResult(uploadInfo);
            }
        });
    }
}
