/*
 * Callbacks through which pay data reaches a view: errors, the end of loading, the pay amount, the
 * recharge gift list or the hiding of that list, and sign-in data.
 */
package app.cache.listener;

import com.ralrenia.cache.bean.MySignInEntity;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.bean.vip.PayAmountEntity;

import java.util.List;

public interface PayCallback
{
    void showError(String message);

    void dismissLoading();

    void showPayAmount(PayAmountEntity entity);

    void showGiftList(List<RechargeGiftList> list);

    void hideGiftList();

    void showSignIn(MySignInEntity entity);
}
