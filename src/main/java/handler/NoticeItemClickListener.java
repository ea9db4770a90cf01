package handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.ui.fragment.NoticeFragment;

import app.cache.listener.NoticeLoadObserver;
import auth.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Shared item-click handler: 1 loads a notice's detail and opens it. */
public final class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final int kind;
    private final Object target;

    public NoticeItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeFragment fragment = (NoticeFragment) target;
        MessageItemDataModel item = (MessageItemDataModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setIs_read(1);
        adapter.notifyItemChanged(position);
        ApiClient.getService().getNoticeDetail(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new NoticeLoadObserver(fragment, fragment.requireActivity()));
    }
}
