// Small working replacement for the multi-image-selector library's picker screen: lists the paths of
// the device's images from MediaStore, newest first, with a check box each (the paths passed in are
// checked), and its OK button returns the checked paths as MultiImageSelector.EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The content resolver answers null when no media provider is there.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // Paths show as text rows in a ListView, where the library shows a grid of image
        // thumbnails with a camera entry.
        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            for (String path : origin) {
                int position = paths.indexOf(path);
                if (position >= 0) {
                    listView.setItemChecked(position, true);
                }
            }
        }
        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> result = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        result.add(paths.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(okButton);
        setContentView(root);
    }
}
