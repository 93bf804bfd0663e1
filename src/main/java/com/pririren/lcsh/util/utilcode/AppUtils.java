/*
 * Reads the app's versionCode from the package manager for its own package, and returns -1 if the
 * package lookup fails.
 */
package com.pririren.lcsh.util.utilcode;

import android.content.pm.PackageManager;

import com.pririren.lcsh.MyApplication;

/**
 * App 相关 (同 com.blankj.utilcode.util.AppUtils)
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static int getAppVersionCode() {
        try {
            MyApplication app = MyApplication.getInstance();
            // versionCode is the integer build number from the manifest, not the version name
            // string.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
