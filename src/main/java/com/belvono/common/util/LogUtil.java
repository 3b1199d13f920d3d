/*
 * Writes debug and error logs only while BaseApplication.isDebug is true.
 */
package com.belvono.common.util;

import android.util.Log;

import com.belvono.common.BaseApplication;

public class LogUtil {
    /**
     * Set at class load, so the application instance must already exist.
     */
    private static final String TAG = BaseApplication.getInstance().getPackageName();
    public static void log(String msg) {
        if (BaseApplication.isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (BaseApplication.isDebug) {
            Log.e(TAG, msg);

        }
    }
}
