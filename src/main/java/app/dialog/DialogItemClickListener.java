/*
 * Handles a tap in the nation list: it records the tapped row on the adapter, redraws the list and
 * closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.AreaSelectAdapter;

/** Shared item-click handler: 0 picks a nation (adapter.selectedPosition) and closes the list. */
public final class DialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final Object target;

    /**
     * The target must be a NationListDialog, and the adapter must be an AreaSelectAdapter.
     */
    public DialogItemClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((AreaSelectAdapter) adapter).selectedPosition = position;
        // The full refresh redraws every row, so both the old and the new selection update before
        // the dialog closes.
        adapter.notifyDataSetChanged();
        ((NationListDialog) target).dismiss();
    }
}
