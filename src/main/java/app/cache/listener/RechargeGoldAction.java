/*
 * Kotlin no-argument function that opens the gold recharge page for a movie. It first stores
 * page_source as "1" and page_source_id as the movie id in SPUtils preferences. Both values are
 * written with the commit flag set, before navigation happens.
 */
package app.cache.listener;

import com.blankj.utilcode.util.SPUtils;
import com.ralrenia.cache.bean.Movies;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import route.Router;

public final class RechargeGoldAction extends Lambda implements Function0 {

    public final Movies movie;

    @Override
    public final Object invoke() {
        SPUtils.getInstance().put("page_source", "1", true);
        SPUtils.getInstance().put("page_source_id", this.movie.getId(), true);
        Router.navigate("/pay/rechargeGold");
        return Unit.INSTANCE;
    }

    public RechargeGoldAction(Movies movies) {
        super(0);
        this.movie = movies;
    }
}
