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
        // Heights are read at construction, so both views must already be laid out. Before layout
        // both are 0, and the footer wraps its text.
        int room = refreshLayout.getHeight() - footerLayout.getHeight();
        // The footer fills the space below the footer layout only when that space exceeds three
        // paddings. Example: at density 2 the padding is 32 px, so the space must pass 96 px.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, room > pad * 3 ? room : ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(callback);
    }
}
