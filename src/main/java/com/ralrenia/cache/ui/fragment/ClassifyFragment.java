/*
 * Movie list of one category, paged through request, with a header keyword box. A search action
 * with non-blank text opens a TagSubFragment for the same categoryId, passing the trimmed text
 * under the tag argument.
 */
package com.ralrenia.cache.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralrenia.cache.R;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;

import auth.ApiClient;
import io.reactivex.Observable;

/** Home tab of a category (arguments categoryId, categoryName, type): its movies. */
public class ClassifyFragment extends MovieListFragment {

    @Override
    public void initView() {
        super.initView();
        View root = requireView();
        root.findViewById(R.id.ll_header).setVisibility(View.VISIBLE);
        EditText keyword = root.findViewById(R.id.et_keyword);
        keyword.setVisibility(View.VISIBLE);
        keyword.setOnEditorActionListener((v, actionId, event) -> {
            String tag = keyword.getText().toString().trim();
            // Returning false leaves other IME actions and blank input to the default handling.
            // For example, "  " trims to empty and is ignored.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(tag)) {
                return false;
            }
            TagSubFragment page = new TagSubFragment();
            page.categoryId = arg("categoryId");
            open(page, "tag", tag);
            return true;
        });
    }

    @Override
    protected Observable<BaseEntity<ListEntity<Movies>>> request(int page) {
        return ApiClient.getService().getCategoryMovieList(arg("categoryId"), null, null, page);
    }
}
