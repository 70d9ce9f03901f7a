/*
 * Per-test setup for Robolectric tests. Before each test, the io scheduler is replaced by
 * trampoline, a MockWebServer starts with a queue dispatcher, and OkGo's client gets an
 * interceptor that points every request at that server. After each test, the server stops, the
 * RxJava hooks are reset and Glide's static tag id is cleared. The helpers subscribe and drain the
 * main looper, take exactly one value, or render the next recorded request as text.
 */
package com.evtevia.shopassistant;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as Robolectric starts it, with a MockWebServer standing in for the shop's backend. Requests
 * run on the calling thread, so a reply has arrived once the main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final MockWebServer server = new MockWebServer();
    protected InitApp app;

    @Before
    public void startBackend() throws Exception {
        app = (InitApp) RuntimeEnvironment.getApplication();
        // Schedulers.io() consults this hook each time it is called, so it must be set before
        // RxUtils.request builds its Observable.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        QueueDispatcher dispatcher = new QueueDispatcher();
        // With fail-fast, a request that finds the queue empty gets "{}" at once instead of
        // waiting, and Gson parses that into an empty object.
        dispatcher.setFailFast(new MockResponse().setBody("{}"));
        server.setDispatcher(dispatcher);
        server.start();
        routeToBackend();
    }

    @After
    public void stopBackend() throws Exception {
        server.shutdown();
        RxJavaPlugins.reset();
        resetGlideTagId();
    }

    /** Adds to the app's client one interceptor that sends each request to the MockWebServer. */
    protected void routeToBackend() {
        // Builds on the current client with newBuilder, so the app's timeouts, cookie jar and
        // interceptors are kept. Each call adds one more interceptor.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    // Only scheme, host and port change; path and query pass through unchanged,
                    // which is what sent() later reports.
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme("http").host(server.getHostName()).port(server.getPort()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }).build());
    }

    /** Starts the app once more, as a new launch over the same stored data. */
    protected void relaunch() throws Exception {
        resetGlideTagId();
        // onCreate runs again on the same Application object, so static state carries over unless
        // it is reset, as the tag id is just before.
        app.onCreate();
    }

    /** Glide takes its tag id once per process, and Robolectric keeps it from one test to the next. */
    private static void resetGlideTagId() throws Exception {
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        tagId.setAccessible(true);
        // Setting the static field back to null through reflection lets the next setup assign it
        // again.
        tagId.set(null, null);
    }

    protected static <T> TestObserver<T> subscribe(Observable<T> request) {
        TestObserver<T> observer = request.test();
        // Idling runs what observeOn(mainThread) posted, so values and errors are already in the
        // observer when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return observer;
    }

    protected static <T> T call(Observable<T> request) {
        // Fails the test unless exactly one value and no error arrived.
        return subscribe(request).assertNoErrors().assertValueCount(1).values().get(0);
    }

    /** The next request that the backend got: method, path with query, and form body. */
    protected String sent() throws InterruptedException {
        // Waits up to 5 seconds. On timeout takeRequest returns null and the next line throws.
        // Examples of the result: "GET /p?x=1", or "POST /p a=1&b=2" for a form.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String body = request.getBody().readUtf8();
        return request.getMethod() + " " + request.getPath() + (body.isEmpty() ? "" : " " + body);
    }
}
