// Small working replacement for the multi-image-selector library's MultiImageSelector: starts
// MultiImageSelectorActivity with the paths already chosen; the chosen paths come back to
// onActivityResult as the String list extra EXTRA_RESULT.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    private ArrayList<String> mOriginData;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        mOriginData = images;
        return this;
    }

    /**
     * Nothing limits how many images get checked, unlike the library, whose selector has a maximum
     * count.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, mOriginData);
        activity.startActivityForResult(intent, requestCode);
    }
}
