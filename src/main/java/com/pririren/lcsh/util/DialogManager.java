/*
 * Tracks one app-wide progress dialog in a static field. showDialog dismisses the current dialog
 * before creating one that a touch outside it cannot cancel.
 */
package com.pririren.lcsh.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class DialogManager {

    private static ProgressDialog dialog;

    public static void showDialog(Context context, String message) {
        dissmiss();
        // Nothing is shown for a finishing activity; dialog stays null from the dissmiss call
        // above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 页面已关闭
            }
        }
        dialog = null;
    }
}
