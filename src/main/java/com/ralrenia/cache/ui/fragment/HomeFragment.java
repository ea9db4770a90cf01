/*
 * Builds the home screen: a header with a cached background image, a bulletin, an optional AI
 * entry, help and function buttons, and a tab strip over a ViewPager of category pages.
 * onCreateView stores rootView, onViewCreated styles the system bars and asks the inherited
 * categoryPresenter for categories, and initView wires the header and an initial pager. Categories
 * arrive through setCategories, which skips identical id lists and otherwise refills the shared
 * fragments and titles lists and refreshes the adapter and tabs. The fragment is registered with
 * EventBus from onCreate to onDestroy, and a RefreshCategoryEvent posted in that time reloads the
 * categories.
 */
package com.ralrenia.cache.ui.fragment;

import kotlinx.coroutines.GlobalScope;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.cache.listener.TurntableHandler;
import app.route.CategoryPresenter;
import app.route.SocketManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.apphttp.AnyCallback;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.bean.AIConfig;
import com.ralrenia.cache.bean.Category;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.fragment.home.HomeItemFragment;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.widget.DragFrameLayout;
import com.ralrenia.cache.utils.ObjectCache;
import com.wrmomojav.yabdwwbieffdqgfjfhhfpxeafbevxgaydcaai.R;

import helper.BulletinHelper;
import helper.ImageLoader;
import helper.RefreshCategoryEvent;

import common.AuthHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.collection.ArrayMap;

import me.bakumon.library.view.BulletinView;

import org.greenrobot.eventbus.ThreadMode;

import pager.TitledPagerAdapter;

import request.RequestManager;

import util.CacheStore;

import com.gyf.immersionbar.ImmersionBar;

import handler.ActionClickListener;
import handler.PageClickListener;

public final class HomeFragment extends BaseHomeFragment implements View.OnClickListener {
    /**
     * Draggable container for the AI entry; shown or hidden in initView depending on the AI
     * config.
     */
    public DragFrameLayout aiEntryLayout;
    public TitledPagerAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Id-to-view cache used for the background lookup in initView; emptied in onDestroyView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Categories behind the current tabs, kept so setCategories can compare ids and skip a
     * rebuild.
     */
    public ArrayList<Category> categories = new ArrayList<>();

