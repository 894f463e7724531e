/*
 * Reads a reward request from its intent extras and hands it to RewardManager.showCacheAd, with
 * itself as the activity. The type comes from key_invoke_params and the pool id from key_amount.
 * key_unit is only logged, and key_invoke_type only labels the reward log line. The activity
 * finishes when the ad closes or when no ad can be loaded, so it stays open only for the length of
 * one ad.
 */
package com.misalio.xiaomi.boot.ad.rewardAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.misalio.xiaomi.boot.ad.adapter.reward.RewardLoadListener;
import com.misalio.xiaomi.boot.ad.adapter.reward.RewardShowListener;
import com.misalio.xiaomi.boot.ad.utils.LogUtils;

/**
 * Shows the reward video that AdManager.showReward asked for, and closes itself when the ad
 * closes or none can be loaded.
 */
public class RewardAdActivity extends Activity {
    private static final String TAG = "RewardAdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String invokeType = intent.getStringExtra("key_invoke_type");
        String type = intent.getStringExtra("key_invoke_params");
        String unit = intent.getStringExtra("key_unit");
        String id = intent.getStringExtra("key_amount");
        LogUtils.e(TAG, "show " + unit + " for type " + type);
        // onAdReady and onAdShow have nothing to do here, because RewardManager shows the ad
        // itself.
        RewardManager.getInstance().showCacheAd(this, type, id, new RewardLoadListener() {
            @Override
            public void onAdReady() {
            }

            @Override
            public void onAdFailed() {
                LogUtils.e(TAG, "no reward ad for type " + type);
                finish();
            }
        }, new RewardShowListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onReward() {
                // RewardTest looks for this exact text, for example "key_invoke_type_send reward
                // for type 1003", to tell that a reward happened.
                LogUtils.e(TAG, invokeType + " reward for type " + type);
            }

            @Override
            public void onAdClose() {
                finish();
            }
        });
    }
}
