package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad SDK, which cannot be had here: a loaded template ad. Showing draws nothing and reports the show.
 */
public class MMTemplateAd {
    public void showAd(TemplateAdInteractionListener listener) {
        listener.onAdShow();
    }

    public void destroy() {
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
