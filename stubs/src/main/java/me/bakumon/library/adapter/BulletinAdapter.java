// Stands in for BulletinView's BulletinAdapter: makes the view of each bulletin item.
package me.bakumon.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BulletinAdapter<T> {
    protected final Context mContext;
    protected final List<T> mData;

    public BulletinAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /** The view of the item at this position. */
    public abstract View getView(int position);

    /** Inflates an item layout. */
    protected View getRootView(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }
}
