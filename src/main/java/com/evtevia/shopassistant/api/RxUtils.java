/*
 * Turns an HTTP call into an RxJava Observable that runs on the io scheduler and delivers on the
 * Android main thread. request wraps fetch in fromCallable, so nothing is sent until something
 * subscribes, and each subscription sends the request again. The body comes back raw when String
 * is asked for and is parsed with Gson otherwise. fetch drops null params, sorts the rest, builds
 * the request with buildRequest and sends it on OkGo's shared OkHttpClient, retrying on
 * IOException up to OkGo's retry count. When OkGo's cache mode is REQUEST_FAILED_READ_CACHE, every
 * successful body is saved to a SharedPreferences file and used as the answer when the request
 * still fails.
 */
package com.evtevia.shopassistant.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：在OkGo的OkHttpClient上发送，按OkGo的全局设置重试和读缓存，
 * 在io线程请求，在主线程返回解析好的结果
 */
public class RxUtils {

    private static final Gson GSON = new Gson();
    private static final String CACHE_FILE = "okgo_cache";

    /**
     * Same as the four-argument form with no params: a GET carries no query fields and any other
     * method sends an empty form body.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz) {
        return request(method, url, clazz, null);
    }

    /**
     * @param params GET时放在query里，POST时作为表单发送；值为null的字段不发送
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz, Map<String, String> params) {
        return Observable.fromCallable(() -> {
            String body = fetch(method, url, params);
            // A Gson parse error is thrown inside fromCallable, so it reaches the subscriber as
            // onError rather than crashing the io thread.
            return clazz == String.class ? clazz.cast(body) : GSON.fromJson(body, clazz);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String fetch(HttpMethod method, String url, Map<String, String> params) throws IOException {
        // TreeMap sorts by key, so equal params give the same cache key and the same field order
        // whatever order the caller's map has.
        Map<String, String> fields = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> field : params.entrySet()) {
                if (field.getValue() != null) {
                    fields.put(field.getKey(), field.getValue());
                }
            }
        }
        Request request = buildRequest(method, url, fields);

        OkGo okGo = OkGo.getInstance();
        boolean readCache = okGo.getCacheMode() == CacheMode.REQUEST_FAILED_READ_CACHE;
        SharedPreferences cache = okGo.getContext().getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
        // The fields part is the TreeMap's text form; for example, params {c=2, b=1} give "{b=1,
        // c=2}" after the method and url.
        String cacheKey = method + " " + url + " " + fields;

        IOException failure;
        int retries = 0;
        while (true) {
            try (Response response = okGo.getOkHttpClient().newCall(request).execute()) {
                // A reply that is not 2xx is never retried: it ends the loop at once and goes
                // straight to the cache fallback.
                if (!response.isSuccessful()) {
                    failure = new IOException("HTTP " + response.code() + " from " + method + " " + url);
                    break;
                }
                String body = response.body().string();
                if (readCache) {
                    // Stored as the save time in milliseconds, a newline, then the body; the
                    // fallback below splits on that first newline.
                    cache.edit().putString(cacheKey, System.currentTimeMillis() + "\n" + body).apply();
                }
                return body;
            } catch (IOException e) {
                // A call that failed is sent again, up to retryCount times.
                failure = e;
                // retries++ compares before it counts. With retryCount 3 the checks see 0, 1, 2
                // and 3, so the call is sent at most 4 times.
                if (retries++ >= okGo.getRetryCount()) {
                    break;
                }
            }
        }
        // A request that still fails is answered with the last good reply to the same request.
        String cached = readCache ? cache.getString(cacheKey, null) : null;
        if (cached != null) {
            int split = cached.indexOf('\n');
            long savedAt = Long.parseLong(cached.substring(0, split));
            // A negative cache time means no expiry. Otherwise the saved body is used only while
            // its age in milliseconds is at most the cache time.
            if (okGo.getCacheTime() < 0 || System.currentTimeMillis() - savedAt <= okGo.getCacheTime()) {
                return cached.substring(split + 1);
            }
        }
        // This is either the HTTP-status error or the last IOException, and fromCallable passes it
        // to onError.
        throw failure;
    }

    private static Request buildRequest(HttpMethod method, String url, Map<String, String> fields) {
        // Only GET puts the fields in the query; every other method is sent as a POST with a form
        // body.
        if (method == HttpMethod.GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                query.addQueryParameter(field.getKey(), field.getValue());
            }
            return new Request.Builder().url(query.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
