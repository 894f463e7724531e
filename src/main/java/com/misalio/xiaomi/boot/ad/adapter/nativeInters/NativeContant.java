/*
 * Placement codes for the orientation argument of NativeAdapter.showAd.
 */
package com.misalio.xiaomi.boot.ad.adapter.nativeInters;

public class NativeContant {
    public final static int SHOW_TYPE_CENTRE = 2;
    public final static int SHOW_TYPE_BOTTOM = 1;
}
