/*
 * Encodes the caller's type in the request code when it starts the camera or the picker, then
 * decodes it again from the activity result. withActivityResult is static and needs no helper
 * instance, so an activity can pass it every result it receives. It saves the camera bitmap or
 * copies the picked content into a new cache file, then calls OnResult with that path, or with
 * onSelectNone when there is nothing to save.
 */
package com.pririren.lcsh.base.z.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择图片: 拍照 / 从相册选择. 结果在 Activity 的 onActivityResult 里交给 withActivityResult,
 * 选中的图片复制到缓存目录, 把文件路径回调给 OnResult.
 */
public class ImageSelectHelper {

    // requestCode = 基数 + type
    private static final int REQUEST_CAMERA = 0x5100;
    /**
     * Each base reserves 0x100 codes, so type must stay between 0 and 255. With the camera, type
     * 0x100 gives 0x5200 and is read back as album type 0.
     */
    private static final int REQUEST_ALBUM = 0x5200;

    private final Activity activity;

    private ImageSelectHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImageSelectHelper with(Activity activity) {
        return new ImageSelectHelper(activity);
    }

    /**
     * type comes back unchanged in OnResult, so one activity can tell several image slots apart.
     * For example, type 2 with the album gives request code 0x5202.
     */
    public void seletcImage(String title, final int type) {
        final String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(activity).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA + type);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    start(intent, REQUEST_ALBUM + type);
                }
            }
        }).show();
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // The activity was never started, so no result arrives and OnResult is not called at
            // all.
            ToastUtils.showShort("没有可用的应用");
        }
    }

    public static void withActivityResult(int requestCode, int resultCode, Intent data, OnResult onResult) {
        // Ranges are half-open: 0x5100 to 0x51FF is camera and 0x5200 to 0x52FF is album. Codes
        // from other requests return early without touching onResult.
        boolean camera = requestCode >= REQUEST_CAMERA && requestCode < REQUEST_CAMERA + 0x100;
        boolean album = requestCode >= REQUEST_ALBUM && requestCode < REQUEST_ALBUM + 0x100;
        if (!camera && !album) {
            return;
        }
        // Example: requestCode 0x5203 lies in the album range, so type = 0x5203 - 0x5200 = 3.
        int type = requestCode - (camera ? REQUEST_CAMERA : REQUEST_ALBUM);
        String path = null;
        // A cancelled pick, a missing Intent, or a failed save or copy leaves path null, which
        // ends in onSelectNone.
        if (resultCode == Activity.RESULT_OK && data != null) {
            path = camera ? saveCameraImage(data) : copyPickedImage(data.getData());
        }
        if (path == null) {
            onResult.onSelectNone(type);
        } else {
            onResult.onSelect(path, type);
        }
    }

    // 相机返回的缩略图
    private static String saveCameraImage(Intent data) {
        // With no output URI, ACTION_IMAGE_CAPTURE returns only a small bitmap under the "data"
        // extra. If anything else is there, the result is null.
        Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) {
            return null;
        }
        File file = newImageFile();
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The bitmap is written as JPEG at quality 90. The stream closes when the try block
            // exits.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String copyPickedImage(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The application context is used because this static method has no activity. It relies on
        // MyApplication.onCreate having set the instance.
        Context context = MyApplication.getInstance();
        File file = newImageFile();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                // A null stream from the resolver counts as no selection.
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File newImageFile() {
        // Each call builds a new name in the app cache directory from the current time in
        // milliseconds.
        return new File(MyApplication.getInstance().getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
    }

    public interface OnResult {
        /**
         * imgFace is the absolute path of the saved file, and type is the value passed to
         * seletcImage.
         */
        void onSelect(String imgFace, int type);

        void onSelectNone(int type);
    }
}
