// Stands in for BulletinView's BulletinAdapter.
package me.bakumon.library.adapter;

import android.content.Context;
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
        return mData.size();
    }

    public abstract View getView(int position);
}
