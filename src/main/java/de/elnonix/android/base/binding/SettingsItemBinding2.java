/*
 * Binds a lock settings screen: toolbar clicks, a switch's checked state and listener, and the
 * visibility of several rows, all derived from six Boolean LiveData values of a
 * LockSettingsViewModel. Setting Settings causes all six LiveData to be re-registered in slots 0
 * to 5. A later change to one of them calls onFieldChange, which sets only that value's dirty bit.
 * executeBindings takes and clears the mask under the lock and touches only views whose bits are
 * set. 0x200 acts as the full-rebind bit, which invalidateAll sets once the constructor has stored
 * every view.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.settings.LockSettingsViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.DecoratedTextView;

public class SettingsItemBinding2 extends SettingsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the section header at index 8 of the bindings array, from which it is passed to the
    // parent as the TextView.
    sViewsWithIds.put(ViewResIds.sectionHeader, 8);
  }

  /**
   * Bits: 0x1 pinSetupAvailable, 0x2 biometricEnabled, 0x4 noLockType, 0x8 pinLockType, 0x10
   * biometricSetupAvailable, 0x20 pinLockMode (slots 0 to 5), 0x40 clickListener, 0x80
   * checkedListener, 0x100 Settings, 0x200 full rebind. Higher bits are set only on the local copy
   * in executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SettingsItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SettingsItemBinding2(DataBindingComponent bindingComponent, View root,

      Object[] bindings) {
    // Declares 6 observable slots, one per LiveData registered in executeBindings; these ids must
    // match the cases in onFieldChange.
    super(bindingComponent, root, 6
        , (DecoratedTextView) bindings[3]
        , (DecoratedTextView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (CustomToolbar) bindings[1]
        , (DecoratedTextView) bindings[2]
        , (TextView) bindings[8]
        , (SwitchCompat) bindings[4]
        , (DecoratedTextView) bindings[7]
        , (DecoratedTextView) bindings[5]
    );
    this.headerView.setTag(null);
    this.footerView.setTag(null);
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    this.aboutView.setTag(null);
    this.switchView.setTag(null);
    this.helpView.setTag(null);
    this.logoutView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is waiting for executeBindings, including the full-rebind request from
    // invalidateAll.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeSettingsPinLockMode(androidx.lifecycle.MediatorLiveData<Boolean> settingsPinLockMode, int fieldId) {
    // Only whole-value changes count. True asks the base class to rebind; false ignores the event.
    // The other five handlers follow the same rule.
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingsBiometricEnabled(LiveData<Boolean> settingsBiometricEnabled, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingsNoLockType(androidx.lifecycle.MediatorLiveData<Boolean> settingsNoLockType, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingsPinSetupAvailable(LiveData<Boolean> settingsPinSetupAvailable, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingsPinLockType(LiveData<Boolean> settingsPinLockType, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSettingsBiometricSetupAvailable(androidx.lifecycle.MediatorLiveData<Boolean> settingsBiometricSetupAvailable, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registration slot back to its handler, so only the bit of the LiveData that
    // changed gets set.
    switch (localFieldId) {
      case 0 :
        return onChangeSettingsPinSetupAvailable((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeSettingsBiometricEnabled((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeSettingsNoLockType((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeSettingsPinLockType((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeSettingsBiometricSetupAvailable((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeSettingsPinLockMode((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    // Each setter stores its value, marks its bit, notifies observers and schedules a rebind. The
    // Settings bit 0x100 is part of every LiveData mask, so a new Settings re-reads and
    // re-registers all six values.
    this.clickListener = ClickListener;
    synchronized (this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingIds.ClickListener);
    super.requestRebind();
  }

  @Override
  public void setCheckedListener(android.widget.CompoundButton.OnCheckedChangeListener CheckedListener) {
    this.checkedListener = CheckedListener;
    synchronized (this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingIds.CheckedListener);
    super.requestRebind();
  }

  @Override
  public void setSettings(LockSettingsViewModel Settings) {
    this.settingsItem = Settings;
    synchronized (this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BindingIds.Settings);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
    LockSettingsViewModel settings = this.settingsItem;
    int pinSetupVisibility;
    boolean pinLockModeChecked;
    int biometricSetupVisibility;
    int noLockTypeVisibility;
    int biometricEnabledVisibility;
    int pinLockTypeVisibility;

    // 0x33f covers all six LiveData bits plus Settings and full rebind. Each block below points
    // its slot at the current view model's LiveData, or at none when Settings is null, and unboxes
    // the value with null read as false. The placeholder 0 (VISIBLE) assigned when a block is
    // skipped never reaches a view, because each setVisibility below uses the same mask as the
    // block that computed its value.
    if ((dirtyFlags & 0x33fL) != 0) {
      // Starts as GONE and becomes VISIBLE only when biometricSetupAvailable is true. If that
      // block is skipped, its else branch overwrites the value with 0.
      biometricSetupVisibility = View.GONE;
      if ((dirtyFlags & 0x301L) != 0) {
        LiveData<Boolean> settingsPinSetupAvailable = null;
        if (settings != null) {
          settingsPinSetupAvailable = settings.getPinSetupAvailable();
        }
        updateLiveDataRegistration(0, settingsPinSetupAvailable);
        // For example, with Settings null no LiveData is registered, the value unboxes to false,
        // and footerView becomes GONE.
        boolean pinSetupAvailable = safeUnbox(settingsPinSetupAvailable != null ? settingsPinSetupAvailable.getValue() : null);
        if ((dirtyFlags & 0x301L) != 0) {
          dirtyFlags |= pinSetupAvailable ? 0x800L : 0x400L;
        }
        pinSetupVisibility = pinSetupAvailable ? View.VISIBLE : View.GONE;
      } else {
        pinSetupVisibility = 0;
      }
      if ((dirtyFlags & 0x302L) != 0) {
        LiveData<Boolean> settingsBiometricEnabled = null;
        if (settings != null) {
          settingsBiometricEnabled = settings.getBiometricEnabled();
        }
        updateLiveDataRegistration(1, settingsBiometricEnabled);
        boolean biometricEnabled = safeUnbox(settingsBiometricEnabled != null ? settingsBiometricEnabled.getValue() : null);
        if ((dirtyFlags & 0x302L) != 0) {
          dirtyFlags |= biometricEnabled ? 0x20000L : 0x10000L;
        }
        biometricEnabledVisibility = biometricEnabled ? View.VISIBLE : View.GONE;
      } else {
        biometricEnabledVisibility = 0;
      }
      if ((dirtyFlags & 0x304L) != 0) {
        LiveData<Boolean> settingsNoLockType = null;
        if (settings != null) {
          settingsNoLockType = settings.getNoLockType();
        }
        updateLiveDataRegistration(2, settingsNoLockType);
        boolean noLockType = safeUnbox(settingsNoLockType != null ? settingsNoLockType.getValue() : null);
        if ((dirtyFlags & 0x304L) != 0) {
          dirtyFlags |= noLockType ? 0x80000L : 0x40000L;
        }
        noLockTypeVisibility = noLockType ? View.VISIBLE : View.GONE;
      } else {
        noLockTypeVisibility = 0;
      }
      if ((dirtyFlags & 0x308L) != 0) {
        LiveData<Boolean> settingsPinLockType = null;
        if (settings != null) {
          settingsPinLockType = settings.getPinLockType();
        }
        updateLiveDataRegistration(3, settingsPinLockType);
        boolean pinLockType = safeUnbox(settingsPinLockType != null ? settingsPinLockType.getValue() : null);
        if ((dirtyFlags & 0x308L) != 0) {
          dirtyFlags |= pinLockType ? 0x2000L : 0x1000L;
        }
        pinLockTypeVisibility = pinLockType ? View.VISIBLE : View.GONE;
      } else {
        pinLockTypeVisibility = 0;
      }
      if ((dirtyFlags & 0x310L) != 0) {
        LiveData<Boolean> settingsBiometricSetupAvailable = null;
        if (settings != null) {
          settingsBiometricSetupAvailable = settings.getBiometricSetupAvailable();
        }
        updateLiveDataRegistration(4, settingsBiometricSetupAvailable);
        boolean biometricSetupAvailable = safeUnbox(settingsBiometricSetupAvailable != null ? settingsBiometricSetupAvailable.getValue() : null);
        if ((dirtyFlags & 0x310L) != 0) {
          dirtyFlags |= biometricSetupAvailable ? 0x8000L : 0x4000L;
        }
        if (biometricSetupAvailable) {
          biometricSetupVisibility = View.VISIBLE;
        }
      } else {
        biometricSetupVisibility = 0;
      }
      if ((dirtyFlags & 0x320L) != 0) {
        LiveData<Boolean> settingsPinLockMode = null;
        if (settings != null) {
          settingsPinLockMode = settings.getPinLockMode();
        }
        updateLiveDataRegistration(5, settingsPinLockMode);
        // This value becomes the switch's checked state rather than a visibility.
        pinLockModeChecked = safeUnbox(settingsPinLockMode != null ? settingsPinLockMode.getValue() : null);
      } else {
        pinLockModeChecked = false;
      }
    } else {
      pinSetupVisibility = 0;
      biometricEnabledVisibility = 0;
      pinLockTypeVisibility = 0;
      noLockTypeVisibility = 0;
      biometricSetupVisibility = 0;
      pinLockModeChecked = false;
    }

    // noLockType drives both the header row and the switch, so they show and hide together.
    if ((dirtyFlags & 0x304L) != 0) {
      this.headerView.setVisibility(noLockTypeVisibility);
      this.switchView.setVisibility(noLockTypeVisibility);
    }
    // Full rebind only: gives the five text rows a rounded background in colorDefault, passing
    // null as the shape argument.
    if ((dirtyFlags & 0x200L) != 0) {
      int textColorRes = ColorRes.colorDefault;
      BindingAdapters.setRoundedBackground(this.headerView, getColorFromResource(this.headerView, textColorRes), null);
      BindingAdapters.setRoundedBackground(this.footerView, getColorFromResource(this.footerView, textColorRes), null);
      BindingAdapters.setRoundedBackground(this.aboutView, getColorFromResource(this.aboutView, textColorRes), null);
      BindingAdapters.setRoundedBackground(this.helpView, getColorFromResource(this.helpView, textColorRes), null);
      BindingAdapters.setRoundedBackground(this.logoutView, getColorFromResource(this.logoutView, textColorRes), null);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      this.footerView.setVisibility(pinSetupVisibility);
    }
    // The toolbar receives only the click listener; the four other listener arguments are null.
    if ((dirtyFlags & 0x240L) != 0) {
      de.elnonix.android.base.binding.ClickListenersKt.bindToolbarClickListeners(this.toolbar, (clickListener), null, null, null, null);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      this.aboutView.setVisibility(biometricSetupVisibility);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      // The checked state and the checked listener are bound under separate masks, 0x320 and
      // 0x280, so changing one does not reapply the other.
      CompoundButtonBindingAdapter.setChecked(this.switchView, pinLockModeChecked);
    }
    if ((dirtyFlags & 0x280L) != 0) {
      de.elnonix.android.base.binding.BindingAdapters.setCheckedChangeListener(this.switchView, (checkedListener));
    }
    if ((dirtyFlags & 0x308L) != 0) {
      this.helpView.setVisibility(pinLockTypeVisibility);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      this.logoutView.setVisibility(biometricEnabledVisibility);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Dispatches by BindingIds constant to the typed setter, and returns false for any id this
    // layout does not use.
    boolean variableSet = true;
    if (BindingIds.ClickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BindingIds.CheckedListener == variableId) {
      setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
    }
    else if (BindingIds.Settings == variableId) {
      setSettings((LockSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
