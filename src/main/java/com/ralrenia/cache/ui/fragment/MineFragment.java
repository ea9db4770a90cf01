/*
 * Mine tab with a three-column menu, header clicks routed through MineItemRouter, and user info
 * refreshed from several sources. The fragment stays registered on the EventBus from onCreate to
 * onDestroy, so UserInfo posts reach onUserInfo. On view creation it shows the stored user at
 * once. Each time it becomes visible, loadUserInfo fetches fresh data, stores it in ChannelConfig
 * and passes it to the same handler.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.MineAdapter;
import com.ralrenia.cache.base.ChannelConfig;
import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.cache.listener.MineAdapterClickListener;
import app.cache.listener.MineUserInfoHandler;
import app.cache.listener.UserInfoListener;
import auth.ApiClient;
import auth.DataObserver;
import lifecycle.LifecycleBinder;
import mine.MineItemRouter;

/** The mine tab: the user header, reloaded whenever shown, and the menu (MineItemRouter). */
public class MineFragment extends RxBaseFragment {
    public MineAdapter adapter;
    public UserInfoListener userInfoListener;
    private final MineUserInfoHandler userInfoHandler = new MineUserInfoHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the whole fragment life, not just the view's, so posts can arrive
        // with no view; onUserInfo checks for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = getResources().getStringArray(R.array.mine_menu);
        List<MineBean> menu = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Menu ids are 1-based positions in mine_menu, so the third title gets id 3. The
            // header clicks rely on this when they read the entry at index MineItemRouter.PROFILE
            // - 1 or VIP - 1.
            menu.add(new MineBean(i + 1, titles[i], 0));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MineAdapter(menu);
        adapter.setOnItemClickListener(new MineAdapterClickListener(adapter, this));
        recyclerView.setAdapter(adapter);
        View.OnClickListener profile = v -> MineItemRouter.open(menu.get(MineItemRouter.PROFILE - 1), this);
        view.findViewById(R.id.iv_head).setOnClickListener(profile);
        view.findViewById(R.id.tv_nick).setOnClickListener(profile);
        view.findViewById(R.id.tv_login_tip).setOnClickListener(profile);
        view.findViewById(R.id.tv_btn_now_open_vip).setOnClickListener(v -> MineItemRouter.open(menu.get(MineItemRouter.VIP - 1), this));
        // The stored user is shown immediately, so the header is filled before the network answer
        // arrives.
        userInfoHandler.invoke(ChannelConfig.instance.storedUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a fragment hidden by a transaction. The isHidden check leaves
        // that case to onHiddenChanged, so each showing triggers a single load.
        if (!isHidden()) {
            loadUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    public void loadUserInfo() {
        LifecycleBinder.bind(this, ApiClient.getService().getUserInfo())
                .subscribe(new DataObserver<UserInfo>(getActivity(), false) {
                    @Override
                    public void onHandleSuccess(UserInfo user) {
                        // A null user is skipped, and the empty onHandleError silences errors, so
                        // the header keeps what it last showed.
                        if (user != null) {
                            ChannelConfig.instance.setUserInfo(user);
                            // This calls the same method the EventBus uses, so both paths share
                            // its view check.
                            onUserInfo(user);
                        }
                    }

                    @Override
                    public void onHandleError(String message) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfo(UserInfo user) {
        // This skips posts that arrive while no view exists, for example after onDestroyView but
        // before onDestroy.
        if (getView() != null) {
            userInfoHandler.invoke(user);
        }
    }

    public View _$_findCachedViewById(int id) {
        // Looks the id up on every call and returns null when there is no view.
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
