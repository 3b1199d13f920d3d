/*
 * Sets up the HTTP client and the image loader when the app starts, and reads the app's version
 * name and code from the package manager.
 */
package com.belvono.cz;

import android.content.pm.PackageManager;

import com.belvono.common.BaseApplication;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class JApplication extends BaseApplication {

    public static JApplication getInstance() {
        // The cast succeeds only when the running application is a JApplication; otherwise it
        // throws ClassCastException.
        return (JApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.init(this);
        // Must run before any Universal-Image-Loader displayImage call, such as the one in
        // GlideImageLoader, because the loader needs initialising.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public int getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
