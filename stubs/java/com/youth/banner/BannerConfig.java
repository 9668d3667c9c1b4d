package com.youth.banner;

/**
 * Stand-in for the Banner library's BannerConfig (com.youth.banner): the banner styles the app names.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
