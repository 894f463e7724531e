package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for the ad SDK, which cannot be had here: a native ad's data, used here only as a type.
 */
public class NativeAdData {
}
