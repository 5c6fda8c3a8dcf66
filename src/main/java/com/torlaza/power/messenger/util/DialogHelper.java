/*
 * Wraps a caller's view in a plain Dialog, which the caller then shows. The title feature is
 * requested before setContentView because Android throws when a window feature is requested after
 * content is added.
 */
package com.torlaza.power.messenger.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class DialogHelper {

    /**
     * A dialog without a title showing the given view; a touch outside closes it.
     */
    public static Dialog getCustomDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
