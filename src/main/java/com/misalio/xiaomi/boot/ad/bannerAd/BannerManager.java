package com.misalio.xiaomi.boot.ad.bannerAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.misalio.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

/**
 * Singleton that loads one banner over the current activity and removes it again on click,
 * dismissal or render failure.
 */
public class BannerManager {
    private static final String TAG = "BannerManager";
    private MMBannerAd mBannerAd;
    private static volatile BannerManager instance;
    private ViewGroup mContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            synchronized (BannerManager.class) {
                if (instance == null) {
                    instance = new BannerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载并显示
     *
     * @param activity
     * @param unitId
     * @param isShowTop
     */
    public void loadBanner(Activity activity, String unitId, String adFrom, boolean isShowTop) {
        // Clears any earlier banner first, so only one banner container is held at a time.
        destroy();
        // The banner gets a container of its own in the window's decor view, laid over the
        // activity's content at the top or the bottom rather than in a layout slot.
        mContainer = new FrameLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mContainer,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, isShowTop ? Gravity.TOP : Gravity.BOTTOM));
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The requested image is 640x320 (2:1), while the view slot is 600x90.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(mContainer);
        adConfig.setBannerActivity(activity);
        MMAdBanner adBanner = new MMAdBanner(activity, unitId);
        adBanner.onCreate();
        adBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {

            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // Only the first ad of the list is kept; a null or empty list leaves the
                    // previous value in place.
                    mBannerAd = ads.get(0);
                    LogUtils.e(TAG, "onBannerLoaded");
                    // Shown here, once the load has answered, into the container given above.
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            LogUtils.e(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtils.e(TAG, "onAdClicked");
                            destroy();
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtils.e(TAG, "onAdDismissed");
                            destroy();
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            LogUtils.e(TAG, "onAdRenderFail");
                            destroy();
                        }
                    });
                }
            }
        });
    }


    /**
     * The container is let go at once and its removal is posted to the main looper, because view
     * changes must run on the UI thread; a banner loaded before that post runs keeps its own
     * container. The ad itself is destroyed at once on the calling thread.
     */
    public void destroy() {
        ViewGroup container = mContainer;
        mContainer = null;
        mHandler.post(() -> {
            if (container != null && container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        });
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    /**
     * Does nothing before a banner is loaded or after destroy has removed the container.
     */
    public synchronized void setVisible(int visibility) {
        if (mContainer != null) {
            mContainer.setVisibility(visibility);
        }
    }
}
