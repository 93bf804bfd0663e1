/*
 * Subclasses the banner library's view, adding only the XML-inflation constructor.
 */
package com.pririren.lcsh.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

public class CustomBanner extends Banner {

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
