package de.elnonix.android.base.util;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView with the device's answer for a history index outside the list: null, where
 * Robolectric's list throws. WebViewActivity.onBackPressed asks for the entry before the current one,
 * which is outside the list on a web page's first entry. Registered in robolectric.properties, so
 * back on a web page runs in tests and in the start command as on a device.
 */
@Implements(WebView.class)
public class ShadowWebViewHistory extends ShadowWebView {
    @Implementation
    @Override
    protected WebBackForwardList copyBackForwardList() {
        WebBackForwardList list = super.copyBackForwardList();
        return new WebBackForwardList() {
            @Override
            public WebHistoryItem getCurrentItem() {
                return list.getCurrentItem();
            }

            @Override
            public int getCurrentIndex() {
                return list.getCurrentIndex();
            }

            @Override
            public WebHistoryItem getItemAtIndex(int index) {
                return index < 0 || index >= list.getSize() ? null : list.getItemAtIndex(index);
            }

            @Override
            public int getSize() {
                return list.getSize();
            }

            @Override
            protected WebBackForwardList clone() {
                return this;
            }
        };
    }
}
