/*
 * A callback with one method for each button of ViewUtil's dialog.
 */
package com.torlaza.power.messenger.util;

/**
 * The buttons of a dialog from ViewUtil.
 */
public interface AlertDialogInterface {
    void onPostiveButton();

    void onNegativeButton();
}
