/*
 * Stand-in for me.jingbin.web.ByWebView, a WebView wrapper library that the registries reached here do
 * not serve: the members that MainActivity calls, doing their work on an android.webkit.WebView.
 */
package me.jingbin.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ByWebView {
    private static final int FILE_CHOOSER_REQUEST_CODE = 0x4259;

    private final WebView webView;
    private ValueCallback<Uri[]> filePathCallback;

    private ByWebView(Builder builder) {
        Activity activity = builder.activity;
        OnByWebClientCallback callback = builder.callback;
        webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return callback.isOpenThirdApp(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                ByWebView.this.filePathCallback = filePathCallback;
                activity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST_CODE);
                return true;
            }
        });
        builder.webParent.addView(webView, builder.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /** Hands the chooser's result to the page: the chosen Uris, or null when nothing was chosen. */
    public void handleFileChooser(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) {
            return;
        }
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clipData.getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                uris = new Uri[]{intent.getData()};
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /** Back goes one page back in the WebView while it has history; true when it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup webParent;
        private ViewGroup.LayoutParams layoutParams;
        private OnByWebClientCallback callback;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setWebParent(ViewGroup webParent, ViewGroup.LayoutParams layoutParams) {
            this.webParent = webParent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The stand-in draws no progress bar; the app passes false. */
        public Builder useWebProgress(boolean useWebProgress) {
            return this;
        }

        public Builder setOnByWebClientCallback(OnByWebClientCallback callback) {
            this.callback = callback;
            return this;
        }

        public ByWebView get() {
            return new ByWebView(this);
        }
    }
}
