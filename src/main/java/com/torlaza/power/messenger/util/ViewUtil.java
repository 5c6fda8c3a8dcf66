/*
 * Shows a titled confirm dialog at once and turns its two button clicks into calls on an
 * AlertDialogInterface. The callback is final so that the anonymous listeners can capture it.
 */
package com.torlaza.power.messenger.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class ViewUtil {

    /**
     * A dialog with only a title and the buttons 确定 and 取消, each reported to the callback.
     */
    public static void showTitleAlertDialogSingle(Context context, String title, final AlertDialogInterface callback) {
        // By AlertDialog's default, each button also dismisses the dialog after its listener runs.
        // A back press cancels the dialog without calling either method.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPostiveButton();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNegativeButton();
                    }
                })
                .show();
    }
}
