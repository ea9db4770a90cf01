/*
 * LiveData Observer that forwards every changed value to AIVipFragment$EventHandler, which reloads
 * the page only for Boolean.TRUE while a view exists.
 */
package com.ralrenia.cache.ui.ai.vip;

import androidx.lifecycle.Observer;

public final class AIVipFragment$EventObserver implements Observer<Object> {
    public final AIVipFragment$EventHandler handler;

    public AIVipFragment$EventObserver(AIVipFragment$EventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Object value) {
        handler.invoke(value);
    }
}
