/*
 * Runs keyword searches across two result tabs and keeps a local search history. The history is
 * stored through SPUtils as a newline-joined string of up to ten keywords, newest first. search
 * updates that history, hides it, shows the results, and passes the keyword to both fragments.
 * History chips replay a saved keyword, and clearing asks the server first and drops the local
 * copy only on success.
 */
package com.ralrenia.cache.ui.page.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ralrenia.cache.R;
import com.ralrenia.cache.ui.page.mine.TitledActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.HideHistoryCallback;
import app.search.SearchEditorActionListener;
import auth.ApiClient;
import lifecycle.LifecycleBinder;

/** Search: keyword box, history, and star / producer results as tabs. */
public class SearchActivity extends TitledActivity {
    private static final String HISTORY_KEY = "search_history";
    private static final int HISTORY_SIZE = 10;
    public EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout replaces the base title layout, so it must itself contain the fl_content and
        // rg_tab views that addPages uses below.
        setContentView(R.layout.activity_search);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        searchEdit = findViewById(R.id.et_search);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.tv_clear).setOnClickListener(v -> clearHistory());
        addPages(getResources().getStringArray(R.array.search_tabs), new SearchStarFragment(), new SearchProductFragment());
        findViewById(R.id.ll_result).setVisibility(View.GONE);
        showHistory();
    }

    /**
     * pages[0] and pages[1] must be the star and product fragments added in onCreate, in that
     * order. When save is true, every keyword is stored as given, including an empty one.
     */
    public void search(String keyword, boolean save) {
        KeyboardUtils.hideSoftInput(this);
        if (save) {
            List<String> history = history();
            // Removing and then inserting at index 0 moves a repeated keyword to the front instead
            // of duplicating it; for example, [b, a, c] searching a gives [a, b, c]. Only the
            // first ten are saved.
            history.remove(keyword);
            history.add(0, keyword);
            SPUtils.getInstance().put(HISTORY_KEY, TextUtils.join("\n", history.subList(0, Math.min(HISTORY_SIZE, history.size()))));
        }
        findViewById(R.id.rl_his_search).setVisibility(View.GONE);
        findViewById(R.id.tfl_history).setVisibility(View.GONE);
        findViewById(R.id.ll_result).setVisibility(View.VISIBLE);
        ((SearchStarFragment) pages[0]).search(keyword);
        ((SearchProductFragment) pages[1]).search(keyword);
    }

    private List<String> history() {
        String saved = SPUtils.getInstance().getString(HISTORY_KEY, "");
        // An empty stored string means no history. The result is copied into an ArrayList because
        // the list from Arrays.asList cannot grow or shrink, and search calls remove and add on
        // it.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    private void showHistory() {
        List<String> history = history();
        ChipGroup group = findViewById(R.id.tfl_history);
        group.removeAllViews();
        for (String keyword : history) {
            Chip chip = new Chip(this);
            chip.setText(keyword);
            chip.setOnClickListener(v -> {
                searchEdit.setText(keyword);
                search(keyword, true);
            });
            group.addView(chip);
        }
        // The history header and the chips are shown or hidden together.
        int visibility = history.isEmpty() ? View.GONE : View.VISIBLE;
        findViewById(R.id.rl_his_search).setVisibility(visibility);
        group.setVisibility(visibility);
    }

    private void clearHistory() {
        // The local history is removed only when the server reports success, and the answer is
        // then passed to HideHistoryCallback. showHistory is not called again here.
        LifecycleBinder.bind(this, ApiClient.getService().clearSearchHistory().doOnNext(answer -> {
            if (answer.isSuccess()) {
                SPUtils.getInstance().remove(HISTORY_KEY);
            }
        })).subscribe(new HideHistoryCallback(this));
    }
}
