/*
 * Stand-in for Luban (top.zibin.luban.Luban): a small replacement, not the library.
 * launch() compresses on a worker thread: a picture at or under ignoreBy KB comes back as is;
 * a larger one is scaled down (longer side at most 1280 px, power-of-two sampling) and
 * re-encoded as JPEG (quality 60) into <cache dir>/luban_disk_cache/. The listener hears
 * onStart, then onSuccess(File) or onError(Throwable), on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File source;
    private int ignoreSizeKb = 100;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * This returns the Luban itself, whereas in the library with() returns a Luban.Builder on
     * which load, ignoreBy, setCompressListener and launch are called.
     */
    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.source = path == null ? null : new File(path);
        return this;
    }

    public Luban load(File file) {
        this.source = file;
        return this;
    }

    /** Pictures of at most this many KB are handed back uncompressed. */
    public Luban ignoreBy(int sizeKb) {
        this.ignoreSizeKb = sizeKb;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress() throws IOException {
        if (source == null || !source.isFile()) {
            throw new FileNotFoundException(String.valueOf(source));
        }
        if (source.length() <= ignoreSizeKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // The library chooses its sample size from the picture's long side and aspect ratio by its
        // own rules and does not rescale the decoded bitmap, so the output dimensions can differ
        // from the library's.
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
