/*
 * Returns one fixed key string, "auth_info", to every caller.
 */
package provider;

public final class AuthKeyProvider {
    private static final String AUTH_KEY = "auth_info";

    private AuthKeyProvider() {
    }

    public static String authKey() {
        return AUTH_KEY;
    }
}
