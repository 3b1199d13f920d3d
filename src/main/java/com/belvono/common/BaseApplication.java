/*
 * Holds a static reference to the running application, so code with no Context at hand can reach
 * it through getInstance.
 */
package com.belvono.common;

import android.app.Application;

public class BaseApplication extends Application {

    public static boolean isDebug = Constant.DEBUG;

    private static BaseApplication instance;

    public BaseApplication() {
        // Also set here, because the constructor runs before onCreate.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
