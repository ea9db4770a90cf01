package config;

/** App-wide switches; appVersion is set from the package at start. */
public final class AppConfig {
    public static boolean commentEnabled = true;
    public static String appVersion = "1.0";

    private AppConfig() {
    }
}
