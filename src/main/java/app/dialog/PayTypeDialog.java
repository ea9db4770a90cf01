/*
 * Lets the user pick a payment method from rechargeList, shown in a two-column grid inside a
 * full-screen, non-cancelable dialog. The caller sets rechargeList, and optionally tip, before the
 * dialog's activity is created. onActivityCreated then shows the tip, preselects the first method
 * and fills the adapter, or shows a toast and closes if the list is empty. Item taps and throttled
 * confirm clicks go to handler objects built with this dialog, and PaySuccessCallback later reads
 * goodsId and payType from it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralrenia.cache.adapter.PayTypeAdapter;
import com.ralrenia.cache.bean.RechargeListData;
import com.ralrenia.cache.dialog.base.BaseDialog;
import com.wrmomojav.app.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import handler.ClickConsumer;
import handler.ListItemClickHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PayTypeDialog extends BaseDialog {

    public final String goodsId;
    public final String payType;
    public final String channel;
    public final String extraInfo;
    public PayTypeAdapter payAdapter;
    /**
     * Must be set before onActivityCreated, because a null list would throw there when size() is
     * called.
     */
    public List<RechargeListData> rechargeList;
    public String tip;
    /**
     * -1 means nothing is selected, and it becomes 0 once a non-empty list is loaded.
     */
    public int selectedIndex = -1;

    public PayTypeDialog(String goodsId, String payType, String channel, String extraInfo) {
        this.goodsId = goodsId;
        this.payType = payType;
        this.channel = channel;
        this.extraInfo = extraInfo;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chose_pay_type;
    }

    @Override
    public int getDialogStyle() {
        return R.style.update_dialog;
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public void setWindowAttributes(Window window) {
        try {
            WindowManager m = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
            Display d = m.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width and height are set to the display's full pixel size, and the window is
            // centered.
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.gravity |= Gravity.CENTER;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        payAdapter = new PayTypeAdapter();
        rvList.setAdapter(payAdapter);

        payAdapter.setOnItemClickListener(new ListItemClickHandler(0, this));

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        // throttleFirst passes only the first confirm click in each three-second window, so rapid
        // taps trigger a single action. The clicks are observed on the main thread.
        Observable<Object> observable = RxView.clicks(findViewById(R.id.tv_confirm)).throttleFirst(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ClickConsumer(9, this));


        // The tip title and text appear only for a non-empty tip, and TextUtils treats null as
        // empty.
        if (!TextUtils.isEmpty(tip)) {
            findViewById(R.id.tv_tip_title).setVisibility(View.VISIBLE);
            TextView tvTip = (TextView) findViewById(R.id.tv_tip);
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tip);
        }

        // The first method is marked checked before the data reaches the adapter, so the grid
        // opens with it already selected.
        if (rechargeList.size() > 0) {
            selectedIndex = 0;
            rechargeList.get(selectedIndex).setChecked(true);
            payAdapter.setNewData(rechargeList);
        } else {
            ToastUtils.showLong("未查询到对应支付方式！！！");
            dismiss();
        }
    }
}
