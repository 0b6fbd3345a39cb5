/*
 * Fills the brochure page from the view model's selectedTariff LiveData and connects the brochure
 * link to the share listener. Setters and LiveData changes set dirty bits and request a rebind.
 * executeBindings clears the bits under the lock, re-observes selectedTariff in slot 0 whenever
 * the tariff or view model changed, and formats the tariff into four texts. The share listener has
 * its own bit, so changing it does not re-read the tariff.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.model.TariffItem;

import java.util.List;

/**
 * Binds the view model's selected tariff (local field 0) into the brochure page. Dirty bits: 0x1
 * the tariff changed, 0x2 the view model, 0x4 the share listener, 0x8 a full invalidation.
 */
public class ContractBrochureBindingImpl extends ContractBrochureBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ScrollView mboundView0;

  /**
   * Every bit is set until invalidateAll in the constructor sets 0x8.
   */
  private long mDirtyFlags = -1;

  public ContractBrochureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ContractBrochureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.tariffNameText.setTag(null);
    this.tariffDescriptionText.setTag(null);
    this.tariffPropertiesText.setTag(null);
    this.tariffPriceText.setTag(null);
    this.productBrochureLink.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((ContractExtensionViewModel) variable);
    }
    else if (BindingIds.onShareClickListener == variableId) {
      setOnShareClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ContractExtensionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setOnShareClickListener(@Nullable View.OnClickListener OnShareClickListener) {
    this.mOnShareClickListener = OnShareClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only observed slot: the selectedTariff LiveData.
        return onChangeViewModelSelectedTariff((LiveData<TariffItem>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSelectedTariff(LiveData<TariffItem> ViewModelSelectedTariff, int fieldId) {
    // Only a whole-object change sets 0x1. Other property ids are ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContractExtensionViewModel viewModel = mViewModel;
    View.OnClickListener onShareClickListener = mOnShareClickListener;
    String tariffName = null;
    String tariffDescription = null;
    String tariffProperties = null;
    String tariffPrice = null;

    // 0xb is 0x8, 0x2 and 0x1: a full rebind, a new view model or a new tariff value. The share
    // bit 0x4 is left out, so a listener change skips this block.
    if ((dirtyFlags & 0xbL) != 0) {
      LiveData<TariffItem> selectedTariff = null;
      if (viewModel != null) {
        // read viewModel.selectedTariff
        selectedTariff = viewModel.getSelectedTariff();
      }
      updateLiveDataRegistration(0, selectedTariff);
      TariffItem tariff = selectedTariff != null ? selectedTariff.getValue() : null;
      // With no view model or no tariff value, all four strings stay null and the texts below are
      // cleared.
      if (tariff != null) {
        tariffName = tariff.getTariffName();
        tariffDescription = tariff.getTariffDescription();
        List<String> properties = tariff.getTariffProperties();
        // One feature a line, as in the tariff list.
        tariffProperties = String.join("\n", properties);
        // Appends a space and EUR to the price. For example, a price that prints as 19.99 shows as
        // "19.99 EUR".
        tariffPrice = tariff.getDiscountedPrice() + " EUR";
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.tariffNameText, tariffName);
      TextViewBindingAdapter.setText(this.tariffDescriptionText, tariffDescription);
      TextViewBindingAdapter.setText(this.tariffPropertiesText, tariffProperties);
      TextViewBindingAdapter.setText(this.tariffPriceText, tariffPrice);
    }
    // 0xc is 0x8 and 0x4: a full rebind or a new listener. A null listener removes the link's
    // click handler.
    if ((dirtyFlags & 0xcL) != 0) {
      this.productBrochureLink.setOnClickListener(onShareClickListener);
    }
  }
}
