// Stands in for XBanner's com.stx.xhb.xbanner.XBanner.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

public class XBanner extends RelativeLayout {
    private static final long INTERVAL_MS = 3000;
    private final ViewPager pager;
    private List<?> models = Collections.emptyList();
    private int layoutResId;
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private boolean autoPlay = true;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            postDelayed(this, INTERVAL_MS);
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Only the pager is added; XBanner's indicator dots and tip text are not drawn here.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        autoPlay = autoPlayAble;
        restartAutoPlay();
    }

    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        this.models = models == null ? Collections.emptyList() : models;
        pager.setAdapter(new Pages());
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        removeCallbacks(advance);
        if (autoPlay && models.size() > 1 && isAttachedToWindow()) {
            postDelayed(advance, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            Object model = models.get(position);
            loader.loadBanner(XBanner.this, model, page, position);
            page.setOnClickListener(v -> clickListener.onItemClick(XBanner.this, model, v, position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
