/*
 * Adding 0.5f before the int cast rounds half up for positive values. For example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.misalio.xiaomi.boot.ad.utils;

import android.content.Context;

/**
 * Converts dp to pixels at the density of the given context, rounded to the nearest pixel.
 */
public class DensityTool {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
