/*
 * Each time a click event arrives, reads the selection and order fields of the PayTypeDialog held
 * as target. It then sends an order request whose reply PaySuccessCallback handles.
 */
package handler;

import com.ralrenia.cache.bean.RechargeListData;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.dialog.PaySuccessCallback;
import app.dialog.PayTypeDialog;
import auth.ApiClient;
import io.reactivex.functions.Consumer;
import lifecycle.LifecycleBinder;

/** Shared consumer: 9 places the order for the pay type chosen in the pay dialog. */
public final class ClickConsumer implements Consumer<Object> {
    private final Object target;

    public ClickConsumer(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object click) {
        PayTypeDialog dialog = (PayTypeDialog) target;
        // Without a valid selection, such as an index of -1 or one past the end of the list, the
        // click does nothing.
        if (dialog.selectedIndex < 0 || dialog.selectedIndex >= dialog.rechargeList.size()) {
            return;
        }
        RechargeListData method = dialog.rechargeList.get(dialog.selectedIndex);
        RxAppCompatActivity activity = (RxAppCompatActivity) dialog.requireActivity();
        // The order uses the dialog's goodsId, channel and extraInfo with the chosen method's
        // type, and it is bound to the dialog's activity.
        LifecycleBinder.bind(activity, ApiClient.getService().createOrder(dialog.goodsId, method.getType(), dialog.channel, dialog.extraInfo))
                .subscribe(new PaySuccessCallback(dialog, activity));
    }
}
