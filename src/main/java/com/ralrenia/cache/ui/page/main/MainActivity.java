/*
 * Hosts three tab fragments in one container and shows only the one whose radio button is checked.
 * On create it reuses or adds the fragments, wires the tab bar, then fires three requests whose
 * results feed the HomeDataCallback methods. Each placard opens a notice dialog, a home ad with a
 * title opens a tip, and a version newer than AppConfig.appVersion opens an update tip that cannot
 * be closed when forced. load wraps each request so that null data, a finishing activity and
 * errors are passed over silently.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.AppVersion;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.SystemPlacard;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.page.short_.HotShortVideoFragment;

import java.util.List;

import app.cache.listener.HomeDataCallback;
import app.dialog.NoticeDialog;
import auth.ApiClient;
import auth.DataObserver;
import config.AppConfig;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import lifecycle.LifecycleBinder;
import link.LinkHandler;
import popup.TipDialog;

/** Main screen: home, short-video and mine tabs; shows the home ad, placards and a newer version. */
public class MainActivity extends AppActivity implements HomeDataCallback {
    /**
     * Radio button ids in tab order; index i here matches tabs[i] and the tag "tab" + i.
     */
    private static final int[] TAB_IDS = {R.id.rb_tab_home, R.id.rb_tab_short, R.id.rb_tab_mine};
    public final Fragment[] tabs = new Fragment[TAB_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // After recreation the fragment manager already holds the tabs, so they are looked up
            // by tag to avoid adding duplicates.
            tabs[i] = fm.findFragmentByTag("tab" + i);
            if (tabs[i] == null) {
                // Index 0 is home, 1 is hot short videos and 2 is mine.
                tabs[i] = i == 0 ? new HomeFragment() : i == 1 ? new HotShortVideoFragment() : new MineFragment();
                tx.add(R.id.fl_content, tabs[i], "tab" + i);
            }
        }
        // commitNow attaches the fragments at once, so the show and hide calls in showTab find
        // them added.
        tx.commitNow();
        RadioGroup tabBar = findViewById(R.id.rg_tab);
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // Applies the initially checked button, since the listener fires only on later changes.
        showTab(tabBar.getCheckedRadioButtonId());
        load(ApiClient.getService().getPlacards("2"), this::onPlacardsLoaded);
        load(ApiClient.getService().getHomeAd(), this::onAdLoaded);
        load(ApiClient.getService().getAppVersion(), this::onVersionLoaded);
    }

    /**
     * Every tab gets either show or hide in one transaction, so only the checked tab is visible;
     * an id matching none hides them all.
     */
    private void showTab(int checkedId) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                tx.show(tabs[i]);
            } else {
                tx.hide(tabs[i]);
            }
        }
        tx.commit();
    }

    private <T> void load(Observable<BaseEntity<T>> call, Consumer<T> then) {
        LifecycleBinder.bind(this, call)
                .subscribe(new DataObserver<T>(this, false) {
                    @Override
                    public void onHandleSuccess(T data) {
                        // Null data is skipped, and no dialog is opened for a closing activity.
                        if (data != null && !isFinishing()) {
                            try {
                                then.accept(data);
                            } catch (Exception e) {
                                // An exception thrown by the consumer is routed to onHandleError,
                                // which is empty, so it is dropped.
                                onHandleError(e.getMessage());
                            }
                        }
                    }

                    // With this empty override, failures of these requests show nothing to the
                    // user.
                    @Override
                    public void onHandleError(String message) {
                    }
                });
    }

    @Override
    public void onAdLoaded(AdDataItem adData) {
        // Only an ad with a non-empty title shows a tip, whose confirm opens the ad's url.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            showTip(adData.getTitle(), getString(R.string.view_detail), adData.getUrl(), false);
        }
    }

    @Override
    public void onPlacardsLoaded(List<SystemPlacard> placard) {
        // One notice dialog per placard, all opened at once.
        for (SystemPlacard item : placard) {
            new NoticeDialog(this, item).show();
        }
    }

    @Override
    public void onVersionLoaded(AppVersion version) {
        // A null or empty version on either side makes newer return false, so no tip appears.
        if (newer(version.getVersion(), AppConfig.appVersion)) {
            // Null content falls back to "", and getForce() equal to 1 makes the tip forced.
            showTip(getString(R.string.new_version, version.getVersion(), version.getContent() != null ? version.getContent() : ""),
                    getString(R.string.confirm), version.getUrl(), version.getForce() == 1);
        }
    }

    private void showTip(String text, String confirm, String url, boolean force) {
        TipDialog dialog = new TipDialog(this, text);
        // When forced, confirm opens the link but leaves the dialog up, and setCancelable(false)
        // blocks back and outside taps, so the user cannot get past it.
        dialog.confirmListener = v -> {
            if (!force) {
                dialog.dismiss();
            }
            // An empty url just closes an unforced dialog.
            if (!TextUtils.isEmpty(url)) {
                LinkHandler.open(this, url);
            }
        };
        dialog.setCancelable(!force);
        dialog.show();
        dialog.setConfirmText(confirm);
    }

    /**
     * Compares dotted versions part by part as numbers, with missing parts counted as 0. For
     * example, "1.10.2" against "1.9" gives 1-1=0, then 10-9=1, so it returns true; "1.2" against
     * "1.2.0" stays equal and returns false. Returns true only when a is strictly higher.
     */
    static boolean newer(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = number(x, i) - number(y, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        try {
            // Non-digits are stripped before parsing, so "3b" reads as 3. A part with no digits
            // leaves "", which fails to parse, as does a number too big for int.
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            // Unparseable parts count as 0.
            return 0;
        }
    }
}
