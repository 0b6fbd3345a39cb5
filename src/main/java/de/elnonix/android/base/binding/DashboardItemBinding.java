/*
 * Keeps the START tab's contract card in sync with three variables and two LiveData values. Each
 * setter stores its variable, ORs a bit into mDirtyFlags under the instance lock and asks for a
 * rebind, and onFieldChange adds a bit when an observed LiveData changes. executeBindings later
 * takes and clears the collected bits and redraws only the views whose mask overlaps them. Button
 * clicks go through two IndexClickListener instances back into onItemClick, which reads the
 * current viewModel or activity at click time. mDirtyFlags is shared between the setters and the
 * binding pass, so every access to it is synchronized.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.dashboard.overview.ProductUsageViewModel;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.CircleDrawingView;

/**
 * The START tab's card of an active contract (fragment_start_active_contract): tariff name and
 * costs, the data circle with used and included volume and the projection to the end of the
 * cycle, voice and SMS use. The primary button opens the tariff tab, the secondary one the
 * contract extension where the product allows it. Dirty bits: 0x1 contract, 0x2 loading, 0x4
 * item, 0x8 activity, 0x10 viewModel, 0x20 full rebind.
 */
public class DashboardItemBinding extends DashboardBinding4 implements IndexClickListener.Handler {
    /**
     * No included layouts and no id-only views, so mapBindings finds all twelve views through
     * their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView tariffText;
    private final TextView costText;
    private final CircleDrawingView dataCircle;
    private final TextView usedDataText;
    private final TextView dataVolumeText;
    private final TextView projectionText;
    private final TextView voiceText;
    private final TextView smsText;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x20
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public DashboardItemBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the number of tagged views. Indices 9 to 11 go to the base class as the two
        // buttons and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DashboardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the observer slots 0 (contract) and 1 (loading) that
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 2, (Button) bindings[9], (Button) bindings[10], (ProgressBar) bindings[11]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it is mapped, so it is not matched again.
        this.rootLayout.setTag(null);
        this.tariffText = (TextView) bindings[1];
        this.tariffText.setTag(null);
        this.costText = (TextView) bindings[2];
        this.costText.setTag(null);
        this.dataCircle = (CircleDrawingView) bindings[3];
        this.dataCircle.setTag(null);
        this.usedDataText = (TextView) bindings[4];
        this.usedDataText.setTag(null);
        this.dataVolumeText = (TextView) bindings[5];
        this.dataVolumeText.setTag(null);
        this.projectionText = (TextView) bindings[6];
        this.projectionText.setTag(null);
        this.voiceText = (TextView) bindings[7];
        this.voiceText.setTag(null);
        this.smsText = (TextView) bindings[8];
        this.smsText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The index given here is the sourceId that onItemClick receives: 1 for the primary
        // button, 2 for the secondary one.
        mCallback1 = new IndexClickListener(this, 1);
        mCallback2 = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone satisfies every mask in executeBindings, so one
            // full pass redraws everything.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes of slot 0 or 1 count; any other slot or field id is reported
        // as unhandled.
        if (fieldId != BindingIds._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 is the contract LiveData and slot 1 the loading LiveData, matching bits 0x1
            // and 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void setItem(ProductUsageViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public void setActivity(DashboardActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x8 is in no mask of executeBindings, because the activity is only read when the
            // secondary button is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DashboardViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId == 1) {
            // The tariff tab follows the START tab.
            DashboardViewModel2 viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.requestTab(1);
            }
        } else {
            // Every sourceId other than 1 ends up here, and a null activity drops the click.
            DashboardActivity activity = this.activity;
            if (activity != null) {
                activity.contractExtensionClicked(view);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared inside the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        ProductUsageViewModel item = this.item;
        DashboardViewModel2 viewModel = this.viewModel;
        String tariffName = null;
        boolean loading = false;
        // 0x31 covers full rebind, a viewModel change or a contract change. A new viewModel
        // re-registers slot 0 on its LiveData, while a null viewModel unregisters it and leaves
        // tariffName null.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<ProductInfo> contractData = viewModel != null ? viewModel.getContract() : null;
            updateLiveDataRegistration(0, contractData);
            ProductInfo contract = contractData != null ? contractData.getValue() : null;
            tariffName = contract != null ? contract.getTariffName() : null;
        }
        // 0x32 covers full rebind, a viewModel change or a loading change. safeUnbox turns a
        // missing or null value into false, so the progress bar is hidden by default.
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
            updateLiveDataRegistration(1, loadingData);
            loading = safeUnbox(loadingData != null ? loadingData.getValue() : null);
        }
        // 0x24 covers full rebind or a new item. With a null item, the item views keep whatever
        // they showed before.
        if ((dirtyFlags & 0x24L) != 0 && item != null) {
            // Example: 3.2 GB of 10 GB used, voice "90 / 300", SMS "12 / 100".
            TextViewBindingAdapter.setText(this.costText, item.getProductTitle());
            BindingAdapters.animateAngle(this.dataCircle, item.getSavedPreference(), item.getDataUsageAngle());
            TextViewBindingAdapter.setText(this.usedDataText, item.getUsedDataText());
            TextViewBindingAdapter.setText(this.dataVolumeText, item.getDataVolumeText());
            TextViewBindingAdapter.setText(this.projectionText, item.formatDataUsageProjection());
            TextViewBindingAdapter.setText(this.voiceText, item.getVoiceTimeLabel() + " / " + item.getVoiceTimeValue());
            TextViewBindingAdapter.setText(this.smsText, item.getMessageCountValue() + " / " + item.getMessageQuotaValue());
            BindingAdapters.setVisible(this.secondaryButton, item.isUsageFeatureEnabled());
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tariffText, tariffName);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.setVisible(this.progressBar, loading);
        }
        // Listeners are set once, on the full pass. They call back into this binding, so later
        // variable changes need no new listener.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stays true only for the three ids this layout declares; any other id returns false so
        // the caller can tell the variable was ignored.
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ProductUsageViewModel) variable);
        } else if (BindingIds.activity == variableId) {
            setActivity((DashboardActivity) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((DashboardViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
