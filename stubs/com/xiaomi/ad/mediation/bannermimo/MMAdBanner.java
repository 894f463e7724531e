package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInFill;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK, which cannot be had here: a banner loader. A load answers at once with one banner, or with an error when fill is off.
 */
public class MMAdBanner {
    public MMAdBanner(Context context, String unitId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (StandInFill.on) {
            listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd()));
        } else {
            listener.onBannerAdLoadError(new MMAdError(-1, "no fill"));
        }
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
