/*
 * Stand-in for AndroidUtilCode (not usable here: Central has only 1.30.7, whose crash listener takes
 * one argument where the app passes two, and which needs androidx): only the members that the app
 * calls. Utils keeps the application that the other utils work for.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    public static void init(Application application) {
        // This only stores the application; AndroidUtilCode's Utils.init also registers activity
        // lifecycle callbacks.
        app = application;
    }
}
