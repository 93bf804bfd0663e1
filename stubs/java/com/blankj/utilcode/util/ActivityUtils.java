/*
 * Stand-in for AndroidUtilCode's com.blankj.utilcode.util.ActivityUtils: a small replacement,
 * not the library. Works on the activities tracked since Utils.init(Application).
 */
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Finishes every open activity, newest first. */
    public static void finishAllActivities() {
        List<Activity> activities = Utils.getActivityList();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
