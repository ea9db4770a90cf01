package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.List;

/** The AI gift on offer: the uses to claim, the recharge gifts and the pay tips. */
public class AIGiftInfo implements Serializable {
    /**
     * 0 when the response leaves it out.
     */
    private int count;
    private String tips;
    /**
     * Null, not empty, when the response omits it.
     */
    private List<GiftRechargeBean> list;

    public int getCount() {
        return count;
    }

    public String getTips() {
        return tips;
    }

    public List<GiftRechargeBean> getList() {
        return list;
    }
}
