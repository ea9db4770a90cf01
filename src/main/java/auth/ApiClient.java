package auth;

/** Entry to the app API. */
public final class ApiClient {
    private ApiClient() {
    }

    public static AuthApi getService() {
        return AuthRetrofit.api();
    }
}
