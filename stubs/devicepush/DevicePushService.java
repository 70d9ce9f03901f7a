/*
 * Stand-in for the device's push service, which can't be had here: it starts, and hands out a
 * registration id that is made once for this install and kept in SharedPreferences. It delivers
 * no messages.
 */
package devicepush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DevicePushService {

    private static final String PREFERENCES = "device_push";
    private static final String REGISTRATION_ID = "registration_id";

    /** Starts the service; on the first start of this install it makes the registration id. */
    public static void start(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(REGISTRATION_ID)) {
            preferences.edit().putString(REGISTRATION_ID, UUID.randomUUID().toString()).apply();
        }
    }

    /** This install's registration id, or null before the service has started. */
    public static String getRegistrationId(Context context) {
        return preferences(context).getString(REGISTRATION_ID, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
