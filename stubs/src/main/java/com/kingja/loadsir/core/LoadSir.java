// Stands in for LoadSir's LoadSir.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadSir {
    private static LoadSir sDefault;
    final Map<Class<?>, Callback> callbacks = new HashMap<>();

    public static LoadSir getDefault() {
        // Null before any commit, unlike LoadSir, which builds a default instance on first call.
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener listener) {
        return new LoadService(this, (View) target, listener);
    }

    public static class Builder {
        private final LoadSir loadSir = new LoadSir();

        public Builder addCallback(Callback callback) {
            loadSir.callbacks.put(callback.getClass(), callback);
            return this;
        }

        public void commit() {
            sDefault = loadSir;
        }
    }
}
