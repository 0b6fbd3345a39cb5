/*
 * Binds the three e-mail rows of activity_change_email, plus the toolbar and a page-wide progress
 * bar, to a ChangeEmailViewModel. Setters and LiveData changes only OR bits into mDirtyFlags.
 * executeBindings clears them in one locked step and re-registers all seventeen LiveData. It then
 * hands each row its four slot values through bindRow, and gives the contact and billing rows
 * their status pair through bindStatus. The three save buttons use fixed IndexClickListener
 * callbacks that route to onItemClick, which calls the matching save method on the current
 * handler.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.account.email.ChangeEmailViewModel;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.model.AddressStatus;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding of activity_change_email. Rows: login name (email*), contact e-mail and billing e-mail.
 * LiveData slots 0 to 16 (see SLOTS) set dirty bits 1 << slot; 0x20000 click listener, 0x40000
 * e-mail handler, 0x80000 full rebind. Click ids: 1 saves the login name, 2 the contact e-mail, 3
 * the billing e-mail.
 */
public class ActivityChangeEmailBinding extends EmailFormBinding implements IndexClickListener.Handler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits 17 to 19 sit just above the seventeen slot bits 0 to 16, so a slot change and a
     * variable change never share a bit.
     */
    private static final long LISTENER = 0x20000L;
    private static final long HANDLER = 0x40000L;
    private static final long ALL = 0x80000L;

    private final ConstraintLayout mainLayout;
    private final View.OnClickListener saveLoginCallback;
    private final View.OnClickListener saveContactCallback;
    private final View.OnClickListener saveBillingCallback;
    /**
     * -1L marks everything dirty until the constructor's invalidateAll replaces it with ALL.
     */
    private long mDirtyFlags = -1L;

    public ActivityChangeEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityChangeEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData slots. The 31 views found by mapBindings are passed on by
        // index, and index 0, the main layout, is kept only in this class.
        super(bindingComponent, root, 17
            , (View) bindings[30], (EditText) bindings[22], (TextView) bindings[21], (TextView) bindings[23]
            , (ProgressBar) bindings[24], (ImageView) bindings[27], (ProgressBar) bindings[25]
            , (ImageView) bindings[26], (ImageView) bindings[28], (ConstraintLayout) bindings[20]
            , (View) bindings[19], (EditText) bindings[11], (TextView) bindings[10], (TextView) bindings[12]
            , (ProgressBar) bindings[13], (ImageView) bindings[16], (ProgressBar) bindings[14]
            , (ImageView) bindings[15], (ImageView) bindings[17], (ConstraintLayout) bindings[9]
            , (CustomToolbar) bindings[1], (ProgressBar) bindings[2], (View) bindings[8], (EditText) bindings[4]
            , (TextView) bindings[3], (TextView) bindings[5], (ProgressBar) bindings[6]
            , (Button) bindings[7], (Button) bindings[18], (Button) bindings[29]
            );
        this.mainLayout = (ConstraintLayout) bindings[0];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Each callback carries the id that onItemClick switches on. They are created once and
        // never replaced, which is why only a full rebind attaches them.
        this.saveLoginCallback = new IndexClickListener(this, 1);
        this.saveContactCallback = new IndexClickListener(this, 2);
        this.saveBillingCallback = new IndexClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = ALL;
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
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= LISTENER;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    public void setEmailHandler(ChangeEmailViewModel EmailHandler) {
        this.mEmailHandler = EmailHandler;
        synchronized (this) {
            mDirtyFlags |= HANDLER;
        }
        // The e-mail handler is the layout variable viewModel, so its change is announced under
        // that id.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BindingIds.viewModel == variableId) {
            setEmailHandler((ChangeEmailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other field id is ignored and returns false, so no rebind is requested for it.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /**
     * The LiveData of slot i, or null without a handler. Slot order: loading, login e-mail, error,
     * saving, valid, then contact and billing e-mail, error, saving, valid, status, refreshing.
     */
    private static LiveData<?>[] slots(ChangeEmailViewModel handler) {
        // Seventeen nulls keep every slot index valid, so the registration loop drops each old
        // observation and every value reads as null.
        if (handler == null) {
            return new LiveData<?>[17];
        }
        return new LiveData<?>[]{handler.getLoading(),
            handler.getLoginEmail(), handler.getLoginErrorLive(), handler.getLoginSavingLive(), handler.getLoginValidLive(),
            handler.getContactEmail(), handler.getContactErrorLive(), handler.getContactSavingLive(), handler.getContactValidLive(),
            handler.getContactStatusLive(), handler.getContactRefreshingLive(),
            handler.getBillingEmail(), handler.getBillingErrorLive(), handler.getBillingSavingLive(), handler.getBillingValidLive(),
            handler.getBillingStatusLive(), handler.getBillingRefreshingLive()};
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeEmailViewModel handler = this.mEmailHandler;
        LiveData<?>[] slots = slots(handler);
        Object[] values = new Object[slots.length];
        for (int i = 0; i < slots.length; i++) {
            updateLiveDataRegistration(i, slots[i]);
            values[i] = slots[i] != null ? slots[i].getValue() : null;
        }
        // A new handler or a full rebind sets every slot, so each view below is filled once.
        if ((dirtyFlags & (HANDLER | ALL)) != 0) {
            // 0x1ffff covers bits 0 to 16, one per slot. The text watchers are added only here, on
            // a handler change or a full rebind, and not on each value update.
            dirtyFlags |= 0x1ffffL;
            if (handler != null) {
                BindingAdapters.addTextWatcher(this.emailInput, handler.getLoginEmailWatcher());
                BindingAdapters.addTextWatcher(this.contactInput, handler.getContactWatcher());
                BindingAdapters.addTextWatcher(this.billingInput, handler.getBillingWatcher());
            }
        }
        // Slot 0 is the page-wide loading flag; a null value unboxes to false and hides the
        // progress.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setVisible(this.progressBar, safeUnbox((Boolean) values[0]));
        }
        // Each row starts at its address slot: login at 1, contact at 5, billing at 11. For
        // billing the bits are 0x800 for the address, 0x1000 for the error, 0x2000 for saving and
        // 0x4000 for valid.
        bindRow(dirtyFlags, 1, values, this.emailInput, this.emailError, this.emailProgress, this.submitButton);
        bindRow(dirtyFlags, 5, values, this.contactInput, this.contactError, this.contactProgress, this.cancelButton);
        bindRow(dirtyFlags, 11, values, this.billingInput, this.billingError, this.billingProgress, this.closeButton);
        // 0x600 is bits 9 and 10, the contact status and refreshing slots; a change in either one
        // redraws all four contact status views.
        if ((dirtyFlags & 0x600L) != 0) {
            bindStatus((AddressStatus) values[9], safeUnbox((Boolean) values[10]),
                this.contactCheckIcon, this.contactStatusIcon, this.contactErrorIcon, this.contactRefreshProgress);
        }
        // 0x18000 is bits 15 and 16, the billing status and refreshing slots.
        if ((dirtyFlags & 0x18000L) != 0) {
            bindStatus((AddressStatus) values[15], safeUnbox((Boolean) values[16]),
                this.billingCheckIcon, this.billingStatusIcon, this.billingErrorIcon, this.billingRefreshProgress);
        }
        // The save callbacks are final, so only a full rebind attaches them.
        if ((dirtyFlags & ALL) != 0) {
            this.submitButton.setOnClickListener(this.saveLoginCallback);
            this.cancelButton.setOnClickListener(this.saveContactCallback);
            this.closeButton.setOnClickListener(this.saveBillingCallback);
        }
        // A full rebind also reattaches whatever mClickListener holds, passed as the back slot
        // only.
        if ((dirtyFlags & (LISTENER | ALL)) != 0) {
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, this.mClickListener, null, null, null, null);
        }
    }

    /**
     * One address row from the slots first..first+3: address, error text, saving and valid. The
     * address is set only when its own slot changed, so typing is not overwritten by other
     * updates.
     */
    private void bindRow(long dirtyFlags, int first, Object[] values, EditText input, TextView error,
                         ProgressBar progress, Button save) {
        // Example: for the contact row, first is 5, so bit 0x20 sets the text, 0x40 the error,
        // 0x80 the progress and 0x100 the save button.
        if ((dirtyFlags & (1L << first)) != 0) {
            TextViewBindingAdapter.setText(input, (String) values[first]);
        }
        if ((dirtyFlags & (1L << (first + 1))) != 0) {
            // A null message clears the error text and hides it; any non-null message, even an
            // empty one, shows it.
            Object message = values[first + 1];
            TextViewBindingAdapter.setText(error, (CharSequence) message);
            BindingAdapters.setVisible(error, message != null);
        }
        if ((dirtyFlags & (1L << (first + 2))) != 0) {
            BindingAdapters.setVisible(progress, safeUnbox((Boolean) values[first + 2]));
        }
        if ((dirtyFlags & (1L << (first + 3))) != 0) {
            // A null valid flag unboxes to false and disables saving.
            save.setEnabled(safeUnbox((Boolean) values[first + 3]));
        }
    }

    /**
     * CONFIRMED shows the active icon, UNCONFIRMED the open one and UNDELIVERABLE the error one;
     * UNKNOWN or no status shows none. While refreshing, only the progress shows.
     */
    private static void bindStatus(AddressStatus status, boolean refreshing, ImageView active, ImageView open,
                                   ImageView error, ProgressBar progress) {
        // Every view is set on each call, so the icon of the previous status is hidden when the
        // status changes or refreshing starts.
        BindingAdapters.setVisible(progress, refreshing);
        BindingAdapters.setVisible(active, !refreshing && status == AddressStatus.CONFIRMED);
        BindingAdapters.setVisible(open, !refreshing && status == AddressStatus.UNCONFIRMED);
        BindingAdapters.setVisible(error, !refreshing && status == AddressStatus.UNDELIVERABLE);
    }

    @Override
    public final void onItemClick(int id, View view) {
        ChangeEmailViewModel handler = this.mEmailHandler;
        // A tap before any handler is set does nothing.
        if (handler == null) {
            return;
        }
        // Only ids 1 and 2 are checked; every other id, 3 included, falls through to saving the
        // billing e-mail.
        if (id == 1) {
            handler.saveLoginEmail();
        } else if (id == 2) {
            handler.saveContactEmail();
        } else {
            handler.saveBillingEmail();
        }
    }
}
