/*
 * Receives user info, stores it in ChannelConfig and posts it on the default EventBus, where
 * MineFragment.onUserInfo subscribes to UserInfo.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import http.HttpClient;

/** Answer of /api/member/index: stores the user and posts it on the EventBus. */
public final class WelcomeEntry$requestUserInfo$1 extends BeanCallback<UserInfo> {
    public WelcomeEntry$requestUserInfo$1() {
        super(false);
    }

    @Override
    public void onSuccess(UserInfo data, HttpClient client) {
        // Null data is ignored: nothing is stored or posted, and this callback overrides no error
        // hook.
        if (data != null) {
            ChannelConfig.instance.setUserInfo(data);
            EventBus.getDefault().post(data);
        }
    }
}
