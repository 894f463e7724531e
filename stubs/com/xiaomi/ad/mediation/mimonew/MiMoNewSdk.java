package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Stand-in for the ad SDK, which cannot be had here: init logs what it was given and answers success.
 */
public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init " + appId + " for " + appName + " (" + context.getPackageName()
                + ", debug " + config.debug + ", staging " + config.staging + ")");
        // Always answers success, so the real SDK's onFailed path never runs here.
        listener.onSuccess();
    }
}
