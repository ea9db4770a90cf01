/*
 * Shows one points-store item in a cancelable dialog, lets the user pick a quantity and reports
 * that quantity through the callback given to the constructor. When the activity is created, the
 * item's change type picks which price labels and totals appear: points only, gold only, or both.
 * A QuantityChangeHandler attached to the number button then recomputes the totals as price times
 * quantity each time the count changes. Confirming reads the final count from the same button,
 * invokes the callback and dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.dc.IntegralListData;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.ralrenia.cache.widget.NumberButton;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntegralDetailDialog extends BaseDialog {
    public final IntegralListData item;
    public final LinkedHashMap cache = new LinkedHashMap();
    /**
     * Receives the chosen quantity when confirm is pressed, and the dialog dismisses right after
     * the call returns.
     */
    public final Function1<Integer, Unit> callback;

    public int getLayoutId() {
        return com.wrmomojav.app.R.layout.points_dialog;
    }

    public int getDialogStyle() {
        return com.wrmomojav.app.R.style.update_dialog;
    }

    public boolean canCancel() {
        return true;
    }

    /**
     * Left empty, so this class changes no window attributes itself.
     */
    public void setWindowAttributes(Window window) {
    }

    public IntegralDetailDialog(IntegralListData item, Function1<Integer, Unit> callback) {
        super();
        this.item = item;
        this.callback = callback;
    }

    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View rootView = IntegralDetailDialog.this.mRootView;
        // With no root view the whole setup is skipped, and labels and buttons get no values or
        // listeners.
        if (rootView != null) {
            ((TextView) rootView.findViewById(R.id.tv_title)).setText(item.getTitle());

            // Change type 1 shows the points price, 2 shows the gold price, and 3 shows both with
            // the plus sign and gold total revealed. Any other value only fills the points total.
            switch (item.getChange_type()) {
                case 1:
                    ((TextView) rootView.findViewById(R.id.tvIntegralTitle)).setText(getString(com.wrmomojav.app.R.string.integral));
                    ((TextView) rootView.findViewById(R.id.tvIntegral)).setText(item.getIntegral());

                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(item.getIntegral());
                    ((TextView) rootView.findViewById(R.id.tv_total_integral_title)).setText(getString(com.wrmomojav.app.R.string.integral));
                    break;
                case 2:
                    ((TextView) rootView.findViewById(R.id.tvIntegralTitle)).setText(getString(com.wrmomojav.app.R.string.gold));
                    ((TextView) rootView.findViewById(R.id.tv_total_integral_title)).setText(getString(com.wrmomojav.app.R.string.gold));
                    ((TextView) rootView.findViewById(R.id.tvIntegral)).setText(item.getGold());
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(item.getGold());
                    break;
                case 3:
                    ((TextView) rootView.findViewById(R.id.tvIntegral)).setText(item.getIntegral());
                    ((TextView) rootView.findViewById(R.id.tvIntegral2)).setText(item.getGold());
                    ((TextView) rootView.findViewById(R.id.tv_unit_price_title2)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tvIntegral2)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tvIntegralTitle2)).setVisibility(View.VISIBLE);
                    // Type 3 needs the second price row, the plus sign and the gold total, which
                    // the other types leave at their layout visibility.
                    rootView.findViewById(R.id.tv_plus).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_total_gold_title)).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(item.getIntegral());
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setText(item.getGold());

                    break;
                default:
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(item.getIntegral());
                    break;
            }
            ((NumberButton) rootView.findViewById(R.id.numberBtn)).inventoryNum = item.getInventory_num();

            ((NumberButton) rootView.findViewById(R.id.numberBtn)).onNumberChanged = new QuantityChangeHandler(rootView);
            ((TextView) rootView.findViewById(R.id.btn_cancel)).setOnClickListener(view -> dismiss());
            ((TextView) rootView.findViewById(R.id.btn_confirm)).setOnClickListener(view -> {
                // The count is read at click time, so it reflects the last value the user set on
                // the button.
                int quantity = ((NumberButton) rootView.findViewById(R.id.numberBtn)).getNumber();
                callback.invoke(quantity);
                dismiss();
            });
        }

    }

    public void onDestroyView() {
        super.onDestroyView();
        cache.clear();
    }

    // Recomputes the totals whenever the quantity in the number button changes
    final class QuantityChangeHandler extends Lambda implements Function1 {
        /**
         * Kept so invoke can reach the total views directly.
         */
        private final View rootView;

        QuantityChangeHandler(View rootView) {
            // The 1 passed to Lambda is the arity, matching the single argument of Function1.
            super(1);
            this.rootView = rootView;
        }

        /**
         * The button passes the new count as an Object, and it is cast to String, so a value of
         * any other type would throw ClassCastException.
         */
        public Object invoke(Object value) {
            invoke((String) value);
            return Unit.INSTANCE;
        }

        public void invoke(String it) {
            // Type 1 and any unlisted type share the points formula. For integral "50" and count
            // "3" the total reads 150.
            switch (item.getChange_type()) {
                case 1:
                default:
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(
                            BigDecimal.valueOf(Long.parseLong(item.getIntegral()) * Integer.parseInt(it)).toString());
                    break;
                case 2:
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(
                            BigDecimal.valueOf(Long.parseLong(item.getGold()) * Integer.parseInt(it)).toString());
                    break;
                case 3:
                    // Type 3 makes the gold total views visible again, then multiplies both prices
                    // by the same count. For example, integral 20 and gold 5 at count 4 give 80
                    // and 20.
                    rootView.findViewById(R.id.tv_plus).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_total_gold_title)).setVisibility(View.VISIBLE);

                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_integral)).setText(
                            BigDecimal.valueOf(Long.parseLong(item.getIntegral()) * Integer.parseInt(it)).toString());

                    ((AppCompatTextView) rootView.findViewById(R.id.tv_total_gold)).setText(
                            BigDecimal.valueOf(Long.parseLong(item.getGold()) * Integer.parseInt(it)).toString());
                    break;
            }
        }
    }
}
