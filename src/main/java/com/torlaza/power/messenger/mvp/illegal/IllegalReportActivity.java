/*
 * Report screen that adds no views of its own to the shared form. Each upload hook of
 * ReportFormActivity is forwarded unchanged to an IllegalReportPrenenter created in initPresenter.
 */
package com.torlaza.power.messenger.mvp.illegal;

import android.net.Uri;

import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.mvp.info.ReportFormActivity;

/**
 * Screen for reporting an offence with the shared report form; it sends no category.
 */
public class IllegalReportActivity extends ReportFormActivity<IllegalReportPrenenter> implements IllegalReportContract.View {

    @Override
    protected void initPresenter() {
        mPresenter = new IllegalReportPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_illegal_report;
    }

    @Override
    protected void uploadImage(String token, String userId, Uri uri) {
        // The Uri is built by the form from a photo's file path.
        mPresenter.uploadImage2Server(token, userId, uri);
    }

    @Override
    protected void uploadMedia(String token, String userId, String path) {
        // Called once for the video and once for the audio when each is picked, so this presenter
        // call handles both kinds.
        mPresenter.uploadVideo2Server(token, userId, path);
    }

    @Override
    protected void uploadForm(String token, String userId, String title, String content, String time,
                              String location, String category, String pictures, String medias) {
        // category arrives as the base getCategory result, which this class does not override, so
        // it is always empty here.
        mPresenter.uploadInfo(token, userId, title, content, time, location, category, pictures, medias);
    }
}
