package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInFill;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK, which cannot be had here: a banner loader. A load answers on the main looper's next turn, as a network answer
 * comes after load returns, with one banner, or with an error when fill is off.
 */
public class MMAdBanner {
    public MMAdBanner(Context context, String unitId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        boolean fill = StandInFill.on;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd()));
            } else {
                listener.onBannerAdLoadError(new MMAdError(-1, "no fill"));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
