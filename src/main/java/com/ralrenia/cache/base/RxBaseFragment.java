/*
 * A fragment base built on rxlifecycle's RxFragment that keeps the attaching context in mActivity
 * as a FragmentActivity; any other kind of host makes the cast throw.
 */
package com.ralrenia.cache.base;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class RxBaseFragment extends RxFragment {
    public FragmentActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }
}
