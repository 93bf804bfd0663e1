/*
 * Concatenates the varargs with no separator and logs the result at error level under the tag; a
 * null array logs an empty string.
 */
package com.pririren.lcsh.util.utilcode;

import android.util.Log;

/**
 * 日志相关 (同 com.blankj.utilcode.util.LogUtils)
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void eTag(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (Object content : contents) {
                sb.append(content);
            }
        }
        Log.e(tag, sb.toString());
    }
}
