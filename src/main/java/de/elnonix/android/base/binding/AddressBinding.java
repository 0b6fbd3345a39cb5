/*
 * Drives the address screen's views from a ChangeAddressViewModel and a toolbar click listener
 * using a dirty-bit mask. The setters and the LiveData change callbacks set bits under the object
 * lock and ask for a rebind. executeBindings then takes and clears the mask, reads only the
 * view-model LiveData whose bits are set, and pushes the values to the progress bar, pager and
 * toolbar. The toolbar's second listener, clickCallback2, routes through IndexClickListener to
 * onItemClick, which calls onSubmit on the view model.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.account.address.ChangeAddressViewModel;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.view.CustomToolbar;

public class AddressBinding extends ProgressToolbarBinding implements IndexClickListener.Handler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created with index 1 and this as handler, so its clicks reach onItemClick. It is installed as
   * the toolbar's second listener in executeBindings.
   */
  private final View.OnClickListener clickCallback2;

  // bits 0-3: address LiveData fields, 4: clickListener, 5: address, 6: rebind everything
  private long dirtyFlags = -1L;

  public AddressBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 4 views. Index 0 is the container, 1 the toolbar, 2 the progress bar
    // and 3 the pager, matching the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (ProgressBar) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ViewPager2) bindings[3]
        , (CustomToolbar) bindings[1]
        );
    // Clears the tags that mapBindings used to find these views.
    this.progressBar.setTag(null);
    this.container.setTag(null);
    this.pager.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback2 = new IndexClickListener(this, 1);
    // Must come after clickCallback2 is assigned, because the first executeBindings passes it to
    // the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 alone refreshes everything. Each mask tested in executeBindings (0x6f, 0x61, 0x62,
      // 0x64, 0x68, 0x50) contains it.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from any change until the next executeBindings clears the mask.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 loading,
    // 1 subtitle text, 2 title text, 3 save enabled. A true result tells the framework a rebind is
    // needed.
    switch (localFieldId) {
      case 0 :
        return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeTitle((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeRightLabel((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeChecked((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVisible(MutableLiveData<Boolean> ViewModel, int fieldId) {
    // Only a whole-value change (_all) marks the loading bit. Any other field id is ignored and
    // returns false.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTitle(MutableLiveData<String> ViewModel, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeRightLabel(MutableLiveData<String> ViewModel, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeChecked(MutableLiveData<Boolean> ViewModel, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    // The field is written before the bit is set, so a binding pass that sees bit 0x10 also sees
    // the new listener.
    this.clickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.clickListener);
    super.requestRebind();
  }

  @Override
  public void setAddress(ChangeAddressViewModel viewModel) {
    // Bit 0x20 makes executeBindings re-read all four LiveData from the new view model.
    this.address = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int index, View v) {
    // localize variables for thread safety
    // address != null
    boolean addressJavaLangObjectNull = false;
    // address
    ChangeAddressViewModel address = this.address;

    // Reads the field once into a local, so a concurrent setAddress cannot swap it between the
    // check and the call. A null view model means the click does nothing.
    addressJavaLangObjectNull = (address) != (null);
    if (addressJavaLangObjectNull) {
      address.onSubmit();
    }
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock. A change that arrives while views are being
    // set marks fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // clickListener
    View.OnClickListener clickListener = this.clickListener;
    // address
    ChangeAddressViewModel address = this.address;
    // address.title value
    String addressTitleValue;
    // progress bar visibility
    int progressBarVisibility;
    // address.rightLabel value
    String addressRightLabelValue;
    // address.checked value
    boolean addressCheckedBoolean;
    // pager visibility
    int pagerVisibility;

    // 0x6f covers bits 0–3, the view model (0x20) and rebind-all (0x40). A change to the click
    // listener alone (0x10) skips all LiveData reads.
    if ((dirtyFlags & 0x6fL) != 0) {
      // 0x61 is loading (0x1), view model (0x20) or rebind-all (0x40).
      long addressLoadingDirtyFlags = dirtyFlags & 0x61L;
      if (addressLoadingDirtyFlags != 0) {
        // read address.loading
        LiveData<Boolean> addressLoading;
        if (address != null) {
          addressLoading = address.getLoading();
        } else {
          addressLoading = null;
        }
        // Moves observation slot 0 to the current LiveData, so a replaced or null view model no
        // longer triggers onChangeVisible.
        updateLiveDataRegistration(0, addressLoading);
        // safeUnbox turns a missing view model or an unset value into false.
        boolean addressLoadingBoolean = ViewDataBinding.safeUnbox(addressLoading != null ? addressLoading.getValue() : null);
        if (addressLoadingDirtyFlags != 0) {
          if (addressLoadingBoolean) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
          }
        }
        // progress bar shows while loading, the pager otherwise
        progressBarVisibility = addressLoadingBoolean ? 0 : 8;
        pagerVisibility = addressLoadingBoolean ? 8 : 0;
      } else {
        // These values are never applied, because the views are only updated under the same 0x61
        // mask.
        progressBarVisibility = 0;
        pagerVisibility = 0;
      }
      if ((dirtyFlags & 0x62L) != 0) {
        // read address.title
        LiveData<String> addressTitle;
        if (address != null) {
          // The toolbar title comes from getSubtitleText, and the right label below comes from
          // getTitleText.
          addressTitle = address.getSubtitleText();
        } else {
          addressTitle = null;
        }
        updateLiveDataRegistration(1, addressTitle);
        if (addressTitle != null) {
          addressTitleValue = addressTitle.getValue();
        } else {
          addressTitleValue = null;
        }
      } else {
        addressTitleValue = null;
      }
      if ((dirtyFlags & 0x64L) != 0) {
        // read address.rightLabel
        LiveData<String> addressRightLabel;
        if (address != null) {
          addressRightLabel = address.getTitleText();
        } else {
          addressRightLabel = null;
        }
        updateLiveDataRegistration(2, addressRightLabel);
        if (addressRightLabel != null) {
          addressRightLabelValue = addressRightLabel.getValue();
        } else {
          addressRightLabelValue = null;
        }
      } else {
        addressRightLabelValue = null;
      }
      if ((dirtyFlags & 0x68L) != 0) {
        // read address.checked
        LiveData<Boolean> addressChecked;
        if (address != null) {
          addressChecked = address.getSaveEnabled();
        } else {
          addressChecked = null;
        }
        updateLiveDataRegistration(3, addressChecked);
        // A null or unset value counts as false and is passed to updateRightLabelState.
        addressCheckedBoolean = ViewDataBinding.safeUnbox(addressChecked != null ? addressChecked.getValue() : null);
      } else {
        addressCheckedBoolean = false;
      }
    } else {
      // No setter below reads these defaults, because each one is guarded by a mask inside 0x6f.
      addressRightLabelValue = null;
      addressTitleValue = null;
      pagerVisibility = 0;
      progressBarVisibility = 0;
      addressCheckedBoolean = false;
    }
    // Each view is touched only when one of its own inputs changed, so unrelated LiveData updates
    // leave it alone.
    if ((dirtyFlags & 0x61L) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
      this.pager.setVisibility(pagerVisibility);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.toolbar.updateRightLabelState(addressCheckedBoolean);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.toolbar.setRightLabel(addressRightLabelValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.toolbar.setTitle(addressTitleValue);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      // Runs when the click listener (0x10) changes or on rebind-all. The external listener goes
      // first, then the submit callback, and the other three slots stay null.
      ClickListenersKt.bindToolbarClickListeners(this.toolbar, clickListener, clickCallback2, null, null, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for ids this binding does not hold, so callers can tell the variable was not
    // applied.
    boolean variableSet = true;
    if (BindingIds.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setAddress((ChangeAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
