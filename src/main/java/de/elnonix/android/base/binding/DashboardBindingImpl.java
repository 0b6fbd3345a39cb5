/*
 * Concrete binding for DashboardActivityBinding that wires a click on a DecoratedTextView to the
 * activity's navigateToOffers. Setters and invalidateAll record changes as bits in dirtyFlags
 * under the instance lock and request a rebind. executeBindings later swaps the bits out and
 * applies only the parts they mark. The click handler is a cached NavigateOffersListener that is
 * reused across rebinds and re-pointed at the current activity.
 */
package de.elnonix.android.base.binding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.view.DecoratedTextView;

public class DashboardBindingImpl extends DashboardActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout layout;

    private final DecoratedTextView contentView;

    /**
     * Bit 0x1 marks a new activity and 0x4 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1;

    // the cached listener instance
    private NavigateOffersListener offersListener;

    public DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills a two-slot array from the root view: slot 0 is the LinearLayout, slot
        // 1 the DecoratedTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.contentView = (DecoratedTextView) bindings[1];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setActivity(DashboardActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardActivity Activity = mActivity;
        NavigateOffersListener navigateToOffersListener = null;
        // Mask 0x5 combines the activity bit with the full-invalidation bit, so both setActivity
        // and invalidateAll rebind the listener.
        long activityDirty = dirtyFlags & 0x5L;
        if (activityDirty != 0 && Activity != null) {
            NavigateOffersListener cachedListener = offersListener;
            // One listener object is created lazily and kept, so later rebinds only change its
            // target instead of allocating a new one.
            if (cachedListener == null) {
                cachedListener = new NavigateOffersListener();
                offersListener = cachedListener;
            }
            navigateToOffersListener = cachedListener.setValue(Activity);
        }
        // With a null activity navigateToOffersListener stays null, so setActivity(null) followed
        // by a rebind clears the click handler.
        if (activityDirty != 0) {
            this.contentView.setOnClickListener(navigateToOffersListener);
        }
    }

    public static class NavigateOffersListener implements android.view.View.OnClickListener {
        private DashboardActivity value;

        /**
         * Returning null for a null target lets the caller pass the result straight to
         * setOnClickListener and detach the handler.
         */
        public NavigateOffersListener setValue(DashboardActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.navigateToOffers(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setActivity((DashboardActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
