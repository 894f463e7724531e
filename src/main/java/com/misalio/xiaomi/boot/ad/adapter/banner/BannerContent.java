/*
 * Position codes that BannerAdapter.showAd maps to a layout; any other value gets the
 * HORIZONTAL_TOP layout.
 */
package com.misalio.xiaomi.boot.ad.adapter.banner;

public class BannerContent {
    /**
     * 水平屏幕底部
     */
    public static final int HORIZONTAL_BOTTOM = 1;
    /**
     * 水平屏幕上方
     */
    public static final int HORIZONTAL_TOP = 2;
    /**
     * 垂直屏幕底部
     */
    public static final int VERTICAL_BOTTOM = 3;

    /**
     * 垂直屏幕顶部
     */
    public static final int VERTICAL_TOP = 4;
}
