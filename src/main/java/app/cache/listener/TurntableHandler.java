/*
 * Shows or hides HomeFragment's turntable button from a Turntable result, as a one-argument Kotlin
 * function that returns Unit. When isOpenTurntable() is true the button is made visible, given a
 * SharedClickListener holding the Turntable, and its iv_turntable image is loaded with Glide.
 * Otherwise the button is hidden with GONE. If the fragment has no rootView, or the button is not
 * found, no view is changed.
 */
package app.cache.listener;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.base.SharedClickListener;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.wrmomojav.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TurntableHandler extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public TurntableHandler(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object turntable) {
        ImageView imageView;
        Turntable turntable2 = (Turntable) turntable;
        View view = this.fragment.rootView;
        View view2 = null;

        if (view != null) {
            // The button is looked up inside the fragment's own root view, so a fragment whose
            // view has not been built leaves view2 null.
            view2 = view.findViewById(R.id.btn_turntable);
        }
        if (turntable2.isOpenTurntable()) {
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            if (view2 != null) {
                view2.setOnClickListener(new SharedClickListener(14, turntable2));
            }
            // The inner image is looked up under the button, and the Glide load is skipped when it
            // is missing.
            if (view2 != null && (imageView = (ImageView) view2.findViewById(R.id.iv_turntable)) != null) {
                Glide.with(imageView).load(R.drawable.ic_turntable).into(imageView);
            }
        } else if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
