package com.ralrenia.cache.ui.page.star;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.ui.fragment.StarMovieListFragment;

import helper.ImageLoader;

/** Route /star/starDetail (extras id, avatar): the star's avatar and movies. */
public class StarDetailActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(getText(R.string.star_works));
        ImageView avatar = findViewById(R.id.iv_head);
        avatar.setVisibility(View.VISIBLE);
        ImageLoader.INSTANCE.load(R.drawable.ic_head_l, avatar, getIntent().getStringExtra("avatar"));
        // The list is added only on a fresh start. After recreation the manager restores it, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            StarMovieListFragment movies = new StarMovieListFragment();
            Bundle args = new Bundle();
            // The "id" extra is passed on unchanged as the fragment's "id" argument.
            args.putString("id", getIntent().getStringExtra("id"));
            movies.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, movies).commit();
        }
    }
}
