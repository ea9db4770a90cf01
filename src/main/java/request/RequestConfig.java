package request;

/** Base URL of the app API host chosen at start ("https://ip" or "https://domain"). */
public final class RequestConfig {
    /**
     * Empty until a host has been chosen; readers must handle the empty value.
     */
    public static String baseUrl = "";

    private RequestConfig() {
    }
}
