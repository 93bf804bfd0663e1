/*
 * Shows a toast from any thread: show() runs showNow() directly when already on the main looper
 * and otherwise posts it there, and showNow() cancels the toast still held in sToast before making
 * a new one from the application context, so a quick series of calls leaves only the latest
 * message on screen.
 */
package com.pririren.lcsh.util.utilcode;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pririren.lcsh.MyApplication;

/**
 * 吐司相关 (同 com.blankj.utilcode.util.ToastUtils)
 */
public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text, duration);
                }
            });
        }
    }

    private static void showNow(CharSequence text, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(MyApplication.getInstance(), text, duration);
        sToast.show();
    }
}
