/*
 * Static access to one private SharedPreferences file, reached through InitApp.appContext. Every
 * call looks the file up again, so appContext must be set before any method here runs. The login
 * token, API token and session id read as an empty string when absent, and booleans default to
 * false. clearLoginData leaves the session id in place. clearCookies empties the separate file
 * kept by ShopAssistantCookieStore.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtevia.shopassistant.InitApp;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;

/**
 * 本地存储：应用的所有设置都存在同一个SharedPreferences文件里
 */
public class SpManager {

    private static final String FILE_NAME = "shop_assistant";
    private static final String LOGIN_TOKEN = "login_token";
    private static final String API_TOKEN = "api_token";
    private static final String SESSION_ID = "session_id";
    /**
     * 是否门店账号
     */
    private static final String IS_STORE = "is_store";
    /**
     * 是否商户账号
     */
    private static final String IS_MERCH = "is_merch";

    /**
     * 打开存储文件；Android在进程内保持它打开，其他方法也这样打开它
     */
    public static void init() {
        // Only the side effect of the lookup matters here; the returned object is dropped.
        preferences();
    }

    private static SharedPreferences preferences() {
        return InitApp.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but a read in this process right after already sees
        // the new value in memory.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getLoginToken() {
        return preferences().getString(LOGIN_TOKEN, "");
    }

    public static String getApiToken() {
        return preferences().getString(API_TOKEN, "");
    }

    public static String getSessionId() {
        return preferences().getString(SESSION_ID, "");
    }

    /**
     * 是否门店账号
     */
    public static boolean isStoreAccount() {
        return getBoolean(IS_STORE);
    }

    /**
     * 是否商户账号
     */
    public static boolean isMerchAccount() {
        return getBoolean(IS_MERCH);
    }

    /**
     * 清除登录数据
     */
    public static void clearLoginData() {
        // One editor and one apply, so the four keys are removed together.
        preferences().edit().remove(LOGIN_TOKEN).remove(API_TOKEN).remove(IS_STORE).remove(IS_MERCH).apply();
    }

    /**
     * 清除保存的cookie
     */
    public static void clearCookies() {
        new ShopAssistantCookieStore(InitApp.appContext).removeAllCookie();
    }
}
