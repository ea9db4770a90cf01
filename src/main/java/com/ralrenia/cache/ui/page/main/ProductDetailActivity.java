/*
 * Shows a producer from intent string extras. The header gets the title, the icon and an info line
 * whose tap opens a sheet with the full stats. A three-column grid shows the producer's hot
 * movies, and on first creation a list fragment for the producer's id is added into fl_content.
 * open is the way in: it puts every producer field on the route as a key and value pair.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;

import app.dialog.ProductInfoSheet;
import app.ui.share.ActionRouter;
import auth.ApiClient;
import auth.DataObserver;
import helper.ImageLoader;
import lifecycle.LifecycleBinder;
import route.Router;

/** Route /producer/producerDetail: the producer's head, its hottest movies and all its movies. */
public class ProductDetailActivity extends AppActivity {
    public BaseQuickAdapter adapter;

    /**
     * Keys must match those read through extra below. A null image becomes "", the subscriber
     * count and subscribed flag are turned into strings, and the other fields are passed as given.
     */
    public static void open(ProductData product) {
        Router.navigate("/producer/producerDetail", "id", product.getId(), "title", product.getTitle(), "icon", product.getIcon(),
                "image", product.getImage() != null ? product.getImage() : "", "subscribes", String.valueOf(product.getSubscribs()),
                "hots", product.getPlays(), "videos", product.getVideos(), "nation", product.getNation(),
                "isSub", String.valueOf(product.getIs_subscrib()));
    }

    /**
     * A missing extra reads as "", so string formatting and parse never see null.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value != null ? value : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(extra("title"));
        String id = extra("id");
        ImageView icon = findViewById(R.id.iv_head);
        icon.setVisibility(View.VISIBLE);
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, icon, extra("icon"));
        // parse turns the subscriber string into an int for the formatted text; "" or a non-number
        // gives 0.
        int subscribes = parse(extra("subscribes"));
        TextView info = findViewById(R.id.tv_info);
        info.setVisibility(View.VISIBLE);
        // Hots and videos are passed on as the strings they arrived as.
        info.setText(getString(R.string.product_info, subscribes, extra("hots"), extra("videos")));
        info.setOnClickListener(v -> {
            ProductInfoSheet sheet = new ProductInfoSheet();
            Bundle args = new Bundle();
            args.putString("content", getString(R.string.product_content, extra("title"), extra("nation"), subscribes, extra("hots"), extra("videos")));
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "productInfo");
        });
        RecyclerView hot = findViewById(R.id.rv_list);
        hot.setVisibility(View.VISIBLE);
        hot.setLayoutManager(new GridLayoutManager(this, 3));
        MovieAdapter movies = new MovieAdapter();
        // Taps on the hot grid go to the shared ActionRouter built with kind 3 and this activity.
        movies.setOnItemClickListener(new ActionRouter(3, this));
        adapter = movies;
        hot.setAdapter(movies);
        // Asks the product list for page 1 with size 3, passing "hot" and the producer id.
        LifecycleBinder.bind(this, ApiClient.getService().getProductList("", "hot", id, "", 1, 3))
                .subscribe(new DataObserver<ListEntity<Movies>>(this, false) {
                    @Override
                    public void onHandleSuccess(ListEntity<Movies> data) {
                        if (data != null) {
                            movies.setNewData(data.getList());
                        }
                    }
                });
        // Runs only on first creation; after recreation the fragment manager restores the list
        // fragment.
        if (savedInstanceState == null) {
            ProductDetailListFragment list = new ProductDetailListFragment();
            // An id that is not a number gives category 0.
            list.categoryId = parse(id);
            list.keyword = "";
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, list).commit();
        }
    }

    /**
     * Trims before parsing, so " 12" gives 12; empty or non-numeric text gives 0.
     */
    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
