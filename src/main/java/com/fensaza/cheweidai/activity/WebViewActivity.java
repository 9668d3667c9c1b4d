/*
 * Shows a page in a WebView. The title comes first from the intent and is then replaced by the
 * page's own title. init() reads extra_title, extra_rich_text and extra_url. Rich text wins when
 * both content extras are set, and with neither set nothing is loaded.
 */
package com.fensaza.cheweidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.WebViewUtils;
import com.fensaza.cheweidai.R;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title starts empty until init() or the loaded page supplies one.
        setContentViewWithDefaultTitle(R.layout.activity_web_view, "");
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("extra_title");
        // A missing or empty extra keeps the empty title set in onCreate.
        if (!TextUtils.isEmpty(title)) {
            mTvTitleName.setText(title);
        }

        WebViewUtils.initWebView(this, mWebView);
        final String richText = intent.getStringExtra("extra_rich_text");
        String url = intent.getStringExtra("extra_url");
        // Each time the page reports a title, a non-empty one replaces whatever the title bar
        // shows, including the intent's title.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(mWebView.getTitle())) {
                    mTvTitleName.setText(mWebView.getTitle());
                }
            }
        });
        // Checking richText first means extra_url is ignored whenever rich text is present.
        if (!TextUtils.isEmpty(richText)) {
            WebViewUtils.setRichText(mWebView, "http://api.appserver.example", richText);
        } else if (!TextUtils.isEmpty(url)) {
            WebViewUtils.loadUrl(mWebView, url);
        }
    }
}
