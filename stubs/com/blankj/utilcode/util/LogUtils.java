/*
 * Stand-in for AndroidUtilCode's LogUtils (see Utils): writes through android.util.Log under the
 * global tag.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final Config CONFIG = new Config();
    private static final String BORDER = "────────────────────────────────────────";

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(Object content) {
        String text = String.valueOf(content);
        if (CONFIG.logHeadSwitch) {
            // The head names the caller: LogUtils.e is the first frame, its caller the second.
            text = new Throwable().getStackTrace()[1] + "\n" + text;
        }
        if (CONFIG.borderSwitch) {
            text = BORDER + "\n" + text + "\n" + BORDER;
        }
        Log.e(CONFIG.globalTag, text);
    }

    public static class Config {

        private String globalTag = "LogUtils";
        /**
         * The head and the border are both off until they are set here, unlike AndroidUtilCode,
         * where both are on by default.
         */
        private boolean logHeadSwitch;
        private boolean borderSwitch;

        public Config setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }
    }
}
