package com.ralrenia.cache.ui.ai.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Reloads the AI VIP page when the AI account state changed. */
public final class AIVipFragment$EventHandler implements Function1<Object, Unit> {
    public final AIVipFragment fragment;

    public AIVipFragment$EventHandler(AIVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object changed) {
        // Only a true value triggers a reload, and only while the view exists, so loadData never
        // runs without a view.
        if (Boolean.TRUE.equals(changed) && fragment.getView() != null) {
            fragment.loadData();
        }
        return Unit.INSTANCE;
    }
}
