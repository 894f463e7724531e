/*
 * Events from NativeAdapter.showAd; render failures and errors are not forwarded.
 */
package com.misalio.xiaomi.boot.ad.adapter.nativeInters;

public interface NativeShowListener {
    void onAdClick();

    void onAdShow();

    void onAdClose();
}
