/*
 * Builds an intent for this package's app-store details page, and checks whether any activity can
 * open it, so callers can test the intent before starting it.
 */
package com.belvono.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GetUri {

    /**
     * 打开应用市场中本应用详情页的 Intent
     */
    public static Intent getIntent(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * 没有任何 Activity 能处理该 Intent 时返回 true
     */
    public static boolean judge(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the DEFAULT category, which are
        // the ones startActivity would pick.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
