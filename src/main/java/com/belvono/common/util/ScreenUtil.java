/*
 * Screen size helpers: the display width in pixels, and the height taken by the bottom navigation
 * bar.
 */
package com.belvono.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 底部虚拟按键栏的高度：屏幕真实高度减去可用高度
     */
    public static int getBottomStatusHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        // getRealMetrics includes system decoration that getMetrics leaves out, and it needs API
        // 17 or later.
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // For example, 1920 - 1794 gives 126 px; a device with no on-screen bar gives 0.
        return real.heightPixels - usable.heightPixels;
    }
}
