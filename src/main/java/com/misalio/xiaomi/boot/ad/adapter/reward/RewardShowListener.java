/*
 * Playback events forwarded by RewardAdapter.showAd; onReward follows the SDK's reward callback.
 */
package com.misalio.xiaomi.boot.ad.adapter.reward;

public interface RewardShowListener {
    void onAdShow();

    void onAdClick();

    void onReward();

    void onAdClose();
}
