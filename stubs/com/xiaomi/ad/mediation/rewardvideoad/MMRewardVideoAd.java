package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad SDK, which cannot be had here: a loaded reward video. Showing plays nothing: it reports shown, the reward, then closed.
 */
public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener mListener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * All three callbacks run inside showAd, and onAdVideoComplete never fires; a real video
     * reports these as it plays and closes.
     */
    public void showAd(Activity activity) {
        mListener.onAdShown(this);
        mListener.onAdReward(this, new MMAdReward());
        mListener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
