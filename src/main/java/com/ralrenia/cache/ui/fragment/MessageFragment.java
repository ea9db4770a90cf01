/*
 * Shows the paged message list in a pull-to-refresh RecyclerView, wrapped by LoadSir so the same
 * area can switch to an error or empty layout. A refresh or reload sets page to 1 and replaces the
 * rows; load-more raises page and appends. loadData is the only path to the server, and its
 * observer decides which layout shows. Every successful response and every return from a detail
 * page posts an unread-count event of 0 on EventBus. The views must exist before loadData runs,
 * because its callbacks use adapter, refreshLayout and loadService.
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

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.NoticeMsgUnReadNumberEvent;
import com.ralrenia.cache.ui.NoticeAdapter;
import com.ralrenia.cache.ui.page.main.MessageItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wrmomojav.app.R;

import java.util.ArrayList;

import callback.ErrorCallback;
import callback.EmptyCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends LazyFragment implements com.kingja.loadsir.callback.Callback.OnReloadListener{

    public NoticeAdapter adapter;
    public View rootView;
    public SmartRefreshLayout refreshLayout;

    /**
     * One-based page number, sent as a string in the request; it also decides whether a response
     * replaces or extends the rows.
     */
    public int page = 1;

    /**
     * Backing list handed to the adapter when the adapter is built.
     */
    public final ArrayList<MessageItemDataModel> data = new ArrayList<>();
    public LoadService loadService;

    public void loadData() {
        Observable<BaseEntity<ListEntity<MessageItemDataModel>>> observable = ApiClient.getService()
                .getMessageList(page+"");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new DataObserver(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The cast assumes the observer is handed the ListEntity part of the
                        // response.
                        ListEntity result = (ListEntity) o;
                        // This runs before the null check, so any response that reaches here
                        // clears a previously shown error or empty layout.
                        loadService.showSuccess();
                        if (result != null && result.getList() != null) {
                            if (page == 1)
                                adapter.setNewData(result.getList());
                            else
                                adapter.addData(result.getList());

                            // The empty layout shows only when nothing is listed at all: page 1
                            // with 0 rows shows it, while page 3 with 0 rows keeps the rows from
                            // pages 1 and 2.
                            if(adapter.getData().isEmpty() && result.getList().isEmpty()){
                                loadService.showCallback(EmptyCallback.class);
                            }
                            // Posted after each successful list load, whatever the page.
                            EventBus.getDefault().post(new NoticeMsgUnReadNumberEvent(0));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs after every answer of the server, so the refresh and load-more
                        // indicators stop; a failed request stops them in onHandleError.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onHandleError(String message) {
                        super.onHandleError(message);
                        // A failed later page is asked for again by the next load-more.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // When rows are already shown, a failure leaves them visible instead of
                        // covering them with the error layout.
                        if (adapter.getData().isEmpty()) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used when a message detail page is opened
        if(requestCode == 1){
            EventBus.getDefault().post(new NoticeMsgUnReadNumberEvent(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg, container, false);
        Callback.OnReloadListener onReloadListener = this;
        // The returned load layout wraps rootView and is what the fragment hands back as its view;
        // tapping a callback layout calls onReload.
        loadService = LoadSir.getDefault().register(rootView, onReloadListener);
        return loadService.getLoadLayout();
    }

    @Override
    public void onFirstLoad() {
        // The first fetch is tied to this hook, not to view creation.
        super.onFirstLoad();
        loadData();
    }

    @Override
    public void onReload(View v) {
        // Starts over from page 1 so that the response takes the replace branch.
        page = 1;
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        // initView relies on rootView from onCreateView, which runs before onViewCreated calls
        // this method.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NoticeAdapter(data);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_activity_two, recyclerView, false);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MessageItemClickListener(0,this));

        // Load-more is not offered while the rows don't fill the screen, so a short first page
        // can't trigger a request for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Loading more advances the page before the request; a failed request rolls it
                // back, so the next attempt asks for the same page.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reset before the request so that the response replaces the rows.
                page = 1;

                loadData();
            }
        });

    }


}
