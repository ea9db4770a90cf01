/*
 * Serves item clicks and load-more requests for several screens. The kind code given at
 * construction picks the behaviour, and target is cast to the type that kind expects. On a click,
 * kind 0 routes a MineFragment item and kind 2 marks a StarFilterAdapter selection. Kind 1, and
 * every kind other than 0 and 2, copy the owning fragment's list into new ShortVideoBean objects
 * and open ShortVideoFragment with the tapped position. On load-more, kind 0 pages a
 * StarListFragment and every other kind defers to JuhuasuanActivity. A kind paired with the wrong
 * target type throws ClassCastException.
 */
package app.cache.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.StarFilterAdapter;
import com.ralrenia.cache.bean.ClickNum;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.UserAvatar;
import com.ralrenia.cache.bean.VideoLocalBean;
import com.ralrenia.cache.dc.HotShortVideoItem;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.fragment.StarListFragment;
import com.ralrenia.cache.ui.fragment.like.MyLikeShortFragment;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanActivity;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.page.short_.HotShortVideoFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;
import mine.MineItemRouter;
import navigation.ActivityNavigator;

/** Shared item-click and load-more handler; {@code kind} selects the screen it serves. */
public final class MultiTypeClickListener implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener {
    /**
     * The same code names different targets in the two methods: for example, 0 means a
     * MineFragment for clicks but a StarListFragment for load-more.
     */
    public final int kind;
    public final Object target;

