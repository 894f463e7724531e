/*
 * Shows one native banner at the bottom of an activity. showCacheAd uses the adapter that
 * AdCachePool holds for nativeUnitId when that adapter has ad data. Otherwise load builds a new
 * adapter, and its ready callback goes straight to showAd. showAd destroys whatever banner
 * mBannerAdapter held before it takes the new one, so setVisible and destroy always act on the
 * latest banner. When a shown banner closes, cacheBannerAd loads a replacement into the pool for
 * the next showCacheAd with the same id. Every entry point synchronizes on the one instance.
 */
package com.misalio.xiaomi.boot.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.misalio.xiaomi.boot.ad.adapter.banner.BannerAdapter;
import com.misalio.xiaomi.boot.ad.adapter.banner.BannerContent;
import com.misalio.xiaomi.boot.ad.adapter.banner.BannerLoadListener;
import com.misalio.xiaomi.boot.ad.adapter.banner.BannerShowListener;
import com.misalio.xiaomi.boot.ad.cache.AdCachePool;

/**
 * Singleton that shows one native banner at the bottom of the activity, from the pool when it
 * holds one for the id, and otherwise as soon as a fresh load is ready.
 */
public class BannerNativeAdManage {
    /**
     * getInstance uses double-checked locking, which relies on volatile so that no thread sees a
     * half-built instance.
     */
    private static volatile BannerNativeAdManage mInstance;
    /**
     * Holds the banner on screen, or null. showAd replaces it and destroy clears it.
     */
    private BannerAdapter mBannerAdapter;

    public static BannerNativeAdManage getInstance() {
        if (mInstance == null) {
            synchronized (BannerNativeAdManage.class) {
                if (mInstance == null) {
                    mInstance = new BannerNativeAdManage();
                }
            }
        }
        return mInstance;
    }

    public synchronized void showCacheAd(Activity activity, String nativeUnitId, String unitId,
                                         int delayTime, NativeAdLoadListener listener) {
        // The pool is keyed by nativeUnitId.
        BannerAdapter bannerAd = AdCachePool.instance().getBannerAd(nativeUnitId);
        // A pooled adapter whose getmNativeAdData is null is treated like a missing entry and
        // takes the load path instead of being shown.
        if (bannerAd == null || bannerAd.getmNativeAdData() == null) {
            load(activity, nativeUnitId, unitId, listener);
            return;
        }
        showAd(bannerAd, activity, nativeUnitId, unitId);
    }

    private synchronized void load(Activity activity, String nativeUnitId, String unitId,
                                   NativeAdLoadListener listener) {
        BannerAdapter bannerAdapter = new BannerAdapter(nativeUnitId);
        bannerAdapter.load(activity, nativeUnitId, unitId, BannerContent.VERTICAL_BOTTOM, "", new BannerLoadListener() {
            @Override
            public void onAdReady() {
                showAd(bannerAdapter, activity, nativeUnitId, unitId);
            }

            @Override
            public void onAdFailed() {
                // Clearing the id's pool entry makes the next showCacheAd start from a fresh load.
                // The listener then gets the id inside the message, for example "no native banner
                // for native_banner_unit".
                AdCachePool.instance().removeBannerAd(nativeUnitId);
                if (listener != null) {
                    listener.onNativeAdLoadFail("no native banner for " + nativeUnitId);
                }
            }
        });
    }

    private synchronized void showAd(BannerAdapter bannerAd, Activity activity, String nativeUnitId,
                                     String unitId) {
        // A null adapter, a null activity or an empty id returns here without touching the banner
        // already shown.
        if (bannerAd == null || activity == null || TextUtils.isEmpty(nativeUnitId)) return;
        // Only one native banner shows at a time.
        destroy();
        mBannerAdapter = bannerAd;
        bannerAd.showAd(activity, unitId, "", BannerContent.VERTICAL_BOTTOM, new BannerShowListener() {
            @Override
            public void onAdShow() {
                // A shown adapter leaves the pool so it is never shown twice.
                AdCachePool.instance().removeBannerAd(nativeUnitId);
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                // Closing does not clear mBannerAdapter. It only starts a preload under the same
                // id, and the closed adapter stays until the next showAd or destroy.
                cacheBannerAd(activity, nativeUnitId, unitId);
            }
        });
    }

    /**
     * Preload only: the adapter enters the pool once ready; a failure leaves no entry.
     */
    private synchronized void cacheBannerAd(Activity activity, String nativeUnitId, String unitId) {
        BannerAdapter bannerAdapter = new BannerAdapter(nativeUnitId);
        bannerAdapter.load(activity, nativeUnitId, unitId, BannerContent.VERTICAL_BOTTOM, "", new BannerLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addBannerAd(nativeUnitId, bannerAdapter);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    /**
     * Takes View visibility constants and applies them to the native banner shown, if any.
     */
    public synchronized void setVisible(int visible) {
        if (mBannerAdapter != null) {
            mBannerAdapter.nativeBannerVisible(visible);
        }
    }

    /**
     * Removes the native banner shown, if any.
     */
    public synchronized void destroy() {
        if (mBannerAdapter != null) {
            mBannerAdapter.destroy();
            mBannerAdapter = null;
        }
    }
}
