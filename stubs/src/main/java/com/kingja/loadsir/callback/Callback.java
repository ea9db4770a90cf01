// Stands in for LoadSir's Callback: one state page given by its layout id.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }
}
