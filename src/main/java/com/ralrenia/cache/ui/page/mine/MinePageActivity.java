/*
 * Hosts one list section of the personal area, chosen by the "type" extra, under a title from the
 * "title" extra. open builds that intent, and onCreate maps each MineItemRouter constant to one or
 * two fragments through addPages. Sections with two fragments get their tab labels from a string
 * array.
 */
package com.ralrenia.cache.ui.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrenia.cache.R;
import com.ralrenia.cache.ui.fragment.FollowVideoAuthorFragment;
import com.ralrenia.cache.ui.fragment.IntegralFragment;
import com.ralrenia.cache.ui.fragment.LikeFragment;
import com.ralrenia.cache.ui.fragment.MessageFragment;
import com.ralrenia.cache.ui.fragment.NoticeFragment;
import com.ralrenia.cache.ui.fragment.ProductListFragment;
import com.ralrenia.cache.ui.fragment.StarListFragment;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;
import com.ralrenia.cache.ui.fragment.like.MyLikeShortFragment;

import mine.MineItemRouter;

public class MinePageActivity extends TitledActivity {

    /**
     * Callers should pass one of the MineItemRouter type constants; any other value falls through
     * to the product list.
     */
    public static void open(Context context, int type, String title) {
        context.startActivity(new Intent(context, MinePageActivity.class).putExtra("type", type).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitled(getIntent().getStringExtra("title"));
        // A missing type extra reads as 0, so which section it opens depends on the values of the
        // MineItemRouter constants.
        switch (getIntent().getIntExtra("type", 0)) {
            case MineItemRouter.LIKES:
                addPages(getResources().getStringArray(R.array.like_tabs), new LikeFragment(), new MyLikeShortFragment());
                break;
            case MineItemRouter.MESSAGES:
                addPages(getResources().getStringArray(R.array.message_tabs), new MessageFragment(), new NoticeFragment());
                break;
            case MineItemRouter.FOLLOWS:
                // Sections with one fragment pass null tabs. addPages reads tabs only when there
                // are two or more fragments, so null is allowed here.
                addPages(null, new FollowVideoAuthorFragment());
                break;
            case MineItemRouter.SUBSCRIPTIONS:
                addPages(null, new SubscriptionFragment());
                break;
            case MineItemRouter.INTEGRAL:
                addPages(null, new IntegralFragment());
                break;
            case MineItemRouter.STARS:
                addPages(null, new StarListFragment());
                break;
            default:
                addPages(null, new ProductListFragment());
                break;
        }
    }
}
