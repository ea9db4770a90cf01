package com.ralrenia.cache.ui.page.vip;

import android.os.Bundle;

import com.ralrenia.cache.R;
import com.ralrenia.cache.ui.page.mine.TitledActivity;

/** Gold recharge ("/pay/rechargeGold"): hosts RechargeMoneyFragment. */
public class MyVipActivity extends TitledActivity {
    /**
     * A one-shot flag. When it is set, the next onResume clears it and reloads the balance and
     * amounts.
     */
    public static boolean isPayOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitled(getString(R.string.recharge_title));
        // A single page needs no tab names, so null is allowed here.
        addPages(null, new RechargeMoneyFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPayOrder) {
            isPayOrder = false;
            ((RechargeMoneyFragment) pages[0]).loadData();
        }
    }
}
