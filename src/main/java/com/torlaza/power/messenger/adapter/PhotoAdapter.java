package com.torlaza.power.messenger.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.Photo;

import java.io.File;
import java.util.List;

/**
 * Picked images, each with a delete button reported as a child click.
 */
public class PhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    public PhotoAdapter(int layoutResId, List<Photo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {
        ((ImageView) helper.getView(R.id.photo_image)).setImageURI(Uri.fromFile(new File(item.path)));
        helper.addOnClickListener(R.id.photo_delete);
    }
}
