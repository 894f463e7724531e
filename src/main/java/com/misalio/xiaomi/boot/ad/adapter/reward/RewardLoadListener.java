package com.misalio.xiaomi.boot.ad.adapter.reward;

/**
 * Neither method fires when the request is skipped for a null activity or an empty id; no fill
 * arrives as onAdFailed.
 */
public interface RewardLoadListener {
    void onAdReady();

    void onAdFailed();
}
