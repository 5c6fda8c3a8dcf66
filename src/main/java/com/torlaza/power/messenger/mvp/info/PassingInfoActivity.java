/*
 * Extends the shared report form with a type chosen from the report_form_categories string array.
 * bindView keeps the base wiring and adds a picker on the type row. The chosen text is then read
 * back by getCategory when the form is sent. The upload hooks forward unchanged to a
 * PassingInfoPrenenter.
 */
package com.torlaza.power.messenger.mvp.info;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.torlaza.power.messenger.R;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for passing on information: the shared report form plus a category picked from a list.
 */
public class PassingInfoActivity extends ReportFormActivity<PassingInfoPrenenter> implements PassingInfoContract.View {
    /**
     * Must be set before bindView runs, which dereferences it.
     */
    FrameLayout typeFL;
    TextView tvType;

    @Override
    protected void initPresenter() {
        mPresenter = new PassingInfoPrenenter(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_passing_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        // Runs the base bindView first, so the form's own listeners are in place before the type
        // row gets its listener.
        super.bindView(view, savedInstanceState);
        typeFL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is loaded again on every tap and captured by the listener below, so an
                // index always refers to the list shown in that picker.
                final List<String> types = Arrays.asList(getResources().getStringArray(R.array.report_form_categories));
                OptionsPickerView<String> picker = new OptionsPickerBuilder(PassingInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int option3, View v) {
                        // options1 is the row picked in the single-column picker. Picking the
                        // second entry writes types.get(1) into the label.
                        tvType.setText(types.get(options1));
                    }
                }).build();
                picker.setPicker(types);
                picker.show();
            }
        });
    }

    @Override
    protected String getCategory() {
        // Sends whatever the label shows, so the layout's initial text goes out until a type is
        // picked.
        return tvType.getText().toString();
    }

    @Override
    protected void uploadImage(String token, String userId, Uri uri) {
        mPresenter.uploadImage2Server(token, userId, uri);
    }

    @Override
    protected void uploadMedia(String token, String userId, String path) {
        mPresenter.uploadVideo2Server(token, userId, path);
    }

    @Override
    protected void uploadForm(String token, String userId, String title, String content, String time,
                              String location, String category, String pictures, String medias) {
        mPresenter.uploadInfo(token, userId, title, content, time, location, category, pictures, medias);
    }
}
