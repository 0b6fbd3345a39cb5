/*
 * Viewer for up to three WebPages: web content appears in a CustomWebView and PDF bytes in a
 * PDFView. Companion.start packs the pages into Intent extras. onCreate reads them back, finishes
 * when the first page is missing, and hands all three to the view model as a Triple. It also wires
 * the binding click handlers, a WebViewClient, a download listener and three LiveData observers.
 * The selected-page observer loads URLs with merged auth and API-key headers, the PDF-bytes
 * observer fills the PDFView, and shared-path events go to ShareHelper. onBackPressed checks held
 * PDF bytes before web history.
 */
package de.elnonix.android.base.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

import de.elnonix.android.apiclient.graphql.ApiKeyHeaderProvider;
import de.elnonix.android.apiclient.graphql.AuthHeaderProvider;
import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.analytics.events.ExternalLinkEvent;
import de.elnonix.android.base.binding.DocumentWebBinding;
import de.elnonix.android.base.repository.ShareHelper;
import de.elnonix.android.base.util.EventObserver;
import de.elnonix.android.base.util.StringUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import j.b.b.e.b_2;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebViewActivity extends BaseActivity {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Bit 4 of i drops webPage2 and bit 8 drops webPage3; other bits and obj are ignored. i = 12
     * opens a single page, and i = 8 keeps the second page only.
     */
    public static void start$default(Companion companion, Activity activity,
                                                WebPage webPage, WebPage webPage2, WebPage webPage3, int i,
                                                Object obj) {
      if ((i & 4) != 0) {
        webPage2 = null;
      }
      if ((i & 8) != 0) {
        webPage3 = null;
      }
      companion.start(activity, webPage, webPage2, webPage3);
    }

    public final void start(Activity activity, WebPage webPage, WebPage webPage2, WebPage webPage3) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(webPage, "page1");
      // A null second or third page is still put as an extra; onCreate's instanceof check turns it
      // back into null.
      Intent intent = new Intent(activity, WebViewActivity.class);
      intent.putExtra("extra_webpage", webPage);
      intent.putExtra("extra_second_webpage", webPage2);
      intent.putExtra("extra_third_webpage", webPage3);
      activity.startActivity(intent);
    }
  }

  /** The two-argument forms that BaseActivity and DialogHelper call: one page, no tabs. */
  public static void start(Activity activity, WebPage webPage) {
    Companion.start(activity, webPage, null, null);
  }

  public static void displayUrl(Activity activity, WebPage webPage) {
    Companion.start(activity, webPage, null, null);
  }

  private final Lazy apiClient$delegate;
  private final Lazy apiSettings$delegate;
  /**
   * Holds the first page's tracking name, not a URL. It stays null when that page has none, which
   * turns off the screen-view log in onResume and passes null to ShareHelper.shareFile.
   */
  private String currentUrl;
  private final Lazy viewModel$delegate;
  /**
   * Memo for findViewCached, keyed by view id; entries are kept for the activity's whole life.
   */
  public Map<Integer, View> viewCache;

  public WebViewActivity() {
    viewCache = new LinkedHashMap<>();
    this.viewModel$delegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(WebViewActivityViewModel.class), null, null, null,
                                              b_2.a());
    // LazyKt.lazy runs each provider on its first getValue, so the header providers are resolved
    // only when the first page load builds headers.
    this.apiClient$delegate = LazyKt.lazy(new ApiClientProvider(this, "", null, b_2.a()));
    this.apiSettings$delegate = LazyKt.lazy(new ApiSettingsProvider(this, "", null, b_2.a()));
  }

  /**
   * Static accessor through which SharedPdfPathHandler reads the private currentUrl.
   */
  public static final String access$getCurrentUrl$p(WebViewActivity webViewActivity) {
    return webViewActivity.currentUrl;
  }

  private final AuthHeaderProvider getApiClient() {
    return (AuthHeaderProvider) this.apiClient$delegate.getValue();
  }

  private final Map<String, String> getHeaders() {
    // Copies the auth headers into a fresh mutable map, then adds the API-key headers. Because
    // putAll runs second, an API-key header wins on a name clash, and the providers' own maps stay
    // unchanged.
    Map<String, String> headers = MapsKt.toMutableMap(getApiClient().getAuthHeaders());
    headers.putAll(getApiSettings().buildHeaders());
    return headers;
  }

  private final ApiKeyHeaderProvider getApiSettings() {
    return (ApiKeyHeaderProvider) this.apiSettings$delegate.getValue();
  }

  /**
   * Sends the bound back button through onBackPressed, so the PDF and history rules there apply to
   * it too.
   */
  private static final void onBackClick(WebViewActivity webViewActivity, View view) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    webViewActivity.onBackPressed();
  }

  private static final void onClearCacheClick(WebViewActivity webViewActivity, View view) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    // checkNotNullExpressionValue rejects a null cache directory before it reaches startSharePdf.
    WebViewActivityViewModel appComponent = webViewActivity.getAppComponent();
    File cacheDir = webViewActivity.getCacheDir();
    Intrinsics.checkNotNullExpressionValue(cacheDir, "cacheDir");
    appComponent.startSharePdf(cacheDir);
  }

  private static final void onReloadClick(WebViewActivity webViewActivity, View view) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    // Held PDF bytes are cleared only when isPdfAvailable is false; page index 0 is selected in
    // either case.
    if (!webViewActivity.getAppComponent().isPdfAvailable()) {
      webViewActivity.getAppComponent().clearPdfBytes();
    }
    webViewActivity.getAppComponent().selectPage(0);
  }

  private static final void onSecondPageClick(WebViewActivity webViewActivity, View view) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    webViewActivity.getAppComponent().selectPage(1);
  }

  private static final void onThirdPageClick(WebViewActivity webViewActivity, View view) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    webViewActivity.getAppComponent().selectPage(2);
  }

  private static final void onDownloadRequested(WebViewActivity webViewActivity, String url, String userAgent,
                                                String contentDisposition, String mimeType, long contentLength) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    // This is an exact string match: only downloads typed application/pdf go to loadPdfInMemory.
    // Any other download, including a MIME type with parameters, is ignored, and nothing is saved.
    if (Intrinsics.areEqual(mimeType, "application/pdf")) {
      WebViewActivityViewModel appComponent = webViewActivity.getAppComponent();
      Intrinsics.checkNotNullExpressionValue(url, "url");
      appComponent.loadPdfInMemory(url);
    }
  }

  private static final void onWebPageLoaded(WebViewActivity webViewActivity, WebPage webPage) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    // A null page is ignored; otherwise getHeaders is rebuilt for every load.
    if (webPage != null) {
      ((CustomWebView) webViewActivity.findViewCached(ViewResIds.webview)).loadUrl(webPage.getUrl(),
                                                                                   webViewActivity.getHeaders());
    }
  }

  private static final void onPdfLoaded(WebViewActivity webViewActivity, byte[] bytes) {
    Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
    // Null bytes leave the PDF view untouched, so this observer only ever loads content into it.
    if (bytes != null) {
      ((PDFView) webViewActivity.findViewCached(ViewResIds.pdf_view)).B(bytes).f();
    }
  }

  public View findViewCached(int i) {
    Map<Integer, View> map = this.viewCache;
    // A cache hit returns at once. On a miss, findViewById runs and only a non-null view is
    // stored, so an id absent from the layout is searched again on every call and yields null.
    View view = map.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      if (view != null) {
        map.put(Integer.valueOf(i), view);
      } else {
        view = null;
      }
    }
    return view;
  }

  @Override
  public WebViewActivityViewModel getAppComponent() {
    // Returns this screen's view model from the delegate built in the constructor.
    return (WebViewActivityViewModel) this.viewModel$delegate.getValue();
  }

  @Override
  public void onBackPressed() {
    // While PDF bytes are held, back never navigates the web history. A PDF opened from a web
    // page is closed back to that page; a screen that is only the PDF closes.
    if (getAppComponent().getPdfBytes().getValue() != null) {
      boolean isPdfAvailable = getAppComponent().isPdfAvailable();
      if (!isPdfAvailable) {
        getAppComponent().clearPdfBytes();
        return;
      }
      super.onBackPressed();
      return;
    }
    WebBackForwardList copyBackForwardList = ((CustomWebView) findViewCached(ViewResIds.webview)).copyBackForwardList();
    Intrinsics.checkNotNullExpressionValue(copyBackForwardList, "webview.copyBackForwardList()");
    // At the first history entry, currentIndex - 1 is -1, which WebBackForwardList answers with
    // null, so url is null there.
    WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() - 1);
    String url = itemAtIndex != null ? itemAtIndex.getUrl() : null;
    // Leaves the screen when the view model reports the shown URL as current; String.valueOf turns
    // a null URL into "null" for that check.
    if (getAppComponent().isCurrentUrl(String.valueOf(((CustomWebView) findViewCached(ViewResIds.webview)).getUrl()))) {
      super.onBackPressed();
    } else if (!Intrinsics.areEqual(((CustomWebView) findViewCached(ViewResIds.webview)).getUrl(), url) && ((CustomWebView) findViewCached(ViewResIds.webview)).canGoBack()) {
      ((CustomWebView) findViewCached(ViewResIds.webview)).goBack();
    } else {
      // This branch is also reached when the previous entry has the same URL as the shown one.
      // With history A, B, B at the last B, going back would show B again, so the activity closes
      // instead.
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    Unit result;
    super.onCreate(bundle);
    // Inflation must come first, because findViewCached below finds views only after
    // setContentView.
    ViewDataBinding binding = androidx.databinding.DataBindingUtil.setContentView(this, LayoutRes.activity_web_view);
    Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_web_view)");
    DocumentWebBinding documentWebBinding = (DocumentWebBinding) binding;
    documentWebBinding.setLifecycleOwner(this);
    documentWebBinding.setWebViewModel(getAppComponent());
    // Each button's effect comes from the handler it calls: settings calls startSharePdf, forward
    // runs the clear-and-select-0 handler, reload selects page 1, and close selects page 2.
    documentWebBinding.setOnBackClick(view -> onBackClick(this, view));
    documentWebBinding.setOnSettingsClick(view -> onClearCacheClick(this, view));
    documentWebBinding.setOnForwardClick(view -> onReloadClick(this, view));
    documentWebBinding.setOnReloadClick(view -> onSecondPageClick(this, view));
    documentWebBinding.setOnCloseClick(view -> onThirdPageClick(this, view));
    setMainView(findViewById(ViewResIds.main_view));
    ((CustomWebView) findViewCached(ViewResIds.webview)).setWebViewClient(new WebViewClient() {
      // PDF links are loaded into memory and shown in the PDF view instead of the web view
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Android calls this WebResourceRequest overload on API 24 and later; returning false for
        // a null request lets the web view load as usual.
        if (webResourceRequest == null) {
          return false;
        }
        String uri = webResourceRequest.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(uri, "request.url.toString()");
        // Non-PDF URLs stay in the web view. For PDF URLs, returning true cancels the navigation,
        // so the current page remains while loadPdfInMemory handles the URL.
        if (!StringUtilsKt.isPdf(uri)) {
          return false;
        }
        WebViewActivityViewModel appComponent = WebViewActivity.this.getAppComponent();
        String uri2 = webResourceRequest.getUrl().toString();
        Intrinsics.checkNotNullExpressionValue(uri2, "request.url.toString()");
        appComponent.loadPdfInMemory(uri2);
        return true;
      }
    });
    ((CustomWebView) findViewCached(ViewResIds.webview)).setDownloadListener(
        (url, userAgent, contentDisposition, mimeType, contentLength) ->
            onDownloadRequested(this, url, userAgent, contentDisposition, mimeType, contentLength));
    // Observers are tied to this activity's lifecycle, so they deliver only while it is started
    // and are removed on destroy.
    getAppComponent().getSelectedPage().observe(this, webPage -> onWebPageLoaded(this, webPage));
    getAppComponent().getPdfBytes().observe(this, bytes -> onPdfLoaded(this, bytes));
    // Function1 wrapped by EventObserver for shared file paths. It passes the path and the current
    // tracking name to ShareHelper.shareFile and returns Unit as Kotlin expects.
    final class SharedPdfPathHandler extends Lambda implements Function1 {
      SharedPdfPathHandler() {
        super(1);
      }

      public final void share(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        WebViewActivity activity = WebViewActivity.this;
        shareHelper.shareFile(activity, it, WebViewActivity.access$getCurrentUrl$p(activity));
      }

      @Override
      public Object invoke(Object o) {
        share((String) o);
        return Unit.INSTANCE;
      }
    }
    getAppComponent().getSharedPdfPath().observe(this, new EventObserver<>(new SharedPdfPathHandler()));
    Intent intent2 = getIntent();
    // Only the first page is required; a missing, null or non-WebPage extra leaves result null,
    // and the activity finishes below.
    Serializable serializableExtra = intent2 != null ? intent2.getSerializableExtra("extra_webpage") : null;
    if (!(serializableExtra instanceof WebPage)) {
      serializableExtra = null;
    }
    WebPage webPage2 = (WebPage) serializableExtra;
    if (webPage2 != null) {
      Intent intent3 = getIntent();
      Serializable serializableExtra2 = intent3 != null ? intent3.getSerializableExtra("extra_second_webpage") : null;
      if (!(serializableExtra2 instanceof WebPage)) {
        serializableExtra2 = null;
      }
      WebPage webPage3 = (WebPage) serializableExtra2;
      Intent intent4 = getIntent();
      Serializable serializableExtra3 = intent4 != null ? intent4.getSerializableExtra("extra_third_webpage") : null;
      if (!(serializableExtra3 instanceof WebPage)) {
        serializableExtra3 = null;
      }
      WebPage webPage4 = (WebPage) serializableExtra3;
      String trackingName = webPage2.getTrackingName();
      if (trackingName != null) {
        // Only tracking names equal to one of four resource strings log an external-link event
        // with the page URL; any non-null name still becomes currentUrl.
        if (Intrinsics.areEqual(trackingName, getString(ResourceIds.first_logged_tracking_name)) || Intrinsics.areEqual(trackingName, getString(ResourceIds.second_logged_tracking_name)) || Intrinsics.areEqual(trackingName, getString(ResourceIds.third_logged_tracking_name)) || Intrinsics.areEqual(trackingName, getString(ResourceIds.fourth_logged_tracking_name))) {
          getPreferenceStore().logEvent(ExternalLinkEvent.instance, trackingName, webPage2.getUrl());
        }
        this.currentUrl = trackingName;
      }
      // Absent second and third pages reach the view model as null members of the Triple.
      getAppComponent().setWebPages(new Triple<>(webPage2, webPage3, webPage4));
      result = Unit.INSTANCE;
    } else {
      result = null;
    }
    // result is Unit only when the first page was read, so finish runs exactly when there is
    // nothing to show.
    if (result == null) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    getAppComponent().deleteTempPdf();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    String str = this.currentUrl;
    if (str != null) {
      // Logs a screen view with the tracking name as both arguments on every resume, including
      // each return from another activity.
      getPreferenceStore().logScreenView(str, str);
    }
    // deleteTempPdf runs on every resume as well as in onDestroy.
    getAppComponent().deleteTempPdf();
  }
}
