/*
 * Sends one broadcast with the BADGE_COUNT_UPDATE action, a count of 0 and this app's package
 * name, for any receiver of that action to reset this package's icon count.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class BadgeUtils {

    /**
     * 清除角标
     */
    public static void clearBadge(Context context) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
