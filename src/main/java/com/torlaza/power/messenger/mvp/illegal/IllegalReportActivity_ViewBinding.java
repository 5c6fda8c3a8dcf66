/*
 * Binds the report screen's views to fields of an IllegalReportActivity and later releases them.
 * The constructor looks up each required view by id inside source, checks it has the declared
 * widget type and stores it in the matching field of target. unbind sets all eighteen of those
 * fields back to null and drops target. The instance must be built after the activity's layout is
 * in place, and unbind may run only once per instance.
 */
package com.torlaza.power.messenger.mvp.illegal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlaza.power.messenger.R;

public class IllegalReportActivity_ViewBinding<T extends IllegalReportActivity> implements Unbinder {
  /**
   * Activity that receives the views; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public IllegalReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception if the id is absent from source or the
    // view is of another type; the quoted field name goes into that message so the broken binding
    // can be found.
    target.dateFl = Utils.findRequiredViewAsType(source, R.id.illegal_report_date_fl, "field 'dateFl'", FrameLayout.class);
    target.locationFl = Utils.findRequiredViewAsType(source, R.id.illegal_report_location_fl, "field 'locationFl'", FrameLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.illegal_report_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.illegal_report_address, "field 'tvAddress'", TextView.class);
    target.tvUploadPic = Utils.findRequiredViewAsType(source, R.id.illegal_report_pic, "field 'tvUploadPic'", TextView.class);
    target.tvUploadVideo = Utils.findRequiredViewAsType(source, R.id.illegal_report_video, "field 'tvUploadVideo'", TextView.class);
    target.tvUploadAudio = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio, "field 'tvUploadAudio'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.illegal_report_submit, "field 'btnSubmit'", Button.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.illegal_report_title_et, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.illegal_report_content_et, "field 'etContent'", EditText.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.illegal_report_image_recyclerview, "field 'imageRecyclerView'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.illegal_report_video_view, "field 'videoView'", ImageView.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio_view, "field 'audioView'", ImageView.class);
    target.videoViewFL = Utils.findRequiredViewAsType(source, R.id.illegal_report_video_fl, "field 'videoViewFL'", FrameLayout.class);
    target.audioViewFL = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio_fl, "field 'audioViewFL'", FrameLayout.class);
    target.videoViewDel = Utils.findRequiredViewAsType(source, R.id.illegal_report_video_del, "field 'videoViewDel'", ImageView.class);
    target.audioViewDel = Utils.findRequiredViewAsType(source, R.id.illegal_report_audio_del, "field 'audioViewDel'", ImageView.class);
    // Unlike the rest, this id carries no illegal_report_ prefix, so the layout must contain a
    // view whose id is exactly toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here and throws rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateFl = null;
    target.locationFl = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvUploadPic = null;
    target.tvUploadVideo = null;
    target.tvUploadAudio = null;
    target.btnSubmit = null;
    target.etTitle = null;
    target.etContent = null;
    target.imageRecyclerView = null;
    target.videoView = null;
    target.audioView = null;
    target.videoViewFL = null;
    target.audioViewFL = null;
    target.videoViewDel = null;
    target.audioViewDel = null;
    target.toolbar = null;

    // Clearing the reference both releases the activity and arms the guard above.
    this.target = null;
  }
}
