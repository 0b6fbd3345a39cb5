/*
 * Binds a screen with a plain toolbar, a tabbed toolbar, a web view, a PDF view and a progress bar
 * to a WebViewActivityViewModel and five click listeners. Four LiveData values from the view model
 * (PDF bytes, selected page, titles and loading) are observed as local fields 0 to 3. A change in
 * one of them reaches onFieldChange, which sets its dirty bit. Setters set their own bits, and
 * executeBindings takes all bits, re-reads and re-registers only the LiveData they cover, and
 * updates only the views whose masks match. The titles choose between the tabbed and the plain
 * toolbar, and the selected page and PDF bytes choose between the web view and the PDF view.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.TabbedToolbar;
import de.elnonix.android.base.web.CustomWebView;
import de.elnonix.android.base.web.WebPage;
import de.elnonix.android.base.web.WebViewActivityViewModel;
import kotlin.Triple;

public class PdfWebBinding extends DocumentWebBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public PdfWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The bindings array has six slots, one for each view the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PdfWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 4 passed up is the count of observed LiveData fields, matching the four cases of
        // onFieldChange and the indices given to updateLiveDataRegistration.
        super(bindingComponent, root, 4, (android.widget.LinearLayout)bindings[0], (com.github.barteksc.pdfviewer.PDFView)bindings[4], (android.widget.ProgressBar)bindings[5], (TabbedToolbar)bindings[2], (CustomToolbar)bindings[1], (CustomWebView)bindings[3]);
        this.container.setTag(null);
        this.pdfView.setTag(null);
        this.progressBar.setTag(null);
        this.tabbedToolbar.setTag(null);
        this.toolbar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 0x400 means everything and is part of every mask tested below except the derived
            // 0x1000, so a full rebind runs every branch.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId)
    {
        // localFieldId is the index given to updateLiveDataRegistration: 0 is PDF bytes, 1 the
        // selected page, 2 the titles and 3 loading. Any other id returns false.
        switch (localFieldId)
        {
            case 0:
                return onPdfChanged((androidx.lifecycle.LiveData<byte[]>) object, fieldId);
            case 1:
                return onWebStateChanged((androidx.lifecycle.LiveData<WebPage>) object, fieldId);
            case 2:
                return onTabsChanged((androidx.lifecycle.LiveData<Triple<String, String, String>>) object, fieldId);
            case 3:
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onPdfChanged(androidx.lifecycle.LiveData<byte[]> object, int fieldId)
    {
        // Only a whole-value change (BindingIds._all) counts. It sets bit 1 and returns true,
        // which asks for a rebind.
        if (fieldId == BindingIds._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onWebStateChanged(androidx.lifecycle.LiveData<WebPage> object, int fieldId)
    {
        // The selected page uses bit 2, under the same _all rule.
        if (fieldId == BindingIds._all)
        {
            synchronized (this)
            {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onTabsChanged(androidx.lifecycle.LiveData<Triple<String, String, String>> object, int fieldId)
    {
        if (fieldId == BindingIds._all)
        {
            synchronized (this)
            {
                // The titles use bit 4.
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId)
    {
        if (fieldId == BindingIds._all)
        {
            synchronized (this)
            {
                // Loading uses bit 8.
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnBackClick(@Nullable View.OnClickListener onBackClick)
    {
        this.onBackClick = onBackClick;
        synchronized (this)
        {
            // Bit 16 is in mask 0x6f0 for the tabbed toolbar and in 0x430 for the plain toolbar,
            // so both toolbars rebind their listeners.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.onBackClick);
        super.requestRebind();
    }

    @Override
    public void setOnForwardClick(@Nullable View.OnClickListener onForwardClick)
    {
        this.onForwardClick = onForwardClick;
        synchronized (this)
        {
            // Bit 512 is only in mask 0x6f0, so only the tabbed toolbar gets the forward listener.
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(BindingIds.onForwardClick);
        super.requestRebind();
    }

    @Override
    public void setOnReloadClick(@Nullable View.OnClickListener onReloadClick)
    {
        this.onReloadClick = onReloadClick;
        synchronized (this)
        {
            // Bit 128 is only in mask 0x6f0.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BindingIds.onReloadClick);
        super.requestRebind();
    }

    @Override
    public void setOnSettingsClick(@Nullable View.OnClickListener onSettingsClick)
    {
        this.onSettingsClick = onSettingsClick;
        synchronized (this)
        {
            // Bit 32 is in both toolbar masks, like the back listener.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BindingIds.onSettingsClick);
        super.requestRebind();
    }

    @Override
    public void setOnCloseClick(@Nullable View.OnClickListener onCloseClick)
    {
        this.onCloseClick = onCloseClick;
        synchronized (this)
        {
            // Bit 64 is only in mask 0x6f0.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BindingIds.onCloseClick);
        super.requestRebind();
    }

    @Override
    public void setWebViewModel(@Nullable WebViewActivityViewModel webViewModel)
    {
        this.webViewModel = webViewModel;
        synchronized (this)
        {
            // Bit 256 is in 0x50f and in all four LiveData masks, so a new view model re-reads and
            // re-registers all four LiveData values.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(BindingIds.webViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onBackClick = this.onBackClick;
        View.OnClickListener onSettingsClick = this.onSettingsClick;
        View.OnClickListener onCloseClick = this.onCloseClick;
        View.OnClickListener onReloadClick = this.onReloadClick;
        WebViewActivityViewModel webViewModel = this.webViewModel;
        View.OnClickListener onForwardClick = this.onForwardClick;
        LiveData<byte[]> webViewModelPdfBytes = null;
        byte[] pdfBytes = null;
        boolean pdfBytesNotNull = false;
        boolean selectedPageNotNull = false;
        String firstTitle = null;
        String secondTitle = null;
        String thirdTitle = null;
        boolean firstTitleNotNull = false;
        boolean secondTitleNotNull = false;
        boolean secondTitleNull = false;
        boolean thirdTitleNotNull = false;
        boolean loading = false;

        // 0x50f is the four LiveData bits plus the view-model and full bits. For example, a change
        // to only a click listener skips every LiveData read.
        if ((dirtyFlags & 0x50fL) != 0)
        {
            if ((dirtyFlags & 0x501L) != 0)
            {
                // read webViewModel.pdfBytes
                webViewModelPdfBytes = webViewModel != null ? webViewModel.getPdfBytes() : null;
                // Registering index 0 moves the observer to the current LiveData, or to null when
                // there is no view model, so the previous one no longer triggers onFieldChange.
                updateLiveDataRegistration(0, webViewModelPdfBytes);
                pdfBytes = webViewModelPdfBytes != null ? webViewModelPdfBytes.getValue() : null;
                pdfBytesNotNull = pdfBytes != null;
            }

            // Mask 0x503 includes the PDF bit, so a new PDF value also re-evaluates the selected
            // page and the web view's visibility.
            if ((dirtyFlags & 0x503L) != 0)
            {
                // read webViewModel.selectedPage
                LiveData<WebPage> webViewModelSelectedPage = webViewModel != null ? webViewModel.getSelectedPage() : null;
                updateLiveDataRegistration(1, webViewModelSelectedPage);
                selectedPageNotNull = (webViewModelSelectedPage != null ? webViewModelSelectedPage.getValue() : null) != null;
                // 0x1000: a page is selected, so the pdf bytes decide the web view's visibility
                dirtyFlags |= selectedPageNotNull ? 0x1000L : 0x800L;
            }

            if ((dirtyFlags & 0x504L) != 0)
            {
                // read webViewModel.titles
                LiveData<Triple<String, String, String>> webViewModelTitles = webViewModel != null ? webViewModel.getTitles() : null;
                updateLiveDataRegistration(2, webViewModelTitles);
                Triple<String, String, String> titles = webViewModelTitles != null ? webViewModelTitles.getValue() : null;
                // Null titles leave all three titles null, which hides the tabbed toolbar and
                // shows the plain one with a null title.
                if (titles != null)
                {
                    thirdTitle = titles.getThird();
                    firstTitle = titles.getFirst();
                    secondTitle = titles.getSecond();
                }
                thirdTitleNotNull = thirdTitle != null;
                firstTitleNotNull = firstTitle != null;
                secondTitleNotNull = secondTitle != null;
                secondTitleNull = secondTitle == null;
                dirtyFlags |= thirdTitleNotNull ? 0x10000L : 0x8000L;
                dirtyFlags |= firstTitleNotNull ? 0x4000L : 0x2000L;
                dirtyFlags |= secondTitleNotNull ? 0x40000L : 0x20000L;
            }

            if ((dirtyFlags & 0x508L) != 0)
            {
                // read webViewModel.loading
                LiveData<Boolean> webViewModelLoading = webViewModel != null ? webViewModel.getLoading() : null;
                updateLiveDataRegistration(3, webViewModelLoading);
                // safeUnbox turns a missing or null value into false, so the progress bar stays
                // hidden until true is posted.
                loading = ViewDataBinding.safeUnbox(webViewModelLoading != null ? webViewModelLoading.getValue() : null);
            }
        }

        boolean pdfBytesNull = false;
        // This bit is set only when a page is selected. The PDF bytes are then read again, so
        // pdfBytesNull is right even when only the selected page changed and the PDF block above
        // was skipped.
        if ((dirtyFlags & 0x1000L) != 0)
        {
            if (webViewModel != null)
            {
                webViewModelPdfBytes = webViewModel.getPdfBytes();
            }
            updateLiveDataRegistration(0, webViewModelPdfBytes);
            if (webViewModelPdfBytes != null)
            {
                pdfBytes = webViewModelPdfBytes.getValue();
            }
            pdfBytesNull = pdfBytes == null;
        }

        String tab1Label = null;
        String tab2Label = null;
        String tab3Label = null;
        if ((dirtyFlags & 0x504L) != 0)
        {
            tab1Label = firstTitleNotNull ? firstTitle : null;
            tab2Label = secondTitleNotNull ? secondTitle : null;
            tab3Label = thirdTitleNotNull ? thirdTitle : null;
        }
        // the web view shows while a page is selected and no pdf is loaded
        boolean webViewVisible = (dirtyFlags & 0x503L) != 0 && selectedPageNotNull && pdfBytesNull;

        if ((dirtyFlags & 0x501L) != 0)
        {
            // Present PDF bytes show both the PDF view and the toolbar's share button, and a null
            // byte array hides both.
            BindingAdapters.setVisible(this.pdfView, pdfBytesNotNull);
            this.toolbar.setShareButtonVisible(pdfBytesNotNull);
        }
        if ((dirtyFlags & 0x508L) != 0)
        {
            BindingAdapters.setVisible(this.progressBar, loading);
        }
        if ((dirtyFlags & 0x504L) != 0)
        {
            // For example, titles (A, B, null) show the tabbed toolbar with labels A, B and null
            // and hide the plain toolbar. Titles (A, null, null) do the reverse, with A as the
            // plain toolbar's title.
            BindingAdapters.setVisible(this.tabbedToolbar, secondTitleNotNull);
            this.tabbedToolbar.setTab1Label(tab1Label);
            this.tabbedToolbar.setTab2Label(tab2Label);
            this.tabbedToolbar.setTab3Label(tab3Label);
            BindingAdapters.setVisible(this.toolbar, secondTitleNull);
            this.toolbar.setTitle(firstTitle);
        }
        if ((dirtyFlags & 0x6f0L) != 0)
        {
            // Mask 0x6f0 is all five listener bits plus the full bit, and the tabbed toolbar gets
            // back, forward, reload, close and settings in that order.
            ClickListenersKt.bindTabbedToolbarClickListeners(this.tabbedToolbar, onBackClick, onForwardClick, onReloadClick, onCloseClick, onSettingsClick);
        }
        if ((dirtyFlags & 0x430L) != 0)
        {
            // Mask 0x430 is the back and settings bits plus the full bit, matching the only two
            // listeners the plain toolbar receives.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, onBackClick, null, onSettingsClick, null, null);
        }
        if ((dirtyFlags & 0x503L) != 0)
        {
            // For example, a selected page with no PDF gives true. When PDF bytes arrive, bit 1
            // matches 0x503, pdfBytesNull turns false and the web view hides.
            BindingAdapters.setVisible(this.webView, webViewVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.onBackClick == variableId) {
            setOnBackClick((View.OnClickListener) variable);
        }
        else if (BindingIds.onForwardClick == variableId) {
            setOnForwardClick((View.OnClickListener) variable);
        }
        else if (BindingIds.onReloadClick == variableId) {
            setOnReloadClick((View.OnClickListener) variable);
        }
        else if (BindingIds.onSettingsClick == variableId) {
            setOnSettingsClick((View.OnClickListener) variable);
        }
        else if (BindingIds.onCloseClick == variableId) {
            setOnCloseClick((View.OnClickListener) variable);
        }
        else if (BindingIds.webViewModel == variableId) {
            setWebViewModel((WebViewActivityViewModel) variable);
        }
        else {
            // Unknown ids return false, and a value of the wrong type for a known id fails its
            // cast.
            variableSet = false;
        }
        return variableSet;
    }
}
