// Stands in for LoadSir's LoadService.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final LoadSir loadSir;
    private final View content;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(LoadSir loadSir, View content, Callback.OnReloadListener listener) {
        this.loadSir = loadSir;
        this.content = content;
        this.listener = listener;
        loadLayout = new FrameLayout(content.getContext());
        // Unlike LoadSir, which takes the target out of its parent and puts the load layout in its
        // place, this only wraps it, so callers must attach getLoadLayout() themselves.
        loadLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        show(content);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(page(callback));
    }

    private View page(Class<? extends Callback> callback) {
        View page = pages.get(callback);
        if (page == null) {
            page = loadSir.callbacks.get(callback).inflate(loadLayout);
            page.setOnClickListener(listener::onReload);
            page.setVisibility(View.GONE);
            loadLayout.addView(page);
            pages.put(callback, page);
        }
        return page;
    }

    private void show(View shown) {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
