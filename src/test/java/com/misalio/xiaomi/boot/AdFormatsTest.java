/*
 * Robolectric tests for interstitial, banner, native and native banner ads on a plain activity
 * whose content is a single View. Each helper calls a manager, then idles the main looper so that
 * posted callbacks run before any assertion, and records outcomes as words in events. Switching
 * StandInFill.on off makes fresh loads fail, which lets a test prove that an ad came from
 * AdCachePool. fillOn switches it back on after every test.
 */
package com.misalio.xiaomi.boot;

import static com.misalio.xiaomi.boot.FakerAppTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.misalio.xiaomi.boot.ad.adapter.banner.BannerAdapter;
import com.misalio.xiaomi.boot.ad.adapter.banner.BannerContent;
import com.misalio.xiaomi.boot.ad.adapter.banner.BannerLoadListener;
import com.misalio.xiaomi.boot.ad.adapter.inters.InterstitalAdapter;
import com.misalio.xiaomi.boot.ad.adapter.inters.InterstitalShowListener;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeAdapter;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeContant;
import com.misalio.xiaomi.boot.ad.adapter.nativeInters.NativeLoadListener;
import com.misalio.xiaomi.boot.ad.bannerAd.BannerManager;
import com.misalio.xiaomi.boot.ad.cache.AdCachePool;
import com.misalio.xiaomi.boot.ad.insertAd.InterstitialLoadListener;
import com.misalio.xiaomi.boot.ad.insertAd.InterstitialManager;
import com.misalio.xiaomi.boot.ad.nativeAd.BannerNativeAdManage;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdCallBack;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdLoadListener;
import com.misalio.xiaomi.boot.ad.nativeAd.NativeAdManager;
import com.xiaomi.ad.mediation.StandInFill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    /**
     * Outcome log: each callback appends a word and a space, so assertions compare whole sequences
     * such as "show close ".
     */
    private final StringBuilder events = new StringBuilder();
    private Activity game;
    /**
     * The activity's only content view. Tests check that it stays shown while the banner hides or
     * goes away.
     */
    private View content;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        content = new View(game);
        game.setContentView(content);
    }

    @After
    public void fillOn() {
        // StandInFill.on is static, so leaving it off would make loads fail in every later test.
        StandInFill.on = true;
    }

    private void showInterstitial(String mId) {
        InterstitialManager.getInstance().showCacheAd(game, "place", false, mId, new InterstitialLoadListener() {
            @Override
            public void loadFail() {
                events.append("fail ");
            }

            @Override
            public void loadSuccess() {
                events.append("success ");
            }
        });
        // Idling runs whatever the load and show posted to the main looper, so events is complete
        // when the helper returns.
        ShadowLooper.idleMainLooper();
    }

    private void showNative(String nativeUnitId) {
        NativeAdManager.getInstance().showCacheAd(game, nativeUnitId, "unit", 100, new NativeAdCallBack() {
            @Override
            public void onFailed() {
                events.append("failed ");
            }

            @Override
            public void onShow() {
                events.append("show ");
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private void showNativeBanner(String nativeUnitId) {
        // Only failures are recorded, and as the raw message, so the no-fill test compares the
        // message text alone.
        BannerNativeAdManage.getInstance().showCacheAd(game, nativeUnitId, "unit", 100, new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {
            }

            @Override
            public void onNativeAdLoadFail(String error) {
                events.append(error);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    /** The banner's container, the decor view's last child. */
    private View loadBanner() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        BannerManager.getInstance().loadBanner(game, "banner_unit", "unit", false);
        ShadowLooper.idleMainLooper();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void aPooledInterstitialIsShownWithoutANewLoad() {
        // The preload puts an adapter into the pool under inters_pooled while fill is still on.
        InterstitialManager.getInstance().cacheIntersAd(game, "place", false, "inters_pooled");
        ShadowLooper.idleMainLooper();
        // With fill off only the pooled ad can be shown.
        StandInFill.on = false;
        showInterstitial("inters_pooled");
        assertEquals("success ", events.toString());
        // Showing removes the pooled adapter, so the entry is empty afterwards.
        assertNull(AdCachePool.instance().getIntersAd("inters_pooled"));
    }

    @Test
    public void aClosedInterstitialIsNotShownAgain() {
        InterstitalAdapter adapter = new InterstitalAdapter();
        // The adapter is loaded with a null listener and used directly, outside
        // InterstitialManager and the pool.
        adapter.load(game, "place", false, "inters_unit", "", null);
        InterstitalShowListener listener = new InterstitalShowListener() {
            @Override
            public void onAdShow() {
                events.append("show ");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                events.append("close ");
            }
        };
        adapter.showAd(game, "place", "inters_unit", "", listener);
        // The second showAd on the same adapter must add nothing to events. Show and close both
        // arrive during the first call, without any looper idling.
        adapter.showAd(game, "place", "inters_unit", "", listener);
        assertEquals("show close ", events.toString());
        // A shown and closed adapter gives up its interstitial, which is why it cannot show again.
        assertNull(adapter.getInterstitial());
    }

    @Test
    public void withoutFillTheInterstitialFailsAndLeavesNoPoolEntry() {
        StandInFill.on = false;
        showInterstitial("inters_unfilled");
        assertEquals("fail ", events.toString());
        // The failed load leaves no pool entry under inters_unfilled.
        assertNull(AdCachePool.instance().getIntersAd("inters_unfilled"));
    }

    @Test
    public void theBannerShowsOverTheContentAndHidesAndGoesAlone() {
        View banner = loadBanner();
        // The banner must be attached and visible, must log onAdShow without onAdRenderFail, and
        // must sit at the bottom of its FrameLayout.
        assertTrue(banner.isShown());
        assertTrue(logged("BannerManager", "onAdShow"));
        assertFalse(logged("BannerManager", "onAdRenderFail"));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // Hiding with View.GONE acts on the container itself and leaves the game content visible.
        BannerManager.getInstance().setVisible(View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(content.isShown());

        BannerManager.getInstance().destroy();
        // Idling first lets any posted removal run before the container's parent is checked.
        ShadowLooper.idleMainLooper();
        assertNull(banner.getParent());
        assertTrue(content.isShown());
    }

    @Test
    public void aNativeAdShowsCentredHidesTheBannerAndGoesOnDestroyOrAnInterstitial() {
        View banner = loadBanner();
        showNative("native_unit");
        assertEquals("show ", events.toString());
        // R.id.frameLayout is the ad's inner frame. Its parent is the view that carries the layout
        // gravity.
        View ad = (View) game.findViewById(R.id.frameLayout).getParent();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        // A shown native ad turns the banner INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        NativeAdManager.getInstance().destroy();
        ShadowLooper.idleMainLooper();
        assertNull(game.findViewById(R.id.frameLayout));

        showNative("native_unit");
        // An interstitial shown over a native ad removes the native view and brings the banner
        // back to VISIBLE.
        showInterstitial("inters_unit");
        assertNull(game.findViewById(R.id.frameLayout));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nativeAdsGoToTheActivityShownInOnceAndAReloadTakesTheOldViewAway() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        NativeLoadListener ready = new NativeLoadListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdFailed() {
            }
        };
        NativeAdapter nativeAd = new NativeAdapter("native_unit");
        nativeAd.load(first, "native_unit", "", "", ready);
        // The view goes into game, the activity passed to showAd, and not into first, the activity
        // used for load.
        nativeAd.showAd(game, "unit", "", NativeContant.SHOW_TYPE_CENTRE, "100", null);
        nativeAd.showAd(game, "unit", "", NativeContant.SHOW_TYPE_CENTRE, "100", null);
        assertNull(first.findViewById(R.id.frameLayout));
        assertNotNull(game.findViewById(R.id.frameLayout));
        // Loading again on the same adapter takes its shown view out of game.
        nativeAd.load(game, "native_unit", "", "", ready);
        assertNull(game.findViewById(R.id.frameLayout));

        BannerAdapter bannerAd = new BannerAdapter("native_banner_unit");
        bannerAd.load(first, "native_banner_unit", "unit", BannerContent.VERTICAL_BOTTOM, "", new BannerLoadListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        // The native banner adapter follows the same rule: the activity passed to showAd receives
        // the view.
        bannerAd.showAd(game, "unit", "", BannerContent.VERTICAL_BOTTOM, null);
        assertNull(first.findViewById(R.id.frameLayout));
        assertNotNull(game.findViewById(R.id.frameLayout));
    }

    @Test
    public void withoutFillTheNativeAdFails() {
        StandInFill.on = false;
        showNative("native_unit");
        // Without fill the load path ends in onFailed, and onShow never runs.
        assertEquals("failed ", events.toString());
    }

    @Test
    public void theNativeBannerShowsAtTheBottomHidesAndGoes() {
        showNativeBanner("native_banner_unit");
        View ad = (View) game.findViewById(R.id.frameLayout).getParent();
        // The native banner's container sits at Gravity.BOTTOM, unlike the centred native ad.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);

        BannerNativeAdManage.getInstance().setVisible(View.GONE);
        // setVisible passes View.GONE through BannerNativeAdManage to the adapter, and the
        // visibility is checked after the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, ad.getVisibility());

        BannerNativeAdManage.getInstance().destroy();
        ShadowLooper.idleMainLooper();
        assertNull(ad.getParent());
    }

    @Test
    public void withoutFillTheNativeBannerReportsTheFailure() {
        StandInFill.on = false;
        showNativeBanner("native_banner_unit");
        // The message is exactly the prefix plus the unit id, as built in BannerNativeAdManage's
        // onAdFailed.
        assertEquals("no native banner for native_banner_unit", events.toString());
    }
}
