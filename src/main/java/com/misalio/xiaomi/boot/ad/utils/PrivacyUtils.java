/*
 * Each public method picks a string resource. open resolves that resource, parses it as a Uri and
 * starts an ACTION_VIEW intent on the given context. PolicyTest checks that each page's intent
 * carries that action and its address.
 */
package com.misalio.xiaomi.boot.ad.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.misalio.xiaomi.boot.R;

/**
 * Opens the policy pages, whose addresses are string resources, in the viewer the system picks.
 */
public class PrivacyUtils {
    public static void showPrivacy(Context context) {
        open(context, R.string.privacy_url);
    }

    public static void showUserTerms(Context context) {
        open(context, R.string.terms_url);
    }

    public static void showContactUs(Context context) {
        open(context, R.string.contact_url);
    }

    private static void open(Context context, int urlId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlId))));
    }
}
