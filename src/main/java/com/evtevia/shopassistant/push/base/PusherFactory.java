/*
 * Always returns a new DevicePusher; callers only see the Pusher interface.
 */
package com.evtevia.shopassistant.push.base;

import com.evtevia.shopassistant.push.DevicePusher;

public class PusherFactory {

    public static Pusher create() {
        return new DevicePusher();
    }
}
