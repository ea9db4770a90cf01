/*
 * Navigation bar item view that takes its layout and default icon margin from rail resources and
 * measures its height differently when the height is unconstrained.
 */
package app.navrail;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;
import com.mobile.app.R;

public final class NavigationRailItemView extends NavigationBarItemView {
    public NavigationRailItemView(Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An UNSPECIFIED height spec still carries a size, so the item takes the larger of that
        // size and its measured height; for example, 48 measured and 56 given yields 56.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int height = Math.max(getMeasuredHeight(), heightSize);

            setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
    }
}
