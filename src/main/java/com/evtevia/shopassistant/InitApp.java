/*
 * Sets up process-wide services when the app process starts: OkGo networking with a persistent
 * cookie jar, Glide image loading, Toasty colours and WeChat registration. Utility logging, crash
 * capture and push setup run only on launches after the first. onCreate also resets several
 * SpManager keys, so each process starts with them cleared. The class then counts started
 * activities to tell when the app returns from the background, and on that return it asks the
 * server for a newer build. appContext and pusher are static, so the rest of the app can reach
 * them.
 */
package com.evtevia.shopassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.target.ViewTarget;
import com.easy.module.image.GlideImageLoaderStrategy;
import com.easy.module.image.ImageLoader;
import com.evtevia.shopassistant.api.ShopAssistantCookieStore;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.api.shop.ShopServiceApi;
import com.evtevia.shopassistant.bean.store.RemoteVersionData;
import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.push.base.PusherFactory;
import com.evtevia.shopassistant.utils.BadgeUtils;
import com.evtevia.shopassistant.utils.MyStringUtils;
import com.evtevia.shopassistant.utils.PromptManager;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class InitApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned at the start of onCreate and null until then.
     */
    public static Context appContext;
    /**
     * Created lazily by getPusher; read it through that method rather than directly.
     */
    public static Pusher pusher;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; above zero means at
     * least one activity is visible.
     */
    private int activityCount = 0;
    /**
     * Starts true, so the first activity of a launch does not trigger an update check; only a
     * later return from the background does.
     */
    private boolean isForeground = true;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The read uses a default of true, so true means no value was stored yet and this is the
        // first launch; the flag is written false right away, so every later launch reads false.
        boolean isFirstEnter = SpManager.getBoolean("SP_IS_FIRST_ENTER_APP", true);
        SpManager.putBoolean("SP_IS_FIRST_ENTER_APP", false);
        // Reset on each process start so checkAppUpdate, which returns early while this flag is
        // true, can prompt again.
        SpManager.putBoolean("update_hint", false);

        if (!isFirstEnter) {
            initUtils();
        }
        initGlide();
        initOkGo();
        initToasty();
        if (!isFirstEnter) {
            initPush();
        }
        registerWeChat();
        // These keys are cleared on every process start, so no value from an earlier run survives
        // into this one.
        SpManager.putString("goodsKey", "");
        SpManager.putString("goods_cate_ids", "");
        SpManager.putBoolean("inChat", false);
        // The class registers itself, so its activity callbacks below drive activityCount and
        // isForeground.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Builds the one OkHttpClient that OkGo uses, with 60 s read and write timeouts, a 15 s
     * connect timeout, and cookies persisted through ShopAssistantCookieStore.
     */
    private void initOkGo() {
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("http");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                                //log颜色级别，决定了log在控制台显示的颜色

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(15, TimeUnit.SECONDS);

        ShopAssistantCookieStore cookie = new ShopAssistantCookieStore(this);
        CookieJarImpl cookieJar = new CookieJarImpl(cookie);
        builder.cookieJar(cookieJar);

        // Host names are checked by verifyHostname, which defers to the platform's default HTTPS
        // verifier.
        builder.hostnameVerifier((s, sslSession) -> verifyHostname(s, sslSession));

        // The client is built before the OkGo chain because setOkHttpClient needs it. The chain
        // also sets a retry count of 3 for requests.
        OkHttpClient okHttpClient = builder.build();

        //以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
        OkGo.getInstance()//
                .init(this)//
                .setOkHttpClient(okHttpClient)                 //必须设置OkHttpClient
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)    //全局统一缓存模式
                .setCacheTime(-1)   //全局统一缓存时间，永不过期
                .setRetryCount(3);

    }

    private void initToasty() {
        //初始化提示框
        Toasty.Config.getInstance().setInfoColor(ContextCompat.getColor(this, R.color.toasty_info)).apply();
    }

    /**
     * 初始化工具类
     */
    @SuppressLint("MissingPermission")
    private void initUtils() {
        //初始化Utils
        Utils.init(this);
        //初始化LogUtils
        LogUtils.getConfig().setGlobalTag("assistant").setLogHeadSwitch(true).setBorderSwitch(true);
        // Crash reports are written under the external cache directory in a crash folder, and the
        // callback hands each one to logCrash.
        CrashUtils.init(new File(appContext.getExternalCacheDir(), "crash"), (tag, throwable) -> logCrash(tag, throwable));
        SpManager.init();
    }

    /**
     * 日志处理
     *
     * @param tag       崩溃信息
     * @param throwable 崩溃异常
     */
    private static void logCrash(String tag, Throwable throwable) {
        // Only the tag is logged; the throwable argument is not used.
        LogUtils.e("escrash:" + tag);
    }

    /**
     * 初始化Glide
     */
    private void initGlide() {
        // Glide's ViewTarget keeps its request in a view tag under this id, which leaves each
        // view's plain tag free for other code.
        ViewTarget.setTagId(R.id.glide_tag);
        ImageLoader.getInstance().setStrategy(new GlideImageLoaderStrategy(this));
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        // getPusher creates the pusher on first use, so init always has an instance.
        getPusher().init(this);
        // Device registration only happens when a login token is stored. It is posted 30 000 ms
        // later on the handler of the thread running onCreate.
        if (!MyStringUtils.isEmpty(SpManager.getLoginToken())) {
            new Handler().postDelayed(() -> registerPushDevice(), 30000);
        }
    }

    private void registerPushDevice() {
        getPusher().register(this, null);
    }

    /**
     * Creates the pusher through PusherFactory on the first call and returns the same instance on
     * every later call.
     */
    public static Pusher getPusher() {
        if (pusher == null) {
            pusher = PusherFactory.create();
        }
        return pusher;
    }

    /**
     * 注册到微信
     */
    private void registerWeChat() {
        // The third argument asks the WeChat SDK to check the app signature; registerApp then
        // registers the same app id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Incremented on every start. In a hand-off from activity A to B, B starts (count 2)
        // before A stops (count 1), so the app never appears to leave the foreground.
        activityCount++;
        // Only the change from background back to foreground runs the update check, once per
        // return.
        if (!isForeground) {
            isForeground = true;
            checkAppUpdate(activity);
        }
        // The launcher badge is cleared on every activity start, not only on a return from the
        // background.
        BadgeUtils.clearBadge(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When the last started activity stops, the count reaches 0 and the app is marked as being
        // in the background.
        activityCount--;
        if (!hasStartedActivity()) {
            isForeground = false;
        }
    }

    private boolean hasStartedActivity() {
        return activityCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 检查应用版本更新
     */
    private void checkAppUpdate(Activity activity) {
        // Skipped while update_hint is true. onCreate sets it false, so it can only be true if
        // something sets it during this process.
        if (SpManager.getBoolean("update_hint")) {
            return;
        }
        ShopServiceApi.checkAppUpdate()
                .subscribe(new SimpleNetObserver<RemoteVersionData>() {
                    @Override
                    public void onSuccess(RemoteVersionData versionData) {
                        //大于11为新包
                        if (versionData.getVersion() > 11) {
                            // The dialog is shown over the activity whose start triggered the
                            // check. Errors from the request go to SimpleNetObserver's handling.
                            PromptManager.showUpdateDialog(activity, versionData.getFile(), false);
                        }
                    }
                });
    }

    /**
     * 校验https域名
     */
    private static boolean verifyHostname(String hostname, SSLSession sslSession) {
        // Returns whatever the platform default verifier decides for this host and session.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

}
