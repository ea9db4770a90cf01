package com.ralrenia.cache.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrenia.cache.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonFooterView extends TextView {
    public CommonFooterView(Activity activity, View footerLayout, SmartRefreshLayout refreshLayout, View.OnClickListener callback) {
        super(activity);
        setText(R.string.no_more_data);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.text_hint));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (refreshLayout != null && footerLayout != null) {
            int room = refreshLayout.getHeight() - footerLayout.getHeight();
            if (room > pad * 3) {
                height = room;
            }
        }
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        if (callback != null) {
            setOnClickListener(callback);
        }
    }
}
