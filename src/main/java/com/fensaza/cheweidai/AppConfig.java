/*
 * Holds the app's session and location state in static fields that live for the whole process,
 * read and written through paired static getters and setters. Each value keeps its initializer
 * default (null objects, false login, the preset city and coordinates) until a setter replaces it.
 * No field is loaded from or saved to storage here.
 */
package com.fensaza.cheweidai;

import android.text.TextUtils;

import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.InterestVo;
import com.fensaza.cheweidai.entity.TokenVo;
import com.fensaza.cheweidai.entity.UserVo;

public class AppConfig {

    public static UserVo getUserVo() {
        return userVo;
    }

    public static void setUserVo(UserVo userVo) {
        AppConfig.userVo = userVo;
    }

    public static TokenVo getTokenVo() {
        return tokenVo;
    }

    public static void setTokenVo(TokenVo tokenVo) {
        AppConfig.tokenVo = tokenVo;
    }

    /**
     * Null until setUserVo is called, so callers of getUserVo must handle null; the same holds for
     * tokenVo and the other object fields below.
     */
    private static UserVo userVo;

    private static TokenVo tokenVo;

    /**
     * city and homeCity start equal but are separate fields, so changing one leaves the other
     * untouched.
     */
    private static String city = "杭州";

    private static String homeCity = "杭州";



    /**
     * Preset coordinates are returned until setLatitude and setLongitude replace them; the two are
     * set separately, so a caller updating a position should set both.
     */
    private static double latitude = 30.185805062545853;

    private static double longitude = 120.25904900580554;

    private static boolean isLogin;



    public static String getCity() {
        // TextUtils.isEmpty is true for both null and "", so after setCity(null) this returns ""
        // rather than null.
        return TextUtils.isEmpty(city)?"":city;
    }

    public static void setCity(String city) {
        AppConfig.city = city;
    }

    public static String getHomeCity() {
        return TextUtils.isEmpty(homeCity)?"":homeCity;
    }

    public static void setHomeCity(String homeCity) {
        AppConfig.homeCity = homeCity;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        AppConfig.latitude = latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double longitude) {
        AppConfig.longitude = longitude;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    public static void setIsLogin(boolean isLogin) {
        AppConfig.isLogin = isLogin;
    }


    private static AppInfoVo appInfoVo;

    public static AppInfoVo getAppInfoVo() {
        return appInfoVo;
    }

    public static void setAppInfoVo(AppInfoVo appInfoVo) {
        AppConfig.appInfoVo = appInfoVo;
    }

    /**
     * Three InterestVo slots of one type are kept apart; each getter returns only what its own
     * setter stored.
     */
    private static InterestVo installmentVo;

    public static InterestVo getInstallmentVo() {
        return installmentVo;
    }

    public static void setInstallmentVo(InterestVo installmentVo) {
        AppConfig.installmentVo = installmentVo;
    }

    private static InterestVo interestCostVo;

    public static InterestVo getInterestCostVo() {
        return interestCostVo;
    }

    public static void setInterestCostVo(InterestVo interestCostVo) {
        AppConfig.interestCostVo = interestCostVo;
    }


    private static InterestVo equalityCorpusVo;

    public static InterestVo getEqualityCorpusVo() {
        return equalityCorpusVo;
    }

    public static void setEqualityCorpusVo(InterestVo equalityCorpusVo) {
        AppConfig.equalityCorpusVo = equalityCorpusVo;
    }


}
