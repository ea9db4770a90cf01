/*
 * Pages the star list in one column. Every loaded star is kept in the fragment-owned stars list,
 * which also backs the StarListAdapter. StarSubscribeEvent posts on the default EventBus update
 * matching stars in place. Registration lasts from onCreate to onDestroy.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.adapter.StarListAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Star;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.cache.listener.MultiTypeClickListener;
import app.cache.listener.StarItemClickListener;
import auth.ApiClient;
import common.StarSubscribeEvent;
import io.reactivex.Observable;

public class StarListFragment extends PagedListFragment<Star> {
    /**
     * Given to the adapter at creation and passed back on every setNewData, so the rows always
     * show this list.
     */
    public ArrayList<Star> stars = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected BaseQuickAdapter<Star, BaseViewHolder> createAdapter() {
        StarListAdapter starAdapter = new StarListAdapter(stars);
        starAdapter.setOnItemChildClickListener(new StarItemClickListener(starAdapter, this));
        return starAdapter;
    }

    @Override
    public void initView() {
        super.initView();
        // Replaces the load-more listener set by the base initView; refresh still goes to the base
        // onRefresh.
        refreshLayout.setOnLoadMoreListener(new MultiTypeClickListener(0, this));
    }

    @Override
    protected void show(List<Star> list, boolean firstPage) {
        if (firstPage) {
            stars.clear();
        }
        // Page 1 with 20 stars followed by page 2 with 5 leaves 25, and the whole list is handed
        // to the adapter each time.
        stars.addAll(list);
        adapter.setNewData(stars);
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Star>>> request(int page) {
        return ApiClient.getService().getStarList("", page);
    }

    @Subscribe
    public void onStarSubscribe(StarSubscribeEvent event) {
        for (int i = 0; i < stars.size(); i++) {
            // Every matching star is updated, not just the first. Events can arrive before
            // initView creates the adapter, hence the null check; the data still changes in that
            // case.
            if (stars.get(i).getId().equals(event.getStarId())) {
                stars.get(i).set_subscrib(event.getSubscribed());
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
