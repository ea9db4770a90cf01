/*
 * Saves the token in SPUtils' default store under "token", replacing any earlier value.
 */
package store;

import com.blankj.utilcode.util.SPUtils;

public final class TokenStore {
    private static final String KEY = "token";

    private TokenStore() {
    }

    public static void setToken(String token) {
        SPUtils.getInstance().put(KEY, token);
    }
}
