/*
 * Confirm-button handler for the mobile-network download prompt in the like list. It saves whether
 * the checkbox was ticked under the isUseMobileNet preference. It then starts downloading the
 * stored movie through the fragment, using the context, row view and position captured when the
 * dialog was built.
 */
package app.cache.listener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import com.ralrenia.cache.utils.PrefsUtils;

public final class MobileNetConfirmListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;

    public final LikeFragment fragment;

    public final Context context;

    public final Movies movie;

    public final View view;

    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The preference is written before the download starts, and it is written as false when
        // the box is unticked.
        PrefsUtils.Companion.putBoolean(this.checkBox.isChecked(), "isUseMobileNet");
        this.fragment.downloadMovie(this.context, this.movie, this.view, this.position);
    }

    public MobileNetConfirmListener(CheckBox checkBox, LikeFragment likeFragment, Activity activity, Movies movies, View view, int i) {
        this.checkBox = checkBox;
        this.fragment = likeFragment;
        this.context = activity;
        this.movie = movies;
        this.view = view;
        this.position = i;
    }
}
