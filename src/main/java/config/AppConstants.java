package config;

import app.data.ApiConfig;

/**
 * Fixed addresses of the app's web pages, served beside the API (like the dating tips page
 * gonglue.html).
 */
public class AppConstants {
    /** The user agreement and privacy policy shown from the register screen. */
    public static final String agreementUrl = ApiConfig.baseUrl + "xieyi.html";
    /** The terms of service shown from the register screen. */
    public static final String termsUrl = ApiConfig.baseUrl + "terms.html";
}
