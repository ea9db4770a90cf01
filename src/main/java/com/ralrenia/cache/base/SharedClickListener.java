/*
 * On every click, casts the stored target to Turntable and passes its URL, with the clicked view's
 * context, to LinkHandler.open.
 */
package com.ralrenia.cache.base;

import android.view.View;

import com.ralrenia.cache.bean.Turntable;

import link.LinkHandler;

/** Shared click handler: 14 opens the turntable page. */
public final class SharedClickListener implements View.OnClickListener {
    private final Object target;

    public SharedClickListener(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // A target that is not a Turntable throws ClassCastException here.
        LinkHandler.open(v.getContext(), ((Turntable) target).getUrl());
    }
}
