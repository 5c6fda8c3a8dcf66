/*
 * Runs the report form from input to server. Taps all land in onClick, which opens the pickers or
 * calls submit. The pickers fill mPhotoList and mSelectPath, mVideoPath and mAudioPath, which
 * submit turns into one upload call per file through the abstract hooks. Each answer comes back
 * through showUploadImageResult or showUploadVideoResult into onUploaded. onUploaded compares the
 * collected IDs with uploadCount and calls sendForm, whose answer ends in showUploadInfoResult.
 * Subclasses create the presenter and implement the three upload hooks.
 */
package com.torlaza.power.messenger.mvp.info;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.PhotoAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
import com.torlaza.power.messenger.base.BasePresenter;
import com.torlaza.power.messenger.bean.Photo;
import com.torlaza.power.messenger.bean.Upload;
import com.torlaza.power.messenger.bean.UploadInfo;
import com.torlaza.power.messenger.util.AlertDialogInterface;
import com.torlaza.power.messenger.util.DensityUtils;
import com.torlaza.power.messenger.util.PermissionCheckUtil;
import com.torlaza.power.messenger.util.PrefsUtils;
import com.torlaza.power.messenger.util.ViewUtil;
import com.torlaza.power.messenger.view.GridDividerItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The form shared by the passing-info and illegal-report screens: time, address from one location
 * fix, title, content, images, one video and one audio file. Submitting uploads every file first
 * and sends the form with the annex IDs once each upload has answered code "0". The view fields are
 * set by the subclasses' view bindings, which live in other packages, so they are public.
 */
