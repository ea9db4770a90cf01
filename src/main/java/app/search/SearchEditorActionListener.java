/*
 * Starts a search from the search screen's edit field when the keyboard's search action fires.
 * Empty input produces a toast instead, and so does input that contains emoji. Otherwise the text
 * goes to the activity's search method, with true as its second argument.
 */
package app.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.ui.page.search.SearchActivity;
import com.ralrenia.cache.utils.ToastHelper;
import com.wrmomojav.app.R;

import lists.ListUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchActivity searchActivity = this.activity;
        // only the IME "search" action is handled
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        EditText editText = searchActivity.searchEdit;
        // String.valueOf on a null editable gives the text "null", so a missing edit field is not
        // treated as empty here.
        CharSequence keyword = String.valueOf(editText != null ? editText.getText() : null);
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.show(searchActivity, "\u641c\u7d22\u5173\u952e\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
            // Every search action returns true, whether it searched or only showed a toast, so the
            // keyboard's own handling is skipped.
            return true;
        } else if (!ListUtils.containsEmoji((String) keyword)) {
            searchActivity.search((String) keyword, true);
            return true;
        } else {
            ToastHelper.show(PlayerApplication.instance, searchActivity.getString(R.string.contain_emoji));
            return true;
        }
    }
}
