/*
 * Handles a loaded notice body. On success it starts NoticeWebViewActivity from the NoticeFragment
 * with the notice_detial string as "title" and the content as "text", under request code 1. A null
 * body does nothing.
 */
package app.cache.listener;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import auth.DataObserver;

import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.ui.fragment.NoticeFragment;
import com.ralrenia.cache.ui.page.mine.NoticeWebViewActivity;
import com.wrmomojav.app.R;

public final class NoticeLoadObserver extends DataObserver {
    public final NoticeFragment fragment;

    public NoticeLoadObserver(NoticeFragment fragment, FragmentActivity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @Override
    public final void onHandleSuccess(Object obj) {
        HtmlEntiy htmlEntiy = (HtmlEntiy) obj;
        if (htmlEntiy != null) {
            NoticeFragment fragment = this.fragment;
            String string = fragment.getString(R.string.notice_detial);
            // Joining with "" turns a null content into the text "null" rather than failing.
            String content = "" + htmlEntiy.getContent();
            Intent intent = new Intent(fragment.getActivity(), NoticeWebViewActivity.class);
            intent.putExtra("title", string);
            intent.putExtra("text", content);
            fragment.startActivityForResult(intent, 1);
        }
    }
}
