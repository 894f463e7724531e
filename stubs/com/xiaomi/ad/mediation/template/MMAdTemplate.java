package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInFill;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad SDK, which cannot be had here: a template ad loader. A load answers at once with one ad, or with an error when fill is
 * off.
 */
public class MMAdTemplate {
    public MMAdTemplate(Context context, String unitId) {
    }

    public void onCreate() {
    }

    /**
     * Calls the listener before load returns, unlike the real SDK, which answers only after a
     * network reply.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        if (StandInFill.on) {
            listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd()));
        } else {
            listener.onTemplateAdLoadError(new MMAdError(-1, "no fill"));
        }
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
