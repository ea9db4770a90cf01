/*
 * Routes to the author page with the tapped row's p_id as id and nick_name as name.
 */
package handlers;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.dc.AttentionData;

import route.Router;

/** Shared item-click handler: 0 opens the page of a followed author. */
public final class ItemClickHandler implements BaseQuickAdapter.OnItemClickListener {

    public ItemClickHandler(int kind, Object target) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored, so the tap does nothing.
        AttentionData author = (AttentionData) adapter.getItem(position);
        if (author != null) {
            Router.navigate("/video/author", "id", author.getP_id(), "name", author.getNick_name());
        }
    }
}
