/*
 * Callback pair for native banner loads: a success carries the SDK's NativeAdData, and a failure
 * carries a text message that names the unit id.
 */
package com.misalio.xiaomi.boot.ad.nativeAd;

import com.miui.zeus.mimo.sdk.NativeAdData;

/**
 * Outcome of BannerNativeAdManage.showCacheAd; a failure lets callers fall back to another format.
 */
public interface NativeAdLoadListener {
    void onNativeAdLoaded(NativeAdData nativeAdData);

    void onNativeAdLoadFail(String error);
}
