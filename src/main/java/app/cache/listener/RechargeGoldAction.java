package app.cache.listener;

import com.ralrenia.cache.bean.Movies;

import router.Router;

/**
 * Opens the gold recharge page, first recording this movie as the page source.
 */
public final class RechargeGoldAction extends ye.k_2 implements xe.a_2 {

    public final Movies movie;

    @Override
    public final Object invoke() {
        android.support.v4.media.d.h("page_source", "1", true).e("page_source_id", this.movie.getId(), true);
        Router.navigate("/pay/rechargeGold");
        // Returns the unit value this function interface expects.
        return me.f_2.a;
    }

    public RechargeGoldAction(Movies movies) {
        super(0);
        this.movie = movies;
    }
}
