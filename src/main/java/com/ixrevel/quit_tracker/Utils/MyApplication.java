package com.ixrevel.quit_tracker.Utils;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Holds the application instance for code that has no Context of its own, such as AppPref, and
 * starts the default FirebaseApp that the messaging service uses.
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
        FirebaseApp.initializeApp(this);
    }
}
