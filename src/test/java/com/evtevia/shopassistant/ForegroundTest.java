/*
 * Checks that each return to the foreground sends one update-check GET, and that every activity
 * start broadcasts a badge count of 0. The first return gets version 12 and shows the dialog, and
 * its negative button sets update_hint. After that, the next return sends no request at all. With
 * the flag cleared again, version 11 brings a request but no dialog.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evtevia.shopassistant.utils.SpManager;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ForegroundTest extends AppTestBase {

    @Test
    public void returnToForegroundChecksForUpdateAndEveryStartClearsTheBadge() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertBadgeCleared(1);
        // The first start is a launch, not a return, and sends no update check.
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"version\":12,\"file\":\"https://shop.example/app.apk\"}"));
        backAndForth(activity);
        assertEquals("GET /shop/apps/manageapp/manage/update/check", sent());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(SpManager.getBoolean("update_hint"));
        assertBadgeCleared(2);

        backAndForth(activity);
        // Still one: with update_hint set, the return sends nothing, yet the badge is still
        // cleared.
        assertEquals(1, server.getRequestCount());
        assertBadgeCleared(3);

        SpManager.putBoolean("update_hint", false);
        // Reset so that the null check below sees only dialogs from this round.
        ShadowAlertDialog.reset();
        server.enqueue(new MockResponse().setBody("{\"version\":11,\"file\":\"https://shop.example/app.apk\"}"));
        backAndForth(activity);
        assertEquals(2, server.getRequestCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void backAndForth(ActivityController<Activity> activity) {
        // A full pause, stop, restart and resume cycle, then idling so that posted replies and
        // dialogs arrive.
        activity.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertBadgeCleared(int starts) {
        java.util.List<Intent> badges = shadowOf(app).getBroadcastIntents();
        // Every start adds one broadcast, so the count equals the starts so far and the newest one
        // is last.
        assertEquals(starts, badges.size());
        Intent badge = badges.get(starts - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals("com.evtevia.shopassistant", badge.getStringExtra("badge_count_package_name"));
    }
}
