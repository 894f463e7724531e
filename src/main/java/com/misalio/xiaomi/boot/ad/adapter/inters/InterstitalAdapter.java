/*
 * Loads a full-screen interstitial ad for a placement and later shows it in a given activity.
 * load() builds a config whose orientation follows the video flag, creates the loader on the UI
 * thread and stores the loaded ad in a field; showAd() attaches callbacks that forward to the show
 * listener, then displays the ad. The AdManager banner is hidden while the interstitial is shown
 * and made visible again on click or close. Closing, skipping or a render failure releases the ad,
 * so each loaded ad can be shown only once before another load.
 */
package com.misalio.xiaomi.boot.ad.adapter.inters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.misalio.xiaomi.boot.ad.manager.AdManager;
import com.misalio.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InterstitalAdapter{
    private static final String TAG = "InterstitalAdapter";

    /**
     * Set by a successful load callback and null before that and after destroy(); showAd does
     * nothing while it is null.
     */
    MMFullScreenInterstitialAd fullScreenInterstitialAd;
    /**
     * Video flag from the last load; true picks horizontal orientation, false picks vertical.
     */
    private boolean mIsVideo;

    /**
     * placementId is handed to MMAdFullScreenInterstitial. A null activity or empty placementId
     * returns without calling the listener.
     */
    public void load(final Activity activity, String imgUrl, boolean mIsVideo, String placementId, String textContent, InterstitalLoadListener loadListener) {
        if (activity == null || TextUtils.isEmpty(placementId)) {
            return;
        }
        this.mIsVideo = mIsVideo;
        MMAdConfig adConfig = new MMAdConfig();
        // Deeplinks are allowed, and both the image and view sizes are portrait 1080 by 1920
        // whatever the orientation.
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        if (mIsVideo) {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        // The activity also goes into the config as the insert activity for the interstitial.
        adConfig.setInsertActivity(activity);
        activity.runOnUiThread(() -> {
            // A new loader is created on the UI thread for every load, and its onCreate runs
            // before the load request.
            MMAdFullScreenInterstitial adFullScreenInterstitial = new MMAdFullScreenInterstitial(activity, placementId);
            adFullScreenInterstitial.onCreate();
            adFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // A null ad arriving without an error counts as no fill and is reported as a
                    // failure.
                    if (mmFullScreenInterstitialAd != null) {
                        fullScreenInterstitialAd = mmFullScreenInterstitialAd;
                        LogUtils.e(TAG, "onInterstitialAdLoaded");
                        if (loadListener != null) {
                            loadListener.onAdReady();
                        }
                    } else {
                        if (loadListener != null) {
                            loadListener.onAdFailed();
                        }
                        LogUtils.e(TAG, "加载广告失败，无广告填充");
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    LogUtils.e(TAG, "onInterstitialAdLoadFail=" + mmAdError.toString());
                    if (loadListener != null) {
                        loadListener.onAdFailed();
                    }
                }
            });
        });

    }

    public void showAd(Activity activity, String btnContent, String textContent, String imgUrl, InterstitalShowListener showListener) {
        if (activity == null) {
            return;
        }
        // The interaction listener is set before showAd(activity), so events from the moment of
        // display onward reach it.
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    LogUtils.e(TAG, "onInterstitialAdShow");
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                    // Hides the banner beneath the interstitial through AdManager.
                    setBannerVisible(View.INVISIBLE);
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                    // A render failure is reported to the caller as a close.
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                    // destroy() calls onDestroy and drops the reference, so getInterstitial()
                    // returns null afterwards and the ad is not shown again.
                    destroy();
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // Skipping the video releases the ad without a callback to showListener and
                    // without a banner change.
                    destroy();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    LogUtils.e(TAG, "onInterstitialAdClicked");
                    if (showListener != null) {
                        showListener.onAdClick();
                    }
                    // A click makes the banner visible again.
                    setBannerVisible(View.VISIBLE);
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    LogUtils.e(TAG, "onInterstitialAdClose");
                    if (showListener != null) {
                        showListener.onAdClose();
                    }
                    // Closing first releases the ad, then restores the banner; a new load is
                    // needed before the next show.
                    destroy();
                    setBannerVisible(View.VISIBLE);
                }
            });
            fullScreenInterstitialAd.showAd(activity);
        }

    }

    /**
     * Null before a load succeeds and after a close, skip or render failure.
     */
    public MMFullScreenInterstitialAd getInterstitial() {
        return fullScreenInterstitialAd;
    }

    /**
     * Passes a View visibility constant on to AdManager.setBannerVisible.
     */
    private void setBannerVisible(int visible) {
        AdManager.getInstance().setBannerVisible(visible);
    }

    /**
     * Calls onDestroy once and nulls the field, so repeated calls do nothing.
     */
    private void destroy() {
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.onDestroy();
            fullScreenInterstitialAd = null;
        }
    }
}
