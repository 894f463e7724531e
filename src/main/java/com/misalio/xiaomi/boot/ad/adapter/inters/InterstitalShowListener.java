package com.misalio.xiaomi.boot.ad.adapter.inters;

/**
 * Events from InterstitalAdapter.showAd; a render failure also arrives as a close.
 */
public interface InterstitalShowListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
