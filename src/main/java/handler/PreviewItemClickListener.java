/*
 * Routes to the player with the id of the tapped preview row.
 */
package handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.MoviesPreview;

import route.Router;

/** Shared item-click handler: 1 opens the movie of a preview cell. */
public final class PreviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public PreviewItemClickListener(int kind) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item is ignored, so the tap does nothing.
        MoviesPreview preview = (MoviesPreview) adapter.getItem(position);
        if (preview != null) {
            Router.navigate("/movie/player", "movieId", preview.getId());
        }
    }
}
