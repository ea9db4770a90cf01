/*
 * Signs in with account and password. Once both fields are checked non-empty, a captcha dialog
 * must pass before WelcomeEntry.login runs. Success is seen only through a UserInfo event on the
 * EventBus, which saves the credentials and closes the screen. The failure callback hides the
 * loading and shows a toast instead.
 */
package com.ralrenia.cache.ui.page.login;

import android.os.Bundle;
import android.widget.EditText;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.presenter.WelcomeEntry;
import com.ralrenia.cache.ui.page.mine.TitledActivity;
import com.ralrenia.cache.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.CaptchaDialog;
import kotlin.Unit;

/** Account login ("/app/login"); the signed-in user on the bus means success. */
public class LoginActivity extends TitledActivity {
    /**
     * Set when a login starts and cleared on failure; a non-null value marks a pending login for
     * onUserInfo.
     */
    private String account;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_login, setTitled(getString(R.string.login_title)), true);
        findViewById(R.id.btn_login).setOnClickListener(v -> verify());
        // Registering here and unregistering in onDestroy keep the subscription to this activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void verify() {
        String name = ((EditText) findViewById(R.id.et_account)).getText().toString().trim();
        String pwd = ((EditText) findViewById(R.id.et_password)).getText().toString().trim();
        // Inputs are trimmed first, so whitespace-only input counts as empty and no captcha is
        // shown.
        if (name.isEmpty() || pwd.isEmpty()) {
            ToastHelper.show(this, getString(R.string.login_empty));
            return;
        }
        CaptchaDialog captcha = new CaptchaDialog();
        // login runs only once the captcha reports success.
        captcha.onVerifiedListener = v -> login(name, pwd);
        captcha.show(getSupportFragmentManager(), "captchaDialog");
    }

    public void login(String name, String pwd) {
        account = name;
        password = pwd;
        showLoading();
        WelcomeEntry.INSTANCE.login(name, pwd, () -> {
            // Clearing account means a later UserInfo event from elsewhere no longer closes this
            // screen.
            account = null;
            hideLoading();
            ToastHelper.show(this, getString(R.string.login_failed));
            return Unit.INSTANCE;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(UserInfo user) {
        // UserInfo events posted while no login from here is pending are ignored.
        if (account != null) {
            ChannelConfig.saveAccount(account, password);
            hideLoading();
            finish();
        }
    }
}