public abstract class ReportFormActivity<P extends BasePresenter> extends BaseActivity<P> implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public FrameLayout dateFl;
    public FrameLayout locationFl;
    public TextView tvDate;
    public TextView tvAddress;
    public TextView tvUploadPic;
    public TextView tvUploadVideo;
    public TextView tvUploadAudio;
    public Button btnSubmit;
    public EditText etTitle;
    public EditText etContent;
    public RecyclerView imageRecyclerView;
    public ImageView videoView;
    public ImageView audioView;
    public FrameLayout videoViewFL;
    public FrameLayout audioViewFL;
    public ImageView videoViewDel;
    public ImageView audioViewDel;
    public Toolbar toolbar;
    /**
     * The three REQUEST_ codes pick the branch in onActivityResult; the two permission codes pick
     * the action retried in onPermissionsGranted.
     */
    private static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_VIDEO = 3;
    private static final int REQUEST_AUDIO = 4;
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;
    private static final int LOCATION_REQUEST_CODE = 103;
    /**
     * Paths from the last image selection, handed back as origin so the selector starts with them
     * checked. It is kept index-aligned with mPhotoList.
     */
    private ArrayList<String> mSelectPath;
    /**
     * What the grid shows and what submit uploads, one entry per picked image.
     */
    private List<Photo> mPhotoList = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;
    /**
     * File-system paths of the picked video and audio file, null while none is picked.
     */
    private String mVideoPath;
    private String mAudioPath;
    /**
     * Annex IDs of the uploads answered with code "0" since the last submit, in answer order.
     */
    private List<String> imageIDs = new ArrayList<>();
    private List<String> mediaIDs = new ArrayList<>();
    /**
     * Replaced on every location tap; onDestroy stops only the latest one.
     */
    LocationClient mLocationClient;

    /**
     * Each call must lead to exactly one showUploadImageResult, or the ID count never reaches
     * uploadCount and the form is never sent.
     */
    protected abstract void uploadImage(String token, String userId, Uri uri);

    /**
     * Its answer is expected through showUploadVideoResult for both video and audio.
     */
    protected abstract void uploadMedia(String token, String userId, String path);

    /**
     * pictures and medias are comma-joined annex IDs, empty strings when no file of that kind was
     * picked. The answer is expected through showUploadInfoResult.
     */
    protected abstract void uploadForm(String token, String userId, String title, String content, String time,
                                       String location, String category, String pictures, String medias);

    /**
     * The category sent with the form; empty unless the screen offers one.
     */
    protected String getCategory() {
        return "";
    }

    @Override
    public void initData() {

    }

    /**
     * Every public view field must already be set, since each is dereferenced here. The activity
     * itself is the click listener for the form's controls.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        dateFl.setOnClickListener(this);
        locationFl.setOnClickListener(this);
        tvUploadPic.setOnClickListener(this);
        tvUploadVideo.setOnClickListener(this);
        tvUploadAudio.setOnClickListener(this);
        videoViewDel.setOnClickListener(this);
        audioViewDel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Five photos per row. The divider sizes are given in dp and converted to pixels for the
        // current screen.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        imageRecyclerView.addItemDecoration(new GridDividerItemDecoration(this,
                DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 5), true));
        mPhotoAdapter = new PhotoAdapter(R.layout.photo_recyclerview_item, mPhotoList);
        imageRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same position is removed from both lists to keep them aligned. Once the grid
                // is empty it is hidden.
                mPhotoList.remove(position);
                mSelectPath.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
                if (mPhotoList.size() == 0) {
                    imageRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps are told apart by comparing the clicked view with the bound fields.
        if (view == dateFl) {
            new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Year, month, day, hour and minute are shown, seconds are hidden, which
                    // matches the minute-precision text written to the label.
                    tvDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
        } else if (view == locationFl) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.LOCATION_PERMISSION)) {
                startLocation();
            } else {
                // If permission is granted later, onPermissionsGranted with LOCATION_REQUEST_CODE
                // starts the fix.
                EasyPermissions.requestPermissions(this, "地点功能需要申请定位权限",
                        LOCATION_REQUEST_CODE, PermissionCheckUtil.LOCATION_PERMISSION);
            }
        } else if (view == tvUploadPic) {
            pickImage();
        } else if (view == tvUploadVideo) {
            pickMedia("video/*", REQUEST_VIDEO);
        } else if (view == tvUploadAudio) {
            pickMedia("audio/*", REQUEST_AUDIO);
        } else if (view == videoViewDel) {
            // A null path takes the file out of uploadCount and submit as well as out of view.
            mVideoPath = null;
            videoViewFL.setVisibility(View.GONE);
        } else if (view == audioViewDel) {
            mAudioPath = null;
            audioViewFL.setVisibility(View.GONE);
        } else if (view == btnSubmit) {
            submit();
        }
    }

    private void submit() {
        // Title is checked before content, so only the first missing field is reported and nothing
        // is uploaded.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("稍等，正在上传...");
            // Clears IDs left from an earlier submit so they cannot count toward this one.
            imageIDs.clear();
            mediaIDs.clear();
            // An unset token or user ID is sent as an empty string.
            String token = PrefsUtils.getCfg(this, "token", "");
            String userId = PrefsUtils.getCfg(this, "userID", "");
            for (Photo photo : mPhotoList) {
                uploadImage(token, userId, Uri.fromFile(new File(photo.path)));
            }
            // Video and audio both go through the one media upload the presenters offer.
            if (mVideoPath != null) {
                uploadMedia(token, userId, mVideoPath);
            }
            if (mAudioPath != null) {
                uploadMedia(token, userId, mAudioPath);
            }
            // With no files, no answer will ever arrive, so the form goes out at once. Two photos
            // and a video give 3, and the form waits for three answers instead.
            if (uploadCount() == 0) {
                sendForm();
            }
        }
    }

    /**
     * Computed from the current selections on every call, not stored when submit starts.
     */
    private int uploadCount() {
        return mPhotoList.size() + (mVideoPath != null ? 1 : 0) + (mAudioPath != null ? 1 : 0);
    }

    private void sendForm() {
        // Token and user ID are read again from preferences. IDs are joined in the order their
        // answers arrived, so "a" then "b" gives "a,b".
        uploadForm(PrefsUtils.getCfg(this, "token", ""), PrefsUtils.getCfg(this, "userID", ""),
                etTitle.getText().toString(), etContent.getText().toString(), tvDate.getText().toString(),
                tvAddress.getText().toString(), getCategory(), TextUtils.join(",", imageIDs), TextUtils.join(",", mediaIDs));
    }

    /**
     * Keeps the annex ID of a successful upload and sends the form after the last one. A failed
     * upload stops the submit, so the form is not sent.
     */
    private void onUploaded(Upload upload, List<String> ids) {
        // A failed answer ends the wait: the dialog closes and the error is shown, and the lists
        // can no longer reach the count.
        if (!upload.getCode().equals("0")) {
            hideLoadingDialog();
            Toast.makeText(this, "上传失败：" + upload.getErrmsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        ids.add(upload.getData().getAnnexID());
        // For two photos and an audio file, answers arriving as image, media, image give 2 + 1 =
        // 3, which equals uploadCount and sends the form.
        if (imageIDs.size() + mediaIDs.size() == uploadCount()) {
            sendForm();
        }
    }

    public void showUploadImageResult(Upload upload) {
        // Image answers fill imageIDs, which become the form's pictures field.
        onUploaded(upload, imageIDs);
    }

    public void showUploadVideoResult(Upload upload) {
        // Video and audio answers both fill mediaIDs, which become the form's medias field.
        onUploaded(upload, mediaIDs);
    }

    public void showUploadInfoResult(UploadInfo uploadInfo) {
        // Closes the loading dialog opened in submit, whatever the outcome.
        hideLoadingDialog();
        if (uploadInfo.getCode().equals("0")) {
            ViewUtil.showTitleAlertDialogSingle(this, "上传成功,是否关闭此页面", new AlertDialogInterface() {
                @Override
                public void onPostiveButton() {
                    // Confirming closes the screen; the other button keeps the filled form open.
                    finish();
                }

                @Override
                public void onNegativeButton() {

                }
            });
        } else {
            // Appending "" turns a null message into the text "null" instead of failing.
            Toast.makeText(this, uploadInfo.getErrmsg() + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes one location fix and shows its address.
     */
    private void startLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback means each tap yields one address. The Baidu
                // bd09ll coordinates and setIsNeedAddress make getAddrStr available.
                mLocationClient.stop();
                tvAddress.setText(location.getAddrStr());
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void pickImage() {
        if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
            // The previous selection is passed in, so picking again starts from it; the result
            // comes back under REQUEST_IMAGE.
            MultiImageSelector.create().origin(mSelectPath).start(this, REQUEST_IMAGE);
        } else {
            EasyPermissions.requestPermissions(this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
        }
    }

    private void pickMedia(String type, int requestCode) {
        // Lets any app that serves the MIME type answer. The Uri returns in onActivityResult under
        // requestCode.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The file-system path of a picked file: a file:// Uri's own path, or the DATA column the
     * media provider keeps for a content:// Uri (null when it has none).
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the DATA column is asked for, and the cursor is closed whether or not it had a row.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selections as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            // A new selection replaces the previous photos.
            mSelectPath = data.getStringArrayListExtra("select_result");
            // mPhotoList is rebuilt from the same list as mSelectPath, so the two stay
            // index-aligned.
            mPhotoList.clear();
            for (String path : mSelectPath) {
                mPhotoList.add(new Photo(path));
            }
            mPhotoAdapter.notifyDataSetChanged();
            imageRecyclerView.setVisibility(mPhotoList.size() > 0 ? View.VISIBLE : View.GONE);
        } else if (requestCode == REQUEST_VIDEO) {
            mVideoPath = getPath(data.getData());
            // When no path can be found, the file is dropped and its preview is hidden.
            videoViewFL.setVisibility(mVideoPath != null ? View.VISIBLE : View.GONE);
        } else if (requestCode == REQUEST_AUDIO) {
            mAudioPath = getPath(data.getData());
            audioViewFL.setVisibility(mAudioPath != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Stops a location request that may still be running so it cannot call back into a
            // finished screen.
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Retries the action that asked for the permission.
        if (requestCode == LOCATION_REQUEST_CODE) {
            startLocation();
        } else if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
            pickImage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial just leaves the
        // action undone.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限申请")
                    .setRationale("需要开启相应权限，否则将无法使用该功能，点击应用权限开启").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
