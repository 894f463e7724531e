package com.xiaomi.ad.mediation.bannermimo;

/**
 * Stand-in for the ad SDK, which cannot be had here: a loaded banner. Showing draws nothing and reports the show, or a render failure once
 * the banner is destroyed.
 */
public class MMBannerAd {
    private boolean mDestroyed;

    public void show(AdBannerActionListener listener) {
        if (mDestroyed) {
            listener.onAdRenderFail(-1, "destroyed");
        } else {
            listener.onAdShow();
        }
    }

    public void destroy() {
        mDestroyed = true;
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
