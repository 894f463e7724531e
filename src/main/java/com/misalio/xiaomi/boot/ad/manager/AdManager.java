/*
 * Central entry point that starts the ad SDK once privacy consent is given and routes show
 * requests to the banner, native, interstitial and reward managers. Reward requests map a type
 * code to a unit name and id, then open RewardAdActivity with them as extras. The other show
 * helpers tear down what is on screen, then post the real request to the main looper after a
 * delay, chaining a fallback: native banner to plain banner, interstitial to native, or native to
 * interstitial. Posted tasks read the activity from mRef when they run, so mRef must first be set
 * through showAd, showReward or onPostCreate.
 */
package com.misalio.xiaomi.boot.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.misalio.xiaomi.boot.R;
import com.misalio.xiaomi.boot.ad.bannerAd.BannerManager;
import com.misalio.xiaomi.boot.ad.insertAd.InterstitialLoadListener;
import com.misalio.xiaomi.boot.ad.insertAd.InterstitialManager;
import com.misalio.xiaomi.boot.ad.nativeAd.BannerNativeAdManage;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdCallBack;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdLoadListener;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdManager;
import com.misalio.xiaomi.boot.ad.rewardAd.RewardAdActivity;
import com.misalio.xiaomi.boot.ad.rewardAd.RewardManager;
import com.misalio.xiaomi.boot.ad.utils.ApplicationUtils;
import com.misalio.xiaomi.boot.ad.utils.LogUtils;
import com.misalio.xiaomi.boot.ad.utils.PrivacyUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.lang.ref.WeakReference;

import org.trade.saturn.stark.privacy.PolicyManager;
import org.trade.saturn.stark.privacy.PrivacyClient;

public class AdManager {
    private static volatile AdManager mInstance;
    public static final int DELAY_TIME_0 = 100;
    /**
     * Weak, so holding the last activity does not keep it alive; get() returns null once that
     * activity is collected, and posted tasks then pass null on.
     */
    WeakReference<Activity> mRef;
    /**
     * Bound to the main looper so posted show requests and visibility changes run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    public void fakerAppOnCreate(Application application) {
        ApplicationUtils.onCreate(application);
        // Without consent the SDK stays uninitialized at start-up; initMiMoSdk is public and can
        // be called on its own later.
        if (PrivacyClient.isPrivacyAgreed(application)) {
            //初始化广告
            initMiMoSdk(application);
        }
    }

    //初始化Sdk信息
    public void initMiMoSdk(Application application) {
        // Debug and staging are both switched off for the SDK.
        MIMOAdSdkConfig sdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build();
        MiMoNewSdk.init(application, "YOUR_MIMO_APP_ID",
                application.getString(R.string.app_name), sdkConfig,
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d("", "mimo ad config init success");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        LogUtils.e("TAG", "mimo ad config init failed" + errorCode);
                    }
                });
    }

    public void showAd(Activity activity, String type) {
        initWeakRef(activity);
        switch (type) {

        }
    }

    //显示激励广告
    public void showReward(Activity activity, String type) {
        initWeakRef(activity);
        switch (type) {
            // 1001 and 1002 fall through to the same unit and id. For example, type 1003 opens
            // RewardAdActivity with key_unit set to unit_game_jb_reward_video. An unlisted type
            // does nothing.
            case "1001":
            case "1002":
                showRewardVideoAd(activity, type, "unit_game_qd_reward_video", "640cc7c6494ba2e25d1003477c045e21");
                break;
            case "1003":
                showRewardVideoAd(activity, type, "unit_game_jb_reward_video", "c31069b09db1f108086b878c14880cef");
                break;
            case "1004":
                showRewardVideoAd(activity, type, "unit_game_card_reward_video", "113e0bd222436dbdc9bcf68e33a2d5bc");
                break;
            case "1005":
                showRewardVideoAd(activity, type, "unit_game_fail_reward_video", "b49448489bd0e5202e60ae76aa75fe52");
                break;

        }
    }

    //activity上下文
    private void initWeakRef(Activity activity) {
        // The reference follows the activity that last called in, so later posted tasks use the
        // current activity rather than an older, finished one.
        if (mRef == null || mRef.get() != activity) {
            mRef = new WeakReference<>(activity);
        }
    }

    /**
     * 打开激励视频页面展示
     */
    private void showRewardVideoAd(Activity activity, String type, String unit, String id) {
        Intent intent = new Intent(activity, RewardAdActivity.class);
        // The type code travels as key_invoke_params and the id argument as key_amount, alongside
        // a fixed invoke type and the unit name.
        intent.putExtra("key_invoke_type", "key_invoke_type_send");
        intent.putExtra("key_invoke_params", type);
        intent.putExtra("key_unit", unit);
        intent.putExtra("key_amount", id);
        activity.startActivity(intent);
    }

