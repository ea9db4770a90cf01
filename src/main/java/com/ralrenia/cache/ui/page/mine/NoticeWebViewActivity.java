/*
 * Renders the HTML in the "text" extra inside a WebView, under the title from the "title" extra. A
 * missing text gives an empty page, and a null title hides the title bar.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;
import android.webkit.WebView;

public class NoticeWebViewActivity extends TitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setTitled(getIntent().getStringExtra("title")).addView(webView);
        String text = getIntent().getStringExtra("text");
        webView.loadDataWithBaseURL(null, text == null ? "" : text, "text/html", "utf-8", null);
    }
}
