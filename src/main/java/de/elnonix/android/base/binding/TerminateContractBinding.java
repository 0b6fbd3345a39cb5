/*
 * Binds a contract-termination screen to a TerminateContractViewModel, an activity, two toolbar
 * listeners and a reason string, and switches the whole screen between a phone variant and an
 * online variant. The view model's terminated LiveData picks the variant, and its value drives
 * titles, colors, padding, the icon, section visibility and the toolbar buttons. Setters and the
 * LiveData callback OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, derives extra per-branch bits and refreshes only the affected views. A click
 * on the root view comes back through onItemClick, which either loads the product id or dials the
 * hotline, depending on the same LiveData.
 */
package de.elnonix.android.base.binding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.DrawableRes;
import de.elnonix.android.base.ImageResIds;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.account.termination.TerminateContractActivity;
import de.elnonix.android.base.account.termination.TerminateContractViewModel;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.feature.FeatureFlags;
import de.elnonix.android.base.util.StringUtilsKt;
import de.elnonix.android.base.view.CustomToolbar;

public class TerminateContractBinding extends TerminationDialogBinding implements IndexClickListener.Handler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps second_section to slot 11 of the 12-slot bindings array, so this untagged view still
     * reaches the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final NestedScrollView scrollView;
    private final ImageView imageView;
    private final TextView titleView;
    /**
     * Bits: 0x1 is the terminated LiveData value, 0x2 the cancel listener, 0x4 the continue
     * listener, 0x8 the reason, 0x40 the activity, 0x80 the view model and 0x100 a full rebind.
     * executeBindings also ORs in higher bits locally to mark which branch of the phone/online
     * choice each derived value needs.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewResIds.second_section, 11);
    }

    /**
     * Created once with id 1 and attached to the root on the first full rebind; from then on,
     * clicks reach onItemClick.
     */
    private final View.OnClickListener contractClickCallback;

    public TerminateContractBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TerminateContractBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (CustomToolbar) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.firstSection.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[7];
        this.titleView.setTag(null);
        this.headline.setTag(null);
        this.detailOne.setTag(null);
        this.detailTwo.setTag(null);
        this.detailThree.setTag(null);
        this.detailFour.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);

        this.contractClickCallback = new IndexClickListener(this, 1);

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
            // Only 0x100 stays set; every mask tested in executeBindings includes it, so all views
            // refresh.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the terminated LiveData registered in executeBindings.
                return onChangeData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(LiveData<Boolean> data, int fieldId) {
        switch (fieldId) {
            case BindingIds._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setActivity(TerminateContractActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // The activity is read only in onItemClick, and no mask in executeBindings includes
            // 0x40, so setting it refreshes no view.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.cancelListener);
        super.requestRebind();
    }

    @Override
    public void setContinueListener(View.OnClickListener continueListener) {
        this.continueListener = continueListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.continueListener);
        super.requestRebind();
    }

    @Override
    public void setReason(String reason) {
        this.reason = reason;
        synchronized (this) {
            // The reason bit 0x8 is part of mask 0x189, which rebuilds the detailFour text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.reason);
        super.requestRebind();
    }

    @Override
    public void setContract(TerminateContractViewModel contract) {
        this.contract = contract;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener cancelListener = this.cancelListener;
        View.OnClickListener continueListener = this.continueListener;
        String reason = this.reason;
        TerminateContractViewModel contract = this.contract;
        String detailFourText = null;
        float dialog = 0;
        String contractPhoneNumber = null;
        boolean shouldShowPhoneDialog = false;
        String toolbarActionText = null;
        int firstSectionColorPhone = 0;
        String detailFourReasonText = null;
        String detailsOne = null;
        String formattedCompanyPhone = null;
        boolean notPhoneDialog = false;
        int visibility = 0;
        Drawable drawable = null;
        String topbarTitle = null;
        FeatureFlags flags = null;
        // 0x189 is full, view model, reason and LiveData, which are all the inputs of the
        // detailFour text.
        if ((dirtyFlags & 0x189L) != 0) {
            LiveData<Boolean> isPhone = contract != null ? contract.getTerminated() : null;
            updateLiveDataRegistration(0, isPhone);
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset
            // LiveData selects the online variant.
            shouldShowPhoneDialog = ViewDataBinding.safeUnbox(isPhone != null ? isPhone.getValue() : null);
            if ((dirtyFlags & 0x181L) != 0) {
                if (shouldShowPhoneDialog) {
                    // Even branch bits mark the phone variant and odd ones the online variant, and
                    // later blocks test them to decide what to compute; for example, online sets
                    // 0x2000000, which gates the online details text further down.
                    dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L;
                }
            }

            // This also runs when only the reason changed, so the online bit 0x8000000 can rebuild
            // the reason text without touching the variant views.
            if ((dirtyFlags & 0x189L) != 0) {
                if (shouldShowPhoneDialog) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // dialog holds the headline padding in pixels: the medium dimension for the phone
                // variant, the small one for online.
                dialog = this.headline.getResources().getDimension(shouldShowPhoneDialog ? ImageResIds.resMedium : ImageResIds.resSmall);
                toolbarActionText = shouldShowPhoneDialog ? this.toolbar.getResources().getString(ResourceIds.termination_phone_action) : null;
                // 0 and 8 are View.VISIBLE and View.GONE, so detailOne to detailThree show only in
                // the phone variant.
                visibility = shouldShowPhoneDialog ? 0 : 8;
                notPhoneDialog = !shouldShowPhoneDialog;
                String tp1 = shouldShowPhoneDialog
                        ? this.toolbar.getResources().getString(ResourceIds.termination_phone_title)
                        : this.toolbar.getResources().getString(ResourceIds.termination_online_title);
                topbarTitle = tp1;
                if (shouldShowPhoneDialog) {
                    firstSectionColorPhone = getColorFromResource(this.firstSection, ColorRes.card_background);
                } else {
                    firstSectionColorPhone = getColorFromResource(this.firstSection, ColorRes.card_background_inactive);
                }
                // In the online variant drawable stays null, which clears the image.
                if (shouldShowPhoneDialog) {
                    drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), DrawableRes.ic_phone);
                }
            }
            // detailThree shows the hotline opening hours and depends only on the view model, so
            // its mask 0x180 leaves out the LiveData bit.
            if ((dirtyFlags & 0x180L) != 0) {
                flags = contract != null ? contract.getFeatureFlags() : null;
                contractPhoneNumber = flags != null ? flags.getTerminationHotlineOpeningHours() : null;
            }
        }
        if ((dirtyFlags & 0x8000000L) != 0) {
            // The reason is put into the online info string; this text is built only for the
            // online branch.
            detailFourReasonText = String.format(this.detailFour.getResources().getString(ResourceIds.termination_online_info), reason);
        }
        // Either 0x2000000 (online) or 0x100000 (phone) is set whenever 0x181 was dirty, so the
        // formatted hotline number is computed for both variants. flags is read again here because
        // a LiveData-only change skips the 0x180 block.
        if ((dirtyFlags & 0x2100000L) != 0) {
            if (contract != null) {
                flags = contract.getFeatureFlags();
            }
            if ((dirtyFlags & 0x2000000L) != 0 && flags != null) {
                // Online only: fills the opening hours for the details format when the 0x180 block
                // did not set contractPhoneNumber.
                contractPhoneNumber = flags.getTerminationHotlineOpeningHours();
            }
            formattedCompanyPhone = StringUtilsKt.formatPhoneNumberWithSlash(flags != null ? flags.getCallTerminationHotlineUrl() : null);
            if ((dirtyFlags & 0x2000000L) != 0) {
                // The formatted hotline number and the opening hours fill the two arguments of the
                // online details string, which is later parsed as HTML for the headline.
                detailsOne = String.format(this.headline.getResources().getString(ResourceIds.termination_online_details), formattedCompanyPhone, contractPhoneNumber);
            }
        }

        Spanned headlineText = null;
        String userPhone = null;
        if ((dirtyFlags & 0x181L) != 0) {
            // The title text is the formatted hotline number for the phone variant and a fixed
            // subtitle for the online variant.
            if (shouldShowPhoneDialog) {
                userPhone = formattedCompanyPhone;
            } else {
                userPhone = this.titleView.getResources().getString(ResourceIds.termination_online_subtitle);
            }
            if (shouldShowPhoneDialog) {
                detailsOne = this.headline.getResources().getString(ResourceIds.termination_phone_details);
            }

            // Both variants pass through HTML parsing: the fixed phone details string, or the
            // online string formatted above.
            headlineText = Html.fromHtml(detailsOne);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            // detailFour gets the fixed phone info, or the online text with the reason filled in.
            if (shouldShowPhoneDialog) {
                detailFourText = this.detailFour.getResources().getString(ResourceIds.termination_phone_info);
            } else {
                detailFourText = detailFourReasonText;
            }
        }

        // One-time setup: the root click callback and the fixed backgrounds; detailOne is the only
        // view given the "bottom" argument.
        if ((dirtyFlags & 0x100L) != 0) {
            this.root.setOnClickListener(this.contractClickCallback);
            BindingAdapters.setRoundedBackground(this.headline, getColorFromResource(this.headline, ColorRes.card_background), null);
            BindingAdapters.setRoundedBackground(this.detailOne, getColorFromResource(this.detailOne, ColorRes.card_background), "bottom");
            BindingAdapters.setRoundedBackground(this.detailFour, getColorFromResource(this.detailFour, ColorRes.highlight_background), null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapters.setRoundedBackground(this.firstSection, firstSectionColorPhone, null);
            ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
            TextViewBindingAdapter.setText(this.titleView, userPhone);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.headline, dialog);
            TextViewBindingAdapter.setText(this.headline, headlineText);
            this.detailOne.setVisibility(visibility);
            this.detailTwo.setVisibility(visibility);
            this.detailThree.setVisibility(visibility);
            this.toolbar.setRightLabel(toolbarActionText);
            // The back and support buttons are never shown together: back appears online and
            // support in the phone variant.
            this.toolbar.setBackButtonVisible(notPhoneDialog);
            this.toolbar.setSupportButtonVisible(shouldShowPhoneDialog);
            this.toolbar.setTitle(topbarTitle);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.detailThree, contractPhoneNumber);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            TextViewBindingAdapter.setText(this.detailFour, detailFourText);
        }
        // 0x106 is full, continue and cancel; cancelListener is passed in two positions of
        // bindToolbarClickListeners.
        if ((dirtyFlags & 0x106L) != 0) {
            ClickListenersKt.bindToolbarClickListeners(this.toolbar, cancelListener, null, null, cancelListener, continueListener);
        }
    }


    @Override
    public final void onItemClick(int id, View view) {
        // Fields are read at click time; without a view model or its LiveData the click does
        // nothing, and a null activity or null feature flags also skips the action.
        TerminateContractActivity activity = this.activity;
        TerminateContractViewModel contract = this.contract;
        if (contract != null) {
            LiveData<Boolean> isPhoneDialog = contract.getTerminated();
            if (isPhoneDialog != null) {
                // An unset or false isPhoneDialog value (the online variant) leads to loading the
                // product id. A true value dials the company number from the feature flags.
                if (!ViewDataBinding.safeUnbox(isPhoneDialog.getValue())) {

                    if (activity != null)
                        activity.loadProductId();

                } else {
                    if (activity != null) {
                        FeatureFlags flags = contract.getFeatureFlags();
                        if (flags != null) {
                            activity.dialNumber(flags.getCallTerminationHotlineUrl());
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setActivity((TerminateContractActivity) variable);
        }
        else if (BindingIds.cancelListener == variableId) {
            setCancelListener((View.OnClickListener) variable);
        }
        else if (BindingIds.continueListener == variableId) {
            setContinueListener((View.OnClickListener) variable);
        }
        else if (BindingIds.reason == variableId) {
            setReason((String) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setContract((TerminateContractViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
