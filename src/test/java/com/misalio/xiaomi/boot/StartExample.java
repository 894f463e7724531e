/*
 * Drives the app's ad flow in one Robolectric test: stored privacy consent, the ad SDK started
 * through AdManager, a resumed activity handed to AdManager, a reward request whose
 * RewardAdActivity the test launches itself, then ten simulated seconds before it logs the latest
 * AlertDialog's state.
 */
package com.misalio.xiaomi.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.misalio.xiaomi.boot.ad.manager.AdManager;
import com.misalio.xiaomi.boot.ad.rewardAd.RewardAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app under Robolectric, its host here, which creates FakerApp from the
 * manifest. This class plays the game that the shell wraps, and no more.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private static final String TAG = "StartExample";

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Log.i(TAG, "the user agrees to the privacy policy");
        // PrivacyClient.isPrivacyAgreed reads this same file and key, giving false when the key is
        // absent; commit writes before it returns, so the value is already stored when the next
        // line runs.
        app.getSharedPreferences("stark_privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_agreed", true).commit();
        AdManager.getInstance().initMiMoSdk(app);

        Log.i(TAG, "the game opens its activity");
        // setup() takes the activity through create, start, resume and visible, so AdManager
        // receives it in the resumed state.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().onPostCreate(game);
        AdManager.getInstance().addCacheReward();

        Log.i(TAG, "the game asks for reward 1001");
        AdManager.getInstance().showReward(game, "1001");
        // Robolectric only records the intent that showReward started, so the test builds
        // RewardAdActivity from that intent to run the screen.
        Robolectric.buildActivity(RewardAdActivity.class, shadowOf(game).getNextStartedActivity()).setup();

        Log.i(TAG, "10 s pass");
        // Runs the main-looper tasks that fall due within ten simulated seconds, such as the load
        // answers that MMAdBanner posts.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // getLatestAlertDialog gives null if no AlertDialog has been shown, and this line then
        // throws a NullPointerException.
        Log.i(TAG, "policy panel showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
