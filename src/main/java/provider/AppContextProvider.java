package provider;

public final class AppContextProvider {
    private static final String AUTH_KEY = "auth_info";

    private AppContextProvider() {
    }

    public static String authKey() {
        return AUTH_KEY;
    }
}
