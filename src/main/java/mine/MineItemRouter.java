/*
 * Dispatches a tap on a mine-page entry by its type code: some types open a screen, dialog or
 * router path directly, and the rest fall through to MinePageActivity, which receives the type and
 * title. Profile and account entries first check whether login is needed and send the user to the
 * login route if so.
 */
package mine;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.MinePageActivity;
import com.ralrenia.cache.ui.page.mine.MyShareActivity;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;

import app.dialog.AccountDialog;
import app.dialog.InviteCodeDialog;
import route.Router;

public final class MineItemRouter {
    /**
     * Type codes carried by MineBean; 6 is not defined here, and LIKES through STARS plus INTEGRAL
     * are handled by the default branch.
     */
    public static final int LIKES = 1;
    public static final int FOLLOWS = 2;
    public static final int SUBSCRIPTIONS = 3;
    public static final int MESSAGES = 4;
    public static final int STARS = 5;
    public static final int FOLDERS = 7;
    public static final int PROFILE = 8;
    public static final int INVITE = 9;
    public static final int SHARE = 10;
    public static final int VIP = 11;
    public static final int ACCOUNT = 12;
    public static final int INTEGRAL = 13;

    private MineItemRouter() {
    }

    public static void open(MineBean item, MineFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // Nothing happens for a null item or a fragment no longer attached to an activity.
        if (item == null || activity == null) {
            return;
        }
        switch (item.getType()) {
            // PROFILE and ACCOUNT share the login check, then split on the type again.
            case PROFILE:
            case ACCOUNT:
                if (PlayerApplication.Companion.needLogin()) {
                    Router.navigate("/app/login");
                } else if (item.getType() == PROFILE) {
                    activity.startActivity(new Intent(activity, UserMangerActivity.class));
                } else {
                    // Dialogs use the fragment's child manager so they belong to that fragment.
                    new AccountDialog().show(fragment.getChildFragmentManager(), "accountDialog");
                }
                break;
            case FOLDERS:
                Router.navigate("/my/mySheetFolder");
                break;
            case INVITE:
                new InviteCodeDialog().show(fragment.getChildFragmentManager(), "inviteCodeDialog");
                break;
            case SHARE:
                activity.startActivity(new Intent(activity, MyShareActivity.class));
                break;
            case VIP:
                activity.startActivity(new Intent(activity, MyVipActivity.class));
                break;
            default:
                // Default covers every other code, including unknown ones.
                MinePageActivity.open(activity, item.getType(), item.getTitle());
                break;
        }
    }
}
