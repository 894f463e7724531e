package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the ad SDK, which cannot be had here: the reward a video grants.
 */
public class MMAdReward {
}
