/*
 * Binds the termination detail layout to an AccountDeactivationViewModel and a click listener.
 * Setters and LiveData callbacks OR bits into dirtyFlags and request a rebind. executeBindings()
 * later takes and clears those bits under the lock, re-reads only the inputs whose bits are set,
 * and writes only the affected views. The loading LiveData switches between the submit button and
 * the progress bar, and the email LiveData fills the second label. A tap on the submit button
 * comes back through onItemClick, which resets the view model's status.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.account.termination.AccountDeactivationViewModel;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.view.CheckTextView;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Dirty bits: 0x1 termination.loading changed, 0x2 termination.data changed, 0x4 clickListener,
 * 0x8 termination, 0x10 full rebind from invalidateAll().
 */
public class TerminationDetailBinding extends TerminationFormBinding implements IndexClickListener.Handler{
    
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds views that have no binding tag and are found by id. Each value is the view's index in
     * the bindings array, matching the casts of bindings[6] to bindings[10] in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewResIds.third_label, 6);
        viewIdMap.put(ViewResIds.option_one, 7);
        viewIdMap.put(ViewResIds.option_two, 8);
        viewIdMap.put(ViewResIds.option_three, 9);
        viewIdMap.put(ViewResIds.option_four, 10);
    }
    // Views
    private final ScrollView scrollView;
    private final ProgressBar progressBar;
    
    /**
     * -1 sets every bit until the constructor's invalidateAll() replaces it with 0x10.
     */
    private long dirtyFlags = -1L;
    /**
     * The submit button's listener. Clicks reach onItemClick with source id 1.
     */
    private final View.OnClickListener clickListener2;
    
    public TerminationDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array: indexes 0 to 5 hold tagged views and 6 to 10
        // hold the views from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    
    private TerminationDetailBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // There are 2 observed local fields. Slot 0 is termination.loading and slot 1 is the email
        // LiveData, matching the updateLiveDataRegistration calls in executeBindings().
        super(bindingComponent, root, 2
                , (Button) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (CheckTextView) bindings[7]
                , (CheckTextView) bindings[8]
                , (CheckTextView) bindings[9]
                , (CheckTextView) bindings[10]
                , (CustomToolbar) bindings[1]
                );
        
        submitButton.setTag(null);
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        progressBar = (ProgressBar) bindings[5];
        progressBar.setTag(null);
        toolbar.setTag(null);
        
        setRootTag(root);
        // Assigned before invalidateAll() requests the full rebind, under which executeBindings() attaches it to
        // submitButton. Its id 1 is the only source id this class creates.
        clickListener2 = new IndexClickListener(this, 1);
        invalidateAll();
    }
    
    @Override public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10 is set, yet loading and email are still refreshed, because the masks
            // 0x19 and 0x1a both include 0x10.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
    
    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Returning true tells
     * ViewDataBinding to schedule a rebind, and unknown slots return false.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onDataChanged((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        // LiveData emissions arrive with BindingIds._all, and any other fieldId is ignored.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onDataChanged(LiveData<java.lang.String> viewModelData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x4 falls in mask 0x14, so the next pass rebinds only the toolbar listeners.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    
    @Override
    public void setTermination(AccountDeactivationViewModel termination) {
        this.termination = termination;
        synchronized (this) {
            // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes the next pass
            // re-register and re-read both LiveData fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.termination);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock. Bits set by another thread
        // during this pass then survive for the next pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelClickListener = clickListener;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataLoading = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataLoadingViewGoneViewVISIBLE = 0;
        java.lang.Boolean dataLoadingGetValue = null;
        boolean dataLoadingUnboxed = false;
        int androidxDatabindingViewDataBindingSafeUnboxDataLoadingViewVISIBLEViewGONE = 0;
        java.lang.String emailColonString = null;
        AccountDeactivationViewModel viewModelTermination = termination;
        java.lang.String viewModelTerminationDataGetValue = null;
        java.lang.String secondLabelText = null;
        androidx.lifecycle.LiveData<java.lang.String> data = null;
        
        // 0x1b is 0x1, 0x2, 0x8 and 0x10, which covers every input of the loading and email
        // values.
        if ((dirtyFlags & 0x1bL) != 0) {
        
        
            // 0x19 means loading changed, the view model was replaced, or a full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelTermination != null) {
                        // read termination.loading
                        dataLoading = viewModelTermination.getLoading();
                    }
                    // When termination is null, dataLoading stays null, and registering null here
                    // drops any observer left on a previous view model's LiveData.
                    updateLiveDataRegistration(0, dataLoading);
        
                    // read termination.loading.getValue()
                    dataLoadingGetValue = dataLoading != null ? dataLoading.getValue() : null;
        
                    // read ViewDataBinding.safeUnbox(termination.loading.getValue())
                    dataLoadingUnboxed = safeUnbox(dataLoadingGetValue);
                    // Example: loading true gives the button GONE and the progress bar VISIBLE,
                    // while false or null gives the reverse, so exactly one of the two is shown.
                    androidxDatabindingViewDataBindingSafeUnboxDataLoadingViewGoneViewVISIBLE = dataLoadingUnboxed ? View.GONE : View.VISIBLE;
                    androidxDatabindingViewDataBindingSafeUnboxDataLoadingViewVISIBLEViewGONE = dataLoadingUnboxed ? View.VISIBLE : View.GONE;
        
                    if ((dirtyFlags & 0x19L) != 0) {
                        if(dataLoadingUnboxed) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                    }
            }
            // 0x1a means email changed, the view model was replaced, or a full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelTermination != null) {
                        // read termination.data
                        data = viewModelTermination.getEmail();
                    }
                    updateLiveDataRegistration(1, data);
        
        
                    if(data != null) {
                        // read termination.data.getValue()
                        viewModelTerminationDataGetValue = data.getValue();
                    }
                    else {
                        viewModelTerminationDataGetValue = null;
                    }
                    // The label text is this resource string, one space, then the value. A null
                    // value is appended as the text "null" by string concatenation.
                    emailColonString = secondLabel.getResources().getString(ResourceIds.email_colon);
        
        
                    secondLabelText = emailColonString
                        + " "
                        + viewModelTerminationDataGetValue;
            }
        }
        // Uses the same mask as the block that computed secondLabelText, so the text is always
        // freshly derived when it is set.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, secondLabelText);
        }
        // Both visibilities come from the same unboxed flag, so they are always written as a pair.
        if ((dirtyFlags & 0x19L) != 0) {
            this.submitButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataLoadingViewGoneViewVISIBLE);
            this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataLoadingViewVISIBLEViewGONE);
        }
        // Only invalidateAll() and the initial -1 set 0x10, so the click listener and both rounded
        // backgrounds are applied once per full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(this.clickListener2);
            BindingAdapters.setRoundedBackground(this.firstLabel, getColorFromResource(this.firstLabel, ColorRes.edge_light_grey), "top");
            BindingAdapters.setRoundedBackground(this.secondLabel, getColorFromResource(this.secondLabel, ColorRes.light_grey), null);
        }
        // 0x14 means clickListener changed or a full rebind. Only the first listener slot of
        // bindToolbarClickListeners is filled.
        if ((dirtyFlags & 0x14L) != 0) {
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, viewModelClickListener, null, null, null, null);
        }
    }
    // Listeners
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        AccountDeactivationViewModel termination = this.termination;
        boolean terminationJavaLangObjectNull = false;
        
        
        // termination was read once into a local, so the null check and the call see the same
        // object. With no view model set, a click does nothing.
        terminationJavaLangObjectNull = (termination) != (null);
        if (terminationJavaLangObjectNull) {
            // sourceId is not examined, because the listener with id 1 is the only source.
            termination.resetStatus();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids that this layout does not declare fall to the last branch and return false, so the
        // caller can tell the variable was not taken.
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.termination == variableId) {
            setTermination((AccountDeactivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
