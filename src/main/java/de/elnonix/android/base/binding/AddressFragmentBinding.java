/*
 * Binds a billing-address form to a ChangeAddressViewModel. Three LiveData sources from the view
 * model are observed through registration slots 0, 1 and 2: the billing postal information, the
 * saving state and a spanned address text. Each change to one of them, and each call to the
 * click-handler or view-model setter, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags, reads only the sources whose bits are set,
 * and writes texts, hints and visibilities to the views. Clicks on three views reach onItemClick
 * through IndexClickListener with source ids 1 to 3, and onItemClick forwards them to the view
 * model when one is set.
 */
package de.elnonix.android.base.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.account.address.ChangeAddressViewModel;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.model.Address;
import de.elnonix.android.base.model.PostalInformation;
import de.elnonix.android.base.model.Salutation;

public class AddressFragmentBinding extends AddressFormBinding implements IndexClickListener.Handler {
    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that carry an id but no binding expression; each value is the slot in the bindings
     * array that mapBindings fills for that id.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Click callbacks are created once in the constructor; each carries the source id that
     * onItemClick switches on.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback9;
    /**
     * Bit set of pending work. Bits 1, 2 and 4 follow LiveData slots 0, 1 and 2, bit 8 is the
     * click handler, 16 the view model and 32 a full invalidate. Bits from 64 upward are only set
     * inside executeBindings, to record which branch values it needs. The all-ones starting value
     * lasts only until the constructor's invalidateAll overwrites it.
     */
    private long dirtyFlags = -1;
    private final TextView mboundView1;
    private final TextView mboundView8;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // addressInfo lands in slot 11 and reaches the superclass as a plain TextView.
        sparseIntArray.put(ViewResIds.addressInfo, 11);
    }

    public AddressFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: indices 0 to 10 are tagged views with bindings, and 11 is the id-only view
        // registered above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }

    private AddressFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 tells the base class how many LiveData registration slots to reserve, matching
        // slots 0 to 2 used by updateLiveDataRegistration in executeBindings.
        super(bindingComponent, view, 3, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (EditText) bindings[9], (EditText) bindings[2], (EditText) bindings[3], (Button) bindings[10], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[6]);
        // The tags served only to let mapBindings find these views; clearing them leaves each
        // view's tag free for other use.
        this.rootLayout.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.nameInput.setTag((Object) null);
        this.streetInput.setTag((Object) null);
        this.cityInput.setTag((Object) null);
        this.saveButton.setTag((Object) null);
        TextView textView = (TextView) bindings[5];
        this.mboundView1 = textView;
        textView.setTag((Object) null);
        TextView secondTextView = (TextView) bindings[8];
        this.mboundView8 = secondTextView;
        secondTextView.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.errorText.setTag((Object) null);
        // Stores this binding on the root view so the view can be mapped back to its binding.
        setRootTag(view);
        // Source id 2 goes to mboundView8, 3 to saveButton and 1 to mboundView1; executeBindings
        // attaches them when bit 32 is set.
        this.mCallback10 = new IndexClickListener(this, 2);
        this.mCallback11 = new IndexClickListener(this, 3);
        this.mCallback9 = new IndexClickListener(this, 1);
        // Schedules the first binding pass with only bit 32 set, which makes every mask in
        // executeBindings match.
        invalidateAll();
    }

    /**
     * Handles slot 0, the billing postal data. Only a whole-value change (BindingIds.all) sets bit
     * 1; any other field id is ignored and reported as unhandled by returning false.
     */
    private boolean onChangeAddress(androidx.lifecycle.MutableLiveData<PostalInformation> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 1, which executeBindings registers to getSavingState(). A change sets bit 2,
     * which drives the save button's visibility.
     */
    private boolean onChangeCompanyFlag(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 2, the spanned address text shown in subtitleText; a change sets bit 4.
     */
    private boolean onChangeLabelText(androidx.lifecycle.MediatorLiveData<SpannableString> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeAddress((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeCompanyFlag((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeLabelText((androidx.lifecycle.MediatorLiveData) object, fieldId);
    }

    @Override
    public void setClickHandler(View.OnClickListener onClickListener) {
        this.clickHandler = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChangeAddressViewModel changeAddressViewModel) {
        this.viewModel = changeAddressViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel;
        if (sourceId == 1) {
            ChangeAddressViewModel changeAddressViewModel = this.viewModel;
            hasViewModel = changeAddressViewModel != null;
            if (hasViewModel) {
                changeAddressViewModel.goToPreviousStep();
            }
        } else if (sourceId == 2) {
            ChangeAddressViewModel changeAddressViewModel = this.viewModel;
            hasViewModel = changeAddressViewModel != null;
            if (hasViewModel) {
                changeAddressViewModel.goToPreviousStep();
            }
        } else if (sourceId == 3) {
            ChangeAddressViewModel changeAddressViewModel = this.viewModel;
            hasViewModel = changeAddressViewModel != null;
            if (hasViewModel) {
                changeAddressViewModel.resetBillingAddress();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickHandler;
        ChangeAddressViewModel changeAddressViewModel = this.viewModel;
        PostalInformation postalInformation;
        Address address;
        boolean addressMissing;
        boolean company;
        String cityInputHint;
        String streetInputHint;
        String cityLine;
        String streetLine;
        boolean hideAddress;
        String addition;
        SpannableString subtitle;
        int saveVisibility;
        // 55 covers bits 1, 2, 4, 16 and 32, that is any LiveData slot, the view model or a full
        // invalidate. Without any of these, every derived value falls back to its default in the
        // else branch.
        if ((dirty & 55) != 0) {
            // 49 is bits 1, 16 and 32: the postal data changed, the view model changed, or a full
            // invalidate happened.
            long addressDirty = dirty & 49;
            if (addressDirty != 0) {
                LiveData postalData = changeAddressViewModel != null ? changeAddressViewModel.getBillingAddressData() : null;
                // Registering slot 0 on every such pass moves the observation to the current
                // LiveData when the view model changes, and drops it when there is none.
                updateLiveDataRegistration(0, postalData);
                postalInformation = postalData != null ? (PostalInformation) postalData.getValue() : null;
                Salutation salutation;
                if (postalInformation != null) {
                    address = postalInformation.getAddress();
                    salutation = postalInformation.getSalutation();
                } else {
                    address = null;
                    salutation = null;
                }
                String zipCode;
                String street;
                String houseNumber;
                String city;
                if (address != null) {
                    zipCode = address.getPostalCode();
                    street = address.getStreet();
                    houseNumber = address.getHouseNumber();
                    addition = address.getAdditionalInfo();
                    city = address.getCity();
                } else {
                    zipCode = null;
                    addition = null;
                    street = null;
                    houseNumber = null;
                    city = null;
                }
                addressMissing = address == null;
                company = salutation == Salutation.COMPANY;
                if (addressDirty != 0) {
                    // Bit 4096 records that an address exists and later lets address.isBlank() be
                    // read; bit 8192 records that it is missing.
                    dirty |= addressMissing ? 8192 : 4096;
                }
                // The salutation selects which name fields are read later. A company sets 524288
                // and 2097152 for the organization appendix and name; otherwise 262144 and 1048576
                // select the last and first name.
                if ((dirty & 49) != 0) {
                    if (company) {
                        dirty = dirty | 512 | 2048 | 524288 | 2097152;
                    } else {
                        dirty = dirty | 256 | 1024 | 262144 | 1048576;
                    }
                }
                String zipCodeWithSpace = zipCode + " ";
                String streetWithSpace = street + " ";
                // For a company, the city input's hint switches to the company-addition hint and
                // the street input's hint to the company-name hint; otherwise they show the
                // last-name and first-name hints.
                cityInputHint = this.cityInput.getResources().getString(company ? ResourceIds.companyAdditionHint : ResourceIds.lastNameHint);
                streetInputHint = company ? this.streetInput.getResources().getString(ResourceIds.companyNameHint)
                        : this.streetInput.getResources().getString(ResourceIds.firstNameHint);
                // Example: postal code 10115 and city Berlin give cityLine "10115 Berlin", shown
                // in errorText. Street Main and house number 5 give streetLine "Main 5", shown in
                // hintText.
                cityLine = zipCodeWithSpace + city;
                streetLine = streetWithSpace + houseNumber;
            } else {
                postalInformation = null;
                address = null;
                streetLine = null;
                cityInputHint = null;
                streetInputHint = null;
                cityLine = null;
                company = false;
                addressMissing = false;
                addition = null;
            }
            // 50 is bits 2, 16 and 32: the saving state changed, the view model changed, or a full
            // invalidate happened.
            long saveDirty = dirty & 50;
            if (saveDirty != 0) {
                LiveData saveData;
                if (changeAddressViewModel != null) {
                    saveData = changeAddressViewModel.getSavingState();
                    // hideAddress starts true on every path; only a present, non-blank address
                    // clears it further below.
                    hideAddress = true;
                } else {
                    hideAddress = true;
                    saveData = null;
                }
                updateLiveDataRegistration(1, saveData);
                // safeUnbox turns a missing or null value into false. The save button is therefore
                // GONE (8) until the saving state holds true, which makes it VISIBLE (0).
                boolean showSaveButton = safeUnbox(saveData != null ? (Boolean) saveData.getValue() : null);
                if (saveDirty != 0) {
                    dirty |= showSaveButton ? 128 : 64;
                }
                saveVisibility = showSaveButton ? 0 : 8;
            } else {
                hideAddress = true;
                saveVisibility = 0;
            }
            // 52 is bits 4, 16 and 32. Slot 2 is re-registered even when only the view model
            // changed.
            if ((dirty & 52) != 0) {
                LiveData subtitleData = changeAddressViewModel != null ? changeAddressViewModel.getSpannedAddressText() : null;
                updateLiveDataRegistration(2, subtitleData);
                subtitle = subtitleData != null ? (SpannableString) subtitleData.getValue() : null;
            } else {
                subtitle = null;
            }
        } else {
            hideAddress = true;
            saveVisibility = 0;
            subtitle = null;
            postalInformation = null;
            address = null;
            streetLine = null;
            cityInputHint = null;
            streetInputHint = null;
            cityLine = null;
            addition = null;
            company = false;
            addressMissing = false;
        }
        // Each name value is read only when its branch bit was set above, so the fields of the
        // other salutation branch stay null.
        String cityInputText = (dirty & 262144) != 0 && postalInformation != null ? postalInformation.getLastName() : null;
        String streetInputText = (dirty & 1048576) != 0 && postalInformation != null ? postalInformation.getFirstName() : null;
        String companyName = (dirty & 2097152) != 0 && postalInformation != null ? postalInformation.getOrganizationName() : null;
        // Only a present address (bit 4096) is asked isBlank(). A missing address leaves
        // addressEmpty false, but hideAddress then keeps its default of true.
        boolean addressEmpty = (dirty & 4096) != 0 && address != null ? address.isBlank() : false;
        String companyAddition = (dirty & 524288) != 0 && postalInformation != null ? postalInformation.getOrganizationAppendix() : null;
        long addressDirty = dirty & 49;
        int addressVisibility;
        int addLinkVisibility;
        if (addressDirty != 0) {
            // Worked case: a present but blank address gives hideAddress true, so hintText,
            // errorText and mboundView8 are GONE and mboundView1 is VISIBLE. An address with
            // content gives the reverse.
            if (!addressMissing) {
                hideAddress = addressEmpty;
            }
            // The company values replace the last-name and first-name results, which stayed null
            // because their bits were not set.
            if (company) {
                cityInputText = companyAddition;
            }
            if (company) {
                streetInputText = companyName;
            }
            if (addressDirty != 0) {
                long withVisibilityFlag;
                long secondVisibilityFlag;
                if (hideAddress) {
                    withVisibilityFlag = dirty | 32768;
                    secondVisibilityFlag = 131072;
                } else {
                    withVisibilityFlag = dirty | 16384;
                    secondVisibilityFlag = 65536;
                }
                dirty = withVisibilityFlag | secondVisibilityFlag;
            }
            addressVisibility = hideAddress ? 8 : 0;
            addLinkVisibility = hideAddress ? 0 : 8;
        } else {
            streetInputText = null;
            addressVisibility = 0;
            addLinkVisibility = 0;
            cityInputText = null;
        }
        // Bit 32 comes only from invalidateAll. These settings, the rounded form backgrounds and
        // the three index click callbacks, therefore run on the first pass and after any later
        // full invalidate.
        if ((dirty & 32) != 0) {
            BindingAdapters.setRoundedBackground(this.rootLayout, getColorFromResource(this.rootLayout, ColorRes.formBackground), (String) null);
            BindingAdapters.setRoundedBackground(this.nameInput, getColorFromResource(this.nameInput, ColorRes.formBackground), (String) null);
            BindingAdapters.setRoundedBackground(this.cityInput, getColorFromResource(this.cityInput, ColorRes.formBackground), "bottom");
            this.saveButton.setOnClickListener(this.mCallback11);
            this.mboundView1.setOnClickListener(this.mCallback9);
            this.mboundView8.setOnClickListener(this.mCallback10);
            BindingAdapters.setRoundedBackground(this.subtitleText, getColorFromResource(this.subtitleText, ColorRes.formBackground), "top");
        }
        if ((dirty & 49) != 0) {
            // nameInput gets the address's additional info, while the street and city inputs get
            // the name fields chosen above.
            TextViewBindingAdapter.setText(this.nameInput, addition);
            this.streetInput.setHint(streetInputHint);
            TextViewBindingAdapter.setText(this.streetInput, streetInputText);
            this.cityInput.setHint(cityInputHint);
            TextViewBindingAdapter.setText(this.cityInput, cityInputText);
            // mboundView1 always has the opposite visibility to mboundView8, hintText and
            // errorText, so either the link or the address lines show, never both.
            this.mboundView1.setVisibility(addLinkVisibility);
            this.mboundView8.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.hintText, streetLine);
            this.hintText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.errorText, cityLine);
            this.errorText.setVisibility(addressVisibility);
        }
        if ((dirty & 50) != 0) {
            this.saveButton.setVisibility(saveVisibility);
        }
        // 40 is bit 8 or bit 32: a new click handler or a full invalidate.
        if ((dirty & 40) != 0) {
            this.subtitleText.setOnClickListener(onClickListener);
        }
        if ((dirty & 52) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((ChangeAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
