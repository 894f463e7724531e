/*
 * Shows reward videos for an activity, keyed in AdCachePool by mId. For a pooled adapter that
 * holds a video, showCacheAd reports onAdReady at once and shows it. Otherwise load asks a new
 * adapter for a video, reports the result to loadListener and shows the video on success. showAd
 * relays every ad event to showListener after its own bookkeeping: it removes the pool entry on
 * show and preloads the next video on close. Unlike the native managers, it keeps no reference to
 * the adapter it shows.
 */
package com.misalio.xiaomi.boot.ad.rewardAd;

import android.app.Activity;
import android.text.TextUtils;

import com.misalio.xiaomi.boot.ad.adapter.reward.RewardAdapter;
import com.misalio.xiaomi.boot.ad.adapter.reward.RewardLoadListener;
import com.misalio.xiaomi.boot.ad.adapter.reward.RewardShowListener;
import com.misalio.xiaomi.boot.ad.cache.AdCachePool;

/**
 * Singleton that shows a cached reward video when the pool holds one for the id, and otherwise
 * loads one and shows it as soon as it is ready.
 */
public class RewardManager {
    private static volatile RewardManager mInstance;

    public static RewardManager getInstance() {
        if (mInstance == null) {
            synchronized (RewardManager.class) {
                if (mInstance == null) {
                    mInstance = new RewardManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The pool is keyed by mId, so types sharing an id share the cached ad. loadListener hears
     * only whether an ad could be had; showListener hears the ad's own events.
     */
    public synchronized void showCacheAd(Activity activity, String type, String mId,
                                         RewardLoadListener loadListener,
                                         RewardShowListener showListener) {
        RewardAdapter rewardAd = AdCachePool.instance().getRewardAd(mId);
        // An entry whose getRewardVideoAd is null counts as a miss, so a preloaded adapter is used
        // only once it really holds a video.
        if (rewardAd == null || rewardAd.getRewardVideoAd() == null) {
            load(activity, type, mId, loadListener, showListener);
            return;
        }
        // loadListener hears onAdReady on the cached path too, so callers see the same events
        // whether or not a load ran.
        if (loadListener != null) {
            loadListener.onAdReady();
        }
        showAd(rewardAd, activity, type, mId, showListener);
    }

    private synchronized void load(Activity activity, String type, String mId,
                                   RewardLoadListener loadListener,
                                   RewardShowListener showListener) {
        RewardAdapter rewardAdapter = new RewardAdapter();
        rewardAdapter.load(activity, type, mId, "", new RewardLoadListener() {
            @Override
            public void onAdReady() {
                if (loadListener != null) {
                    loadListener.onAdReady();
                }
                showAd(rewardAdapter, activity, type, mId, showListener);
            }

            @Override
            public void onAdFailed() {
                // The id's entry is removed before loadListener.onAdFailed, so a retry from that
                // callback starts with a fresh load.
                AdCachePool.instance().removeRewardAd(mId);
                if (loadListener != null) {
                    loadListener.onAdFailed();
                }
            }
        });
    }

    private synchronized void showAd(RewardAdapter rewardAd, Activity activity, String type,
                                     String mId, RewardShowListener showListener) {
        // For a null adapter, a null activity or an empty mId this returns silently, and no
        // listener hears anything.
        if (rewardAd == null || activity == null || TextUtils.isEmpty(mId)) return;
        rewardAd.showAd(activity, "", mId, type, new RewardShowListener() {
            @Override
            public void onAdShow() {
                // A shown adapter leaves the pool so it is never shown twice.
                AdCachePool.instance().removeRewardAd(mId);
                if (showListener != null) {
                    showListener.onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (showListener != null) {
                    showListener.onAdClick();
                }
            }

            @Override
            public void onReward() {
                if (showListener != null) {
                    showListener.onReward();
                }
            }

            @Override
            public void onAdClose() {
                // The next reward video for the same id is preloaded once this one closes.
                cacheRewardAd(activity, type, mId);
                // The preload starts before showListener.onAdClose runs, so a listener that
                // finishes its activity there, as RewardAdActivity does, still leaves the next
                // video loading.
                if (showListener != null) {
                    showListener.onAdClose();
                }
            }
        });
    }

    /**
     * Preload only: the adapter enters the pool under mId once ready. A failure is dropped and
     * the pool stays without an entry.
     */
    public synchronized void cacheRewardAd(Activity activity, String type, String mId) {
        // Each preload uses a new adapter, so the adapter just shown is never put back into the
        // pool.
        RewardAdapter rewardAdapter = new RewardAdapter();
        rewardAdapter.load(activity, type, mId, "", new RewardLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addRewardAd(mId, rewardAdapter);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }
}
