/*
 * For the NoticeFragment held as target, a tap updates the row's read state locally and then
 * fetches the notice detail, whose reply NoticeLoadObserver handles.
 */
package handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.ui.fragment.NoticeFragment;

import app.cache.listener.NoticeLoadObserver;
import auth.ApiClient;
import lifecycle.LifecycleBinder;

/** Shared item-click handler: 1 loads a notice's detail and opens it. */
public final class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final Object target;

    public NoticeItemClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeFragment fragment = (NoticeFragment) target;
        MessageItemDataModel item = (MessageItemDataModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The read flag is set and the row redrawn before the request, so the row shows as read
        // even if the load fails.
        item.setIs_read(1);
        adapter.notifyItemChanged(position);
        // The request is passed through LifecycleBinder together with the fragment.
        LifecycleBinder.bind(fragment, ApiClient.getService().getNoticeDetail(item.getId()))
                .subscribe(new NoticeLoadObserver(fragment, fragment.requireActivity()));
    }
}
