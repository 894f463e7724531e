package com.xiaomi.ad.mediation.internal.config;

/**
 * Stand-in for the ad SDK, which cannot be had here: the outcome of MiMoNewSdk.init.
 */
public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
