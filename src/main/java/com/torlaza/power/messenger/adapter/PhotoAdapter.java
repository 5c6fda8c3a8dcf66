/*
 * Shows each picked image in a row and reports taps on the row's delete button as child clicks.
 */
package com.torlaza.power.messenger.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.bean.Photo;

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
        ((ImageView) helper.getView(R.id.photo_image)).setImageBitmap(BitmapFactory.decodeFile(item.path));
        helper.addOnClickListener(R.id.photo_delete);
    }
}
