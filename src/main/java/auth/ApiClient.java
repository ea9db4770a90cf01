/*
 * The entry point for API calls; it returns AuthRetrofit's lazily built service.
 */
package auth;

public final class ApiClient {
    private ApiClient() {
    }

    public static AuthApi getService() {
        return AuthRetrofit.api();
    }
}
