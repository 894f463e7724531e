package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInFill;

/**
 * Stand-in for the ad SDK, which cannot be had here: an interstitial loader. A load answers at once with one ad, or with an error when fill is
 * off.
 */
public class MMAdFullScreenInterstitial {
    public MMAdFullScreenInterstitial(Context context, String unitId) {
    }

    public void onCreate() {
    }

    /**
     * Calls the listener before load returns, unlike the real SDK, which answers only after a
     * network reply.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (StandInFill.on) {
            listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
        } else {
            listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "no fill"));
        }
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
