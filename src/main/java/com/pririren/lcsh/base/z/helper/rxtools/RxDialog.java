/*
 * Dialog with no title bar that closes on a touch outside it. setFullScreen then stretches its
 * window to MATCH_PARENT on a black background.
 */
package com.pririren.lcsh.base.z.helper.rxtools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before any content is set, which is why it sits in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 铺满全屏 (show 之后调用)
     */
    public void setFullScreen() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Clears the decor view padding so that content sized MATCH_PARENT reaches the edges of
        // the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }
}
