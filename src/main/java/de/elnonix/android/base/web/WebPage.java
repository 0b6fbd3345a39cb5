/*
 * Immutable Serializable value that carries one page's URL, title, optional tracking name,
 * optional local file name and PDF flag through Intent extras into WebViewActivity. equals,
 * hashCode and toString all use the same five fields, so two pages with equal fields compare and
 * hash alike.
 */
package de.elnonix.android.base.web;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a web page with url and title and optional tracking name
 *
 * trackingName is used as screen name
 */
public final class WebPage implements Serializable {
  public static final Companion Companion = new Companion(null);
  private final String localFileName;
  private final boolean pdf;
  private final String title;
  /**
   * WebViewActivity.onCreate matches this against four resource strings to log an external-link
   * event and keeps it as the screen name; null skips both.
   */
  private final String trackingName;
  private final String url;

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * checkNotNullParameter rejects a null url or title at construction; trackingName and
   * localFileName may be null.
   */
  public WebPage(String url, String title, String trackingName, String localFileName, boolean pdf) {
    Intrinsics.checkNotNullParameter(url, "url");
    Intrinsics.checkNotNullParameter(title, "title");
    this.url = url;
    this.title = title;
    this.trackingName = trackingName;
    this.localFileName = localFileName;
    this.pdf = pdf;
  }

  /** The shorter forms Kotlin callers use: the omitted values are null, null and false. */
  public WebPage(String url, String title) {
    this(url, title, null, null, false);
  }

  public WebPage(String url, String title, String trackingName) {
    this(url, title, trackingName, null, false);
  }

  public WebPage(String url, String title, String trackingName, String localFileName) {
    this(url, title, trackingName, localFileName, false);
  }

  public final String getLocalFileName() {
    return this.localFileName;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getTrackingName() {
    return this.trackingName;
  }

  public final String getUrl() {
    return this.url;
  }

  public final boolean isPdf() {
    return this.pdf;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof WebPage)) {
      return false;
    }
    WebPage webPage = (WebPage) obj;
    if (!Intrinsics.areEqual(this.url, webPage.url)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, webPage.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.trackingName, webPage.trackingName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.localFileName, webPage.localFileName)) {
      return false;
    }
    return this.pdf == webPage.pdf;
  }

  @Override
  public int hashCode() {
    // The hash uses a 31 multiplier over the fields in equals' order, and null strings count as 0.
    // Example: url "a" (97), title "b" (98), the rest null and pdf false give 3105*31 = 96255,
    // then 2983905, then 92501055, plus 0.
    int hashCode = ((this.url.hashCode() * 31) + this.title.hashCode()) * 31;
    String str = this.trackingName;
    int i = 0;
    int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
    String str2 = this.localFileName;
    if (str2 != null) {
      i = str2.hashCode();
    }
    int i2 = (hashCode2 + i) * 31;
    boolean z = this.pdf;
    int i3 = 1;
    // pdf adds 1 when true and 0 when false.
    if (!z) {
      i3 = z ? 1 : 0;
    }
    return i2 + i3;
  }

  @Override
  public String toString() {
    return "WebPage(url=" + this.url + ", title=" + this.title + ", trackingName=" + this.trackingName + ", localFileName=" + this.localFileName + ", isPdf=" + this.pdf + ")";
  }

  /**
   * Each set bit of mask swaps one argument for its default: 4 nulls trackingName, 8 nulls
   * localFileName and 16 forces pdf to false. url and title are always used as passed. Mask 12
   * keeps url, title and the given pdf flag only.
   */
  public WebPage(String url, String title, String trackingName, String localFileName, boolean pdf, int mask, DefaultConstructorMarker marker) {
    this(url, title, (mask & 4) != 0 ? null : trackingName, (mask & 8) != 0 ? null : localFileName, (mask & 16) != 0 ? false : pdf);
  }
}
