/*
 * Lists notices in a pull-to-refresh RecyclerView and loads a page as soon as the view is created.
 * loadData fetches the page held in page. On success, page 1 replaces the rows and stops the
 * refresh indicator, later pages append and stop load-more, and a list shorter than 10 ends
 * paging. Refresh and load-more gestures go to NoticeRefreshListener, which is handed this
 * fragment. Each successful list and each return with request code 1 posts an unread-count event
 * of 0 on EventBus.
 */
package com.ralrenia.cache.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.ApiClient;
import auth.DataObserver;

import app.cache.listener.NoticeRefreshListener;

import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.NoticeUnReadNumberEvent;
import com.ralrenia.cache.ui.NoticeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wrmomojav.app.R;

import java.util.ArrayList;

import handler.NoticeItemClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class NoticeFragment extends RxBaseFragment {

    public NoticeAdapter adapter;
    public RecyclerView recyclerView;
    public View rootView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Read when the request is built and again when the response arrives, to choose between
     * replacing and appending.
     */
    public int page = 1;

    public void loadData() {
        Observable<BaseEntity<ListEntity<MessageItemDataModel>>> observable = ApiClient.getService()
                .getNoticeList(page+"");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        ListEntity result = (ListEntity) o;
                        // A null result or list leaves both indicators untouched, since only the
                        // branches below and onHandleError finish them.
                        if (result != null && result.getList() != null) {

                            if (NoticeFragment.this.page == 1){
                                refreshLayout.finishRefresh();
                                adapter.setNewData(result.getList());
                            }
                            else {
                                refreshLayout.finishLoadMore();
                                adapter.addData(result.getList());
                            }
                            // A short page means there is nothing more to load
                            if (result.getList().size() < 10) {
                                // With 7 rows the footer switches to no-more-data at once; with
                                // exactly 10 it stays open, and if the next page then returns 0
                                // rows, 0 < 10 closes it.
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            EventBus.getDefault().post(new NoticeUnReadNumberEvent(0));
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                        super.onHandleError(message);
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        // Both indicators are finished because a failure can follow either a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            EventBus.getDefault().post(new NoticeUnReadNumberEvent(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notice, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Load-more is not offered while the rows don't fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshLoadMoreListener(new NoticeRefreshListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, so the empty view set below shows until the first page
        // arrives.
        adapter = new NoticeAdapter(new ArrayList<>());
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_activity_two, recyclerView, false);
        adapter.setEmptyView(view1);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoticeItemClickListener(1,this));
        // Runs on each view creation, with no lazy first-load step.
        loadData();
    }


}
