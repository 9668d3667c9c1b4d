/*
 * Configures WebViews and loads either URLs or HTML fragments wrapped in a viewport page.
 */
package com.common.library.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 设置与加载
 */
public class WebViewUtils extends BaseUtils {

    /**
     * 开启JS和DOM存储，链接在当前WebView内打开
     */
    public static void initWebView(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Offline, the cache is used even if stale, falling back to the network; online, normal
        // cache rules apply.
        settings.setCacheMode(NetworkUtils.isConnected(context) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /**
     * 加载富文本(HTML片段)，图片按屏幕宽度缩放，相对地址基于baseUrl
     */
    public static void setRichText(WebView webView, String baseUrl, String richText) {
        // The viewport meta fits the page to device width, and the style limits images to that
        // width while keeping their aspect ratio.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + richText + "</body></html>";
        // Relative links and images in the fragment resolve against baseUrl.
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
}
