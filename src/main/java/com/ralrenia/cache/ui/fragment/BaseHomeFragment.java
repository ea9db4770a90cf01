/*
 * Abstract base for home tabs. It creates a CategoryPresenter bound to the fragment in onCreate
 * and calls the subclass's initView once the view exists. Because onCreate precedes onViewCreated,
 * categoryPresenter is set before initView runs. Subclasses implement setCategories to take a
 * category list.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralrenia.cache.base.RxBaseFragment;
import com.ralrenia.cache.bean.Category;

import java.util.List;

import app.route.CategoryPresenter;

public abstract class BaseHomeFragment extends RxBaseFragment {
    public CategoryPresenter categoryPresenter;

    public abstract void initView();

    public abstract void setCategories(List<? extends Category> list);

    public void initImmersionBar(View view) {
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryPresenter = new CategoryPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
}
