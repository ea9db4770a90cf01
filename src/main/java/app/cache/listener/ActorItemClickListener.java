/*
 * Subscribes the user to an actor when a child view in an actor row of the video intro screen is
 * tapped. A user who is not logged in is sent to the login route instead. Otherwise the actor id
 * is read from the fragment's actor adapter and sent to the subscribe endpoint on an IO thread.
 * The result is observed on the main thread, bound to the presenter view's lifecycle, and handed
 * to ActorSubscribeCallback together with the tapped position.
 */
package app.cache.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.Actor;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.ui.fragment.VideoIntroFragment;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.route.ActorSubscribeCallback;
import app.route.VideoIntroPresenter;
import auth.ApiClient;
import route.Router;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class ActorItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final VideoIntroFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        VideoIntroFragment videoIntroFragment = this.fragment;
        // The login check runs before the presenter check, so a logged-out tap navigates even when
        // no presenter is set.
        if (PlayerApplication.Companion.needLogin()) {
            Router.navigate("/app/login");
            return;
        }
        VideoIntroPresenter presenter = videoIntroFragment.presenter;
        if (presenter != null) {
            BaseQuickAdapter actorAdapter = videoIntroFragment.actorAdapter;
            Actor actor;
            Integer actorId;
            // A missing adapter or item leaves the id null, and checkNotNull then throws before
            // any request is built.
            if (actorAdapter != null && (actor = (Actor) actorAdapter.getItem(i)) != null) {
                actorId = actor.getId();
            } else {
                actorId = null;
            }
            Intrinsics.checkNotNull(actorId);
            int intValue = actorId;
            // The id goes to the service as a decimal string; for example, 42 becomes "42".
            Observable<BaseEntity<Object>> request = ApiClient.getService().subscribeStar("" + intValue);
            // The presenter's view is cast to RxFragment so it can supply both the lifecycle
            // binding and the activity passed to the callback.
            RxFragment host = (RxFragment) presenter.view;
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(host.bindToLifecycle()).subscribe(new ActorSubscribeCallback(presenter, host.getActivity(), i));
        }
    }

    public ActorItemClickListener(VideoIntroFragment videoIntroFragment) {
        this.fragment = videoIntroFragment;
    }
}