    private synchronized void showNativeBannerAd(String nativeUnitId, String bannerUnitId,
                                                 String unitId, boolean isShowTop,
                                                 int delayTime, String nativeAdUnitId, long showTime) {
        // Both banner kinds are destroyed before the delay starts, so no old banner stays on
        // screen while the new request waits showTime milliseconds.
        BannerNativeAdManage.getInstance().destroy();
        BannerManager.getInstance().destroy();
        mHandler.postDelayed(() -> BannerNativeAdManage.getInstance().showCacheAd(mRef.get(), nativeUnitId, unitId, delayTime, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {

            }

            @Override
            public void onNativeAdLoadFail(String error) {
                // When the native banner fails, the plain banner is tried at once, with no further
                // delay.
                showBannerAd(bannerUnitId, unitId, isShowTop, nativeAdUnitId, 0);
            }

        }), showTime);
    }


    final void showBannerAd(String bannerUnitId, String unitId, boolean isShowTop,
                            String nativeAdUnitId, long showTime) {
        // unitId is passed as loadBanner's adFrom argument; the activity is whatever mRef holds
        // when the task runs.
        mHandler.postDelayed(() -> BannerManager.getInstance().loadBanner(mRef.get(), bannerUnitId, unitId, isShowTop), showTime);
    }


    final void showInsetAd(String insetAdUnitId, String unitId, boolean isShowTop, String nativeAdUnitId, long showTime) {
        NativeAdManager.getInstance().destroy();
        // The arguments map unitId to place, isShowTop to isFullVideo and nativeAdUnitId to the
        // cache key mId, with no load listener.
        mHandler.postDelayed(() -> InterstitialManager.getInstance().showCacheAd(mRef.get(), unitId, isShowTop, nativeAdUnitId, null), showTime);
    }

    private void showInsetNativeAd(String insetAdUnitId, String unitId, boolean isShowTop, String nativeAdUnitId, String insetnative, int delayTime, long showTime) {
        NativeAdManager.getInstance().destroy();
        mHandler.postDelayed(() -> InterstitialManager.getInstance().showCacheAd(mRef.get(), unitId, isShowTop, nativeAdUnitId, new InterstitialLoadListener() {
            @Override
            public void loadFail() {
                // When the interstitial fails, a native ad for insetnative is shown, reading mRef
                // again at that moment.
                NativeAdManager.getInstance().showCacheAd(mRef.get(), insetnative, unitId, delayTime, null);
            }

            @Override
            public void loadSuccess() {

            }
        }), showTime);
    }

    private synchronized void showNativeInsetIdAd(String nativeUnitId, String unitId,
                                                  int delayTime, String insetUnitId, String nativeAdUnitId, long showTime) {
        NativeAdManager.getInstance().destroy();
        mHandler.postDelayed(() -> NativeAdManager.getInstance().showCacheAd(mRef.get(), nativeUnitId, unitId, delayTime, new NativeAdCallBack() {
            @Override
            public void onFailed() {
                // When the native ad fails, the code falls back to an interstitial shown at once,
                // with isFullVideo false.
                showInsetAd(insetUnitId, unitId, false, nativeAdUnitId, 0);
            }

            @Override
            public void onShow() {

            }
        }), showTime);
    }

    public void setBannerVisible(int visible) {
        // Posted to the main looper because both managers change view visibility, which must
        // happen on the UI thread.
        mHandler.post(() -> {
            BannerManager.getInstance().setVisible(visible);
            BannerNativeAdManage.getInstance().setVisible(visible);
        });
    }

    public void onPostCreate(final Activity activity) {
        initWeakRef(activity);
        // The task holds the activity itself rather than mRef, so showMore gets this exact
        // activity after 10000 ms even if a later call has changed mRef.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showMore(activity);
            }
        }, 10000);
    }


    public void addCacheReward() {
        // Reads mRef, so an activity must have been registered first. 1002 has no call here;
        // showReward gives it the same id as 1001.
        RewardManager.getInstance().cacheRewardAd(mRef.get(), "1001", "640cc7c6494ba2e25d1003477c045e21");
        RewardManager.getInstance().cacheRewardAd(mRef.get(), "1003", "c31069b09db1f108086b878c14880cef");
        RewardManager.getInstance().cacheRewardAd(mRef.get(), "1004", "113e0bd222436dbdc9bcf68e33a2d5bc");
        RewardManager.getInstance().cacheRewardAd(mRef.get(), "1005", "b49448489bd0e5202e60ae76aa75fe52");
    }

    public void addAdCache(Activity context, int type) {
    }

    private void showMore(Activity context) {
        // The listener is set before showPolicy, so the privacy, terms and contact links route to
        // PrivacyUtils from the first display; the other callbacks do nothing.
        PolicyManager.getInstance(context).setPolicyListener(new PolicyManager.PolicyListener() {
            @Override
            public void onPolicyOpen() {
            }

            @Override
            public void onPolicyClose() {
            }

            @Override
            public void onPrivacyClick() {
                PrivacyUtils.showPrivacy(context);
            }

            @Override
            public void onTermsClick() {
                PrivacyUtils.showUserTerms(context);
            }

            @Override
            public void onContactClick() {
                PrivacyUtils.showContactUs(context);
            }

            @Override
            public void onMoreClick() {
            }
        });
        PolicyManager.getInstance(context).showPolicy();
    }

}
