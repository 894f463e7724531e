package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK, which cannot be had here: a load request's settings. The stand-in draws
 * nothing, so it keeps no container or activity.
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public int interstitialOrientation;

    public void setBannerContainer(ViewGroup container) {
    }

    public void setTemplateContainer(ViewGroup container) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public static class Orientation {
        public static final int ORIENTATION_VERTICAL = 1;
        public static final int ORIENTATION_HORIZONTAL = 2;
    }
}
