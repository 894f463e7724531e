/*
 * Checks the policy panel that AdManager.onPostCreate schedules: there is nothing at nine seconds
 * and a showing dialog at ten. Each list item must then open its page through an ACTION_VIEW
 * intent.
 */
package com.misalio.xiaomi.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.misalio.xiaomi.boot.ad.manager.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    @Test
    public void thePanelShowsAfterTenSecondsAndItsLinksOpenTheirPages() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().onPostCreate(game);
        // Idling 9 seconds and then 1 more brackets the delay: the dialog must be absent before
        // the tenth second and present after it.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());

        String[] pages = {"https://example.com/privacy", "https://example.com/terms",
                "https://example.com/contact"};
        // Item positions 0 to 2 must open the privacy, terms and contact pages in that order.
        for (int item = 0; item < pages.length; item++) {
            shadowOf(panel).clickOnItem(item);
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity takes the intents in the order they were started, so each
            // pass of the loop reads the intent from its own click.
            Intent intent = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[item], intent.getDataString());
        }
    }
}
