/*
 * Loads and plays a mediation rewarded video. load builds a config bound to the activity, creates
 * a fresh MMAdRewardVideo and starts the request on the UI thread. The success callback stores the
 * ad in rewardVideoAd. showAd needs that stored ad: it attaches a listener that forwards show,
 * click, reward and close, then plays the ad. Each successful load replaces the stored ad. The ad
 * is not cleared after playing, so another showAd without a new load reuses the same object.
 */
package com.misalio.xiaomi.boot.ad.adapter.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.misalio.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardAdapter {

    private static final String TAG = "RewardAdapter";
    MMRewardVideoAd rewardVideoAd;

    public void load(Activity activity, String behavior, final String currentId, String uuid, final RewardLoadListener loadListener) {

        if (activity != null && !TextUtils.isEmpty(currentId)) {
            final MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;
            mmAdConfig.imageHeight = 1920;
            mmAdConfig.imageWidth = 1080;
            mmAdConfig.viewWidth = 1080;
            mmAdConfig.viewHeight = 1920;
            // Passed to the SDK as is.
            mmAdConfig.rewardCount = 5;
            // Binds playback to this activity, which is not necessarily the one later given to
            // showAd.
            mmAdConfig.setRewardVideoActivity(activity);
            //Step1:创建激励视频广告
            final MMAdRewardVideo mmAdRewardVideo = new MMAdRewardVideo(activity, currentId);
            mmAdRewardVideo.onCreate();

            //Step2:加载广告

            activity.runOnUiThread(() ->
                    mmAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {

                        @Override
                        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {

                            // A null ad on success means no fill and is reported as a failure.
                            if (mmRewardVideoAd != null) {
                                rewardVideoAd = mmRewardVideoAd;
                                LogUtils.e(TAG, "onRewardedVideoAdLoaded");
                                if (loadListener != null) {
                                    loadListener.onAdReady();
                                }


                            } else {
                                LogUtils.e(TAG, "广告请求成功，但无填充");
                                if (loadListener != null) {
                                    loadListener.onAdFailed();
                                }
                            }

                        }

                        // Any load error is reported as onAdFailed, the same as no fill.
                        @Override
                        public void onRewardVideoAdLoadError(MMAdError error) {
                            LogUtils.e(TAG, "adError=" + error.toString());
                            if (loadListener != null) {
                                loadListener.onAdFailed();
                            }
                        }


                    }));
        }
    }

    public void showAd(Activity activity, String uuid, String currentId, String behavior, RewardShowListener showListener) {
        // All three must hold, or the call returns without any callback. currentId is only checked
        // and does not select the ad, which is always the one from the last load.
        if (activity != null && rewardVideoAd != null && !TextUtils.isEmpty(currentId)) {
            // The listener is set before showAd so the first events of this playback reach
            // showListener.
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    LogUtils.e(TAG, "onRewardedVideoAdPlayStart");
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                }

                // Completion, skip and playback errors are not forwarded, so the caller learns of
                // a reward only through onAdReward.
                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    LogUtils.e(TAG, "onRewardedVideoAdPlayClicked");
                    if (showListener != null) {
                        showListener.onAdClick();
                    }
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    LogUtils.e(TAG, "onRewardedVideoAdClosed");
                    if (showListener != null) {
                        showListener.onAdClose();
                    }

                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    LogUtils.e(TAG, "onReward");
                    if (showListener != null) {
                        showListener.onReward();
                    }
                }
            });

            //展示广告
            rewardVideoAd.showAd(activity);
        }
    }

    /**
     * Null until a load succeeds; it is not reset by showAd.
     */
    public MMRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }
}
