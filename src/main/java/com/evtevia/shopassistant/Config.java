/*
 * Builds the captcha image URL from the stored session id, and exposes the stored API token.
 */
package com.evtevia.shopassistant;

import com.evtevia.shopassistant.utils.SpManager;

public class Config {

    public static String getCaptchaUrl() {
        // The current time in milliseconds is appended, so every call yields a different URL even
        // when the session id is unchanged.
        return "https://api.example/utility/captcha/get?type=forget&client-type=assistant&width=130&height=50&session-id=" + SpManager.getSessionId() + "&time=" + System.currentTimeMillis();
    }

    public interface ApiConfig {
        /**
         * An interface field is implicitly static final, so the token is read from SpManager once,
         * when ApiConfig is first initialized.
         */
        String apiToken = SpManager.getApiToken();
    }
}
