/*
 * A single no-argument callback that carries no data to the implementer.
 */
package app.cache.listener;

public interface UserInfoListener {
    void onUserInfoLoaded();
}
