/*
 * Holds the fragment that the video intro callbacks are built for.
 */
package app.route;

import androidx.fragment.app.Fragment;

public final class VideoIntroPresenter {
    public final Fragment view;

    public VideoIntroPresenter(Fragment view) {
        this.view = view;
    }
}
