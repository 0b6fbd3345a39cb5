/*
 * Attaches click listeners from a ShopFinderActivity to the toolbar back action and to three
 * buttons. Nothing here observes LiveData, so the only triggers are setViewModel and
 * invalidateAll. Either one sets a bit and requests a rebind. executeBindings then takes four
 * cached listener objects, points each at the current activity, and attaches them: back to the
 * toolbar and gps, swap and close to their buttons. When no activity is set, all four attachments
 * receive null and the views lose any earlier listener.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.dashboard.ShopFinderActivity;
import de.elnonix.android.base.view.CustomToolbar;

public class DashboardFragmentBinding extends SearchDashboardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * Listener objects are created once and reused across passes; each pass only retargets them.
     */
    private GpsClickListener gpsClickListener;
    private BackClickListener backListener;
    private CloseClickListener closeListener;
    private SwapClickListener swapListener;
    /**
     * Bit 1 is the activity variable and bit 2 a full invalidate. The constructor's invalidateAll
     * replaces the all-ones start value.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout2;
    // The buttons under the names the listeners use: locate (primary), list or map (secondary),
    // close the shop panel (icon).
    private final FloatingActionButton gpsButton;
    private final FloatingActionButton swapButton;
    private final ImageView closeButton;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Nine id-only views fill slots 5 to 13 of the fourteen-slot bindings array; slots 0 to 4
        // are the tagged views.
        sparseIntArray.put(ViewResIds.shopFinderContainer, 5);
        viewsWithIds.put(ViewResIds.shopFinderSearch, 6);
        viewsWithIds.put(ViewResIds.shopFinderPanel, 7);
        viewsWithIds.put(ViewResIds.shopHeader, 8);
        viewsWithIds.put(ViewResIds.shopName, 9);
        viewsWithIds.put(ViewResIds.shopAddress, 10);
        viewsWithIds.put(ViewResIds.shopDetails, 11);
        viewsWithIds.put(ViewResIds.shopInfo, 12);
        viewsWithIds.put(ViewResIds.shopNote, 13);
    }

    public DashboardFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, includes, viewsWithIds));
    }

    private DashboardFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 reserves no LiveData registration slots, since this layout observes none.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[7], (CustomToolbar) bindings[1], (FloatingActionButton) bindings[3], (FloatingActionButton) bindings[2], (FrameLayout) bindings[5], (ImageView) bindings[4], (SearchView) bindings[6], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[8]);
        // These fields alias views the superclass already holds, so a listener set through either
        // name lands on the same view.
        this.gpsButton = this.fabPrimary;
        this.swapButton = this.fabSecondary;
        this.closeButton = this.iconImage;
        // Slot 0, the root layout, is kept only in this class and is not passed to the superclass.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout2 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.gpsButton.setTag((Object) null);
        this.swapButton.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ShopFinderActivity shopFinderActivity) {
        this.viewModel = shopFinderActivity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        GpsClickListener gpsClick;
        BackClickListener backClick;
        SwapClickListener swapClick;
        CloseClickListener closeClick;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopFinderActivity shopFinderActivity = this.viewModel;
        // Listeners are resolved only when mask 3 matches and an activity exists; otherwise all
        // four stay null.
        if ((dirty & 3) == 0 || shopFinderActivity == null) {
            gpsClick = null;
            backClick = null;
            swapClick = null;
            closeClick = null;
        } else {
            GpsClickListener gpsInstance = this.gpsClickListener;
            if (gpsInstance == null) {
                gpsInstance = new GpsClickListener();
                this.gpsClickListener = gpsInstance;
            }
            gpsClick = gpsInstance.withViewModel(shopFinderActivity);
            BackClickListener backInstance = this.backListener;
            if (backInstance == null) {
                backInstance = new BackClickListener();
                this.backListener = backInstance;
            }
            BackClickListener withViewModel = backInstance.withViewModel(shopFinderActivity);
            CloseClickListener closeInstance = this.closeListener;
            if (closeInstance == null) {
                closeInstance = new CloseClickListener();
                this.closeListener = closeInstance;
            }
            closeClick = closeInstance.withViewModel(shopFinderActivity);
            SwapClickListener swapInstance = this.swapListener;
            if (swapInstance == null) {
                swapInstance = new SwapClickListener();
                this.swapListener = swapInstance;
            }
            swapClick = swapInstance.withViewModel(shopFinderActivity);
            backClick = withViewModel;
        }
        // Attaching null when no activity is set removes any listener left from an earlier pass.
        if ((dirty & 3) != 0) {
            // The back listener takes the toolbar's first listener position; the other positions
            // receive null.
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, backClick, null, null, null, null);
            this.gpsButton.setOnClickListener(gpsClick);
            this.swapButton.setOnClickListener(swapClick);
            this.closeButton.setOnClickListener(closeClick);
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
     * Stores the activity and returns itself, or returns null for a null activity so that the view
     * gets no listener. onClick relies on being attached only after a non-null activity was set.
     */
    public static class BackClickListener implements View.OnClickListener {
        private ShopFinderActivity viewModel;

        public BackClickListener withViewModel(ShopFinderActivity shopFinderActivity) {
            this.viewModel = shopFinderActivity;
            if (shopFinderActivity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onBack(view);
        }
    }

    /**
     * Forwards clicks to onCloseClicked; it is bound to closeButton.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private ShopFinderActivity viewModel;

        public CloseClickListener withViewModel(ShopFinderActivity shopFinderActivity) {
            this.viewModel = shopFinderActivity;
            if (shopFinderActivity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onCloseClicked(view);
        }
    }

    /**
     * Forwards clicks to onGpsClick; it is bound to gpsButton.
     */
    public static class GpsClickListener implements View.OnClickListener {
        private ShopFinderActivity viewModel;

        public GpsClickListener withViewModel(ShopFinderActivity shopFinderActivity) {
            this.viewModel = shopFinderActivity;
            if (shopFinderActivity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onGpsClick(view);
        }
    }

    /**
     * Forwards clicks to swapFragments; it is bound to swapButton.
     */
    public static class SwapClickListener implements View.OnClickListener {
        private ShopFinderActivity viewModel;

        public SwapClickListener withViewModel(ShopFinderActivity shopFinderActivity) {
            this.viewModel = shopFinderActivity;
            if (shopFinderActivity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.swapFragments(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setViewModel((ShopFinderActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
