package com.xiaomi.ad.mediation.bannermimo;

/**
 * Stand-in for the ad SDK, which cannot be had here: a loaded banner. Showing draws nothing and reports the show.
 */
public class MMBannerAd {
    public void show(AdBannerActionListener listener) {
        listener.onAdShow();
    }

    public void destroy() {
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
