package com.ralrenia.cache.utils;

import android.widget.TextView;

/** Null-safe text setting: a missing view is skipped and null text shows as empty. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
