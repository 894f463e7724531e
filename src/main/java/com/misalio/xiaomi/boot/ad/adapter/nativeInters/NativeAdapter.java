/*
 * Wraps one mediation template ad slot. The constructor creates and starts an MMAdTemplate. load
 * inflates a layout and asks the template to render into its frameLayout child, keeping the first
 * ad returned. showAd puts that layout on the given activity's decor view and plays the ad, hiding
 * the shared banner while the ad is up. load must report onAdReady before showAd does anything.
 * destroy drops the template and sends message 1 to a main-thread handler, which releases the ad
 * and detaches the view.
 */
package com.misalio.xiaomi.boot.ad.adapter.nativeInters;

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
import com.misalio.xiaomi.boot.ad.manager.AdManager;
import com.misalio.xiaomi.boot.ad.utils.ApplicationUtils;
import com.misalio.xiaomi.boot.ad.utils.DensityTool;
import com.misalio.xiaomi.boot.ad.utils.LogUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.lang.ref.WeakReference;
import java.util.List;

public class NativeAdapter {

    private MMAdTemplate mAdTemplate;
    /**
     * Written by the load callback and read by showAd; stays null until a load returns a non-empty
     * list.
     */
    MMTemplateAd mNativeAdData;
    private static final String TAG = "NativeAdapter";
    private FrameLayout mContainer;
    /**
     * Held weakly so the adapter does not keep an activity alive; showAd attaches the ad to the
     * window of the activity passed to showAd, not to this one.
     */
    private WeakReference<Activity> mRef;
    /**
     * Created by load, attached by showAd and detached by the handler.
     */
    private View contentView;

    public NativeAdapter(String currentId) {
        initAdTemplate(currentId);
    }

    private void initAdTemplate(String currentId) {
        mAdTemplate = new MMAdTemplate(ApplicationUtils.getApplication(), currentId);
        mAdTemplate.onCreate();
    }

    public void load(final Activity activity, String currentId, String behavior, String preload, NativeLoadListener listener) {
        // Replaced only when unset or already collected, so the first live activity passed in
        // stays referenced.
        if (mRef == null || mRef.get() == null) {
            mRef = new WeakReference<>(activity);
        }
        // currentId is only checked for emptiness here; the template keeps the id given to the
        // constructor. An empty id fails at once, on the calling thread.
        if (TextUtils.isEmpty(currentId)) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        try {
            // Each load inflates a new view, taking the previous one off the window first; the
            // SDK renders into its frameLayout child.
            if (contentView != null && contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            contentView = View.inflate(activity, R.layout.aap_native_layout, null);
            MMAdConfig mmAdConfig = new MMAdConfig();
            // Asks for 1080 by 1920 pixel creatives.
            mmAdConfig.imageHeight = 1920;
            mmAdConfig.imageWidth = 1080;
            mmAdConfig.setTemplateContainer(contentView.findViewById(R.id.frameLayout));
            // On the UI thread, runOnUiThread runs the lambda at once, so the catch below also
            // covers the load call. From any other thread the lambda is posted and runs outside
            // this try.
            activity.runOnUiThread(() -> mAdTemplate.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                    LogUtils.e(TAG, "onAdLoadSuccess");
                    // Only the first returned ad is kept; with a null or empty list, nothing is
                    // stored and nothing is reported.
                    if (list != null && !list.isEmpty()) {
                        mNativeAdData = list.get(0);
                        if (listener != null) {
                            listener.onAdReady();
                        }
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError error) {
                    LogUtils.e(TAG, "onAdLoadFailed====" + error.errorMessage + error.errorCode);
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "onAdLoadFailed====");
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    /**
     * Without a loaded ad this returns silently and calls no listener. uuid, behavior and
     * behaviorTime do not affect the result.
     */
    public void showAd(Activity activity, String uuid, String behavior, int orientation, String behaviorTime, NativeShowListener showListener) {
        if (mAdTemplate != null && mNativeAdData != null) {
            FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // An orientation matching neither constant keeps WRAP_CONTENT with FrameLayout's
            // default top-start gravity.
            if (orientation == NativeContant.SHOW_TYPE_CENTRE) {
                layoutParams.gravity = Gravity.CENTER;
            } else if (orientation == NativeContant.SHOW_TYPE_BOTTOM) {
                // Centred horizontally at the bottom, with a 20 dp gap above the screen edge.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                layoutParams.setMargins(0, 0, 0, DensityTool.dp2px(activity, 20));
            }
            contentView.setLayoutParams(layoutParams);
            // Attached before showAd so the container the SDK renders into is already on screen;
            // a view still attached from an earlier showAd is moved, not added twice.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            decorView.addView(contentView);
            mNativeAdData.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    LogUtils.e(TAG, "onAdLoaded");
                }

                // Render failures and errors are only logged; showListener is not told and the
                // banner is left as it is.
                @Override
                public void onAdRenderFailed() {
                    LogUtils.e(TAG, "onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError error) {
                    LogUtils.e(TAG, "onError");
                }

                @Override
                public void onAdShow() {
                    LogUtils.e(TAG, "onAdShow");
                    if (showListener != null) {
                        showListener.onAdShow();
                    }
                    // The banner is hidden while the ad shows, and onAdDismissed makes it visible
                    // again.
                    setBannerVisible(View.INVISIBLE);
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
                    setBannerVisible(View.VISIBLE);

                }
            });
        }
    }

    private void setBannerVisible(int visible) {
        AdManager.getInstance().setBannerVisible(visible);
    }

    /**
     * The template is nulled on the calling thread, so a showAd after this returns at once. The
     * ad's release and the view's removal happen later, on the main thread.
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

    // Releases the ad and detaches its view on the main thread
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1 is the only message handled; destroy sends it.
            if (msg.what == 1) {

                if (mNativeAdData != null) {
                    mNativeAdData.destroy();
                    mNativeAdData = null;
                }
                // contentView is cleared only when it was attached; a view loaded but never shown
                // stays referenced.
                if (contentView != null) {
                    if (contentView.getParent() != null) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                        contentView = null;
                    }
                }
            }
        }
    };

    /**
     * Holds the ad from the last successful load; it becomes null once the handler has processed
     * destroy's message.
     */
    public MMTemplateAd getmNativeAdData() {
        return mNativeAdData;
    }
}
