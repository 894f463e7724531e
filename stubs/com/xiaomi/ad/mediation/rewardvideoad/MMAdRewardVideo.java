package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInFill;

/**
 * Stand-in for the ad SDK, which cannot be had here: a reward video loader. A load answers at once with one ad, or with an error when fill is
 * off.
 */
public class MMAdRewardVideo {
    public MMAdRewardVideo(Context context, String unitId) {
    }

    public void onCreate() {
    }

    /**
     * Calls the listener before load returns, unlike the real SDK, which answers only after a
     * network reply.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (StandInFill.on) {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        } else {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "no fill"));
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
