/*
 * Result of NativeAdapter.load; an empty SDK result fires neither method.
 */
package com.misalio.xiaomi.boot.ad.adapter.nativeInters;

public interface NativeLoadListener {
    void onAdReady();

    void onAdFailed();
}
