package com.ralrenia.cache.utils;

import android.widget.TextView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
