/*
 * Runs when the sex update succeeds; the new value is applied only to the user cached in
 * ChannelConfig, which is read, changed and written back, and no fresh profile is fetched from the
 * server.
 */
package com.ralrenia.cache.ui.page.main;

import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import auth.DataObserver;

/** Answer of a sex change: stores the user and posts it on the EventBus. */
public final class UpdateSexObserver extends DataObserver<Object> {
    public final String sex;

    public UpdateSexObserver(UserMangerActivity activity, String sex) {
        super(activity, false);
        this.sex = sex;
    }

    @Override
    public void onHandleSuccess(Object data) {
        UserInfo user = ChannelConfig.instance.getUser();
        // Any sex string other than "1" stores 2, so "1" gives 1 and, for example, "0" gives 2.
        user.setSex("1".equals(sex) ? 1 : 2);
        ChannelConfig.instance.setUserInfo(user);
        ToastHelper.show(null, "修改成功");
        EventBus.getDefault().post(user);
    }
}
