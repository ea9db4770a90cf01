/*
 * Draws a loaded UserInfo onto MineFragment's header as a one-argument Kotlin function that
 * returns Unit. It first notifies the fragment's userInfoListener. It then fills the avatar,
 * nickname, gender icon and daily watch count according to whether PlayerApplication reports that
 * a login is needed. Next it sets the membership badge and expiry text by tier, and finally shows
 * or hides the advert carousel. A null UserInfo leaves every view unchanged. Most views are
 * null-checked, but tv_watch_count, tv_btn_now_open_vip and iv_login_tips_vip are cast and used
 * directly, so the layout must contain them.
 */
package app.cache.listener;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.utils.ViewUtils;
import com.ralrenia.cache.widget.MarqueTextView;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

import handler.SharedItemClickListener;
import helper.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import listener.AdBannerImageLoader;

public final class MineUserInfoHandler extends Lambda implements Function1 {
    public final MineFragment fragment;

    public MineUserInfoHandler(MineFragment mineFragment) {
        super(1);
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object userInfo) {
        UserInfo userInfo2 = (UserInfo) userInfo;
        if (userInfo2 != null) {
            MineFragment mineFragment = this.fragment;
            UserInfoListener userInfoListener = mineFragment.userInfoListener;
            if (userInfoListener != null) {
                // Runs before any view is touched, so the listener is told even when the header
                // lookups below find nothing.
                userInfoListener.onUserInfoLoaded();
            }
            // When needLogin() is true the guest layout is used: nickname and gender icon are
            // hidden, the login tip is shown and the watch count is removed.
            boolean guest = PlayerApplication.Companion.needLogin();
            String avatar = userInfo2.getAvatar();
            ImageView imageView = (ImageView) mineFragment._$_findCachedViewById(R.id.iv_head);
            // The avatar is loaded with the ic_head_l drawable in both the guest and the signed-in
            // state.
            ImageLoader.Companion.load(com.wrmomojav.app.R.drawable.ic_head_l, imageView, avatar);
            if (guest) {
                TextView textView = (TextView) mineFragment._$_findCachedViewById(R.id.tv_nick);
                if (textView != null) {
                    // Visibility 4 is View.INVISIBLE, which keeps the view's space in the layout;
                    // 0 is VISIBLE and 8 is GONE.
                    textView.setVisibility(4);
                }
                ImageView imageView2 = (ImageView) mineFragment._$_findCachedViewById(R.id.icon_sex);
                if (imageView2 != null) {
                    imageView2.setVisibility(4);
                }
                TextView textView2 = (TextView) mineFragment._$_findCachedViewById(R.id.tv_login_tip);
                if (textView2 != null) {
                    textView2.setVisibility(0);
                }
                ((TextView) mineFragment._$_findCachedViewById(R.id.tv_watch_count)).setVisibility(8);
            } else {
                TextView textView3 = (TextView) mineFragment._$_findCachedViewById(R.id.tv_nick);
                if (textView3 != null) {
                    textView3.setVisibility(0);
                }
                TextView textView4 = (TextView) mineFragment._$_findCachedViewById(R.id.tv_login_tip);
                if (textView4 != null) {
                    textView4.setVisibility(4);
                }
                ((TextView) mineFragment._$_findCachedViewById(R.id.tv_watch_count)).setVisibility(0);
                ViewUtils.setText((TextView) mineFragment._$_findCachedViewById(R.id.tv_nick), userInfo2.getNick_name());
                // Sex 0 hides the icon with GONE, 2 shows the woman icon, and any other non-zero
                // value, such as 1, shows the male icon.
                if (userInfo2.getSex() != 0) {
                    ImageView imageView3 = (ImageView) mineFragment._$_findCachedViewById(R.id.icon_sex);
                    if (imageView3 != null) {
                        imageView3.setVisibility(0);
                    }
                    if (userInfo2.getSex() == 2) {
                        ImageView imageView4 = (ImageView) mineFragment._$_findCachedViewById(R.id.icon_sex);
                        if (imageView4 != null) {
                            imageView4.setImageResource(com.wrmomojav.app.R.drawable.icon_sex_woman);
                        }
                    } else {
                        ImageView imageView5 = (ImageView) mineFragment._$_findCachedViewById(R.id.icon_sex);
                        if (imageView5 != null) {
                            imageView5.setImageResource(com.wrmomojav.app.R.drawable.icon_sex_male);
                        }
                    }
                } else {
                    ImageView imageView6 = (ImageView) mineFragment._$_findCachedViewById(R.id.icon_sex);
                    if (imageView6 != null) {
                        imageView6.setVisibility(8);
                    }
                }
            }
            // A null count is shown as "0" inside the view_number_hint string; VIP users get fixed
            // text instead of any count.
            String re_today_view_times = userInfo2.getRe_today_view_times();
            if (re_today_view_times == null) {
                re_today_view_times = "0";
            }
            if (PlayerApplication.Companion.isVip()) {
                ((TextView) mineFragment._$_findCachedViewById(R.id.tv_watch_count)).setText("无限观影");
            } else {
                ((TextView) mineFragment._$_findCachedViewById(R.id.tv_watch_count)).setText(mineFragment.getString(com.wrmomojav.app.R.string.view_number_hint, re_today_view_times));
            }
            // The super VIP check comes first, so a user flagged as both gets the super_vip badge
            // and super_vip_expire_time. The button label depends only on isVip().
            boolean vip = PlayerApplication.Companion.isVip();
            boolean superVip = PlayerApplication.Companion.isSuperVip();
            ((TextView) mineFragment._$_findCachedViewById(R.id.tv_btn_now_open_vip)).setText(PlayerApplication.Companion.isVip() ? "立即续费" : "立即开通");
            if (superVip) {
                ((ImageView) mineFragment._$_findCachedViewById(R.id.iv_login_tips_vip)).setVisibility(0);
                ((ImageView) mineFragment._$_findCachedViewById(R.id.iv_login_tips_vip)).setImageResource(com.wrmomojav.app.R.drawable.super_vip);
                MarqueTextView marqueTextView = (MarqueTextView) mineFragment._$_findCachedViewById(R.id.tv_expire_date);
                if (marqueTextView != null) {
                    marqueTextView.setText("SVIP至:" + userInfo2.getSuper_vip_expire_time() + "到期");
                }
            } else if (!vip) {
                ((ImageView) mineFragment._$_findCachedViewById(R.id.iv_login_tips_vip)).setVisibility(8);
                // Non-members lose the badge through GONE, and the expiry marquee gets fixed text
                // with no date.
                MarqueTextView marqueTextView2 = (MarqueTextView) mineFragment._$_findCachedViewById(R.id.tv_expire_date);
                if (marqueTextView2 != null) {
                    marqueTextView2.setText("充值会员 畅享无限次观影");
                }
            } else {
                ((ImageView) mineFragment._$_findCachedViewById(R.id.iv_login_tips_vip)).setVisibility(0);
                ((ImageView) mineFragment._$_findCachedViewById(R.id.iv_login_tips_vip)).setImageResource(com.wrmomojav.app.R.drawable.icon_mine_name_vip);
                MarqueTextView marqueTextView3 = (MarqueTextView) mineFragment._$_findCachedViewById(R.id.tv_expire_date);
                if (marqueTextView3 != null) {
                    marqueTextView3.setText("会员至:" + userInfo2.getExpire_time() + "到期");
                }
            }
            // The banner block is shown only for a non-empty carousel; a null or empty list hides
            // cl_banner with GONE.
            List<AdDataItem> adv_carousel = userInfo2.getAdv_carousel();
            if (adv_carousel != null && !adv_carousel.isEmpty()) {
                ConstraintLayout constraintLayout = (ConstraintLayout) mineFragment._$_findCachedViewById(R.id.cl_banner);
                if (constraintLayout != null) {
                    constraintLayout.setVisibility(0);
                }
                XBanner xBanner = (XBanner) mineFragment._$_findCachedViewById(R.id.mine_banner);
                if (xBanner != null) {
                    xBanner.setOnItemClickListener(new SharedItemClickListener(15, mineFragment));
                }
                XBanner xBanner2 = (XBanner) mineFragment._$_findCachedViewById(R.id.mine_banner);
                if (xBanner2 != null) {
                    xBanner2.loadImage(new AdBannerImageLoader(11));
                }
                XBanner xBanner3 = (XBanner) mineFragment._$_findCachedViewById(R.id.mine_banner);
                if (xBanner3 != null) {
                    // Auto-play is on only for two or more adverts; with exactly one item the
                    // banner stays still.
                    xBanner3.setAutoPlayAble(adv_carousel.size() > 1);
                }
                XBanner xBanner4 = (XBanner) mineFragment._$_findCachedViewById(R.id.mine_banner);
                if (xBanner4 != null) {
                    xBanner4.setBannerData(com.wrmomojav.app.R.layout.xbanner_item_image, adv_carousel);
                }
            } else {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) mineFragment._$_findCachedViewById(R.id.cl_banner);
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(8);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
