/*
 * Posts work to the TabLayout's message queue that reaches into its first child, the strip that
 * holds the tab views. Each tab view gets zero padding and the requested margins, converted from
 * dip to pixels. In fixed mode the tabs are also given equal weights, so they still share the row.
 */
package com.pririren.lcsh.base.z.helper;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabHelper {

    /**
     * 缩短 TabLayout 的下划线: 每个 tab 左右各留 leftDip / rightDip 的边距.
     * tab 往往在此之后才加进来, 所以等到布局时再设置.
     */
    public static void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // If the strip is not the expected LinearLayout, this returns quietly and the tabs
                // keep their default look.
                if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
                    return;
                }
                LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
                int left = dip2px(tabs, leftDip);
                int right = dip2px(tabs, rightDip);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View child = strip.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lp;
                        // Fixed mode gives each tab width 0 and weight 1, so the tabs still split
                        // the row equally once margins are added. Scrollable tabs keep their own
                        // widths.
                        if (tabs.getTabMode() == TabLayout.MODE_FIXED) {
                            params.width = 0;
                            params.weight = 1;
                        }
                        params.leftMargin = left;
                        params.rightMargin = right;
                        child.setLayoutParams(params);
                    }
                }
                // Redraws the strip so the indicator picks up the new tab bounds.
                strip.invalidate();
            }
        });
    }

    private static int dip2px(View view, int dip) {
        // Multiplies by the screen density and truncates: 10 dip at density 3.0 gives 30 px, and 3
        // dip at 1.5 gives 4 (4.5 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                view.getResources().getDisplayMetrics());
    }
}
