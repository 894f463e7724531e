package com.misalio.xiaomi.boot.ad.adapter.banner;

/**
 * Display, click and dismiss events forwarded by BannerAdapter.showAd.
 */
public interface BannerShowListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
