/*
 * Shows one native ad centred over an activity and reports the outcome through NativeAdCallBack.
 * showCacheAd uses the pooled adapter for nativeUnitId when it holds ad data. Otherwise load
 * creates an adapter and either shows it from its ready callback or calls onFailed. showAd first
 * destroys the ad held in mNativeAdapter, then shows the new one with delayTime passed as a
 * decimal string. Closing a shown ad triggers cacheNativeAd, which preloads the next adapter into
 * AdCachePool under the same id.
 */
package com.misalio.xiaomi.boot.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeAdapter;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeContant;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeLoadListener;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeShowListener;
import com.misalio.xiaomi.boot.ad.cache.AdCachePool;

/**
 * Singleton that shows one native ad centred over the activity, from the pool when it holds one
 * for the id, and otherwise as soon as a fresh load is ready.
 */
public class NativeAdManager {
    private static volatile NativeAdManager mInstance;
    /**
     * Holds the adapter currently shown. destroy calls its destroy and then forgets it.
     */
    private NativeAdapter mNativeAdapter;

    public static NativeAdManager getInstance() {
        if (mInstance == null) {
            synchronized (NativeAdManager.class) {
                if (mInstance == null) {
                    mInstance = new NativeAdManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void showCacheAd(Activity activity, String nativeUnitId, String unitId,
                                         int delayTime, NativeAdCallBack callBack) {
        // The pool is keyed by nativeUnitId.
        NativeAdapter nativeAd = AdCachePool.instance().getNativeAd(nativeUnitId);
        // A pooled adapter with no ad data is handled like no entry at all, so only adapters that
        // really hold data are shown from the pool.
        if (nativeAd == null || nativeAd.getmNativeAdData() == null) {
            load(activity, nativeUnitId, unitId, delayTime, callBack);
            return;
        }
        showAd(nativeAd, activity, nativeUnitId, unitId, delayTime, callBack);
    }

    private synchronized void load(Activity activity, String nativeUnitId, String unitId,
                                   int delayTime, NativeAdCallBack callBack) {
        NativeAdapter nativeAdapter = new NativeAdapter(nativeUnitId);
        nativeAdapter.load(activity, nativeUnitId, unitId, "", new NativeLoadListener() {
            @Override
            public void onAdReady() {
                showAd(nativeAdapter, activity, nativeUnitId, unitId, delayTime, callBack);
            }

            @Override
            public void onAdFailed() {
                // The id's pool entry is dropped before onFailed runs, so a retry made from
                // onFailed goes through a fresh load.
                AdCachePool.instance().removeNativeAd(nativeUnitId);
                if (callBack != null) {
                    callBack.onFailed();
                }
            }
        });
    }

    private synchronized void showAd(NativeAdapter nativeAd, Activity activity, String nativeUnitId,
                                     String unitId, int delayTime, NativeAdCallBack callBack) {
        if (nativeAd == null || activity == null || TextUtils.isEmpty(nativeUnitId)) return;
        // Only one native ad shows at a time.
        destroy();
        mNativeAdapter = nativeAd;
        // delayTime is passed on as text, so 100 becomes "100". SHOW_TYPE_CENTRE is what places
        // the view centred, which AdFormatsTest checks as Gravity.CENTER.
        nativeAd.showAd(activity, unitId, "", NativeContant.SHOW_TYPE_CENTRE, String.valueOf(delayTime), new NativeShowListener() {
            @Override
            public void onAdShow() {
                // A shown adapter leaves the pool so it is never shown twice.
                AdCachePool.instance().removeNativeAd(nativeUnitId);
                // callBack hears onShow only after the pool entry is gone.
                if (callBack != null) {
                    callBack.onShow();
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                // mNativeAdapter keeps the closed adapter until the next showAd or destroy. Only
                // the preload runs here.
                cacheNativeAd(activity, nativeUnitId, unitId);
            }
        });
    }

    /**
     * Preload only: the adapter enters the pool once ready; a failure leaves no entry.
     */
    private synchronized void cacheNativeAd(Activity activity, String nativeUnitId, String unitId) {
        NativeAdapter nativeAdapter = new NativeAdapter(nativeUnitId);
        nativeAdapter.load(activity, nativeUnitId, unitId, "", new NativeLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addNativeAd(nativeUnitId, nativeAdapter);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    /**
     * Removes the native ad shown, if any.
     */
    public synchronized void destroy() {
        if (mNativeAdapter != null) {
            mNativeAdapter.destroy();
            mNativeAdapter = null;
        }
    }
}
