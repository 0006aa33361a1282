package com.ixrevel.quit_tracker.Utils;

import android.app.Application;

/**
 * Holds the application instance for code that has no Context of its own, such as AppPref.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
