package com.misalio.xiaomi.boot.ad.adapter.inters;

/**
 * Outcome callbacks for InterstitalAdapter.load: ready on fill, failed otherwise.
 */
public interface InterstitalLoadListener {
    void onAdReady();

    void onAdFailed();
}
