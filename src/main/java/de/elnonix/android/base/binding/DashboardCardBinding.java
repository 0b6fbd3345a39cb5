/*
 * Binds a dashboard card layout to three variables: a fragment that receives clicks, a title
 * string, and an item view model whose loading flag, title LiveData and feature flags drive texts
 * and status visibility. Setters and LiveData change callbacks OR bits into mDirtyFlags under a
 * lock and request a rebind. executeBindings later takes and clears that mask and updates only the
 * views whose bits are set. Bit 0x20 marks a full rebind and is part of every mask, so
 * invalidateAll, run at the end of construction, refreshes every view once. Clicks reach the
 * fragment through five small listener classes retargeted on each section change, or through two
 * index-tagged callbacks routed by onItemClick.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.dashboard.DashboardFragment;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.feature.FeatureFlags;
import de.elnonix.android.base.view.DecoratedTextView;

/**
 * Implements IndexClickListener.Handler so the two index callbacks built in the constructor can
 * route their clicks back into onItemClick.
 */
public class DashboardCardBinding extends DashboardBinding2 implements IndexClickListener.Handler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the content layout's view id at index 11, so mapBindings stores that view in slot
        // 11, from which the constructor passes it to the parent as the LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewResIds.contentLayout, 11);
    }

    private final TextView titleText2;
    private final TextView subtitleText;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private OnLogoutClickListener logoutListener;
    private OnQuaternaryClickListener quaternaryListener;
    private OnTertiaryClickListener tertiaryListener;
    private OnSecondaryClickListener secondaryListener;
    private OnPrimaryClickListener primaryListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x20. Bit meanings:
     * 0x1 loading LiveData, 0x2 item title LiveData, 0x4 Section, 0x8 Title, 0x10 Item, 0x20 full
     * rebind. 0x40 and 0x80 are only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DashboardCardBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 12 bound views into an array indexed by binding slot, then hands
        // that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DashboardCardBinding(DataBindingComponent bindingComponent, View root,

                                 Object[] bindings) {
        // The 2 is the number of observable local fields: id 0 for loading and id 1 for title,
        // which onFieldChange dispatches on.
        super(bindingComponent, root, 2
                , (DecoratedTextView) bindings[7]
                , (DecoratedTextView) bindings[6]
                , (DecoratedTextView) bindings[4]
                , (DecoratedTextView) bindings[5]
                , (NestedScrollView) bindings[0]
                , (LinearLayout) bindings[11]
                , (Button) bindings[9]
                , (DecoratedTextView) bindings[8]
                , (TextView) bindings[10]
                , (DecoratedTextView) bindings[3]
        );
        // Clears the tag of each view once it has been located. titleText2 and subtitleText are
        // assigned here because the parent holds no fields for them.
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.summaryText.setTag(null);
        this.detailText.setTag(null);
        this.scrollView.setTag(null);
        this.actionButton.setTag(null);
        this.titleText2 = (TextView) bindings[1];
        this.titleText2.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are the sourceId values onItemClick switches on. executeBindings
        // attaches mCallback1 to statusText and mCallback2 to detailText.
        mCallback2 = new IndexClickListener(this, 2);
        mCallback1 = new IndexClickListener(this, 1);
        // Must come last, after every view field is assigned: it schedules the first
        // executeBindings with the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, because 0x20 alone already selects every branch
            // in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> Title, int fieldId) {
        // Only a whole-value change (BindingIds.all) marks the bit. Returning true tells the base
        // class a rebind is needed; false ignores the event.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // the item's loading LiveData, 1 for its title LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setTitle(String Title) {
        // Each setter stores the value, sets its own dirty bit under the lock, notifies property
        // observers and schedules a rebind. The views change only when executeBindings runs.
        this.Title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.Title);
        super.requestRebind();
    }

    @Override
    public void setSection(DashboardFragment Section) {
        this.Section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.Section);
        super.requestRebind();
    }

    @Override
    public void setItem(DashboardViewModel2 Item) {
        this.Item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.Item);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // 1: status text click, 2: detail text click
        if (sourceId == 1) {
            // Reads Section at click time, so the latest section set is used; a null section makes
            // the click do nothing.
            DashboardFragment fragmentSection = this.Section;
            if (fragmentSection != null) {
                fragmentSection.onOpeningTimesClick();
            }
        } else if (sourceId == 2) {
            DashboardFragment fragmentSection = this.Section;
            if (fragmentSection != null) {
                fragmentSection.onDetailClick();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending mask atomically. A setter that runs while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardFragment fragmentSection = this.Section;
        String Title = this.Title;
        DashboardViewModel2 item = this.Item;
        OnPrimaryClickListener fragmentSectionContactInfoClickAndroidViewViewOnClickListener = null;
        OnSecondaryClickListener fragmentSectionHotlineClickAndroidViewViewOnClickListener = null;
        OnTertiaryClickListener fragmentSectionSettingsClickAndroidViewViewOnClickListener = null;
        OnLogoutClickListener fragmentSectionLogoutAndroidViewViewOnClickListener = null;
        OnQuaternaryClickListener fragmentSectionAgbPrivacyClickAndroidViewViewOnClickListener = null;
        String openingTimesText = null;
        String subtitle = null;
        int statusVisibility = 0;

        // Runs when Section changed or on a full rebind. Each listener object is created once and
        // then reused, retargeted at the current section. With a null section nothing is built and
        // all five stay null. For example, setSection(null) gives mask 0x4, and headerText through
        // descriptionText below get their click listeners set to null.
        if ((dirtyFlags & 0x24L) != 0 && fragmentSection != null) {
            if (logoutListener == null) {
                logoutListener = new OnLogoutClickListener();
            }
            fragmentSectionLogoutAndroidViewViewOnClickListener = logoutListener.setViewModel(fragmentSection);
            if (quaternaryListener == null) {
                quaternaryListener = new OnQuaternaryClickListener();
            }
            fragmentSectionAgbPrivacyClickAndroidViewViewOnClickListener = quaternaryListener.setViewModel(fragmentSection);
            if (secondaryListener == null) {
                secondaryListener = new OnSecondaryClickListener();
            }
            fragmentSectionHotlineClickAndroidViewViewOnClickListener = secondaryListener.setViewModel(fragmentSection);
            if (tertiaryListener == null) {
                tertiaryListener = new OnTertiaryClickListener();
            }
            fragmentSectionSettingsClickAndroidViewViewOnClickListener = tertiaryListener.setViewModel(fragmentSection);
            if (primaryListener == null) {
                primaryListener = new OnPrimaryClickListener();
            }
            fragmentSectionContactInfoClickAndroidViewViewOnClickListener = primaryListener.setViewModel(fragmentSection);
        }

        // Item-derived values. A new Item (0x10) or a full rebind re-reads all three. A change of
        // one LiveData recomputes only its own part: a loading update (0x1) matches 0x31 but
        // neither 0x30 nor 0x32.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> itemLoading = null;
                if (item != null) {
                    itemLoading = item.getLoading();
                }
                // Points slot 0 at the current item's loading LiveData, or at none when item is
                // null, so later changes to it reach onChangeLoading.
                updateLiveDataRegistration(0, itemLoading);
                // safeUnbox turns a null Boolean into false, so a missing item, a missing LiveData
                // or an unset value all hide statusText.
                boolean loading = safeUnbox(itemLoading != null ? itemLoading.getValue() : null);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                statusVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                FeatureFlags itemFeatureFlags = null;
                if (item != null) {
                    itemFeatureFlags = item.getFeatureFlags();
                }
                String openingTimes = itemFeatureFlags != null ? itemFeatureFlags.getOpeningTimes() : null;
                // Formats the openingTimes string resource with the feature flags' opening times
                // as its argument. The result goes to statusText under the same 0x30 mask.
                openingTimesText = this.statusText.getResources().getString(ResourceIds.openingTimes, openingTimes);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<String> itemTitle = null;
                if (item != null) {
                    itemTitle = item.getTitle();
                }
                // Slot 1 follows the item's title LiveData, and its value goes to subtitleText.
                // The separate Title variable goes to titleText2 under mask 0x28.
                updateLiveDataRegistration(1, itemTitle);
                if (itemTitle != null) {
                    subtitle = itemTitle.getValue();
                }
            }
        }

        // Uses the same mask as the listener block above, so these calls always see the listeners
        // built for the current Section, or null when Section is null.
        if ((dirtyFlags & 0x24L) != 0) {
            this.headerText.setOnClickListener(fragmentSectionContactInfoClickAndroidViewViewOnClickListener);
            this.footerText.setOnClickListener(fragmentSectionAgbPrivacyClickAndroidViewViewOnClickListener);
            this.summaryText.setOnClickListener(fragmentSectionSettingsClickAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(fragmentSectionLogoutAndroidViewViewOnClickListener);
            this.descriptionText.setOnClickListener(fragmentSectionHotlineClickAndroidViewViewOnClickListener);
        }
        // Full rebind only, since neither the index callbacks nor titleText depend on any
        // variable. titleText is filled from the appNameAndVersion resource with a fixed string
        // argument.
        if ((dirtyFlags & 0x20L) != 0) {
            this.detailText.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(ResourceIds.appNameAndVersion, "5.1.4"));
            this.statusText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, Title);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, openingTimesText);
        }
        // statusText visibility follows the loading flag computed above: VISIBLE while it is true,
        // otherwise GONE.
        if ((dirtyFlags & 0x31L) != 0) {
            this.statusText.setVisibility(statusVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting, including the bit set by invalidateAll before the
        // first executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the section whose onContactInfoClick receives headerText clicks. setViewModel returns
     * null for a null target, so the caller installs no listener rather than one whose onClick
     * would dereference null. executeBindings only calls it with a non-null section.
     */
    public static class OnPrimaryClickListener implements android.view.View.OnClickListener {
        private DashboardFragment viewModel;

        public OnPrimaryClickListener setViewModel(DashboardFragment viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onContactInfoClick(arg0);
        }
    }

    /**
     * Same pattern as OnPrimaryClickListener, forwarding to onHotlineClick; attached to
     * descriptionText.
     */
    public static class OnSecondaryClickListener implements android.view.View.OnClickListener {
        private DashboardFragment viewModel;

        public OnSecondaryClickListener setViewModel(DashboardFragment viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onHotlineClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onSettingsClick; attached to summaryText.
     */
    public static class OnTertiaryClickListener implements android.view.View.OnClickListener {
        private DashboardFragment viewModel;

        public OnTertiaryClickListener setViewModel(DashboardFragment viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onSettingsClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onAgbPrivacyClick; attached to footerText.
     */
    public static class OnQuaternaryClickListener implements android.view.View.OnClickListener {
        private DashboardFragment viewModel;

        public OnQuaternaryClickListener setViewModel(DashboardFragment viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onAgbPrivacyClick(arg0);
        }
    }

    /**
     * Same pattern, forwarding to logout; attached to actionButton.
     */
    public static class OnLogoutClickListener implements android.view.View.OnClickListener {
        private DashboardFragment viewModel;

        public OnLogoutClickListener setViewModel(DashboardFragment viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            viewModel.logout(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by its BindingIds constant to the typed setter, and returns false for
        // any id this layout does not declare. The casts throw ClassCastException if the value has
        // another type.
        boolean variableSet = true;
        if (BindingIds.Title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.Section == variableId) {
            setSection((DashboardFragment) variable);
        }
        else if (BindingIds.Item == variableId) {
            setItem((DashboardViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
