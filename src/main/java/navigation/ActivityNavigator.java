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

import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Pair;

/** Screen helpers: click throttling, sizes, request signing and fragment screens. */
public final class ActivityNavigator {
    /** Appended to the time before hashing in sign(); the server checks with the same value. */
    private static final String SIGN_SALT = "ralrenia.cache.init_userinfo";
    private static final long CLICK_INTERVAL_MS = 500;
    /** Width in dp of the design the fixed sizes were drawn for. */
    private static final float DESIGN_WIDTH = 375f;
    private static long lastClick = -1;

    private ActivityNavigator() {
    }

    /** True when this tap comes within 500 ms of the last accepted one and must be dropped. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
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
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A size from the 375-wide design scaled to this screen's width. */
    public static int scaleHeight(Context context, int designPx) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.round(designPx * dm.widthPixels / DESIGN_WIDTH);
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The API base URL chosen at start, ending in "/". */
    public static String getBaseUrl() {
        String base = SPUtils.getInstance().getString("base_url", "");
        return base.endsWith("/") ? base : base + "/";
    }

    /** Unix time in seconds. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Lower-case hex MD5 of the time followed by SIGN_SALT. */
    public static String sign(String time) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((time + SIGN_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the fragment over the activity's content, with the pair as its argument; back closes it. */
    public static void startFragment(FragmentActivity activity, Fragment fragment, Pair<String, ?> argument, View view) {
        Bundle args = new Bundle();
        Object value = argument.getSecond();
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
        if (transitionName != null) {
            tx.addSharedElement(view, transitionName);
        }
        tx.add(android.R.id.content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
