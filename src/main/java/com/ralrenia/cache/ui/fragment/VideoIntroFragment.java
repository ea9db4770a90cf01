/*
 * Shows a movie's actors in one column, fetched once when the view is created, with no paging. The
 * fragment's whole view is a RecyclerView built in code, so it also serves as the parent for the
 * empty placeholder. Each row's follow button is a child click handled by ActorItemClickListener,
 * and a VideoIntroPresenter is created alongside.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.R;
import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.Actor;

import java.util.List;

import app.cache.listener.ActorItemClickListener;
import app.route.VideoIntroPresenter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import lifecycle.LifecycleBinder;

/** The movie's actors (argument movieId), each with a follow button. */
public class VideoIntroFragment extends RxBaseFragment {
    public VideoIntroPresenter presenter;
    public BaseQuickAdapter<Actor, BaseViewHolder> actorAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout file: the RecyclerView itself is the root view.
        return new RecyclerView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new VideoIntroPresenter(this);
        actorAdapter = new BaseQuickAdapter<Actor, BaseViewHolder>(R.layout.item_star) {
            @Override
            protected void convert(BaseViewHolder helper, Actor item) {
                helper.setText(R.id.tv_name, item.getName());
                // getString here is the fragment's method, so every row shows the same label.
                helper.setText(R.id.btnAction, getString(R.string.actor_follow));
                helper.addOnClickListener(R.id.btnAction);
                ImageLoader.INSTANCE.load(R.drawable.ic_head_l, helper.getView(R.id.iv_avatar), item.getAvatar());
            }
        };
        actorAdapter.setOnItemChildClickListener(new ActorItemClickListener(this));
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(actorAdapter);
        // movieId is read when the request is built; requireArguments throws if the fragment has
        // no arguments.
        LifecycleBinder.bind(this, ApiClient.getService().getMovieActors(requireArguments().getString("movieId")))
                .subscribe(new DataObserver<List<Actor>>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(List<Actor> actors) {
                        // The empty view goes inside the RecyclerView root, the only ViewGroup
                        // here; setNewData then replaces any rows.
                        actorAdapter.setEmptyView(R.layout.empty_activity_two, (ViewGroup) view);
                        actorAdapter.setNewData(actors);
                    }
                });
    }
}
