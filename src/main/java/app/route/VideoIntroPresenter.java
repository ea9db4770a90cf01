package app.route;

import androidx.fragment.app.Fragment;

/** Presenter of the movie intro tab; view is the intro fragment (an RxFragment). */
public final class VideoIntroPresenter {
    public final Fragment view;

    public VideoIntroPresenter(Fragment view) {
        this.view = view;
    }
}
