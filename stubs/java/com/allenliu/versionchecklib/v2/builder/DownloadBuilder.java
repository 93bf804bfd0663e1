/*
 * Stand-in for CheckVersionLib v2 com.allenliu.versionchecklib.v2.builder.DownloadBuilder:
 * a small replacement, not the library. executeMission shows an AlertDialog with the UIData
 * title and content; 下载 downloads the URL with okhttp into <cache dir>/versionchecklib/
 * (a file already there is reused unless setForceRedownload(true)) and says so in a toast;
 * 取消 closes the dialog. No install step.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final UIData uiData;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void download(final Context context) {
        final HttpUrl url = uiData.getDownloadUrl() == null ? null : HttpUrl.parse(uiData.getDownloadUrl());
        if (url == null) {
            toast(context, "下载地址无效");
            return;
        }
        File dir = new File(context.getCacheDir(), "versionchecklib");
        List<String> segments = url.pathSegments();
        String name = segments.isEmpty() || segments.get(segments.size() - 1).isEmpty()
                ? "update.apk" : segments.get(segments.size() - 1);
        final File target = new File(dir, name);
        if (target.isFile() && !forceRedownload) {
            toast(context, "下载完成：" + target.getAbsolutePath());
            return;
        }
        toast(context, "正在下载新版本…");
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toast(context, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        toast(context, "下载失败");
                        return;
                    }
                    File parent = target.getParentFile();
                    if (!parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                    }
                    toast(context, "下载完成：" + target.getAbsolutePath());
                } catch (IOException e) {
                    toast(context, "下载失败");
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void toast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
