/*
 * Adapts the image picker's loader interface to Universal-Image-Loader, which expects a URI with a
 * scheme.
 */
package com.belvono.common.util;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器的图片加载器，由 Universal-Image-Loader 完成加载
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        String uri = path.contains("://") ? path : "file://" + path;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
