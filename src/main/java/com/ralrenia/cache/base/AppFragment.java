package com.ralrenia.cache.base;

/** Fragment whose content can be requested again from a retry page. */
public abstract class AppFragment extends RxBaseFragment {
    /**
     * Does nothing by default. Override it to request the content again.
     */
    public void onReload() {
    }
}
