/*
 * Keeps at most one loaded ad adapter per position string for each of four ad kinds (native,
 * banner, interstitial and reward), so an ad loaded ahead of time can be fetched later and shown.
 * Each kind has its own ConcurrentHashMap and its own add, get and remove trio, and all four trios
 * follow one pattern. An empty or null position is ignored, add replaces any entry for that
 * position, get returns null when there is none, and remove does nothing for an unknown key. The
 * pool is a process-wide singleton reached through instance().
 */
package com.misalio.xiaomi.boot.ad.cache;

import android.text.TextUtils;

import com.misalio.xiaomi.boot.ad.adapter.banner.BannerAdapter;
import com.misalio.xiaomi.boot.ad.adapter.inters.InterstitalAdapter;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeAdapter;
import com.misalio.xiaomi.boot.ad.adapter.reward.RewardAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCachePool {

    /**
     * Volatile so the double-checked creation in instance() publishes a fully built pool to other
     * threads.
     */
    private static volatile AdCachePool adCachePool;

    /**
     * ConcurrentHashMap throws on a null key or value, which is why every method below checks the
     * position and adapter first.
     */
    private Map<String, NativeAdapter> nativeAdMap = new ConcurrentHashMap<>();
    private Map<String, BannerAdapter> bannerAdMap = new ConcurrentHashMap<>();
    private Map<String, InterstitalAdapter> intersMap = new ConcurrentHashMap<>();
    private Map<String, RewardAdapter> rewardAdMap = new ConcurrentHashMap<>();

    public static AdCachePool instance() {
        if (adCachePool == null) {
            synchronized (AdCachePool.class) {
                if (adCachePool == null) {
                    adCachePool = new AdCachePool();
                }
            }
        }
        return adCachePool;
    }

    public void addNativeAd(String position, NativeAdapter adapter) {
        if (TextUtils.isEmpty(position) || adapter == null) return;
        // With position "a" already holding adapter X, adding Y removes X and stores Y, so the
        // pool then holds only Y for "a".
        if (nativeAdMap.containsKey(position)) nativeAdMap.remove(position);
        nativeAdMap.put(position, adapter);
    }

    public NativeAdapter getNativeAd(String position) {
        // If another thread removes the entry between the containsKey check and get, the result is
        // still null, because get returns null for an absent key.
        if (TextUtils.isEmpty(position) || !nativeAdMap.containsKey(position))
            return null;
        return nativeAdMap.get(position);
    }

    public void removeNativeAd(String position) {
        if (TextUtils.isEmpty(position) || !nativeAdMap.containsKey(position)) return;
        nativeAdMap.remove(position);
    }

    public void addBannerAd(String position, BannerAdapter adapter) {
        if (TextUtils.isEmpty(position) || adapter == null) return;
        if (bannerAdMap.containsKey(position)) bannerAdMap.remove(position);
        bannerAdMap.put(position, adapter);
    }

    public BannerAdapter getBannerAd(String position) {
        if (TextUtils.isEmpty(position) || !bannerAdMap.containsKey(position))
            return null;
        return bannerAdMap.get(position);
    }

    public void removeBannerAd(String position) {
        if (TextUtils.isEmpty(position) || !bannerAdMap.containsKey(position)) return;
        bannerAdMap.remove(position);
    }

    public void addIntersAd(String position, InterstitalAdapter adapter) {
        if (TextUtils.isEmpty(position) || adapter == null) return;
        if (intersMap.containsKey(position)) intersMap.remove(position);
        intersMap.put(position, adapter);
    }

    public InterstitalAdapter getIntersAd(String position) {
        if (TextUtils.isEmpty(position) || !intersMap.containsKey(position)) return null;
        return intersMap.get(position);
    }

    public void removeIntersAd(String position) {
        if (TextUtils.isEmpty(position) || !intersMap.containsKey(position)) return;
        intersMap.remove(position);
    }

    public void addRewardAd(String position, RewardAdapter adapter) {
        if (TextUtils.isEmpty(position) || adapter == null) return;
        if (rewardAdMap.containsKey(position)) rewardAdMap.remove(position);
        rewardAdMap.put(position, adapter);
    }

    public RewardAdapter getRewardAd(String position) {
        if (TextUtils.isEmpty(position) || !rewardAdMap.containsKey(position))
            return null;
        return rewardAdMap.get(position);
    }

    public void removeRewardAd(String position) {
        if (TextUtils.isEmpty(position) || !rewardAdMap.containsKey(position)) return;
        rewardAdMap.remove(position);
    }

}
