package org.trade.saturn.stark.privacy;

import android.content.Context;

/**
 * Replacement for the privacy SDK, which cannot be had here. Its consent screen stores the user's
 * answer as the boolean "privacy_agreed" in the SharedPreferences named "stark_privacy"; this
 * reads it back.
 */
public class PrivacyClient {
    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences("stark_privacy", Context.MODE_PRIVATE)
                .getBoolean("privacy_agreed", false);
    }
}
