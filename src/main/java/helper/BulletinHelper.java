/*
 * Fills a bulletin view with the system placards of one type, and shows the surrounding card only
 * when at least one placard arrives. Placards load off the main thread and are observed on it.
 * Each row is a one-line title, and tapping a row opens that placard in a NoticeDialog.
 */
package helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ralrenia.cache.bean.SystemPlacard;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import app.dialog.NoticeDialog;
import auth.ApiClient;
import auth.DataObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.bakumon.library.adapter.BulletinAdapter;
import me.bakumon.library.view.BulletinView;

public final class BulletinHelper {
    private BulletinHelper() {
    }

    public static void bind(CardView card, BulletinView bulletinView, String type) {
        // Unless both views are present, nothing is requested.
        if (card == null || bulletinView == null) {
            return;
        }
        // The card is hidden up front and stays hidden after an error or a null or empty list,
        // because only the success path shows it.
        card.setVisibility(View.GONE);
        Context context = bulletinView.getContext();
        ApiClient.getService().getPlacards(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataObserver<List<SystemPlacard>>(ActivityUtils.getActivityByContext(context), false) {
                    @Override
                    public void onHandleSuccess(List<SystemPlacard> placards) {
                        if (placards == null || placards.isEmpty()) {
                            return;
                        }
                        bulletinView.setAdapter(new BulletinAdapter<SystemPlacard>(context, placards) {
                            @Override
                            public View getView(int position) {
                                // Shows one line per title, cut with an ellipsis at the end when
                                // it is too long.
                                TextView text = new TextView(mContext);
                                text.setSingleLine(true);
                                text.setEllipsize(TextUtils.TruncateAt.END);
                                text.setText(mData.get(position).getTitle());
                                return text;
                            }
                        });
                        bulletinView.setOnBulletinItemClickListener(position ->
                                new NoticeDialog(context, placards.get(position)).show());
                        card.setVisibility(View.VISIBLE);
                    }
                });
    }
}
