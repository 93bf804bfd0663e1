/*
 * Stand-in for banner 1.4.x com.youth.banner.loader.ImageLoader: a small replacement, not the library.
 * The app subclasses it to load each banner picture into the ImageView the Banner made.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