    public MultiTypeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FragmentActivity activity;
        VideoLocalBean videoLocalBean;
        switch (this.kind) {
            case 0:
                MineFragment fragment = (MineFragment) this.target;
                BaseQuickAdapter adapter = fragment.adapter;
                // A null adapter passes a null item to MineItemRouter.open rather than returning
                // early.
                MineItemRouter.open(adapter != null ? (MineBean) adapter.getItem(position) : null, fragment);
                return;
            case 1:
                MyLikeShortFragment fragment2 = (MyLikeShortFragment) this.target;
                // A new list of new beans is built for the player screen. A null adapter yields an
                // empty list, and navigation still happens.
                ArrayList<ShortVideoBean> arrayList = new ArrayList<>();
                BaseQuickAdapter baseQuickAdapter2 = fragment2.adapter;
                Iterable data = baseQuickAdapter2 != null ? baseQuickAdapter2.getData() : null;
                if (data != null) {
                    Iterator it = data.iterator();
                    while (it.hasNext()) {
                        ShortVideoBean shortVideoBean = (ShortVideoBean) it.next();
                        String video_id = shortVideoBean.getVideo_id();
                        String user_id = shortVideoBean.getUser_id();
                        String nick_name = shortVideoBean.getNick_name();
                        // A null nickname or address becomes an empty string, while the other
                        // copied fields pass through unchanged, null included.
                        if (nick_name == null) {
                            nick_name = "";
                        }
                        String address = shortVideoBean.getAddress();
                        if (address == null) {
                            address = "";
                        }
                        String video_name = shortVideoBean.getVideo_name();
                        String video_time = shortVideoBean.getVideo_time();
                        String video_img = shortVideoBean.getVideo_img();
                        String video_path = shortVideoBean.getVideo_path();
                        int is_attention = shortVideoBean.is_attention();
                        ClickNum clickNum = shortVideoBean.getClickNum();
                        UserAvatar userAvatar = shortVideoBean.getUserAvatar();
                        String str;
                        // The nested avatar is rewrapped in a new UserAvatar, using an empty
                        // string when either the wrapper or its value is null, so each copy
                        // carries a non-null UserAvatar.
                        if (userAvatar == null || (str = userAvatar.getAvatar()) == null) {
                            str = "";
                        }
                        UserAvatar userAvatar2 = new UserAvatar(str);
                        String avatar = shortVideoBean.getAvatar();
                        // The 13th argument is fixed at 1 for every liked item; the hot-video
                        // branch passes each item's is_like in that slot.
                        arrayList.add(new ShortVideoBean(0, 0, 0, video_id, user_id, nick_name, address, "", video_name, video_time, video_img, video_path, 1, is_attention, clickNum, userAvatar2, avatar, false, false, false, false, 7, null));
                    }
                }
                videoLocalBean = new VideoLocalBean(position, arrayList);
                // A fragment with no activity drops the click after the list is already built.
                activity = fragment2.getActivity();
                if (activity == null) {
                    return;
                }
                // The tapped view travels with the data, which is stored under the "data" key as a
                // VideoLocalBean pairing the position with the copied list.
                ActivityNavigator.startFragment(activity, new ShortVideoFragment(), new Pair<>("data", videoLocalBean), view);
                return;
            case 2:
                StarFilterAdapter starFilterAdapter = (StarFilterAdapter) this.target;
                // Kind 2 only records the selected position and navigates nowhere.
                starFilterAdapter.setSelectedPosition(position);
                return;
            default:
                // Every kind other than 0, 1 or 2 lands here and assumes a HotShortVideoFragment
                // target.
                HotShortVideoFragment hotShortVideoFragment = (HotShortVideoFragment) this.target;
                ArrayList<ShortVideoBean> arrayList2 = new ArrayList<>();
                BaseQuickAdapter baseQuickAdapter3 = hotShortVideoFragment.adapter;
                Iterable data2 = baseQuickAdapter3 != null ? baseQuickAdapter3.getData() : null;
                if (data2 != null) {
                    Iterator it2 = data2.iterator();
                    while (it2.hasNext()) {
                        HotShortVideoItem hotShortVideoItem = (HotShortVideoItem) it2.next();
                        // A null play count becomes 0, and the counts are then packed as
                        // ClickNum(like, comment, plays).
                        int video_play_count = hotShortVideoItem.getVideo_play_count() == null ? 0 : hotShortVideoItem.getVideo_play_count().intValue();
                        // Ids are turned into strings with String.valueOf, so a pool id of 42
                        // becomes "42" and a null reference becomes "null".
                        String valueOf = String.valueOf(hotShortVideoItem.getPool_id());
                        String valueOf2 = String.valueOf(hotShortVideoItem.getUser_id());
                        String username = hotShortVideoItem.getUsername();
                        if (username == null) {
                            username = "";
                        }
                        String video_path = hotShortVideoItem.getVideo_path();
                        String video_name = hotShortVideoItem.getVideo_name();
                        String video_img2 = hotShortVideoItem.getVideo_img();
                        String video_path2 = hotShortVideoItem.getVideo_path();
                        int is_like = hotShortVideoItem.is_like();
                        int is_attention = hotShortVideoItem.is_attention();
                        int like = hotShortVideoItem.getLike();
                        int comment = hotShortVideoItem.getComment();
                        ClickNum clickNum2 = new ClickNum(like, comment, video_play_count);
                        String avatar = hotShortVideoItem.getAvatar();
                        // Unlike the liked-list branch, a null avatar leaves the UserAvatar null
                        // here.
                        UserAvatar userAvatar3 = avatar != null ? new UserAvatar(avatar) : null;
                        String avatar2 = hotShortVideoItem.getAvatar();
                        arrayList2.add(new ShortVideoBean(0, 0, 0, valueOf, valueOf2, username, video_path, "", video_name, "", video_img2, video_path2, is_like, is_attention, clickNum2, userAvatar3, avatar2, false, false, false, false, 7, null));
                    }
                }
                videoLocalBean = new VideoLocalBean(position, arrayList2);
                activity = hotShortVideoFragment.getActivity();
                if (activity == null) {
                    return;
                }
                ActivityNavigator.startFragment(activity, new ShortVideoFragment(), new Pair<>("data", videoLocalBean), view);
                return;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 0:
                StarListFragment starListFragment = (StarListFragment) this.target;
                // While the fragment reports a load in progress, the request is dropped and page
                // is not advanced.
                if (starListFragment.isLoading) {
                    return;
                }
                starListFragment.page++;
                starListFragment.loadData();
                return;
            default:
                // Delegates to a static method on the activity, passing the refresh layout along.
                JuhuasuanActivity.onLoadMore((JuhuasuanActivity) this.target, refreshLayout);
                return;
        }
    }
}
