/*
 * Routes to the player with the id of the movie in the tapped row, whichever adapter the row comes
 * from.
 */
package dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.Movies;

import route.Router;

/** Shared item-click handler: 1 opens a movie of the producer grid. */
public final class ProductItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public ProductItemClickListener(Object target, int kind) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Movies movie = (Movies) adapter.getItem(position);
        // A null item is ignored, so the tap does nothing.
        if (movie != null) {
            Router.navigate("/movie/player", "movieId", movie.getId());
        }
    }
}
