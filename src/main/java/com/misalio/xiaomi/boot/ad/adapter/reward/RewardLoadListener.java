package com.misalio.xiaomi.boot.ad.adapter.reward;

/**
 * Neither method fires when the request is skipped or the ad is unfilled.
 */
public interface RewardLoadListener {
    void onAdReady();

    void onAdFailed();
}
