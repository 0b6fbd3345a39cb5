/*
 * Abstract binding for the document screen. It exposes the container, PDF view, progress bar, both
 * toolbars and the web view as public fields, and keeps five nullable click listeners and a
 * WebViewActivityViewModel that a subclass stores through the abstract setters. Nothing here
 * connects listeners to views; that wiring, and what is shown when, belongs to the subclass.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.Nullable;

import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.TabbedToolbar;
import de.elnonix.android.base.web.CustomWebView;
import de.elnonix.android.base.web.WebViewActivityViewModel;

/**
 * Binding for the web view layout (activity_web_view): a plain and a tabbed toolbar, the web view,
 * the PDF view and a progress bar, with five toolbar listeners and the web view model.
 */
public abstract class DocumentWebBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout container;

    public final com.github.barteksc.pdfviewer.PDFView pdfView;

    public final android.widget.ProgressBar progressBar;

    public final TabbedToolbar tabbedToolbar;

    public final CustomToolbar toolbar;

    public final CustomWebView webView;

    /**
     * Each listener field may stay null, and the setters accept null as well.
     */
    @Nullable
    protected View.OnClickListener onBackClick;

    @Nullable
    protected View.OnClickListener onForwardClick;

    @Nullable
    protected View.OnClickListener onReloadClick;

    @Nullable
    protected View.OnClickListener onSettingsClick;

    @Nullable
    protected View.OnClickListener onCloseClick;

    /**
     * Null until setWebViewModel is called.
     */
    @Nullable
    protected WebViewActivityViewModel webViewModel;

    protected DocumentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 android.widget.LinearLayout container, com.github.barteksc.pdfviewer.PDFView pdfView,
                                 android.widget.ProgressBar progressBar, TabbedToolbar tabbedToolbar, CustomToolbar toolbar,
                                 CustomWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.tabbedToolbar = tabbedToolbar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * Five listener setters follow, one per toolbar action; a subclass decides which view receives
     * each one.
     */
    public abstract void setOnBackClick(@Nullable View.OnClickListener onBackClick);

    public abstract void setOnForwardClick(@Nullable View.OnClickListener onForwardClick);

    public abstract void setOnReloadClick(@Nullable View.OnClickListener onReloadClick);

    public abstract void setOnSettingsClick(@Nullable View.OnClickListener onSettingsClick);

    public abstract void setOnCloseClick(@Nullable View.OnClickListener onCloseClick);

    public abstract void setWebViewModel(@Nullable WebViewActivityViewModel webViewModel);
}
