/*
 * Binds each VIP benefit entry into one text view as its title, a full-width colon and a tab, then
 * its subtitle, using a fixed item layout and starting with no data.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.bean.MyVipEntity;
import com.player.app.R;

public final class AiVipBenefitsAdapter extends BaseQuickAdapter {

    public AiVipBenefitsAdapter() {
        super(R.layout.ai_item_rv_vip_benefits_list, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MyVipEntity.MyVipPurviewListEntity itemVip = (MyVipEntity.MyVipPurviewListEntity) item;
        // A null item leaves the title view as it was.
        if (itemVip != null) {
            holder.setText(R.id.tv_title, itemVip.getTitle() + "：\t" + itemVip.getSub_title());
        }

    }
}
