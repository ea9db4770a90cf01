/*
 * Handles the server reply to a payment request made from a PayTypeDialog. On an error, or on a
 * non-null result, it closes that dialog. On success it also sets the VIP screen's isPayOrder
 * flag, opens any payment URL the result carries, and sends an order statistic built from the
 * dialog's goodsId and payType.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;

import app.route.SocketManager;
import auth.DataObserver;
import com.ralrenia.cache.bean.PayResult;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.ui.page.vip.MyVipActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import link.LinkHandler;

public final class PaySuccessCallback extends DataObserver {
    public final PayTypeDialog dialog;

    public PaySuccessCallback(PayTypeDialog dialog, RxAppCompatActivity activity) {
        super(activity, true);
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dialog.dismiss();
    }

    @Override
    public void onHandleSuccess(Object data) {
        PayResult payBean = (PayResult) data;
        // A null result leaves the dialog open and sends nothing.
        if (payBean != null) {
            dialog.dismiss();
            MyVipActivity.isPayOrder = true;
            Context context = dialog.getContext();
            String urlScheme = payBean.getUrl();
            // An empty or missing URL skips the hand-off, but the statistic is still sent.
            if (!TextUtils.isEmpty(urlScheme)) {
                LinkHandler.open(context, urlScheme);
            }
            SocketManager.instance.send(StatisticsBean.Companion.createOrder(dialog.goodsId, dialog.payType).toJson());
        }
    }
}
