/*
 * Callback that shows a NoticeDialog for the pop-up placard on success.
 */
package com.ralrenia.cache.ui.fragment;

import android.text.TextUtils;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.SystemPlacard;

import app.dialog.NoticeDialog;
import http.HttpClient;

/** Answer of /api/v2/messagePop/config: a pop-up message shown once on home. */
public final class HomeFragment$initMessagePop$1 extends BeanCallback<SystemPlacard> {
    public final HomeFragment fragment;

    public HomeFragment$initMessagePop$1(HomeFragment fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SystemPlacard data, HttpClient client) {
        // All three checks guard the dialog. Null data or empty content shows nothing, and isAdded
        // keeps requireContext from throwing once the fragment has left its activity.
        if (data != null && !TextUtils.isEmpty(data.getContent()) && fragment.isAdded()) {
            new NoticeDialog(fragment.requireContext(), data).show();
        }
    }
}
