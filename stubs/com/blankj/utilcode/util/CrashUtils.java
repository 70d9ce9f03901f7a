/*
 * Stand-in for AndroidUtilCode's CrashUtils (see Utils): writes an uncaught crash to a file, tells
 * the listener, then hands the crash on to the handler that was there before.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashUtils {

    public interface OnCrashListener {
        void onCrash(String crashInfo, Throwable e);
    }

    public static void init(File crashDir, OnCrashListener listener) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            StringWriter crashInfo = new StringWriter();
            // Only the stack trace goes into the crash text here; AndroidUtilCode's CrashUtils
            // also puts a head with device and app details before it.
            e.printStackTrace(new PrintWriter(crashInfo));
            crashDir.mkdirs();
            try (FileWriter writer = new FileWriter(new File(crashDir, "crash_" + System.currentTimeMillis() + ".txt"))) {
                writer.write(crashInfo.toString());
            } catch (IOException ignored) {
                // The crash is still reported below.
            }
            listener.onCrash(crashInfo.toString(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
