package app.cache.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.Actor;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.ui.fragment.VideoIntroFragment;

import app.route.ActorSubscribeCallback;
import app.route.VideoIntroPresenter;
import auth.ApiClient;
import router.Router;

/**
 * Subscribes to the tapped actor through the presenter; users who are not logged in go to login.
 */
public final class ActorItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final VideoIntroFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoIntroFragment videoIntroFragment = this.fragment;
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            return;
        }
        VideoIntroPresenter presenter = videoIntroFragment.presenter;
        if (presenter != null) {
            BaseQuickAdapter actorAdapter = videoIntroFragment.actorAdapter;
            Actor actor;
            Integer actorId;
            if (actorAdapter != null && (actor = (Actor) actorAdapter.getItem(i)) != null) {
                actorId = actor.getId();
            } else {
                actorId = null;
            }
            // A missing adapter or item leaves the id null; this check must pass before the value
            // is unboxed below.
            ye.j_2.c(actorId);
            int intValue = actorId;
            pd.d<BaseEntity<Object>> request = ApiClient.getService().subscribeStar("" + intValue);
            // The presenter's view is cast to supply lifecycle binding and the activity.
            md.a_2 host = (md.a_2) presenter.view;
            request.f(he.a_2.b).d(rd.a_2.a()).c(host.bindToLifecycle()).b(new ActorSubscribeCallback(presenter, host.getActivity(), i));
        }
    }

    public ActorItemClickListener(VideoIntroFragment videoIntroFragment) {
        this.fragment = videoIntroFragment;
    }
}
