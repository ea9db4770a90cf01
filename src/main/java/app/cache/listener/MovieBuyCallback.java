/*
 * Handles the server reply to a movie purchase made from the like list. A movie code of 1 shows a
 * tip dialog whose confirm button runs RechargeGoldAction to open the gold recharge page. A code
 * of 3 starts the download, marks the movie as bought, shows a toast and posts a MovieBuyEvent
 * with the movie id on the EventBus. Any other code, or a null result, does nothing.
 */
package app.cache.listener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import auth.DataObserver;

import callback.DialogAction;

import com.ralrenia.cache.bean.MovieBuyEvent;
import com.ralrenia.cache.bean.MovieBuyResult;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import com.ralrenia.cache.utils.ToastHelper;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

import popup.TipDialog;

public final class MovieBuyCallback extends DataObserver {
    public final LikeFragment fragment;

    public final Movies movie;

    public final View view;

    public final int position;

    @Override
    public final void onHandleSuccess(Object obj) {
        MovieBuyResult movieBuyResult = (MovieBuyResult) obj;
        Integer num = null;
        if (movieBuyResult != null) {
            num = movieBuyResult.getMovie_code();
        }
        LikeFragment likeFragment = this.fragment;
        Movies movies = this.movie;
        if (num != null && num.intValue() == 1) {
            Context requireContext = likeFragment.getContext();
            RechargeGoldAction rechargeGoldAction = new RechargeGoldAction(movies);
            // The fragment must still have a context here; a null context throws before the dialog
            // is built.
            Intrinsics.checkNotNull(requireContext);
            TipDialog tipDialog = new TipDialog(requireContext, "金币余额不足");
            tipDialog.show();
            tipDialog.setConfirmText("立即充值");
            // Confirming the tip runs the recharge action through DialogAction, which is also
            // given this dialog.
            tipDialog.confirmListener = new DialogAction(rechargeGoldAction, 8, tipDialog);
        } else if (num != null && num.intValue() == 3) {
            // The download starts before is_buy is set to 1, so startDownload sees the movie's
            // earlier purchase state.
            likeFragment.startDownload(movies, this.view, this.position);
            movies.setIs_buy(1);
            ToastHelper.show(likeFragment.getContext(), "购买成功,开始下载");
            EventBus.getDefault().post(new MovieBuyEvent(movies.getId()));
        }
    }

    public MovieBuyCallback(LikeFragment likeFragment, Movies movies, View view, int i, FragmentActivity fragmentActivity) {
        super(fragmentActivity, true);
        this.fragment = likeFragment;
        this.movie = movies;
        this.view = view;
        this.position = i;
    }
}
