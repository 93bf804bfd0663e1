/*
 * Downloads a remote file through OkGo and builds an intent to view a local copy; a caller passes
 * the same tag to down and cancel so it can stop pending downloads.
 */
package com;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import com.pririren.lcsh.net.UrlUtils;

public class DownloadUtil {

    /**
     * Requests are grouped under the tag, so cancel with that object stops them; an empty or null
     * path shows a toast and sends nothing.
     */
    public static void down(Object tag, String path, FileCallback callback) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("暂无讲义");
            return;
        }

        path = path + "";
        // relative paths are resolved against the server root
        if (!path.startsWith("http")) {
            // No separator is inserted, so "docs/a.doc" becomes fileHttp followed directly by
            // "docs/a.doc"; paths starting with "https" are kept as well.
            path = UrlUtils.fileHttp + path;

        }
        GetRequest getRequest = OkGo.<File>get(path).tag(tag);
        getRequest.execute(callback);
    }

    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static void openFile(Context context, String path) {
        // startActivity throws when no installed app handles the intent; that case shows a long
        // toast.
        try {
            context.startActivity(getOpenFileIntent(path));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong("无支持打开此文件的应用程序，请自行安装");
        }
    }

    public static Intent getOpenFileIntent(String filePath) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(filePath);
            // Every file gets the same MIME type, whatever its extension, with a file scheme Uri.
            intent.setDataAndType(Uri.fromFile(file), "application/msword");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}
