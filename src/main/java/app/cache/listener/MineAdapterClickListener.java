/*
 * Routes a tap on a row of MineFragment's list. It takes the item at the tapped position from the
 * adapter it was built with, casts it to MineBean and hands it to MineItemRouter.open together
 * with the fragment.
 */
package app.cache.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.MineAdapter;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.ui.fragment.MineFragment;

import mine.MineItemRouter;

public final class MineAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MineAdapter adapter;
    public final MineFragment fragment;

    public MineAdapterClickListener(MineAdapter adapter, MineFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MineFragment fragment = this.fragment;
        // The cast assumes every adapter item is a MineBean; any other item type throws
        // ClassCastException.
        MineItemRouter.open((MineBean) this.adapter.getItem(position), fragment);
    }
}
