/*
 * Turns the detail data the server returns for a message into a NoticeWebViewActivity screen. The
 * screen is opened from the MessageFragment held at construction, with a title from resources and
 * the content as text, using request code 1, which MessageFragment.onActivityResult checks.
 */
package com.ralrenia.cache.ui.fragment;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import auth.DataObserver;

import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.ui.page.mine.NoticeWebViewActivity;
import com.wrmomojav.app.R;

public final class MessageDetailCallback extends DataObserver {
    public final MessageFragment fragment;
    @Override
    public void onHandleSuccess(Object o) {
        // A null result opens nothing.
        HtmlEntiy result = (HtmlEntiy) o;
        if (result != null) {
            MessageFragment messageFragment = fragment;
            String title = fragment.getString(R.string.message_detial);
            // Concatenating with "" turns a null content into the text "null" instead of putting a
            // null extra into the intent.
            String text = "" + result.getContent();
            Intent intent = new Intent(messageFragment.getActivity(), NoticeWebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("text", text);
            // The fragment refreshes the unread count when this request returns
            messageFragment.startActivityForResult(intent, 1);
        }
    }

    public MessageDetailCallback(MessageFragment messageFragment, FragmentActivity activity) {
        super(activity, true);
        this.fragment = messageFragment;
    }
}
