/*
 * Shows a system notice, with its title as text and its HTML content in a WebView that is built at
 * runtime and placed into the content container. Links tapped in the page go to LinkHandler
 * instead of loading inside the WebView. When a page finishes loading, the inner client clears the
 * background and runs a script that limits images to the container width. One button hands off to
 * a DialogActionListener with code 5, and the close icon dismisses the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenia.cache.bean.SystemPlacard;
import com.ralrenia.cache.utils.ViewUtils;
import com.wrmomojav.app.R;

import link.LinkHandler;

import handler.DialogActionListener;

public final class NoticeDialog extends Dialog {
    public final SystemPlacard placard;
    public WebView webView;
    public final Context context;

    public NoticeDialog(Context context, SystemPlacard placard) {
        super(context, R.style.home_notice_dialog);
        this.context = context;
        this.placard = placard;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_note);
        //获取包含图片的布局
        TextView noteTitle = findViewById(R.id.sys_note_title_t);
        LinearLayout llPicContainer = findViewById(R.id.sys_note_content_t);
        llPicContainer.setLayerType(LinearLayout.LAYER_TYPE_SOFTWARE, null);
        ViewUtils.setText(noteTitle, placard.getTitle());
        // Old children are removed so that only the newly built WebView sits in the container.
        llPicContainer.removeAllViews();
        webView = new WebView(context);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        //设置Web视图
        WebSettings webSettings = webView.getSettings();
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom works through the built-in zoom support, while the on-screen zoom buttons
        // stay hidden.
        webSettings.setSupportZoom(true); // 设置是否支持缩放
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        webSettings.setBuiltInZoomControls(true); // 是否使用WebView提供的缩放控件
        webView.setWebViewClient(new NoticeWebViewClient());

        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The null base URL and history URL load the HTML as data, and the MIME type declares the
        // UTF-8 charset so that non-ASCII text shows correctly.
        webView.loadDataWithBaseURL(null, placard.getContent(), "text/html; charset=UTF-8", null, null); //这种写法可以正确解码
        webView.setHorizontalScrollBarEnabled(false);
        // These later calls leave both scroll bars hidden, overriding the earlier settings.
        webView.setVerticalScrollBarEnabled(false);
        llPicContainer.addView(webView);

        //查看详情按钮
        findViewById(R.id.sys_note_info_t).setOnClickListener(
                new DialogActionListener(5, this));
        findViewById(R.id.iv_finish).setOnClickListener(
                v -> {
                    dismiss();
                });
    }

    public final class NoticeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LinkHandler.open(context, url);
            // Returning true tells the WebView not to load the URL itself, so every navigation
            // from the page goes only through LinkHandler.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Each img gets max-width 100%, so wide pictures fit the dialog width instead of
            // overflowing sideways.
            webView.loadUrl("javascript:(function(){var obJs = document.getElementsByTagName('img'); for(var i=0;i<obJs.length;i++){ var img = obJs[i]; img.style.maxWidth = '100%'; img.style.height = '100%';}})()");
        }
    }
}