    /**
     * Pages in tab order; index i pairs with titles[i].
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public View rootView;
    public ImageView aiEntryImage;
    /**
     * Listener from the latest setCategories, kept so the next rebuild can remove it before adding
     * its own.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void eventReceiver(Object obj) {
        // Other posted event types are ignored. A refresh passes false to loadCategories, while
        // the first load in onViewCreated passes true.
        if (obj instanceof RefreshCategoryEvent) {
            CategoryPresenter presenter = categoryPresenter;
            if (presenter != null) {
                presenter.loadCategories(false);
            }
        }
    }

    @Override
    public final void initView() {
        HomeFragment$initMessagePop$1 homeFragment$initMessagePop$1 = new HomeFragment$initMessagePop$1(this);
        AppClient appClient = AppClient.INSTANCE;
        // The message-pop config request goes through AppClient with this fragment passed
        // alongside the callback object.
        RequestManager.request(appClient, this, "/api/v2/messagePop/config", homeFragment$initMessagePop$1);
        // The header background is read from the local cache under the key home_top_bg.
        String topBackground = CacheStore.getString("home_top_bg");
        // The background view is looked up through this fragment's view cache
        int bgId = com.ralrenia.cache.R.id.iv_bg;
        LinkedHashMap cache = this.viewCache;
        View bgView = (View) cache.get(bgId);
        if (bgView == null) {
            View root = getView();
            if (root != null) {
                bgView = root.findViewById(bgId);
                if (bgView != null) {
                    cache.put(bgId, bgView);
                }
            }
        }
        // If no iv_bg view is found, bgView is still null when it reaches the loader.
        ImageLoader.Companion.load((ImageView) bgView, topBackground);
        BulletinView bulletinView = (BulletinView) requireView().findViewById(R.id.bulletin_view);
        CardView cardView = (CardView) requireView().findViewById(R.id.cv_view_win);
        BulletinHelper.bind(cardView, bulletinView, "1");
        ConfigPresenter.INSTANCE.fetchConfig(new TurntableHandler(this));
        this.aiEntryLayout = (DragFrameLayout) (rootView != null ? rootView.findViewById(R.id.fl_ai) : null);
        // The static config is read from the object cache only when it is not already in memory,
        // and the result is stored back so later calls skip the read.
        if (AIPresenter.config == null) {
            AIPresenter.config = (AIConfig) ObjectCache.read(AIConfig.class, "ai_config");
        }
        AIConfig aIConfig = AIPresenter.config;
        // The AI entry is shown only when a config exists and reports itself open; in every other
        // case it is set to GONE.
        boolean aiOpen = aIConfig != null && aIConfig.isOpen();
        View view2 = this.aiEntryLayout;
        if (aiOpen) {
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            View view = rootView;
            this.aiEntryImage = view != null ? (ImageView) view.findViewById(R.id.iv_ai) : null;
            View aiLayout = this.aiEntryLayout;
            if (aiLayout != null) {
                aiLayout.setOnClickListener(new ActionClickListener(19, this));
            }
            ImageView aiImage = this.aiEntryImage;
            if (aiImage != null) {
                // Glide loads the bundled entry drawable, addressed by resource id, into the AI
                // image.
                com.bumptech.glide.Glide.with(aiImage).load(Integer.valueOf(R.drawable.ai_home_entry)).into(aiImage);
            }
        } else if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        requireView().findViewById(com.ralrenia.cache.R.id.tv_help_fragment_home).setVisibility(View.VISIBLE);
        requireView().findViewById(com.ralrenia.cache.R.id.tv_help_fragment_home).setOnClickListener(new PageClickListener(7, this));
        this.viewPager = (ViewPager) (rootView != null ? rootView.findViewById(R.id.mViewPager) : null);
        this.tabLayout = (SlidingTabLayout) (rootView != null ? rootView.findViewById(R.id.homeTabs) : null);
        ArrayList<String> arrayList = this.titles;
        String string = getString(R.string.recommend);
        // Before categories arrive the tab list holds a single recommend title while fragments is
        // still empty.
        arrayList.add(string);
        FragmentManager childFragmentManager = getChildFragmentManager();
        ArrayList<Fragment> arrayList2 = this.fragments;
        // The adapter receives the same list objects that setCategories later clears and refills
        // in place before calling notifyDataSetChanged.
        TitledPagerAdapter adapter = new TitledPagerAdapter(childFragmentManager, arrayList2, this.titles);
        this.pagerAdapter = adapter;
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        if (slidingTabLayout != null) {
            slidingTabLayout.setViewPager(this.viewPager);
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // The pager and the tab strip are both set to the first position so they start in
            // step.
            viewPager2.setCurrentItem(0);
        }
        SlidingTabLayout slidingTabLayout2 = this.tabLayout;
        if (slidingTabLayout2 != null) {
            slidingTabLayout2.setCurrentTab(0);
        }
        view2 = rootView;
        // The function button routes to onClick, which opens FunctionActivity.
        if ((view2 != null ? (ImageView) view2.findViewById(R.id.btnFunction) : null) != null) {
            (rootView != null ? (ImageView) rootView.findViewById(R.id.btnFunction) : null).setOnClickListener(this);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Called from onDestroyView so a recreated view hierarchy is looked up again.
        this.viewCache.clear();
    }

    @Override
    public void initImmersionBar(View view) {
        try {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(false);
            // The bar settings are applied with the given top view as the title bar; any exception
            // is only logged so the screen still opens.
            ImmersionBar titleBar = immersionBar.titleBar(view);
            titleBar.navigationBarColor(R.color.home_bottom);
            titleBar.navigationBarDarkIcon(false);
            titleBar.init();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void setCategories(List<? extends Category> list) {
        Integer valueOf;
        // The list counts as unchanged only if the sizes match and every id matches at the same
        // index: old ids [1,2,3] and new [1,2,3] return early, while [1,3,2] or a fourth id
        // rebuild. Two empty lists also count as unchanged.
        boolean unchanged = true;
        boolean sameSize = false;
        // Nothing is rebuilt when the same category ids arrive again
        try {
            if (categories != null && categories.size() == list.size()) {
                sameSize = true;
            }
            if (!sameSize) {
                unchanged = false;
            } else {
                ArrayList<Category> arrayList = categories;
                if (arrayList != null) {
                    valueOf = Integer.valueOf(arrayList.size());
                } else {
                    valueOf = null;
                }
                int intValue = valueOf.intValue();
                for (int index = 0; index < intValue; index++) {
                    if (categories.get(index).getId() != ((Category) list.get(index)).getId()) {
                        unchanged = false;
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
            unchanged = false;
        }
        if (unchanged) {
            return;
        }
        ArrayList<Category> arrayList2 = this.categories;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        ArrayList<Category> arrayList3 = this.categories;
        if (arrayList3 != null) {
            arrayList3.addAll(list);
        }
        // Fragments are cleared together with the titles, so both lists restart empty and stay
        // index-aligned.
        if (this.titles.size() > 0) {
            this.titles.subList(0, this.titles.size()).clear();
            ArrayList<Fragment> arrayList4 = this.fragments;
            if (arrayList4 != null) {
                Integer fragmentCount = Integer.valueOf(arrayList4.size());
                List<Fragment> subList = arrayList4.subList(0, fragmentCount.intValue());
                if (subList != null) {
                    subList.clear();
                }
            }
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            // Type 2 becomes a HomeItemFragment with an int categoryId; any other type becomes a
            // ClassifyFragment with the id as a string and type "0". Category id 7 is stored as 7
            // in the first case and as "7" in the second.
            if (list.get(index).getType() == 2) {
                ArrayList<Fragment> arrayList5 = this.fragments;
                if (arrayList5 != null) {
                    Category category = list.get(index);
                    HomeItemFragment homeItemFragment = new HomeItemFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("categoryId", category.getId());
                    bundle.putString("categoryName", category.getTitle());
                    homeItemFragment.setArguments(bundle);
                    arrayList5.add(homeItemFragment);
                }
            } else {
                ArrayList<Fragment> arrayList6 = this.fragments;
                if (arrayList6 != null) {
                    Category category2 = list.get(index);
                    ClassifyFragment classifyFragment = new ClassifyFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("categoryId", String.valueOf(category2.getId()));
                    bundle2.putString("categoryName", category2.getTitle());
                    bundle2.putString("type", "0");
                    classifyFragment.setArguments(bundle2);
                    arrayList6.add(classifyFragment);
                }
            }
            ArrayList<String> arrayList7 = this.titles;
            String title = list.get(index).getTitle();
            // One title per category in list order, so tab i, fragments[i] and list[i] all
            // describe the same category.
            arrayList7.add(title);
        }
        TitledPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            ArrayList<Fragment> arrayList8 = this.fragments;
            if (arrayList8 != null) {
                valueOf = Integer.valueOf(arrayList8.size());
            } else {
                valueOf = null;
            }
            // The offscreen limit equals the page count, so every page stays alive: five
            // categories give a limit of 5.
            viewPager.setOffscreenPageLimit(valueOf.intValue());
        }
        SlidingTabLayout slidingTabLayout = this.tabLayout;
        if (slidingTabLayout != null) {
            slidingTabLayout.notifyDataSetChanged();
        }
        SlidingTabLayout slidingTabLayout2 = this.tabLayout;
        if (slidingTabLayout2 != null) {
            slidingTabLayout2.setCurrentTab(0);
        }
        SlidingTabLayout slidingTabLayout3 = this.tabLayout;
        // The first tab is enlarged to 16 so it matches the selected style applied in
        // onPageSelected.
        TextView firstTitle = slidingTabLayout3 != null ? slidingTabLayout3.getTitleView(0) : null;
        if (firstTitle != null) {
            firstTitle.setTextSize(16.0f);
        }
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // Each rebuild replaces the previous rebuild's listener; the new one captures this
            // call's list for the statistics lookup below.
            viewPager2.removeOnPageChangeListener(pageChangeListener);
            viewPager2.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    int titleCount = HomeFragment.this.titles.size();
                    // The selected tab gets size 16 and every other tab gets 14; for example,
                    // selecting position 2 of 4 sets tabs 0, 1 and 3 to 14.
                    for (int tab = 0; tab < titleCount; tab++) {
                        if (position == tab) {
                            SlidingTabLayout slidingTabLayout4 = HomeFragment.this.tabLayout;
                            TextView selectedTitle = slidingTabLayout4 != null ? slidingTabLayout4.getTitleView(tab) : null;
                            if (selectedTitle != null) {
                                selectedTitle.setTextSize(16.0f);
                            }
                        } else {
                            SlidingTabLayout slidingTabLayout5 = HomeFragment.this.tabLayout;
                            TextView otherTitle = slidingTabLayout5 != null ? slidingTabLayout5.getTitleView(tab) : null;
                            if (otherTitle != null) {
                                otherTitle.setTextSize(14.0f);
                            }
                        }
                    }
                    // The selected title is sent both as a tracking event and as a top-category
                    // click message over the socket.
                    AuthHolder.track("home_ob_classify", "", (String) HomeFragment.this.titles.get(position), "");
                    StatisticsBean.Companion companion = StatisticsBean.Companion;
                    SocketManager.instance.send(companion.clickTopCategory((String) HomeFragment.this.titles.get(position)).toJson());
                    // Type and id come from the list passed to the setCategories call that created
                    // this listener, looked up at the selected position.
                    Category selected = list.get(position);
                    GlobalScope scope = GlobalScope.INSTANCE;
                    String categoryType = String.valueOf(selected.getType());
                    String categoryId = String.valueOf(selected.getId());
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("category_type", categoryType);
                    params.put("category_id", categoryId);
                    AppClient appClient = AppClient.INSTANCE;
                    // The channel statistics request runs in GlobalScope, so it is not tied to
                    // this fragment's lifecycle.
                    appClient.request(scope, "/api/v2/statistics/channelclassify", params, new AnyCallback(0));
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept in rootView because initView and onViewCreated look up their views through it.
        rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so events are received for the fragment's whole
        // lifetime.
        EventBus.getDefault().unregister(this);
        this.fragments = null;
        this.pagerAdapter = null;
        this.categories = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onClick(View view) {
        // Only the function button is handled; clicks from any other view are ignored.
        if (view.getId() == R.id.btnFunction) {
            startActivity(new Intent(getContext(), FunctionActivity.class));
            // Opening the function screen also sends a search-click statistic over the socket.
            SocketManager.instance.send(StatisticsBean.Companion.getClickSearch().toJson());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View view2 = rootView;
        // The immersion bar is applied to the lltTop header; if rootView is null, null is passed
        // instead.
        initImmersionBar(view2 != null ? view2.findViewById(R.id.lltTop) : null);
        CategoryPresenter presenter = categoryPresenter;
        if (presenter != null) {
            // The presenter comes from the base class; the fragment checks it for null before
            // requesting categories.
            presenter.loadCategories(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here rather than in onViewCreated so the subscription lasts until onDestroy
        // and not just while the view exists.
        EventBus.getDefault().register(this);
    }
}
