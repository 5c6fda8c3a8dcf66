/*
 * Holds the permission arrays that screens pass when they ask at runtime, and a version test for
 * whether the device uses runtime permissions at all; below SDK 23, permissions are granted at
 * install.
 */
package com.torlaza.power.messenger.util;

import android.Manifest;
import android.os.Build;

/**
 * The groups of runtime permissions the screens ask for.
 */
public class PermissionCheckUtil {
    public static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] TAKE_PHOTO_AND_ALBUM_PERMISSION = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CALL_PHONE_PERMISSION = {Manifest.permission.CALL_PHONE};

    /**
     * Runtime permissions exist from Android 6.0 (SDK 23) on.
     */
    public static boolean isSDK23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
