/*
 * Concrete ContractBinding that shows the customer name of a ContractExtensionViewModel in
 * summaryText, formatted with the customerNameFormat string resource. The name's LiveData is
 * observed as local field 0. executeBindings registers it with updateLiveDataRegistration, and
 * onFieldChange routes its changes to onTextLiveDataChanged, which sets bit 0x1. setContract sets
 * 0x2 and invalidateAll sets 0x4. Any of the three bits triggers the read, format and set pass in
 * executeBindings.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;

public class ScrollSummaryBinding extends ContractBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    // summaryImage and summaryTitle are found by id in slots 2 and 3 and passed as the first
    // ImageView and TextView constructor arguments.
    VIEWS_WITH_IDS.put(de.elnonix.android.base.ViewResIds.summaryImage, 2);
    VIEWS_WITH_IDS.put(de.elnonix.android.base.ViewResIds.summaryTitle, 3);
  }

  // views
  @NonNull
  private final ScrollView scrollView;

  /**
   * 4 is the bindings array size. Slot 0 is the ScrollView root and slot 1 is summaryText.
   */
  public ScrollSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }
  private ScrollSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count 1 reserves observable slot 0 for the customer name LiveData.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.summaryText.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only a whole-object change (BindingIds._all) marks the text dirty. Returning true tells
   * ViewDataBinding a rebind is needed.
   */
  private boolean onTextLiveDataChanged(LiveData<String> TextLiveData, int fieldId) {
    switch (fieldId) {
      case BindingIds._all: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone is enough, because the text pass tests mask 0x7.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is only ever registered with the LiveData<String> from executeBindings, which
        // makes this unchecked cast hold.
        return onTextLiveDataChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setContract(ContractExtensionViewModel contract) {
    // contract is inherited from ContractBinding. Bit 0x2 makes the next pass re-read the customer
    // name from the new contract.
    this.contract = contract;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the flags under the lock, so changes arriving during binding schedule a
    // later pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContractExtensionViewModel contractExtensionViewModel = contract;
    java.lang.String androidBaseStringFormatW1SummaryTextCustomerName0 = null;
    LiveData<String> CustomerName = null;

    if ((dirtyFlags & 0x7L) != 0) {



        // With no contract, CustomerName stays null. Registration is still updated each pass, so
        // observation follows whichever LiveData the current contract returns.
        if (contractExtensionViewModel != null) {
          // read contract.CustomerName
          CustomerName = contractExtensionViewModel.getCustomerName();
        }
        updateLiveDataRegistration(0, CustomerName);


        // Reads the current value only. Later updates arrive through onTextLiveDataChanged and
        // trigger another pass.
        if (CustomerName != null) {
          // read contract.CustomerName.getValue()
          androidBaseStringFormatW1SummaryTextCustomerName0 = CustomerName.getValue();
        }


        // read String.format(customerNameFormat, contract.CustomerName.getValue())
        androidBaseStringFormatW1SummaryTextCustomerName0 = String.format(summaryText.getResources().getString(de.elnonix.android.base.ResourceIds.customerNameFormat), androidBaseStringFormatW1SummaryTextCustomerName0);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // Written whenever any of bits 0x1, 0x2 or 0x4 was pending.
      TextViewBindingAdapter.setText(this.summaryText, androidBaseStringFormatW1SummaryTextCustomerName0);
    }
  }
  // dirty flag
  private long dirtyFlags = -1L;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      // Accepts only the viewModel id and returns false for any other, leaving the contract
      // unchanged.
      setContract((ContractExtensionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
