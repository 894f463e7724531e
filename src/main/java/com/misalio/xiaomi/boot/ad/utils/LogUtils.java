/*
 * e and d pass the tag and message straight to Log.e and Log.d, so Robolectric's ShadowLog
 * captures them in tests.
 */
package com.misalio.xiaomi.boot.ad.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
