package app.cache.listener;

/** Told when the mine screen has received the user's info. */
public interface UserInfoListener {
    void onUserInfoLoaded();
}
