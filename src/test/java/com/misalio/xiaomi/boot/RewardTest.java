/*
 * Covers the path from AdManager.showReward through RewardAdActivity and RewardManager to
 * AdCachePool. showReward is expected to start RewardAdActivity with the type, a unit name and a
 * pool id in its extras. start then builds that activity from the intent, so the ad runs and
 * closes at once. setUp empties the pool for all four reward ids, so each test begins with no
 * pooled video, and fillOn restores loading afterwards.
 */
package com.misalio.xiaomi.boot;

import static com.misalio.xiaomi.boot.FakerAppTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.misalio.xiaomi.boot.ad.cache.AdCachePool;
import com.misalio.xiaomi.boot.ad.manager.AdManager;
import com.misalio.xiaomi.boot.ad.rewardAd.RewardAdActivity;
import com.xiaomi.ad.mediation.StandInFill;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    /**
     * These are the pool ids that reward types map to. Type 1002 uses IDS[0] and type 1003 uses
     * IDS[1], as the tests check.
     */
    private static final String[] IDS = {"640cc7c6494ba2e25d1003477c045e21",
            "c31069b09db1f108086b878c14880cef", "113e0bd222436dbdc9bcf68e33a2d5bc",
            "b49448489bd0e5202e60ae76aa75fe52"};
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        for (String id : IDS) {
            AdCachePool.instance().removeRewardAd(id);
        }
    }

    @After
    public void fillOn() {
        StandInFill.on = true;
    }

    private Intent showReward(String type) {
        AdManager.getInstance().showReward(game, type);
        return shadowOf(game).getNextStartedActivity();
    }

    private static RewardAdActivity start(Intent intent) {
        // setup runs onCreate, where RewardAdActivity asks RewardManager to show the ad. Here the
        // ad shows, rewards and closes before setup returns.
        return Robolectric.buildActivity(RewardAdActivity.class, intent).setup().get();
    }

    @Test
    public void showRewardOpensTheRewardActivityWhichShowsTheAdAndCloses() {
        Intent intent = showReward("1003");
        assertEquals(RewardAdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("key_invoke_type_send", intent.getStringExtra("key_invoke_type"));
        assertEquals("1003", intent.getStringExtra("key_invoke_params"));
        assertEquals("unit_game_jb_reward_video", intent.getStringExtra("key_unit"));
        assertEquals(IDS[1], intent.getStringExtra("key_amount"));

        RewardAdActivity activity = start(intent);
        assertTrue(logged("RewardAdActivity", "key_invoke_type_send reward for type 1003"));
        assertTrue(activity.isFinishing());
        // Once closed, the next ad for the id waits in the pool.
        assertNotNull(AdCachePool.instance().getRewardAd(IDS[1]));
    }

    @Test
    public void anUnknownTypeOpensNothing() {
        // Type 1006 maps to no reward id, so no activity is started and getNextStartedActivity
        // returns null.
        assertNull(showReward("1006"));
    }

    @Test
    public void aPreloadedRewardIsShownForEveryTypeOfItsIdWithoutANewLoad() {
        AdManager.getInstance().showAd(game, "");
        // addCacheReward, called after showAd, must leave a pooled video under every one of the
        // four ids.
        AdManager.getInstance().addCacheReward();
        for (String id : IDS) {
            assertNotNull(AdCachePool.instance().getRewardAd(id));
        }
        // With fill off only the pooled ad can be shown.
        StandInFill.on = false;
        RewardAdActivity activity = start(showReward("1002"));
        assertTrue(logged("RewardAdActivity", "key_invoke_type_send reward for type 1002"));
        assertTrue(activity.isFinishing());
        // Showing took the pooled video for type 1002 out of the pool. The preload started on
        // close fails with fill off, so nothing is added back.
        assertNull(AdCachePool.instance().getRewardAd(IDS[0]));
    }

    @Test
    public void withoutFillTheRewardActivityClosesWithoutReward() {
        StandInFill.on = false;
        RewardAdActivity activity = start(showReward("1005"));
        assertTrue(activity.isFinishing());
        // The load failed, so the activity finished through onAdFailed and never logged a reward.
        assertFalse(logged("RewardAdActivity", "key_invoke_type_send reward for type 1005"));
    }
}
