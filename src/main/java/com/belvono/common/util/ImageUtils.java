/*
 * Downscales a picture and writes it into the app cache as PNG. Returns the new path, or null when
 * decoding or writing fails.
 */
package com.belvono.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 按比例缩小源图（不超过约 480x800），以 PNG 存入缓存目录并返回路径
     */
    public static String saveMyBitmap(Context context, String fileName, String srcImagePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode reads only the image size and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImagePath, opts);
        int w = opts.outWidth;
        int h = opts.outHeight;
        int be = 1;
        // The factor comes from the longer side: 2000x1500 gives 2000/480 = 4, so the image
        // decodes at 500x375. Non-power-of-two factors are rounded down by the decoder.
        if (w >= h && w > 480f) {
            be = (int) (w / 480f);
        } else if (w < h && h > 800f) {
            be = (int) (h / 800f);
        }
        opts.inJustDecodeBounds = false;
        // Keeps the factor at least 1. An unreadable file reports a size of -1, matches neither
        // branch and stays at 1.
        opts.inSampleSize = be <= 0 ? 1 : be;
        Bitmap bitmap = BitmapFactory.decodeFile(srcImagePath, opts);
        if (bitmap == null) {
            return null;
        }

        // The same fileName overwrites the earlier file in the cache directory.
        File file = new File(context.getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }
}
