/*
 * Renders a View into a bitmap that is painted white first. It uses the View's laid-out size, or
 * measures and lays the View out when that size is zero.
 */
package com.belvono.common.util.myprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class UIUtils {

    /**
     * 按 View 当前的大小绘制成位图；尚未布局的 View 先测量布局
     */
    public static Bitmap ViewToBitmap(View view) {
        // A zero width or height means the View has not been laid out yet, so it is measured
        // first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return convertViewToBitmap(view);
        }
        return draw(view, view.getWidth(), view.getHeight());
    }

    /**
     * 先测量并布局（未显示的 View 也可用），再绘制成位图
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED lets the View take its preferred size, for example the full width of its
        // text, regardless of any parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Clamped to at least 1 pixel, because createBitmap rejects a zero width or height.
        return draw(view, Math.max(view.getMeasuredWidth(), 1), Math.max(view.getMeasuredHeight(), 1));
    }

    private static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling white first makes the transparent parts of the View come out white instead of
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
