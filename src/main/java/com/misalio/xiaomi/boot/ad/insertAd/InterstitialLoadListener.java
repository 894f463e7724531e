/*
 * Callback telling a caller whether an interstitial load failed or succeeded.
 */
package com.misalio.xiaomi.boot.ad.insertAd;

/**
 * 插屏加载回调
 **/
public interface InterstitialLoadListener {
    void loadFail();
    void loadSuccess();
}
