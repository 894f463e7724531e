package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad SDK, which cannot be had here; not one of its classes. Whether the stand-in's loads answer with an ad (on) or with a load
 * error (off). Only tests turn it off.
 */
public final class StandInFill {
    public static boolean on = true;
}
