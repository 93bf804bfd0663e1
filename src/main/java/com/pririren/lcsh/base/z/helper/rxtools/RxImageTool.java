/*
 * Shows an image in a full-screen dialog. It inflates the big_image layout and passes the URI's
 * path to ImageLoader: loadImageLocal when FileUtils reports that path is a file, loadImage
 * otherwise. It then sets the view as content, shows the dialog and switches it to full screen.
 */
package com.pririren.lcsh.base.z.helper.rxtools;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.util.utilcode.FileUtils;

public class RxImageTool {

    /**
     * Show imageview with big image
     *
     * @param context Context
     * @param uri     image uri
     */
    public static void showBigImageView(Context context,Uri uri) {
        final RxDialog rxDialog=new RxDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.big_image,null);
        // The listener sits on the inflated root view and cancels the dialog, which is why
        // rxDialog is final and captured by the anonymous class.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialog.cancel();
            }
        });
        ImageView imageView = (ImageView) view.findViewById(R.id.page_item);
        if(FileUtils.isFile(uri.getPath())){
            ImageLoader.loadImageLocal(context,imageView,uri.getPath());
        }else {
            ImageLoader.loadImage(context,imageView,uri.getPath());
        }
        rxDialog.setContentView(view);
        rxDialog.show();
        rxDialog.setFullScreen();
    }
}
