/*
 * Lets the user write an idea with a title, content and optional images, then sends it through
 * IdeaPresenter. Images come from a multi-image selector, opened only after camera and album
 * permissions are held on API 23 and up. Each pick replaces mPhotoList and fills a 5-column grid.
 * On submit each photo is uploaded as its own request. showUploadImageResult counts successful
 * replies and collects annex IDs, and sends the idea once the count equals the photo count. With
 * no photos the idea is sent at once. showUploadIdeaResult then hides the loading dialog.
 */
package com.torlaza.power.messenger.mvp.idea;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.PhotoAdapter;
import com.torlaza.power.messenger.base.BaseActivity;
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
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's view, as the click listener for the image label and submit button, and
 * as the receiver of EasyPermissions results.
 */
public class IdeaActivity extends BaseActivity<IdeaPresenter> implements IdeaContract.View, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.idea_content_et)
    EditText etContent;
    @BindView(R.id.idea_title_et)
    EditText etTitle;
    @BindView(R.id.idea_image)
    TextView tvImage;
    @BindView(R.id.idea_image_recyclerview)
    RecyclerView imageRecyclerView;
    @BindView(R.id.idea_submit)
    Button btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request code for the image selector, matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths returned by the last selector run; they are passed back to the selector as its origin
     * and rebuilt into mPhotoList.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Photos currently shown and uploaded on submit; its size is the number of successful image
     * replies needed before the idea is sent.
     */
    private List<Photo> mPhotoList = new ArrayList<>();
    /**
     * Annex IDs from successful image uploads, in the order the replies arrive rather than the
     * order of the photos.
     */
    private List<String> imageIDs = new ArrayList<>();
    private int uploadImageSuccessfullyNum = 0;
    /**
     * Request code for the camera and album permission request, matched in both permission
     * callbacks.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 101;

    @Override
    public void initData() {

    }

    @Override
    protected void initPresenter() {
        // The presenter keeps this activity as the Context its observers are built with.
        mPresenter = new IdeaPresenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_idea;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        tvImage.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showNoNet() {

    }

    @Override
    public void showFaild() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showUploadImageResult(Upload upload) {
        if (upload != null) {
            if (upload.getData() != null) {
                Log.e("abc", "imagepath:" + upload.getData().getPath());
            }
            // Any code other than "0" leaves the counter short, so the idea is not submitted from
            // this path; the loading dialog is hidden and the server's message shown instead.
            if (upload.getCode().equals("0")) {
                // A successful reply is counted even when it has no data, so the count can reach
                // the photo count with fewer IDs than photos.
                uploadImageSuccessfullyNum++;
                if (upload.getData() != null) {
                    imageIDs.add(upload.getData().getAnnexID());
                }
                // submit the idea once every selected image has been uploaded
                if (uploadImageSuccessfullyNum == mPhotoList.size()) {
                    Log.e("abc", uploadImageSuccessfullyNum + "===" + mPhotoList.size());
                    // Joins the IDs with commas and no trailing comma, e.g. ["a","b","c"] gives
                    // "a,b,c"; one ID stays as it is and an empty list gives "".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < imageIDs.size(); i++) {
                        if (i == imageIDs.size() - 1) {
                            stringBuilder.append(imageIDs.get(i));
                        } else {
                            stringBuilder.append(imageIDs.get(i));
                            stringBuilder.append(",");
                        }
                    }
                    // The loading dialog stays open here; showUploadIdeaResult hides it when the
                    // idea reply arrives.
                    mPresenter.uploadIdea("2", etTitle.getText().toString(), etContent.getText().toString(), stringBuilder.toString(), "", PrefsUtils.getCfg(this, "token", ""));

                }
            } else {
                hideLoadingDialog();
                Toast.makeText(this, "上传失败：" + upload.getErrmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showUploadIdeaResult(UploadInfo uploadInfo) {
        // A code other than "0" only hides the loading dialog; "0" asks whether to close the page,
        // and only the positive button finishes the activity.
        if (uploadInfo != null) {
            hideLoadingDialog();
            if (uploadInfo.getCode().equals("0")) {
                ViewUtil.showTitleAlertDialogSingle(this, "上传成功,是否关闭此页面", new AlertDialogInterface() {
                    @Override
                    public void onPostiveButton() {
                        IdeaActivity.this.finish();
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idea_image:
                pickImage();
                break;
            case R.id.idea_submit:
                // The title is checked before the content, so with both empty only the title
                // prompt is shown.
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    Toast.makeText(IdeaActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(IdeaActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    showLoadingDialog("稍等，正在上传...");
                    // Each submit counts its own uploads and collects its own annex IDs.
                    uploadImageSuccessfullyNum = 0;
                    imageIDs.clear();
                    // The uploads are started without waiting on each other; showUploadImageResult
                    // sends the idea after the last success.
                    if (mPhotoList != null && mPhotoList.size() > 0) {
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            Uri uri = Uri.fromFile(new File(mPhotoList.get(i).path));
                            String path = mPhotoList.get(i).path;
                            // The characters after the path's last dot are used as the image format,
                            // e.g. "/sdcard/a.jpg" gives "jpg" and "/sdcard/b.jpeg" gives "jpeg".
                            Log.e("abc", path.substring(path.lastIndexOf('.') + 1));
                            mPresenter.uploadImage2Server(PrefsUtils.getCfg(IdeaActivity.this, "token", ""), path.substring(path.lastIndexOf('.') + 1), uri);
                        }

                    } else if (mPhotoList.size() == 0) {
                        // Without photos the idea goes out at once with an empty annex ID string.
                        mPresenter.uploadIdea("2", etTitle.getText().toString(), etContent.getText().toString(), "", "", PrefsUtils.getCfg(this, "token", ""));
                    }
                }
                break;
        }
    }

    /**
     * On API 23 and up the selector opens only if the permissions are already held; otherwise they
     * are requested and onPermissionsGranted calls back here. Below 23 it opens directly.
     */
    private void pickImage() {
        if (PermissionCheckUtil.isSDK23()) {
            if (EasyPermissions.hasPermissions(this, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION)) {
                photo();
            } else {
                EasyPermissions.requestPermissions(this, "拍照功能需要申请相机权限", TAKE_PHOTO_REQUEST_CODE, PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
            }
        } else {
            photo();
        }
    }

    private void photo() {
        // The last selection is passed as origin, and the result comes back to onActivityResult
        // under REQUEST_IMAGE.
        MultiImageSelector.create()
                .origin(mSelectPath)
                .start(IdeaActivity.this, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current photos and grid as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                imageRecyclerView.setVisibility(View.VISIBLE);
                // A new pick replaces the previous photo list rather than adding to it; a null
                // result leaves the list empty.
                mPhotoList.clear();
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null) {
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        mPhotoList.add(new Photo(mSelectPath.get(i)));
                    }
                }
                // A new layout manager and adapter are set on every pick, bound to the same
                // mPhotoList.
                imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
                final PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.photo_recyclerview_item, mPhotoList);
                // The divider is added only once, because item decorations would otherwise pile up
                // over repeated picks.
                if (imageRecyclerView.getItemDecorationCount() == 0) {
                    imageRecyclerView.addItemDecoration(new GridDividerItemDecoration(this,
                            DensityUtils.dp2px(this, 15), DensityUtils.dp2px(this, 5), true));
                }
                imageRecyclerView.setAdapter(photoAdapter);
                photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Removing a photo also removes it from what submit uploads, and the grid
                        // is hidden when the last one goes.
                        mPhotoList.remove(position);
                        photoAdapter.notifyDataSetChanged();
                        if (mPhotoList.size() == 0) {
                            imageRecyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Re-enters pickImage, which checks the permissions again before opening the
                // selector.
                pickImage();

                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST_CODE:
                // Only a permanent denial leads to the settings dialog; an ordinary denial does
                // nothing here.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("需要开启相机权限，否则将无法使用该功能，点击应用权限开启").build().show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }
}
