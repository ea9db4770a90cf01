/*
 * Static helpers used around screens: a click debouncer, pixel conversions, Base64 encoding, base
 * URL lookup, a time-based signature, and a helper that adds a fragment over the activity content
 * with one argument and an optional shared-element transition.
 */
package navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import kotlin.Pair;

public final class ActivityNavigator {
    private static final String SIGN_SALT = "ralrenia.cache.init_userinfo";
    private static final long CLICK_INTERVAL_MS = 500;
    private static final float DESIGN_WIDTH = 375f;
    /**
     * Time of the last accepted click; -1 means none yet, so the first call passes.
     */
    private static long lastClick = -1;

    private ActivityNavigator() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected clicks leave lastClick unchanged, so the window counts from the last accepted
        // one: accepted at 1000 ms, rejected at 1300, accepted at 1600.
        if (lastClick >= 0 && now - lastClick < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static boolean canClick() {
        return !isFastClick();
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int scaleHeight(Context context, int designPx) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Scales a length from a 375-wide design to the screen width: 100 on a 1080 px wide screen
        // gives 288.
        return Math.round(designPx * dm.widthPixels / DESIGN_WIDTH);
    }

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String getBaseUrl() {
        String base = SPUtils.getInstance().getString("base_url", "");
        // Reads base_url from the default SharedPreferences and forces a trailing slash; an unset
        // value yields a lone slash.
        return base.endsWith("/") ? base : base + "/";
    }

    public static String currentTime() {
        // Unix time in whole seconds.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String sign(String time) {
        // Lowercase hex MD5 of the time string followed by a fixed salt; the same time string must
        // accompany the signature for it to match.
        return EncryptUtils.encryptMD5ToString(time + SIGN_SALT).toLowerCase(Locale.ROOT);
    }

    public static void startFragment(FragmentActivity activity, Fragment fragment, Pair<String, ?> argument, View view) {
        Bundle args = new Bundle();
        Object value = argument.getSecond();
        // The value is stored under the pair's key by type: Parcelable is tried before
        // Serializable, anything else as its toString, and null as a null string.
        if (value instanceof Parcelable) {
            args.putParcelable(argument.getFirst(), (Parcelable) value);
        } else if (value instanceof Serializable) {
            args.putSerializable(argument.getFirst(), (Serializable) value);
        } else {
            args.putString(argument.getFirst(), value == null ? null : value.toString());
        }
        fragment.setArguments(args);
        FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
        String transitionName = view != null ? ViewCompat.getTransitionName(view) : null;
        // A shared-element transition is added only when a view with a transition name is given.
        if (transitionName != null) {
            tx.addSharedElement(view, transitionName);
        }
        // Added over the content view, tagged by simple class name and put on the back stack;
        // commitAllowingStateLoss lets it commit after state is saved, at the risk of the
        // transaction being lost on restore.
        tx.add(android.R.id.content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
