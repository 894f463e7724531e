/*
 * Tells NativeAdManager callers whether the centred native ad failed to load or was shown.
 */
package com.misalio.xiaomi.boot.ad.nativeAd;

/**
 * Outcome of NativeAdManager.showCacheAd.
 */
public interface NativeAdCallBack {
    void onFailed();

    void onShow();
}
