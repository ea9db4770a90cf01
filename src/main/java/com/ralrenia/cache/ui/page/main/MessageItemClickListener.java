/*
 * Item-click handler for the message list. It marks the tapped message read, redraws that row and
 * requests the message's detail, handing the answer to MessageDetailCallback bound to the
 * fragment's lifecycle.
 */
package com.ralrenia.cache.ui.page.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.ui.fragment.MessageDetailCallback;
import com.ralrenia.cache.ui.fragment.MessageFragment;

import auth.ApiClient;
import lifecycle.LifecycleBinder;

/** Shared item-click handler: 0 loads a message's detail and opens it. */
public final class MessageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final Object target;

    /**
     * target must be a MessageFragment, since onItemClick casts it.
     */
    public MessageItemClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageFragment fragment = (MessageFragment) target;
        MessageItemDataModel item = (MessageItemDataModel) adapter.getItem(position);
        // The row is marked read locally before the detail request, so it redraws as read even if
        // the request fails.
        item.setIs_read(1);
        adapter.notifyItemChanged(position);
        // Binding to the fragment ties the request to its lifecycle.
        LifecycleBinder.bind(fragment, ApiClient.getService().getMessageDetail(item.getId()))
                .subscribe(new MessageDetailCallback(fragment, fragment.requireActivity()));
    }
}
