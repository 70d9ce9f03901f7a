/*
 * Persists OkHttp cookies in a private SharedPreferences file so that they outlive the process.
 * Each entry holds the setting URL and the cookie's text. Loading parses every entry again and
 * keeps those that are unexpired and match the request URL. Saving a cookie that has already
 * expired deletes its entry instead.
 */
package com.evtevia.shopassistant.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 把cookie存在SharedPreferences里，重启后登录状态仍在
 */
public class ShopAssistantCookieStore implements CookieStore {

    private final SharedPreferences preferences;

    public ShopAssistantCookieStore(Context context) {
        preferences = context.getSharedPreferences("shop_assistant_cookies", Context.MODE_PRIVATE);
    }

    /**
     * Each cookie is kept under its domain, path and name, beside the address that set it, so that
     * it can be parsed again as it came.
     */
    @Override
    public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            // Example: domain d, path /p and name n give the key "d/p;n". A later cookie with the
            // same three replaces the entry.
            String key = cookie.domain() + cookie.path() + ";" + cookie.name();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                // loadCookie splits at the first newline only, so everything before it is taken as
                // the URL.
                editor.putString(key, url + "\n" + cookie);
            }
        }
        editor.apply();
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        // Every stored entry is read and parsed for each request. The cast holds only while this
        // class is the only writer of the file.
        for (Object saved : preferences.getAll().values()) {
            String[] entry = ((String) saved).split("\n", 2);
            Cookie cookie = Cookie.parse(HttpUrl.get(entry[0]), entry[1]);
            // Entries that fail to parse or have expired since saving are skipped but stay in the
            // file. matches applies the cookie's domain, path and secure rules to the request URL.
            if (cookie != null && cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public boolean removeAllCookie() {
        // commit writes synchronously and reports whether the write succeeded, which becomes this
        // method's result.
        return preferences.edit().clear().commit();
    }
}
