package com.ralrenia.cache.base;

import android.app.Dialog;
import android.view.View;

/** Shared click handler: 4 closes the AI share sheet. */
public final class ViewClickListener implements View.OnClickListener {
    private final Object target;

    public ViewClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((Dialog) target).dismiss();
    }
}
