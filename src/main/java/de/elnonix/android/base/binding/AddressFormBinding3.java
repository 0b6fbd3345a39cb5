/*
 * Binds an address form to a ChangeAddressViewModel and an outer click listener. Setters and the
 * LiveData change callback OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose inputs changed. The
 * residential address LiveData supplies the label, the additional-info text and two formatted
 * address lines, and whether it holds an address decides which of the edit or delete buttons
 * shows. Clicks on those two buttons come back through onItemClick, keyed by the index given to
 * each IndexClickListener.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.account.address.ChangeAddressViewModel;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.model.Address;
import de.elnonix.android.base.model.PostalInformation;
import kotlin.jvm.functions.Function1;

public class AddressFormBinding3 extends AddressFormBinding2 implements IndexClickListener.Handler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array
     * (address_title to 10, toggle_description to 11), so mapBindings can place them beside the
     * tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ImageView avatarView;
    private final TextView editButton;
    private final TextView deleteButton;
    /**
     * Pending-change bits: 0x1 is the residential address LiveData value, 0x2 the listener, 0x4
     * the view model and 0x8 a full rebind from invalidateAll. Setters and the LiveData callback
     * write it while executeBindings reads and clears it, so every access holds
     * synchronized(this).
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewResIds.address_title, 10);
        sparseIntArray.put(ViewResIds.toggle_description, 11);
    }

    /**
     * Both route to onItemClick, with id 2 for delete and id 1 for edit; they are attached to the
     * buttons on the first full rebind.
     */
    private final View.OnClickListener deleteClickCallback;
    private final View.OnClickListener editClickCallback;

    public AddressFormBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array from the root, and the private constructor casts each
        // view by its fixed slot position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AddressFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single LiveData slot 0 used
        // by updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (EditText) bindings[8]
                , (SwitchCompat) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers mapBindings used to locate the views, so they do
        // not stay on the views.
        this.firstSection.setTag(null);
        this.secondSection.setTag(null);
        this.label.setTag(null);
        this.input.setTag(null);
        this.avatarView = (ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.editButton = (TextView) bindings[4];
        this.editButton.setTag(null);
        this.deleteButton = (TextView) bindings[7];
        this.deleteButton.setTag(null);
        this.toggle.setTag(null);
        this.errorView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);

        // Built before invalidateAll so that the first pass, driven by the 0x8 bit, can attach
        // them.
        this.deleteClickCallback = new IndexClickListener(this, 2);
        this.editClickCallback = new IndexClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x8; every mask tested in executeBindings
            // contains 0x8, so all views refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the residential address LiveData registered in executeBindings;
                // no other slot is observed.
                return onChangeData((androidx.lifecycle.MutableLiveData<PostalInformation>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(androidx.lifecycle.MutableLiveData<PostalInformation> data, int fieldId) {
        switch (fieldId) {
            // Only the catch-all field id marks the data dirty; returning true tells the framework
            // that a rebind is needed.
            case BindingIds._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.listener);
        // Schedules executeBindings rather than running it at once, so several setter calls in a
        // row end up in one pass.
        super.requestRebind();
    }

    @Override
    public void setAddress(ChangeAddressViewModel address) {
        this.address = address;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means any change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener listener = this.listener;
        Function1 stateListener = null;
        ChangeAddressViewModel viewModel = this.address;
        LiveData<PostalInformation> residentialAddressData = null;
        PostalInformation postalInfo = null;
        String addressLabel = null;
        String addressInputString = null;
        String residentialAddressDataAddressStreetAndHouseNumber = null;
        String residentialAddressDataAddressPlacesAndPostcode = null;
        int editVisibility = 0;
        int deleteVisibility = 0;
        // 0xd is data (0x1), view model (0x4) and full (0x8); a change to the listener alone skips
        // all address work.
        if ((dirtyFlags & 0xdL) != 0) {
            // The init callback depends only on the view model, so mask 0xc leaves out the data
            // bit.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    stateListener = viewModel.getInitCallback();
                }
            }
            if (viewModel != null) {
                residentialAddressData = viewModel.getResidentialAddressData();
            }
            // Re-registering on each pass ties slot 0 to the current view model's LiveData; with a
            // null view model, null is passed and nothing is observed.
            updateLiveDataRegistration(0, residentialAddressData);

            if (residentialAddressData != null) {
                postalInfo = residentialAddressData.getValue();
            }

            Address address = null;
            if (postalInfo != null) {
                addressLabel = postalInfo.getDisplayText();
                address = postalInfo.getAddress();
            }

            String residentialAddressDataAddressStreetNumber = null;
            String residentialAddressDataAddressStreet = null;
            String residentialAddressDataAddressPostcode = null;
            String residentialAddressDataAddressPlaces = null;
            if (address != null) {
                residentialAddressDataAddressStreetNumber = address.getHouseNumber();
                residentialAddressDataAddressStreet = address.getStreet();
                residentialAddressDataAddressPostcode = address.getPostalCode();
                residentialAddressDataAddressPlaces = address.getCity();
                addressInputString = address.getAdditionalInfo();
            }

            boolean addressMissing = (address == null) ? true : false;
            boolean addressPresent = (address != null) ? true : false;

            if ((dirtyFlags & 0xDL) != 0) {
                dirtyFlags |= (addressMissing) ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xDL) != 0) {
                dirtyFlags |= (addressPresent) ? 0x20L : 0x10L;
            }

            // Absent parts are concatenated as "null"; those views are hidden then.
            residentialAddressDataAddressStreetAndHouseNumber = residentialAddressDataAddressStreet + " " + residentialAddressDataAddressStreetNumber;
            // Example: street "Lindenweg", house number "4", city "Kassel" and postcode "34117"
            // give footerView "Lindenweg 4" and errorView "Kassel 34117".
            residentialAddressDataAddressPlacesAndPostcode = residentialAddressDataAddressPlaces + " " + residentialAddressDataAddressPostcode;

            // The edit button shows only when there is no address and the delete button only when
            // there is one, so exactly one of them is visible; a null address gives edit VISIBLE
            // and delete GONE.
            editVisibility = (addressMissing) ? View.VISIBLE : View.GONE;

            deleteVisibility = (addressPresent) ? View.VISIBLE : View.GONE;
        }

        // One-time work on a full rebind: the card backgrounds and the edit and delete callbacks,
        // none of which depend on a variable.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setRoundedBackground(this.firstSection, getColorFromResource(this.firstSection, ColorRes.card_background), null);
            BindingAdapters.setRoundedBackground(this.input, getColorFromResource(this.input, ColorRes.card_background), null);
            this.editButton.setOnClickListener(this.editClickCallback);
            this.deleteButton.setOnClickListener(this.deleteClickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setCheckedChangeCallback(this.toggle, stateListener);
        }
        // 0xa is listener (0x2) plus full (0x8); the avatar receives the outer listener, or null
        // if none has been set.
        if ((dirtyFlags & 0xaL) != 0) {
            this.avatarView.setOnClickListener(listener);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.label, addressLabel);
            TextViewBindingAdapter.setText(this.input, addressInputString);
            this.editButton.setVisibility(editVisibility);
            this.deleteButton.setVisibility(deleteVisibility);
            TextViewBindingAdapter.setText(this.errorView, residentialAddressDataAddressPlacesAndPostcode);
            // errorView and footerView follow the delete button's visibility, so the address lines
            // appear only when an address exists.
            this.errorView.setVisibility(deleteVisibility);
            TextViewBindingAdapter.setText(this.footerView, residentialAddressDataAddressStreetAndHouseNumber);
            this.footerView.setVisibility(deleteVisibility);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Both ids end in goToPreviousStep on the view model read at click time; a click before
        // setAddress, or after it was set to null, does nothing.
        ChangeAddressViewModel address;
        switch (id) {
            case 1:
                address = this.address;
                boolean addressHasBeenClicked = (address != null) ? true : false;
                if (addressHasBeenClicked) {
                    address.goToPreviousStep();
                }
                break;
            case 2:
                address = this.address;
                boolean errorMessageHasBeenClicked = (address != null) ? true : false;
                if (errorMessageHasBeenClicked) {
                    address.goToPreviousStep();
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.listener == variableId) {
            setListener((View.OnClickListener) variable);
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
