/*
 * Checks what a relaunch sets up: OkGo's timeouts, its cache mode, a cache time of -1 and 3
 * retries, and a cookie jar that writes into ShopAssistantCookieStore. It also checks that
 * update_hint, goodsKey, goods_cate_ids and inChat are reset, that ImageLoader holds a Glide
 * strategy, and that a crash handler is installed. Values are planted before the relaunch, so the
 * test sees them overwritten and not merely absent.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.easy.module.image.GlideImageLoaderStrategy;
import com.easy.module.image.ImageLoader;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.Test;

public class InitAppTest extends AppTestBase {

    @Test
    public void launchAfterTheFirstSetsUpTheApp() throws Exception {
        SpManager.putBoolean("update_hint", true);
        SpManager.putString("goodsKey", "key");
        SpManager.putString("goods_cate_ids", "1,2");
        SpManager.putBoolean("inChat", true);
        ImageLoader.getInstance().setStrategy(null);
        Throwable[] handedOn = new Throwable[1];
        // Installed before the relaunch, so the handler the app installs can be shown to pass
        // crashes on to it.
        Thread.UncaughtExceptionHandler previous = (thread, e) -> handedOn[0] = e;
        Thread.setDefaultUncaughtExceptionHandler(previous);

        relaunch();

        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        assertEquals(60000, client.readTimeoutMillis());
        assertEquals(60000, client.writeTimeoutMillis());
        assertEquals(15000, client.connectTimeoutMillis());
        assertEquals(CacheMode.REQUEST_FAILED_READ_CACHE, OkGo.getInstance().getCacheMode());
        // Combined with REQUEST_FAILED_READ_CACHE, -1 makes RxUtils accept a saved reply of any
        // age.
        assertEquals(-1, OkGo.getInstance().getCacheTime());
        assertEquals(3, OkGo.getInstance().getRetryCount());
        HttpUrl url = HttpUrl.get("https://api.example/");
        client.cookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sid=1")));
        // A fresh store on the same file is used, which shows the jar persisted the cookie instead
        // of only holding it in memory.
        assertEquals("sid", new ShopAssistantCookieStore(app).loadCookie(url).get(0).name());

        SharedPreferences preferences = app.getSharedPreferences("shop_assistant", Context.MODE_PRIVATE);
        assertFalse(preferences.getBoolean("update_hint", true));
        // The string keys are set to an empty string rather than removed, so the default null
        // never comes back.
        assertEquals("", preferences.getString("goodsKey", null));
        assertEquals("", preferences.getString("goods_cate_ids", null));
        assertFalse(preferences.getBoolean("inChat", true));
        assertTrue(ImageLoader.getInstance().getStrategy() instanceof GlideImageLoaderStrategy);

        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        assertNotSame(previous, crashHandler);
        Throwable crash = new IllegalStateException("boom");
        crashHandler.uncaughtException(Thread.currentThread(), crash);
        // The crash reached the handler that was in place before the relaunch, and one file was
        // written under the external cache's crash directory.
        assertSame(crash, handedOn[0]);
        File[] crashes = new File(app.getExternalCacheDir(), "crash").listFiles();
        assertEquals(1, crashes.length);
        // Cleared so that the handler does not carry over into later tests in the same process.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
