/*
 * Static holder for the Application. onCreate stores it and getApplication returns it, or returns
 * null until onCreate has run.
 */
package com.misalio.xiaomi.boot.ad.utils;

import android.app.Application;

/**
 * Holds the application handed over by AdManager.fakerAppOnCreate, for code without a context.
 */
public class ApplicationUtils {
    private static Application mApplication;

    public static void onCreate(Application application) {
        mApplication = application;
    }

    public static Application getApplication() {
        return mApplication;
    }
}
