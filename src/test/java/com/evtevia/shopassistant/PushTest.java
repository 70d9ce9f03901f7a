/*
 * Checks that the push registration id is posted to the backend only when a login token is stored,
 * and only once 30 seconds of main-looper time have passed since launch. Robolectric's idleFor
 * moves the looper's clock forward, so the wait is simulated and the test does not sleep.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.evtevia.shopassistant.utils.SpManager;

import devicepush.DevicePushService;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class PushTest extends AppTestBase {

    @Test
    public void withLoginTokenTheRegistrationIdReachesTheServerThirtySecondsAfterLaunch() throws Exception {
        relaunch();
        routeToBackend();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, server.getRequestCount());

        SpManager.putString("login_token", "token");
        relaunch();
        routeToBackend();
        // Idling 29 seconds and then 1 more pins the delay at exactly 30: there is no request at
        // 29 seconds and one at 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordedRequest request = server.takeRequest();
        assertEquals("/shop/apps/manageapp/manage/token/set", request.getPath());
        assertEquals("POST app_device=" + Build.BRAND + "&app_token=" + DevicePushService.getRegistrationId(app),
                request.getMethod() + " " + request.getBody().readUtf8());
    }
}
