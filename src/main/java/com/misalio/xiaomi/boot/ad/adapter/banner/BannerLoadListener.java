package com.misalio.xiaomi.boot.ad.adapter.banner;

/**
 * Callbacks that report the outcome of a BannerAdapter.load call.
 */
public interface BannerLoadListener {
    void onAdReady();

    void onAdFailed();
}
