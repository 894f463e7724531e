package com.xiaomi.ad.mediation.mimonew;

/**
 * Stand-in for the ad SDK, which cannot be had here: the SDK's start settings.
 */
public class MIMOAdSdkConfig {
    final boolean debug;
    final boolean staging;

    MIMOAdSdkConfig(boolean debug, boolean staging) {
        this.debug = debug;
        this.staging = staging;
    }

    public static class Builder {
        private boolean mDebug;
        private boolean mStaging;

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            mStaging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(mDebug, mStaging);
        }
    }
}
