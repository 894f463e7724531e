/*
 * Starts the AdManager singleton with this application right after the platform's own onCreate has
 * run.
 */
package com.misalio.xiaomi.boot;

import android.app.Application;

import com.misalio.xiaomi.boot.ad.manager.AdManager;

public class FakerApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().fakerAppOnCreate(this);
    }
}
