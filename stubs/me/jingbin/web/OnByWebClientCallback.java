/*
 * Stand-in for the ByWebView library's page callback (not served by the registries reached here):
 * the members that MainActivity overrides. ByWebView calls them from its WebViewClient.
 */
package me.jingbin.web;

import android.webkit.WebView;

public abstract class OnByWebClientCallback {

    public void onPageFinished(WebView view, String url) {
    }

    /** True when the app opens the url itself and the WebView must not load it. */
    public boolean isOpenThirdApp(String url) {
        return false;
    }
}
