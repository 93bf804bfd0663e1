/*
 * Shows images in ImageViews. An http URL is downloaded by a shared OkHttpClient and decoded off
 * the main thread with power-of-two downsampling toward 1080 pixels per side, then posted to the
 * main thread. Any other non-empty string is decoded at once as a local file. Each load first
 * stores its source in the view's tag, and a download is shown only if the tag still matches.
 */
package com.pririren.lcsh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载: 网络图片在子线程下载解码, 主线程显示; 地址为空时显示占位色
 */
public class ImageLoader {

    /**
     * Full alpha, so the placeholder fully covers a reused view's old image.
     */
    private static final int PLACEHOLDER = 0xFFEEEEEE;
    private static final int PLACEHOLDER_HEAD = 0xFFDDDDDD;

    /**
     * Created lazily by client() and shared by every remote load.
     */
    private static OkHttpClient client;

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(imageView, url, PLACEHOLDER);
    }

    // 头像
    public static void loadHead(Context context, ImageView imageView, String url) {
        load(imageView, url, PLACEHOLDER_HEAD);
    }

    // 本地图片
    public static void loadImageLocal(Context context, ImageView imageView, String path) {
        // Any remote load still pending for this view then fails its tag check and cannot replace
        // this image.
        imageView.setTag(path);
        if (TextUtils.isEmpty(path)) {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, 1080);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER));
        }
    }

    private static void load(final ImageView imageView, final String url, int placeholder) {
        imageView.setTag(url);
        // Hides a reused view's old image while the new one loads.
        imageView.setImageDrawable(new ColorDrawable(placeholder));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The prefix also matches https; any other string is decoded as a file path on the calling
        // thread.
        if (!url.startsWith("http")) {
            loadImageLocal(imageView.getContext(), imageView, url);
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        // Callbacks run on OkHttp's background threads, so the download and the decoding below
        // stay off the main thread.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    bytes = response.body().bytes();
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return.
                    response.close();
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inSampleSize = sampleSize(options, 1080);
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // 列表复用时只显示最后一次请求的图片
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Doubles until both sides fit. Example: a 4000x3000 image gives 2 (2000 is still too wide),
     * then 4 (1000x750), so it is decoded at about 1000x750.
     */
    private static int sampleSize(BitmapFactory.Options options, int maxSize) {
        int size = 1;
        while (options.outWidth / size > maxSize || options.outHeight / size > maxSize) {
            size *= 2;
        }
        return size;
    }

    /**
     * Synchronized so that simultaneous first calls still create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
