/*
 * Binds a tabbed contracts page to two variables. One is a DashboardBaseActivity that handles
 * toolbar clicks and tab events. The other is a DashboardViewModel2 whose four LiveData values
 * (loading, title, progress visibility and right-label visibility) are observed through
 * registration slots 0 to 3. Each LiveData change or setter call sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears the flags, reads only the sources
 * whose bits are set, and updates the progress bar, pager, swipe refresh layout, tab layout and
 * toolbar. Two cached listener objects forward toolbar clicks and tab events to the activity.
 */
package de.elnonix.android.base.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.dashboard.DashboardBaseActivity;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.FixedViewPager;

public class ContractsFragmentBinding extends TabbedPageBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Each listener instance is created on first need and reused on every later pass; only its
     * target activity is replaced.
     */
    private ContractsClickListener contractsClickListener;
    private ContractsTabListener contractsTabListener;
    /**
     * Bits 1, 2, 4 and 8 follow slots 0 to 3 (loading, title, showProgress, showRightLabel). Bit
     * 16 is the activity, 32 the tabs view model and 64 a full invalidate; bits 128 to 1024 are
     * set only inside executeBindings. The constructor's invalidateAll replaces the all-ones start
     * value.
     */
    private long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // contractsContent has an id but no binding expressions and lands in slot 6.
        sparseIntArray.put(ViewResIds.contractsContent, 6);
    }

    public ContractsFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private ContractsFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 reserves LiveData registration slots 0 to 3, which executeBindings uses.
        super(bindingComponent, view, 4, (CoordinatorLayout) bindings[0], (FrameLayout) bindings[6], (ProgressBar) bindings[2], (FixedViewPager) bindings[4], (SwipeRefreshLayout) bindings[3], (TabLayout) bindings[5], (CustomToolbar) bindings[1]);
        this.coordinatorLayout.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.viewPager.setTag((Object) null);
        this.swipeRefreshLayout.setTag((Object) null);
        this.tabLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles slot 3, registered to getShowRightLabel(); a whole-value change sets bit 8.
     */
    private boolean onChangeInitialFlag(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 2, registered to getShowProgress(); a change sets bit 4.
     */
    private boolean onChangeStateFlag(androidx.lifecycle.MediatorLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 0, registered to getLoading(); a change sets bit 1. Field ids other than
     * BindingIds.all are ignored and reported as unhandled.
     */
    private boolean onChangeLoadingFlag(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 1, the toolbar title; a change sets bit 2.
     */
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeLoadingFlag((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeStateFlag((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeInitialFlag((LiveData) object, fieldId);
    }

    @Override
    public void setToolbarViewModel(DashboardBaseActivity dashboardBaseActivity) {
        this.toolbarViewModel = dashboardBaseActivity;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    public void setTabsViewModel(DashboardViewModel2 dashboardViewModel2) {
        this.tabsViewModel = dashboardViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BindingIds.tabsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardBaseActivity dashboardBaseActivity = this.toolbarViewModel;
        DashboardViewModel2 dashboardViewModel2 = this.tabsViewModel;
        ContractsTabListener tabListener;
        ContractsClickListener clickListener;
        // 80 is bit 16 or bit 64. If the activity is null, both listeners stay null, and binding
        // null detaches the earlier listeners from the views below.
        if ((dirty & 80) != 0 && dashboardBaseActivity != null) {
            ContractsClickListener clickListenerInstance = this.contractsClickListener;
            if (clickListenerInstance == null) {
                clickListenerInstance = new ContractsClickListener();
                this.contractsClickListener = clickListenerInstance;
            }
            // withViewModel returns the same cached object, now pointed at the current activity.
            clickListener = clickListenerInstance.withViewModel(dashboardBaseActivity);
            ContractsTabListener tabListenerInstance = this.contractsTabListener;
            if (tabListenerInstance == null) {
                tabListenerInstance = new ContractsTabListener();
                this.contractsTabListener = tabListenerInstance;
            }
            tabListener = tabListenerInstance.withViewModel(dashboardBaseActivity);
        } else {
            tabListener = null;
            clickListener = null;
        }
        LiveData<Boolean> loadingData;
        Boolean loadingValue;
        boolean loading;
        String title;
        boolean showProgress;
        boolean hideProgress;
        boolean showRightLabel;
        // 111 covers every bit from 1 to 64 except 16, so a change of activity alone skips all
        // LiveData reads.
        if ((dirty & 111) != 0) {
            if ((dirty & 97) != 0) {
                loadingData = dashboardViewModel2 != null ? dashboardViewModel2.getLoading() : null;
                updateLiveDataRegistration(0, loadingData);
                loadingValue = loadingData != null ? loadingData.getValue() : null;
                // safeUnbox maps a null or absent value to false.
                loading = safeUnbox(loadingValue);
            } else {
                loadingData = null;
                loadingValue = null;
                loading = false;
            }
            if ((dirty & 98) != 0) {
                LiveData titleData = dashboardViewModel2 != null ? dashboardViewModel2.getTitle() : null;
                updateLiveDataRegistration(1, titleData);
                title = titleData != null ? (String) titleData.getValue() : null;
            } else {
                title = null;
            }
            // 101 is bits 1, 4, 32 and 64, because content visibility depends on both loading and
            // showProgress.
            long progressDirty = dirty & 101;
            if (progressDirty != 0) {
                LiveData progressData = dashboardViewModel2 != null ? dashboardViewModel2.getShowProgress() : null;
                updateLiveDataRegistration(2, progressData);
                showProgress = safeUnbox(progressData != null ? (Boolean) progressData.getValue() : null);
                hideProgress = !showProgress;
                if (progressDirty != 0) {
                    // 256 marks the progress bar as hidden and 128 as shown; only 128 triggers the
                    // extra loading read below.
                    dirty = hideProgress ? dirty | 256 : dirty | 128;
                }
            } else {
                showProgress = false;
                hideProgress = false;
            }
            long labelDirty = dirty & 104;
            if (labelDirty != 0) {
                LiveData<Boolean> labelData = dashboardViewModel2 != null ? dashboardViewModel2.getShowRightLabel() : null;
                updateLiveDataRegistration(3, labelData);
                showRightLabel = safeUnbox(labelData != null ? labelData.getValue() : null);
                if (labelDirty != 0) {
                    // 1024 requests the label string resource; with 512 the string is not loaded.
                    dirty = showRightLabel ? dirty | 1024 : dirty | 512;
                }
            } else {
                showRightLabel = false;
            }
        } else {
            title = null;
            loadingData = null;
            loadingValue = null;
            loading = false;
            showProgress = false;
            showRightLabel = false;
            hideProgress = false;
        }
        boolean contentVisible;
        // While progress is shown, loading decides content visibility, so loading is re-read and
        // slot 0 re-registered even if only bit 4 was dirty. The earlier value is used when no
        // LiveData is present.
        if ((dirty & 128) != 0) {
            if (dashboardViewModel2 != null) {
                loadingData = dashboardViewModel2.getLoading();
            }
            contentVisible = false;
            updateLiveDataRegistration(0, loadingData);
            loading = safeUnbox(loadingData != null ? loadingData.getValue() : loadingValue);
        } else {
            contentVisible = false;
        }
        String rightLabel;
        if ((dirty & 1024) != 0) {
            rightLabel = getRoot().getContext().getString(ResourceIds.contractsRightLabel);
        } else {
            rightLabel = null;
        }
        long progressDirty = dirty & 101;
        if (progressDirty != 0) {
            // Worked case: showProgress false makes the content visible. showProgress true with
            // loading false hides the pager and swipe layout and disables the swipe layout. Both
            // true make the content visible.
            contentVisible = hideProgress ? true : loading;
        }
        long labelDirty = dirty & 104;
        if (labelDirty != 0) {
            // A hidden right label is set to empty text, so old text does not remain.
            if (!showRightLabel) {
                rightLabel = "";
            }
        } else {
            rightLabel = null;
        }
        // 100 is bits 4, 32 and 64.
        if ((dirty & 100) != 0) {
            BindingAdapters.setVisible(this.progressBar, showProgress);
        }
        if (progressDirty != 0) {
            BindingAdapters.setVisible(this.viewPager, contentVisible);
            BindingAdapters.setVisible(this.swipeRefreshLayout, contentVisible);
            this.swipeRefreshLayout.setEnabled(contentVisible);
        }
        if ((dirty & 97) != 0) {
            // The refresh spinner follows loading on its own, independent of content visibility.
            BindingAdapters.setRefreshing(this.swipeRefreshLayout, loading);
        }
        if ((dirty & 80) != 0) {
            ClickListenersKt.setTabSelectedListener(this.tabLayout, tabListener);
            // The contracts click listener takes the second listener position of the toolbar; the
            // other positions receive null.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, null, clickListener, null, null, null);
        }
        if (labelDirty != 0) {
            this.toolbar.setRightLabel(rightLabel);
        }
        if ((dirty & 98) != 0) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Forwards clicks to contractsClicked on the activity last given to withViewModel.
     */
    public static class ContractsClickListener implements View.OnClickListener {
        private DashboardBaseActivity viewModel;

        /**
         * Returns null for a null activity, so the caller binds no listener; the field is updated
         * either way.
         */
        public ContractsClickListener withViewModel(DashboardBaseActivity dashboardBaseActivity) {
            this.viewModel = dashboardBaseActivity;
            if (dashboardBaseActivity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.contractsClicked(view);
        }
    }

    /**
     * Adapts the TabStyler callback to the activity's onTabSelected, passing the context and tab
     * through unchanged.
     */
    public static class ContractsTabListener implements TabStyler {
        private DashboardBaseActivity viewModel;

        public ContractsTabListener withViewModel(DashboardBaseActivity dashboardBaseActivity) {
            this.viewModel = dashboardBaseActivity;
            if (dashboardBaseActivity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void styleTab(Context context, TabLayout.Tab tab) {
            this.viewModel.onTabSelected(context, tab);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setToolbarViewModel((DashboardBaseActivity) variable);
        }
        else if (BindingIds.tabsViewModel == variableId) {
            setTabsViewModel((DashboardViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
