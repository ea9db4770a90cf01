/*
 * Builds a vertical menu in code inside fl_content with four entries. Search and deals open their
 * activities, while stars and products open list fragments through ActivityNavigator with their
 * title passed along. addItem inflates one text row per entry, and openPage wraps the fragment
 * launch.
 */
package com.ralrenia.cache.ui.page.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.ui.fragment.ProductListFragment;
import com.ralrenia.cache.ui.fragment.StarListFragment;
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanActivity;
import com.ralrenia.cache.ui.page.search.SearchActivity;

import kotlin.Pair;
import navigation.ActivityNavigator;

public class FunctionActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(getText(R.string.func_title));
        // The menu is a plain LinearLayout added to the shared content container, with no layout
        // file of its own.
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) findViewById(R.id.fl_content)).addView(menu);
        addItem(menu, R.string.func_search, v -> startActivity(new Intent(this, SearchActivity.class)));
        addItem(menu, R.string.func_stars, v -> openPage(new StarListFragment(), R.string.func_stars, v));
        addItem(menu, R.string.func_products, v -> openPage(new ProductListFragment(), R.string.func_products, v));
        addItem(menu, R.string.func_juhuasuan, v -> startActivity(new Intent(this, JuhuasuanActivity.class)));
    }

    private void addItem(LinearLayout menu, int title, View.OnClickListener click) {
        // Inflating with menu as parent but not attached gives the row the menu's layout params;
        // it is added explicitly below.
        View item = getLayoutInflater().inflate(R.layout.item_text, menu, false);
        ((TextView) item.findViewById(R.id.tv_title)).setText(title);
        item.setOnClickListener(click);
        menu.addView(item);
    }

    private void openPage(Fragment page, int title, View view) {
        // The fragment gets its title as a "title" pair resolved from the string resource, and the
        // tapped view is handed on.
        ActivityNavigator.startFragment(this, page, new Pair<>("title", getString(title)), view);
    }
}
