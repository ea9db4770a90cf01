/*
 * Resume, user-visible-hint and hidden-change callbacks all run the same check, so whichever one
 * fires last once every condition holds triggers the load; the flag belongs to each instance and
 * nothing here resets it.
 */
package com.ralrenia.cache.base;

import android.os.Bundle;
import android.view.View;

/** Calls initView() once its view exists and onFirstLoad() once, the first time it is shown. */
public abstract class LazyFragment extends RxBaseFragment {
    private boolean firstLoaded;

    public void initView() {
    }

    public void onFirstLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstLoad();
    }

    private void checkFirstLoad() {
        // All five conditions must hold together. For example, a pager fragment that resumes with
        // its hint false waits until setUserVisibleHint(true) runs this check again.
        if (!firstLoaded && isResumed() && getView() != null && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the callback, so a check that re-enters from onFirstLoad
            // cannot load twice.
            firstLoaded = true;
            onFirstLoad();
        }
    }
}
