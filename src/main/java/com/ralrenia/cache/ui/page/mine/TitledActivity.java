/*
 * Gives subclasses a shared layout. setTitled installs it and returns the content container, and
 * addPages fills that container with fragments, adding tabs when there are several. showPage then
 * shows one fragment and hides the rest.
 */
package com.ralrenia.cache.ui.page.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrenia.cache.R;
import com.ralrenia.cache.base.AppActivity;

/** A screen under a title bar with back; its content is a view or fragments switched by tabs. */
public abstract class TitledActivity extends AppActivity {
    /**
     * Set by addPages. showPage and subclasses index into it, so neither works before addPages has
     * run.
     */
    public Fragment[] pages;

    protected ViewGroup setTitled(CharSequence title) {
        setContentView(R.layout.activity_pages);
        // A null title hides the whole title row.
        if (title == null) {
            findViewById(R.id.ll_title).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        return findViewById(R.id.fl_content);
    }

    protected void addPages(String[] tabs, Fragment... fresh) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        pages = new Fragment[fresh.length];
        for (int i = 0; i < fresh.length; i++) {
            // Fragments are looked up by the tag "page" plus their index first. After the activity
            // is recreated, the restored instances are reused and the fresh ones passed in are
            // discarded.
            pages[i] = fm.findFragmentByTag("page" + i);
            if (pages[i] == null) {
                pages[i] = fresh[i];
                tx.add(R.id.fl_content, pages[i], "page" + i);
            }
        }
        // commitNow attaches the fragments immediately, before the tabs are wired and showPage
        // queues its show and hide transaction.
        tx.commitNow();
        RadioGroup tabBar = findViewById(R.id.rg_tab);
        // With several pages, tabs must hold one label per page, because a tab's page index is its
        // position in the group. With one page, tabs is not read and may be null.
        if (pages.length > 1) {
            tabBar.setVisibility(View.VISIBLE);
            for (String name : tabs) {
                RadioButton tab = new RadioButton(this);
                tab.setId(View.generateViewId());
                tab.setButtonDrawable(null);
                tab.setGravity(android.view.Gravity.CENTER);
                tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
                tab.setText(name);
                tabBar.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // Checking the first tab, just below, fires this listener and shows page 0.
            tabBar.setOnCheckedChangeListener((group, id) -> showPage(group.indexOfChild(group.findViewById(id))));
            ((RadioButton) tabBar.getChildAt(0)).setChecked(true);
        } else {
            showPage(0);
        }
    }

    public void showPage(int index) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                tx.show(pages[i]);
            } else {
                tx.hide(pages[i]);
            }
        }
        tx.commit();
    }
}
