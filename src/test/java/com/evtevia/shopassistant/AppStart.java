/*
 * Robolectric run that prints the Application class name and the OkGo client's read timeout, cache
 * mode and retry count. It then sets up a plain Activity and takes it to the background and back.
 * The main looper is idled 50 times with 100 ms sleeps in between, about five seconds in all.
 * After that, every broadcast intent the application sent is printed.
 */
package com.evtevia.shopassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host does (README: "Start the app"): Robolectric creates InitApp from the
 * manifest; a plain Activity starts, goes to the background and comes back. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's log output to stdout, so the app's logs appear beside these prints.
        ShadowLog.stream = System.out;
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("OkGo client: read timeout " + OkGo.getInstance().getOkHttpClient().readTimeoutMillis()
                + " ms, cache mode " + OkGo.getInstance().getCacheMode() + ", retries " + OkGo.getInstance().getRetryCount());

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        System.out.println("activity started; to the background and back");
        activity.pause().stop().restart().resume();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("badge broadcasts: " + shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
    }
}
