/*
 * WebView subclass that applies one fixed set of settings in its constructor, so each instance
 * inflated from a layout starts with JavaScript and DOM storage on and built-in zoom controls off.
 * Pages loaded from file URLs may not read other file or cross-origin content. WebViewActivity
 * does all the loading.
 */
package de.elnonix.android.base.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SuppressLint silences the lint warning raised by setJavaScriptEnabled(true) below.
 */
@SuppressLint("SetJavaScriptEnabled")
public final class CustomWebView extends WebView {

    public Map<Integer, View> viewCache;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
        WebSettings webSettings = getSettings();
        // Remote debugging only for debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                // setWebContentsDebuggingEnabled is static, so it affects every WebView in the
                // process, not only this one.
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

    }
}
