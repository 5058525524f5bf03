package com.jalrirex.magonline.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the detail WebView from following links: returning true for every URL tells the WebView
 * the app handled it, so no new page is loaded.
 */
class ConDetailWebViewClient extends WebViewClient {
    final ConDetailActivity activity;

    ConDetailWebViewClient(ConDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
