// Stands in for LoadSir's LoadSir.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir sDefault;
    final List<Callback> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        if (sDefault == null) {
            synchronized (LoadSir.class) {
                if (sDefault == null) {
                    sDefault = new LoadSir();
                }
            }
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target, Callback.OnReloadListener listener) {
        return new LoadService(this, (View) target, listener);
    }

    Callback find(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == type) {
                return callback;
            }
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Callback not registered: " + type.getName(), e);
        }
    }

    public static class Builder {
        private final LoadSir loadSir = new LoadSir();

        public Builder addCallback(Callback callback) {
            loadSir.callbacks.add(callback);
            return this;
        }

        public void commit() {
            sDefault = loadSir;
        }
    }
}
