/*
 * Loads one Xiaomi mediation template ad for a placement and lays it over an activity's window as
 * a banner. The constructor creates and starts an MMAdTemplate; load() inflates a fresh container,
 * requests an ad into its frameLayout on the UI thread and keeps the first ad returned; showAd()
 * then places the container according to a BannerContent position code and renders the kept ad
 * into it. Teardown and visibility changes are posted to a main-looper Handler that shares
 * contentView and mNativeAdData with load and showAd, so those view changes always run on the main
 * thread. showAd does nothing until a load has reported onAdReady.
 */
package com.misalio.xiaomi.boot.ad.adapter.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.misalio.xiaomi.boot.R;
import com.misalio.xiaomi.boot.ad.utils.ApplicationUtils;
import com.misalio.xiaomi.boot.ad.utils.DensityTool;
import com.misalio.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerAdapter {
    private static final String TAG = "BannerAdapter";
    /**
     * Created in the constructor and set to null by destroy(); because showAd returns early when
     * it is null, a destroyed adapter never shows again.
     */
    private MMAdTemplate mAdTemplate;
    /**
     * Container inflated anew by each load(); showAd attaches it to the decor view, and teardown
     * detaches it and clears the field.
     */
    private View contentView;
    /**
     * First ad from the last successful load; it stays null until a load succeeds and becomes null
     * again when the teardown message runs, which turns showAd into a no-op.
     */
    MMTemplateAd mNativeAdData;
    /**
     * Replaced only when it is empty or its activity has been collected, so a later load with
     * another activity keeps the first reference.
     */
    private WeakReference<Activity> mRef;
    /**
     * Visibility value from nativeBannerVisible, read only when message 3 is handled;
     * InterstitalAdapter passes View.VISIBLE or View.INVISIBLE.
     */
    private int mVisible;

    public BannerAdapter(String placeId) {
        initAdTemplate(placeId);

    }

    private void initAdTemplate(String placeId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), placeId);
        mAdTemplate.onCreate();
    }


    /**
     * An empty imgUrl fails at once through onAdFailed; otherwise the request completes
     * asynchronously, and the listener later hears onAdReady or onAdFailed from the ad library's
     * callbacks.
     */
    public void load(Activity activity, String imgUrl, String btnContent, int position, String textContent, BannerLoadListener listener) {
        if (mRef == null || mRef.get() == null) {
            mRef = new WeakReference<>(activity);
        }
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        try {
            // A view still attached from an earlier load is taken off the window first.
            if (contentView != null && contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // Each load builds a new container, so a banner shown earlier is detached above and
            // then dropped; the template renders into this container's frameLayout.
            contentView = View.inflate(activity, R.layout.aap_native_layout, null);

            MMAdConfig adConfig = new MMAdConfig();
            // The requested image size is portrait, 1080 wide by 1920 high.
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.setTemplateContainer(contentView.findViewById(R.id.frameLayout));
            activity.runOnUiThread(() -> mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                    LogUtils.e(TAG, "onAdLoadSuccess");
                    // A null or empty list calls neither onAdReady nor onAdFailed, and
                    // mNativeAdData keeps its previous value.
                    if (list != null && !list.isEmpty()) {
                        mNativeAdData = list.get(0);
                        if (listener != null) {
                            listener.onAdReady();
                        }
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError mmAdError) {
                    LogUtils.e(TAG, "onAdLoadFailed====" + mmAdError.errorMessage + mmAdError.errorCode);
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                }
            }));

        } catch (Exception e) {
            // Any exception while inflating or configuring is reported as a failure, so the caller
            // still receives a result.
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (null != listener) {
                listener.onAdFailed();
            }
        }

    }

    /**
     * Picks a layout from the position code, attaches the container to the decor view, then
     * renders the kept ad with its events forwarded to showListener.
     */
    public void showAd(Activity activity, String btnContent, String textContent, int position, BannerShowListener showListener) {

        if (mAdTemplate == null || mNativeAdData == null) {
            return;
        }

        // The layout goes into the window of the activity passed here, which may not be the one
        // kept from load().
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams;
        switch (position) {
            case BannerContent.HORIZONTAL_BOTTOM:
                // Both horizontal positions use a fixed box 480 by 110 dp, centred horizontally
                // and converted to pixels with DensityTool.dp2px.
                layoutParams = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480f), DensityTool.dp2px(activity, 110f));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                // The -40 margin is in raw pixels, not dp, so the box extends 40 pixels past the
                // bottom edge of the decor view.
                layoutParams.setMargins(0, 0, 0, -40);
                break;
            case BannerContent.HORIZONTAL_TOP:
                layoutParams = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480f), DensityTool.dp2px(activity, 110f));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.setMargins(0, -40, 0, 0);
                break;
            case BannerContent.VERTICAL_BOTTOM:
                // The vertical positions span the full width and take the height of their content.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.setMargins(0, 0, 0, -40);
                break;
            case BannerContent.VERTICAL_TOP:
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
                layoutParams.setMargins(0, -40, 0, 0);
                break;
            // Any other code, such as 0, falls back to the same layout as HORIZONTAL_TOP.
            default:
                layoutParams = new FrameLayout.LayoutParams(DensityTool.dp2px(activity, 480f), DensityTool.dp2px(activity, 110f));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.setMargins(0, -40, 0, 0);
        }

        // A view still attached from an earlier showAd is moved, not added twice.
        contentView.setLayoutParams(layoutParams);
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        decorView.addView(contentView);

        // Only show, click and dismiss reach showListener; load, render failure and error are only
        // logged, so a render failure gives the caller no callback.
        mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdRenderFailed() {
                LogUtils.e(TAG, "onAdRenderFailed");
            }

            @Override
            public void onError(MMAdError mmAdError) {
                LogUtils.e(TAG, "onError");
            }

            @Override
            public void onAdShow() {
                LogUtils.e(TAG, "onAdShow");
                if (showListener != null) {
                    showListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.e(TAG, "onAdClicked");
                if (showListener != null) {
                    showListener.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                LogUtils.e(TAG, "onAdClose");
                if (showListener != null) {
                    showListener.onAdClose();
                }
            }
        });
    }

    /**
     * Bound to the main looper, so destroy() and nativeBannerVisible() can be called from any
     * thread while their view work still happens on the UI thread. Message 1 releases the ad and
     * detaches the view, and message 3 applies mVisible.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (mNativeAdData != null) {
                        mNativeAdData.destroy();
                        mNativeAdData = null;
                    }
                    // contentView is cleared only when it was attached; a container that was never
                    // shown stays referenced.
                    if (contentView != null && contentView.getParent() != null) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                        contentView = null;
                    }
                    break;
                case 3:
                    // mVisible is read when the message runs, not when it was sent, so two quick
                    // calls both apply the later value.
                    if (contentView != null) {
                        contentView.setVisibility(mVisible);
                    }
                    break;
            }
        }
    };

    /**
     * The template is cleared at once but the ad and view are released later by the handler;
     * showAd already returns early in between because mAdTemplate is null.
     */
    public void destroy() {
        try {
            if (mAdTemplate != null) {
                mAdTemplate = null;
            }
            mHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a View visibility constant, which is applied on the main thread once message 3 is
     * handled.
     */
    public void nativeBannerVisible(int visible) {
        mVisible = visible;
        mHandler.sendEmptyMessage(3);
    }

    /**
     * Returns null before a successful load and after the teardown message has run.
     */
    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }
}
