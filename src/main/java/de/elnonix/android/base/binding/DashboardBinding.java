/*
 * Binds a dashboard layout to a product item, a loading flag, two click listeners, a customer
 * record, an attachment callback and a tile-state view model, on top of the views held by
 * DashboardContentBinding. Each setter and each LiveData change callback sets one bit in
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears those bits under the
 * lock, derives texts and visibilities only for the inputs that are dirty, and writes them to the
 * views. The two included bindings, offersCard and maintenanceBox, follow this binding's lifecycle
 * owner, invalidation and pending state, and are executed after the parent has pushed its values.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.dashboard.ProductFieldVisibility;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.ValueCallback;

import java.util.List;

import kotlin.Pair;

public class DashboardBinding extends de.elnonix.android.base.binding.DashboardContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 35 is the total slot count; it must equal the count passed to mapBindings and cover the
        // highest index the constructor reads, which is 34.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The view in slot 1 hosts both includes, and their bindings land in slots 33 and 34,
        // which the constructor casts to ButtonTextBinding and ContractBoxBindingBase.
        sIncludes.setIncludes(1, 
            new String[] {"maintenance_box", "number_header"},
            new int[] {33, 34},
            new int[] {de.elnonix.android.base.LayoutRes.maintenance_box, de.elnonix.android.base.LayoutRes.number_header});
        // Null means no views are looked up by id apart from the tagged ones, so every slot used
        // below comes from the layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    private final TextView titleView2;
    /**
     * These views are held only by this class and are read from the even slots 16 to 30; they are
     * never given text here and are only shown or hidden from the field-visibility flags.
     */
    private final TextView subtitleView2;
    private final TextView statusView2;
    private final TextView valueView;
    private final TextView detailView;
    private final TextView messageView;
    private final TextView actionView;
    private final TextView footerView2;
    /**
     * Slot 4; its visibility is written in two places, from itemShown in the item block and from
     * the error state in the error block.
     */
    private final LinearLayout contentLayout;
    /**
     * Slot 9; shown only when the item has a non-null provider name.
     */
    private final LinearLayout buttonLayout;
    /**
     * Included binding from slot 34; it receives the item through setContract and shares this
     * binding's lifecycle owner, invalidation and execution.
     */
    private final de.elnonix.android.base.binding.ContractBoxBindingBase maintenanceBox;

    /**
     * Maps every tagged view and include under root into a 35-slot array, then hands that array to
     * the private constructor.
     */
    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 provides LiveData registration slots 0 to 5, the same ids that
        // onFieldChange switches on; each array index passed here must match the tag of the view
        // in the layout.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[27]
            , (de.elnonix.android.base.binding.ButtonTextBinding) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Binding tags are only needed while mapping, so each mapped view has its tag cleared
        // before use.
        this.balanceLayout.setTag(null);
        this.balanceView.setTag(null);
        this.offersButton.setTag(null);
        this.detailsButton.setTag(null);
        this.summaryLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        this.footerView.setTag(null);
        this.scrollView.setTag(null);
        this.noticeView.setTag(null);
        // Registering an include as a contained binding ties it into this binding's rebind
        // handling.
        setContainedBinding(this.offersCard);
        this.maintenanceBox = (de.elnonix.android.base.binding.ContractBoxBindingBase) bindings[34];
        setContainedBinding(this.maintenanceBox);
        this.titleView2 = (android.widget.TextView) bindings[16];
        this.titleView2.setTag(null);
        this.subtitleView2 = (android.widget.TextView) bindings[18];
        this.subtitleView2.setTag(null);
        this.statusView2 = (android.widget.TextView) bindings[20];
        this.statusView2.setTag(null);
        this.valueView = (android.widget.TextView) bindings[22];
        this.valueView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[24];
        this.detailView.setTag(null);
        this.messageView = (android.widget.TextView) bindings[26];
        this.messageView.setTag(null);
        this.actionView = (android.widget.TextView) bindings[28];
        this.actionView.setTag(null);
        this.footerView2 = (android.widget.TextView) bindings[30];
        this.footerView2.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.buttonLayout = (android.widget.LinearLayout) bindings[9];
        this.buttonLayout.setTag(null);
        this.errorView.setTag(null);
        this.progressBar.setTag(null);
        this.emptyView.setTag(null);
        this.secondSection.setTag(null);
        this.thirdSection.setTag(null);
        this.sectionTitle.setTag(null);
        this.iconView.setTag(null);
        this.captionView.setTag(null);
        this.hintView.setTag(null);
        // Links root to this binding; invalidateAll then marks everything dirty so the first
        // executeBindings pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the invalidate-all bit 0x2000 instead of OR-ing it is enough, because
                // every mask that guards a view update in executeBindings contains 0x2000; it also
                // replaces the all-ones starting value of the field.
                mDirtyFlags = 0x2000L;
        }
        // Included bindings keep their own dirty flags, so each one is invalidated separately.
        offersCard.invalidateAll();
        maintenanceBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are non-zero, read under the same lock the setters
        // use, or if either include still has unexecuted changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offersCard.hasPendingBindings()) {
            return true;
        }
        if (maintenanceBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to dirty bit 1 << n; for example, a change reported for the title LiveData
        // in slot 3 sets 0x8. Unknown slots return false and nothing is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeError((androidx.lifecycle.MutableLiveData<java.lang.Exception>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMaintenance((de.elnonix.android.base.binding.ButtonTextBinding) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeConnected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeStatus((androidx.lifecycle.MediatorLiveData<ProductFieldVisibility>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeError(androidx.lifecycle.MutableLiveData<java.lang.Exception> ViewModelError, int fieldId) {
        // Only a whole-object change (BindingIds._all) marks the error as dirty and returns true
        // so a rebind follows; any other field id is ignored and returns false.
        if (fieldId == de.elnonix.android.base.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Same rule for the loading LiveData registered in slot 1 while the loading variable is
        // true; its bit 0x2 is part of the 0x3083 mask.
        if (fieldId == de.elnonix.android.base.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaintenance(de.elnonix.android.base.binding.ButtonTextBinding Maintenance, int fieldId) {
        // Slot 2 sets bit 0x4; no mask checked in executeBindings contains 0x4.
        if (fieldId == de.elnonix.android.base.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Sets 0x8, which only reaches the 0x3008 block; that block reads the title value but
        // applies it to no view.
        if (fieldId == de.elnonix.android.base.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        // Bit 0x10 recomputes the connected flag and with it the offers button visibility.
        if (fieldId == de.elnonix.android.base.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.MediatorLiveData<ProductFieldVisibility> ViewModelStatus, int fieldId) {
        // Bit 0x20 re-reads the field-visibility object and updates every field's pair of views.
        if (fieldId == de.elnonix.android.base.BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe their own LiveData under the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.offersCard.setLifecycleOwner(lifecycleOwner);
        this.maintenanceBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItems(de.elnonix.android.base.view.ValueCallback<de.elnonix.android.base.model.Attachment> Items) {
        // Each setter stores the value, sets its own dirty bit, notifies property observers and
        // requests a rebind; bit 0x100 only triggers the attachment list bind and the block that
        // reads attachments.
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.items);
        super.requestRebind();
    }
    @Override
    public void setOnOffersClick(android.view.View.OnClickListener OnOffersClick) {
        // Applied to offersButton when bit 0x200 is dirty; a null listener clears the click
        // handling.
        this.mOnOffersClick = OnOffersClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.onOffersClick);
        super.requestRebind();
    }
    @Override
    public void setOnDetailsClick(android.view.View.OnClickListener OnDetailsClick) {
        // Applied to detailsButton when bit 0x400 is dirty.
        this.mOnDetailsClick = OnDetailsClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.onDetailsClick);
        super.requestRebind();
    }
    @Override
    public void setDashboardState(de.elnonix.android.base.model.CustomerInfo DashboardState) {
        // Only the id of this object is used, and it is shown in footerView.
        this.mDashboardState = DashboardState;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.dashboardState);
        super.requestRebind();
    }
    @Override
    public void setItem(de.elnonix.android.base.model.ProductInfo Item) {
        // Bit 0x40 drives every product text, the provider icon or name swap, the booked-options
        // row, the contract passed to maintenanceBox and the attachments.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.item);
        super.requestRebind();
    }
    @Override
    public void setLoading(java.lang.Boolean Loading) {
        // executeBindings unboxes a null Boolean to false, which keeps the details button and
        // progress bar hidden.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.loading);
        super.requestRebind();
    }
    @Override
    public void setTileState(de.elnonix.android.base.dashboard.DashboardViewModel2 TileState) {
        // Bit 0x1000 is in every tile-state mask, so a new view model has its error, title,
        // connected and field-visibility LiveData re-read and re-registered, and its loading
        // LiveData as well when the loading variable is true.
        this.mTileState = TileState;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(de.elnonix.android.base.BindingIds.tileState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made while binding sets bits for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so that one pass works on a single consistent set of
        // variables even if a setter runs meanwhile.
        ProductInfo item = mItem;
        Boolean loading = mLoading;
        ValueCallback<Attachment> items = mItems;
        View.OnClickListener onOffersClick = mOnOffersClick;
        View.OnClickListener onDetailsClick = mOnDetailsClick;
        CustomerInfo dashboardState = mDashboardState;
        DashboardViewModel2 tileState = mTileState;
        String noticePeriod;
        boolean hasBookedOptions;
        boolean hasAttachments;
        String providerName;
        String tariffName;
        int providerNameVisibility;
        String contractStartDate;
        String totalCost;
        int providerIconRes;
        String contractPeriod;
        String terminationDate;
        String phoneNumber;
        String deposit;
        boolean hasProviderName;
        int providerIconVisibility;
        List<Attachment> attachments;
        boolean hasItem;
        String contractEndDate;
        // 0x3141 combines the item, items, tile-state error, view-model and invalidate-all bits,
        // which are the inputs for the item-derived values and attachments computed below.
        if ((dirtyFlags & 0x3141L) != 0) {
            if ((dirtyFlags & 0x2040L) != 0) {
                List<Pair<String, String>> bookedOptions;
                // A null item leaves every text null and the icon resource at 0.
                if (item != null) {
                    noticePeriod = item.getNoticePeriod();
                    providerName = item.getProviderName();
                    tariffName = item.getTariffName();
                    bookedOptions = item.getBookedOptions();
                    contractStartDate = item.getContractStartDate();
                    totalCost = item.getTotalCosts();
                    contractEndDate = item.getContractEndDate();
                    providerIconRes = item.getProviderIconDrawableRes();
                    contractPeriod = item.getContractPeriod();
                    terminationDate = item.getProductTerminationDate();
                    phoneNumber = item.getPhoneNumber();
                    deposit = null;
                } else {
                    noticePeriod = null;
                    providerName = null;
                    tariffName = null;
                    bookedOptions = null;
                    contractStartDate = null;
                    totalCost = null;
                    contractEndDate = null;
                    providerIconRes = 0;
                    contractPeriod = null;
                    terminationDate = null;
                    phoneNumber = null;
                    deposit = null;
                }
                hasProviderName = providerName != null;
                // without a provider icon the provider name is shown as text
                boolean noProviderIcon = providerIconRes == 0;
                // The branch bits record which case was taken; 0x200000000 is one of the bits that
                // later cause the error LiveData to be read again.
                if (noProviderIcon) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000000L;
                }
                // Example: two booked options give a count of 2, so hasBookedOptions is true and
                // balanceLayout is shown; a null list counts as 0.
                int bookedOptionsCount = bookedOptions != null ? bookedOptions.size() : 0;
                // Example: an icon resource of 0 shows the provider name text and hides the icon,
                // and any non-zero resource does the reverse.
                providerNameVisibility = noProviderIcon ? View.VISIBLE : View.GONE;
                providerIconVisibility = noProviderIcon ? View.GONE : View.VISIBLE;
                hasBookedOptions = bookedOptionsCount > 0;
            } else {
                // When the item is not dirty these defaults only satisfy definite assignment;
                // every view write that uses them is guarded by 0x2040 and is skipped.
                hasBookedOptions = false;
                noticePeriod = null;
                providerName = null;
                tariffName = null;
                providerNameVisibility = 0;
                contractStartDate = null;
                totalCost = null;
                contractEndDate = null;
                providerIconRes = 0;
                contractPeriod = null;
                terminationDate = null;
                phoneNumber = null;
                deposit = null;
                hasProviderName = false;
                providerIconVisibility = 0;
            }
            // hasItem is recomputed when the item, the error or the view model changes, because it
            // combines with noError into itemShown.
            if ((dirtyFlags & 0x3041L) != 0) {
                hasItem = item != null;
                if (hasItem) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            } else {
                hasItem = false;
            }
            // The attachments are read on every pass through this block, including when only the
            // items callback changed, so bindAttachments always receives the item's current list.
            if (item != null) {
                attachments = item.getAttachments();
            } else {
                attachments = null;
            }
            if ((dirtyFlags & 0x3041L) != 0) {
                // This yields false only when a non-null list is empty.
                hasAttachments = !(attachments != null ? attachments.isEmpty() : false);
                if (hasAttachments) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            } else {
                hasAttachments = false;
            }
        } else {
            hasBookedOptions = false;
            noticePeriod = null;
            hasAttachments = false;
            providerName = null;
            tariffName = null;
            providerNameVisibility = 0;
            contractStartDate = null;
            totalCost = null;
            contractEndDate = null;
            providerIconRes = 0;
            contractPeriod = null;
            terminationDate = null;
            phoneNumber = null;
            deposit = null;
            hasProviderName = false;
            providerIconVisibility = 0;
            hasItem = false;
            attachments = null;
        }
        boolean loadingValue;
        // 0x3083 adds the loading LiveData bit 0x2 and the error bit 0x1, so a change in either
        // also recomputes the combined loading state; a null variable unboxes to false.
        if ((dirtyFlags & 0x3083L) != 0) {
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if (loadingValue) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
        } else {
            loadingValue = false;
        }
        String customerId;
        // The id is read only when the customer or invalidate-all bit is set and the object is
        // non-null; otherwise null clears the footer text.
        if ((dirtyFlags & 0x2800L) != 0 && dashboardState != null) {
            customerId = dashboardState.getId();
        } else {
            customerId = null;
        }
        boolean connected;
        boolean contractPeriodVisible;
        boolean terminationDateVisible;
        boolean tariffNameVisible;
        int errorVisibility;
        String title;
        String errorMessage;
        Exception error;
        LiveData<Exception> errorData;
        boolean noError;
        boolean contractStartDateVisible;
        boolean contractEndDateVisible;
        boolean noticePeriodVisible;
        boolean depositVisible;
        boolean contractEndSummaryVisible;
        int contentVisibility;
        // Labeled so that a field-visibility value, once found, can skip the all-false defaults
        // with break.
        readTileState: {
            if ((dirtyFlags & 0x3039L) != 0) {
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (tileState != null) {
                        errorData = tileState.getError();
                    } else {
                        errorData = null;
                    }
                    // Registering slot 0 makes later changes to this LiveData call onChangeError;
                    // registering again after a view-model change makes the binding follow the new
                    // object.
                    updateLiveDataRegistration(0, errorData);
                    if (errorData != null) {
                        error = errorData.getValue();
                    } else {
                        error = null;
                    }
                    // Example: a null error makes the content VISIBLE and the error card GONE; any
                    // exception does the reverse, and its message goes to offersCard.
                    noError = error == null;
                    boolean hasError = error != null;
                    if (noError) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                    if ((dirtyFlags & 0x3001L) != 0) {
                        dirtyFlags |= hasError ? 0x8000000L : 0x4000000L;
                    }
                    if (error != null) {
                        errorMessage = error.getMessage();
                    } else {
                        errorMessage = null;
                    }
                    contentVisibility = noError ? View.VISIBLE : View.GONE;
                    errorVisibility = hasError ? View.VISIBLE : View.GONE;
                } else {
                    errorData = null;
                    error = null;
                    errorMessage = null;
                    noError = false;
                    errorVisibility = 0;
                    contentVisibility = 0;
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                    LiveData<String> titleData;
                    if (tileState != null) {
                        titleData = tileState.getTitle();
                    } else {
                        titleData = null;
                    }
                    // The title is registered in slot 3 so its changes set bit 0x8.
                    updateLiveDataRegistration(3, titleData);
                    if (titleData != null) {
                        title = titleData.getValue();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
                if ((dirtyFlags & 0x3011L) != 0) {
                    LiveData<Boolean> connectedData;
                    if (tileState != null) {
                        connectedData = tileState.getConnected();
                    } else {
                        connectedData = null;
                    }
                    updateLiveDataRegistration(4, connectedData);
                    // A missing LiveData or a null value counts as disconnected.
                    connected = ViewDataBinding.safeUnbox(connectedData != null ? connectedData.getValue() : null);
                    dirtyFlags |= connected ? 0x800000000L : 0x400000000L;
                } else {
                    connected = false;
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                    LiveData<ProductFieldVisibility> visibilityData;
                    if (tileState != null) {
                        visibilityData = tileState.getFieldVisibility();
                    } else {
                        visibilityData = null;
                    }
                    updateLiveDataRegistration(5, visibilityData);
                    ProductFieldVisibility fieldVisibility;
                    if (visibilityData != null) {
                        fieldVisibility = visibilityData.getValue();
                    } else {
                        fieldVisibility = null;
                    }
                    // If a value is present, all eight flags are taken from it and break skips the
                    // defaults. A null value, or a clean 0x20 bit, falls through to all false,
                    // which reaches the views only when 0x3020 is dirty.
                    if (fieldVisibility != null) {
                        contractPeriodVisible = fieldVisibility.isContractPeriodVisible();
                        tariffNameVisible = fieldVisibility.isTariffNameVisible();
                        contractEndSummaryVisible = fieldVisibility.isContractEndSummaryVisible();
                        noticePeriodVisible = fieldVisibility.isNoticePeriodVisible();
                        terminationDateVisible = fieldVisibility.isTerminationDateVisible();
                        depositVisible = fieldVisibility.isDepositVisible();
                        contractStartDateVisible = fieldVisibility.isContractStartDateVisible();
                        contractEndDateVisible = fieldVisibility.isContractEndDateVisible();
                        break readTileState;
                    }
                }
                tariffNameVisible = false;
                contractStartDateVisible = false;
                contractPeriodVisible = false;
                contractEndSummaryVisible = false;
                noticePeriodVisible = false;
                depositVisible = false;
                terminationDateVisible = false;
                contractEndDateVisible = false;
            } else {
                // Nothing from the view model is dirty; any use of noError further on is
                // recomputed from the LiveData when a branch bit requires it.
                connected = false;
                tariffNameVisible = false;
                terminationDateVisible = false;
                contractStartDateVisible = false;
                contractEndDateVisible = false;
                contractPeriodVisible = false;
                errorData = null;
                error = null;
                title = null;
                noError = false;
                errorMessage = null;
                errorVisibility = 0;
                contractEndSummaryVisible = false;
                noticePeriodVisible = false;
                contentVisibility = 0;
                depositVisible = false;
            }
        }
        boolean showLoading;
        // 0x8a0008000 combines branch bits set earlier in this pass: connected true, no provider
        // icon, attachments counted, item present, and loading variable true. These cases need
        // noError or the loading LiveData even when the error bit is clean, for example when only
        // the item changed and hasItem is true.
        if ((dirtyFlags & 0x8a0008000L) != 0) {
            if ((dirtyFlags & 0x8a0000000L) != 0) {
                errorData = tileState != null ? tileState.getError() : errorData;
                updateLiveDataRegistration(0, errorData);
                if (errorData != null) {
                    error = errorData.getValue();
                }
                noError = error == null;
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (noError) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // The loading LiveData is read and registered in slot 1 only when the loading variable
            // is true, because showLoading needs both to be true.
            if ((dirtyFlags & 0x8000L) != 0) {
                LiveData<Boolean> loadingData;
                if (tileState != null) {
                    loadingData = tileState.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(1, loadingData);
                showLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            } else {
                showLoading = false;
            }
        } else {
            showLoading = false;
        }
        if ((dirtyFlags & 0x3083L) != 0) {
            // Example: the variable is true but the LiveData holds false or null, giving false; a
            // false variable forces false without reading the LiveData.
            if (!loadingValue) {
                showLoading = false;
            }
            if (showLoading) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        } else {
            showLoading = false;
        }
        boolean itemShown;
        boolean attachmentsShown;
        if ((dirtyFlags & 0x3041L) != 0) {
            // Each is true only when its condition holds and there is no error; for example, an
            // item present together with an error hides the summary and third sections.
            itemShown = hasItem ? noError : false;
            attachmentsShown = hasAttachments ? noError : false;
        } else {
            attachmentsShown = false;
            itemShown = false;
        }
        int offersButtonVisibility;
        if ((dirtyFlags & 0x3011L) != 0) {
            // The offers button is shown only when connected is true and there is no error.
            boolean offersShown = connected ? noError : false;
            dirtyFlags |= offersShown ? 0x200000L : 0x100000L;
            offersButtonVisibility = offersShown ? View.VISIBLE : View.GONE;
        } else {
            offersButtonVisibility = 0;
        }
        int detailsVisibility;
        // 0x20000 means showLoading is true, so noError is refreshed from the error LiveData
        // before the details visibility is decided.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (tileState != null) {
                errorData = tileState.getError();
            }
            // 0 equals View.VISIBLE; the value is overwritten below whenever the loading mask is
            // dirty, and that is the only case in which it is applied.
            detailsVisibility = 0;
            updateLiveDataRegistration(0, errorData);
            noError = (errorData != null ? errorData.getValue() : error) == null;
            if ((dirtyFlags & 0x3001L) != 0) {
                if (noError) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            detailsVisibility = 0;
        }
        if ((dirtyFlags & 0x3083L) != 0) {
            // Example: a loading variable of true, a loading LiveData of true and no error give
            // VISIBLE for detailsButton and progressBar, and any one of the three failing gives
            // GONE.
            boolean detailsShown = showLoading ? noError : false;
            dirtyFlags |= detailsShown ? 0x800000L : 0x400000L;
            detailsVisibility = detailsShown ? View.VISIBLE : View.GONE;
        }
        // Writes the item-derived texts, icon and contract; the contract end date feeds both
        // statusView and emptyView.
        if ((dirtyFlags & 0x2040L) != 0) {
            BindingAdapters.setVisible(this.balanceLayout, hasBookedOptions);
            TextViewBindingAdapter.setText(this.balanceView, totalCost);
            TextViewBindingAdapter.setText(this.titleView, tariffName);
            TextViewBindingAdapter.setText(this.subtitleView, contractPeriod);
            TextViewBindingAdapter.setText(this.amountView, terminationDate);
            TextViewBindingAdapter.setText(this.dateView, contractStartDate);
            TextViewBindingAdapter.setText(this.statusView, contractEndDate);
            TextViewBindingAdapter.setText(this.noticeView, noticePeriod);
            this.maintenanceBox.setContract(item);
            BindingAdapters.setVisible(this.contentLayout, itemShown);
            BindingAdapters.setVisible(this.buttonLayout, hasProviderName);
            TextViewBindingAdapter.setText(this.errorView, deposit);
            TextViewBindingAdapter.setText(this.emptyView, contractEndDate);
            TextViewBindingAdapter.setText(this.captionView, phoneNumber);
            // The icon's own visibility is also set explicitly from providerIconRes, mirroring the
            // provider name text below.
            BindingAdapters.setImageOrHide(this.iconView, providerIconRes);
            this.iconView.setVisibility(providerIconVisibility);
            TextViewBindingAdapter.setText(this.hintView, providerName);
            this.hintView.setVisibility(providerNameVisibility);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.offersButton.setOnClickListener(onOffersClick);
        }
        if ((dirtyFlags & 0x3011L) != 0) {
            this.offersButton.setVisibility(offersButtonVisibility);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            this.detailsButton.setOnClickListener(onDetailsClick);
        }
        // detailsButton and progressBar always receive the same visibility.
        if ((dirtyFlags & 0x3083L) != 0) {
            this.detailsButton.setVisibility(detailsVisibility);
            this.progressBar.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x3041L) != 0) {
            BindingAdapters.setVisible(this.summaryLayout, itemShown);
            BindingAdapters.setVisible(this.thirdSection, itemShown);
            BindingAdapters.setVisible(this.sectionTitle, attachmentsShown);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // Each field flag drives two views; for example, the contract start date flag controls
            // both dateView and titleView2.
            BindingAdapters.setVisible(this.titleView, tariffNameVisible);
            BindingAdapters.setVisible(this.subtitleView, contractPeriodVisible);
            BindingAdapters.setVisible(this.amountView, terminationDateVisible);
            BindingAdapters.setVisible(this.dateView, contractStartDateVisible);
            BindingAdapters.setVisible(this.statusView, contractEndDateVisible);
            BindingAdapters.setVisible(this.noticeView, noticePeriodVisible);
            BindingAdapters.setVisible(this.titleView2, contractStartDateVisible);
            BindingAdapters.setVisible(this.subtitleView2, contractPeriodVisible);
            BindingAdapters.setVisible(this.statusView2, tariffNameVisible);
            BindingAdapters.setVisible(this.valueView, terminationDateVisible);
            BindingAdapters.setVisible(this.detailView, depositVisible);
            BindingAdapters.setVisible(this.messageView, noticePeriodVisible);
            BindingAdapters.setVisible(this.actionView, contractEndDateVisible);
            BindingAdapters.setVisible(this.footerView2, contractEndSummaryVisible);
            BindingAdapters.setVisible(this.errorView, depositVisible);
            BindingAdapters.setVisible(this.emptyView, contractEndSummaryVisible);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // A null customer id, from a missing customer record, clears the footer.
            TextViewBindingAdapter.setText(this.footerView, customerId);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The offers include shows the error message and is visible only when there is an
            // error; maintenanceBox and contentLayout are visible only when there is none.
            this.offersCard.getRoot().setVisibility(errorVisibility);
            this.offersCard.setText(errorMessage);
            this.maintenanceBox.getRoot().setVisibility(contentVisibility);
            // This runs after the item block, so when both run, the error-based visibility
            // replaces the itemShown value on contentLayout.
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x2140L) != 0) {
            // Rebinds the attachment list whenever the item or the items callback changes.
            ListBindingsKt.bindAttachments(this.sectionTitle, attachments, items);
        }
        // The includes execute last, after the parent has pushed values such as the contract into
        // them.
        executeBindingsOn(this.offersCard);
        executeBindingsOn(this.maintenanceBox);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: tileState error
        0x2L: tileState loading
        0x4L: offersCard
        0x8L: tileState title
        0x10L: tileState connected
        0x20L: tileState field visibility
        0x40L: item
        0x80L: loading
        0x100L: items
        0x200L: onOffersClick
        0x400L: onDetailsClick
        0x800L: dashboardState
        0x1000L: tileState
        0x2000L: invalidate all
        higher bits: branches of derived values */

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches to the typed setter by binding id; ids this layout does not declare return
        // false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BindingIds.items == variableId) {
            setItems((de.elnonix.android.base.view.ValueCallback<de.elnonix.android.base.model.Attachment>) variable);
        }
        else if (BindingIds.onOffersClick == variableId) {
            setOnOffersClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.onDetailsClick == variableId) {
            setOnDetailsClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.dashboardState == variableId) {
            setDashboardState((de.elnonix.android.base.model.CustomerInfo) variable);
        }
        else if (BindingIds.item == variableId) {
            setItem((de.elnonix.android.base.model.ProductInfo) variable);
        }
        else if (BindingIds.loading == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (BindingIds.tileState == variableId) {
            setTileState((de.elnonix.android.base.dashboard.DashboardViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
