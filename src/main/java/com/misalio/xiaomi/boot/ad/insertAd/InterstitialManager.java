/*
 * Shows an interstitial for a given cache id, preferring an adapter already held in AdCachePool
 * and loading a fresh one when none is usable. A fresh load shows the ad as soon as it is ready,
 * and both paths report success to the optional listener before showing. Once an ad is on screen
 * its pool entry is dropped, and a click or close starts a background load that puts the next
 * adapter into the pool for that id. Its public show and cache methods synchronize on the
 * singleton.
 */
package com.misalio.xiaomi.boot.ad.insertAd;

import android.app.Activity;
import android.text.TextUtils;

import com.misalio.xiaomi.boot.ad.adapter.inters.InterstitalAdapter;
import com.misalio.xiaomi.boot.ad.adapter.inters.InterstitalLoadListener;
import com.misalio.xiaomi.boot.ad.adapter.inters.InterstitalShowListener;
import com.misalio.xiaomi.boot.ad.cache.AdCachePool;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdManager;

public class InterstitialManager {
    private static volatile InterstitialManager mInstance;

    public static InterstitialManager getInstance() {
        if (mInstance == null) {
            synchronized (InterstitialManager.class) {
                if (mInstance == null) {
                    mInstance = new InterstitialManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void showCacheAd(Activity activity, String place,
                                         boolean isFullVideo, String mId,
                                         InterstitialLoadListener loadListener) {
        InterstitalAdapter adapter = AdCachePool.instance().getIntersAd(mId);
        if (adapter == null) {
            load(activity, place, isFullVideo, mId, loadListener);
            return;
        }

        // An entry can exist yet hold no interstitial; that case is treated like a miss and a new
        // load is made.
        if (adapter.getInterstitial() == null) {
            load(activity, place, isFullVideo, mId, loadListener);
            return;
        }

        if (loadListener != null) {
            loadListener.loadSuccess();
        }
        showAd(adapter, activity, place, isFullVideo, mId, "");
    }


    /**
     * 加载插屏
     *
     * @param activity
     * @param mId
     * @param loadListener
     */
    private synchronized void load(Activity activity, String place, boolean isFullVideo, String mId,
                                   InterstitialLoadListener loadListener) {
        InterstitalAdapter adapter = new InterstitalAdapter();
        adapter.load(activity, place, isFullVideo, mId, "", new InterstitalLoadListener() {
            @Override
            public void onAdReady() {
                if (loadListener != null) {
                    loadListener.loadSuccess();
                }
                showAd(adapter, activity, place, isFullVideo, mId, "");
            }

            @Override
            public void onAdFailed() {
                // Clears any cached entry for this id, so a later showCacheAd does not pick up
                // that adapter.
                AdCachePool.instance().removeIntersAd(mId);
                if (loadListener != null) {
                    loadListener.loadFail();
                }
            }
        });
    }

    /**
     * 展示插屏
     *
     * @param activity
     * @param mId
     */

    private synchronized void showAd(InterstitalAdapter adapter, Activity activity, String place,
                                     boolean isFullVideo, String mId, String adPoint) {
        if (adapter == null || activity == null || TextUtils.isEmpty(mId)) return;
        // Any native ad shown by NativeAdManager is torn down before the interstitial appears.
        NativeAdManager.getInstance().destroy();
        adapter.showAd(activity, place, mId, adPoint, new InterstitalShowListener() {
            @Override
            public void onAdShow() {
                // The shown adapter leaves the pool at once, so a second showCacheAd for the same
                // id loads anew instead of reusing it.
                AdCachePool.instance().removeIntersAd(mId);
            }

            @Override
            public void onAdClick() {
                // Click and close each start a load; if both finish, the later adapter replaces
                // the earlier one in the pool, which keeps one adapter per id.
                cacheIntersAd(activity, place, isFullVideo, mId);
            }

            @Override
            public void onAdClose() {
                cacheIntersAd(activity, place, isFullVideo, mId);
            }
        });

    }

    public synchronized void cacheIntersAd(Activity activity, String place, boolean isFullVideo, String mId) {
        InterstitalAdapter adapter = new InterstitalAdapter();
        adapter.load(activity, place, isFullVideo, mId, "", new InterstitalLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addIntersAd(mId, adapter);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

}
