/*
 * Three int constants, 1 to 3, that name the preload scopes listed below.
 */
package com.misalio.xiaomi.boot.ad.cache;

public class CacheType {

    //全量预加载
    public static final int CACHE_TYPE_MAIN = 1;
    //部分预加载
    public static final int CACHE_TYPE_SECOND = 2;
    //单个预加载
    public static final int CACHE_TYPE_THIRD = 3;

}
