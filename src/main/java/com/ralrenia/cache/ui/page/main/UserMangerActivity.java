/*
 * Shows the signed-in user's avatar, nickname and sex from the ChannelConfig cache and lets the
 * user change them. onCreate wires the three rows, registers on the EventBus and paints once from
 * the cache. Later changes arrive as UserInfo events, posted either by reloadUser after a nickname
 * change or by UpdateSexObserver after a sex change, and onUserInfo redraws. The nickname path
 * runs from the dialog to the updateNickname request, then reloadUser, a cache write and an event.
 * The sex row opens a SettingDialog whose choice is routed through an ActionRouter.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.dialog.base.SettingDialog;
import com.ralrenia.cache.ui.page.mine.TitledActivity;
import com.ralrenia.cache.utils.LoadingTransformer;
import com.ralrenia.cache.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.ImagePreviewDialog;
import app.dialog.ModifyNickNameDialog;
import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;

/** Profile: avatar preview, nickname and sex. */
public class UserMangerActivity extends TitledActivity {
    /**
     * Replaced by a new SettingDialog on every tap of the sex row.
     */
    public SettingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_user_manger, setTitled(getString(R.string.profile_title)), true);
        findViewById(R.id.iv_head).setOnClickListener(v -> {
            String avatar = ChannelConfig.instance.getUser().getAvatar();
            // A preview opens only when an avatar URL exists; a null or empty avatar makes the tap
            // do nothing.
            if (!TextUtils.isEmpty(avatar)) {
                new ImagePreviewDialog(avatar).show(getSupportFragmentManager(), "imagePreviewDialog");
            }
        });
        findViewById(R.id.tv_nick).setOnClickListener(v -> editNickname());
        findViewById(R.id.tv_sex).setOnClickListener(v -> {
            dialog = new SettingDialog(this, 1);
            dialog.listener = new ActionRouter(15, this);
            dialog.show();
        });
        // Registered before the first paint and unregistered in onDestroy, so posted UserInfo
        // events reach this screen only while it exists.
        EventBus.getDefault().register(this);
        // The cached user must be non-null here, because onUserInfo dereferences it straight away.
        onUserInfo(ChannelConfig.instance.getUser());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches views. A null nickname shows as empty text;
     * sex 1 shows male, 2 shows female, and any other value shows the unset text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(UserInfo user) {
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, findViewById(R.id.iv_head), user.getAvatar());
        ((TextView) findViewById(R.id.tv_nick)).setText(getString(R.string.profile_nick, user.getNick_name() == null ? "" : user.getNick_name()));
        int sexText = user.getSex() == 1 ? R.string.sex_male : user.getSex() == 2 ? R.string.sex_fmale : R.string.profile_unset;
        ((TextView) findViewById(R.id.tv_sex)).setText(getString(R.string.profile_sex, getString(sexText)));
    }

    private void editNickname() {
        ModifyNickNameDialog nickDialog = new ModifyNickNameDialog();
        nickDialog.nickName = ChannelConfig.instance.getUser().getNick_name();
        // Blank or whitespace-only input is rejected with a toast and the dialog stays open.
        // Otherwise the trimmed name is sent, and the dialog closes only after the server
        // confirms.
        nickDialog.confirmListener = v -> {
            String name = ((EditText) nickDialog.findViewById(R.id.et_modify_nick_name)).getText().toString().trim();
            if (name.isEmpty()) {
                ToastHelper.show(this, getString(R.string.profile_nick_empty));
                return;
            }
            ApiClient.getService().updateNickname(name).compose(new LoadingTransformer<BaseEntity<Object>>(this))
                    .subscribe(new DataObserver<Object>(this, false) {
                        @Override
                        public void onHandleSuccess(Object data) {
                            nickDialog.dismiss();
                            ToastHelper.show(activity, "修改成功");
                            // The whole profile is refetched instead of patching the cache, so the
                            // screen shows what the server stored.
                            reloadUser();
                        }
                    });
        };
        nickDialog.show(getSupportFragmentManager(), "modifyNickNameDialog");
    }

    private void reloadUser() {
        ApiClient.getService().getUserInfo().compose(new LoadingTransformer<BaseEntity<UserInfo>>(this))
                .subscribe(new DataObserver<UserInfo>(this, false) {
                    @Override
                    public void onHandleSuccess(UserInfo user) {
                        // A null payload leaves both the cache and the screen unchanged.
                        if (user != null) {
                            ChannelConfig.instance.setUserInfo(user);
                            EventBus.getDefault().post(user);
                        }
                    }
                });
    }
}
