/*
 * Checks that the app's Application class starts the ad SDK only after the stored privacy flag is
 * set, by searching Robolectric's captured logs. logged is shared with other tests and matches a
 * message exactly under one tag.
 */
package com.misalio.xiaomi.boot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.misalio.xiaomi.boot.ad.manager.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FakerAppTest {

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void startsTheAdSdkOnlyOnceThePrivacyPolicyIsAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FakerApp);
        // Robolectric has already run onCreate once with no agreement stored, so no init line
        // exists yet.
        assertFalse(logged("", "mimo ad config init success"));

        app.getSharedPreferences("stark_privacy", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_agreed", true).commit();
        // onCreate is called by hand a second time, and this time it reads the agreed flag.
        app.onCreate();
        assertTrue(logged("", "mimo ad config init success"));
        assertTrue(ShadowLog.getLogsForTag("MiMoNewSdk").get(0).msg
                .startsWith("init YOUR_MIMO_APP_ID for Misalio (com.misalio.xiaomi.boot"));

        ShadowLog.clear();
        // After the log is cleared, a direct initMiMoSdk call must log the success line again.
        AdManager.getInstance().initMiMoSdk(app);
        assertTrue(logged("", "mimo ad config init success"));
    }
}
