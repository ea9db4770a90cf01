// Stands in for material 1.8+'s SearchView (absent from material 1.4.0): a frame holding its toolbar.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

public class SearchView extends FrameLayout {
    private final MaterialToolbar toolbar;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toolbar = new MaterialToolbar(context);
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public MaterialToolbar getToolbar() {
        return toolbar;
    }
}
