/*
 * Binds a ProductOptionsViewModel and a click listener to the order summary views. Setters and
 * LiveData callbacks record changes as bits in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, recomputes only the value groups whose bits are set,
 * and writes them to the views. While computing, it registers the LiveData it reads in local field
 * slots 0 to 2, so later changes come back through onFieldChange and start another pass.
 */
package de.elnonix.android.base.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.MenuResIds;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.model.ProductOption;
import de.elnonix.android.base.productoptions.ProductOptionsViewModel;

public class OrderSummaryBinding extends ProductOptionOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only contentLayout is mapped by id; the other views reach their slots through layout
        // binding tags, which the constructor then clears.
        sViewsWithIds.put(ViewResIds.contentLayout, 16);
    }

    // views
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x1, 0x2, 0x4: live data fields 0..2, 0x8: click listener, 0x20: view model, 0x40: everything
    private long dirtyFlags = -1;

    public OrderSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, 0 to 16: slot 0 is the root, 15 the progress bar and 16 the content
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private OrderSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the LiveData registered in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clearing the binding tags after mapping frees each view's tag for other use.
        this.primaryLabel.setTag(null);
        this.primaryValue.setTag(null);
        this.endDateLabel.setTag(null);
        this.endDateValue.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[15];
        this.progressBar.setTag(null);
        this.priceRow.setTag(null);
        this.oneTimeRow.setTag(null);
        this.priceText.setTag(null);
        this.cancellationLabel.setTag(null);
        this.cancellationValue.setTag(null);
        this.recurringLabel.setTag(null);
        this.recurringValue.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first frame binds all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask executeBindings tests (0x67, 0x65, 0x61, 0x62 and 0x48),
            // so a full rebind follows.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        } else if (BindingIds.secondaryClickListener == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        } else if (BindingIds.productOptions == variableId) {
            setProductOptions((de.elnonix.android.base.productoptions.ProductOptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener PrimaryClickListener) {
        // The value lands in actionClickListener, the field executeBindings writes to the action
        // button; bit 0x8 reaches that write through mask 0x48.
        this.actionClickListener = PrimaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.primaryClickListener);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener SecondaryClickListener) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        this.primaryClickListener = SecondaryClickListener;
    }

    @Override
    public void setProductOptions(@Nullable de.elnonix.android.base.productoptions.ProductOptionsViewModel ProductOptions) {
        // Bit 0x20 is in masks 0x67, 0x65, 0x61 and 0x62, so a new view model recomputes every
        // value except the click listener.
        this.productOptions = ProductOptions;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.productOptions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls: 0 is the enabled data, 1 the selected
        // option, 2 the option-valid data.
        switch (localFieldId) {
            case 0:
                return onChangeIsEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeOption((androidx.lifecycle.LiveData<de.elnonix.android.base.model.ProductOption>) object, fieldId);
            case 2:
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Data, int fieldId) {
        // A LiveData change arrives as BindingIds._all; returning true lets the base class
        // schedule a rebind, and any other field id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOption(androidx.lifecycle.LiveData<de.elnonix.android.base.model.ProductOption> Data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x2 drives the option group through mask 0x62.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 0x4 only reaches masks 0x67 and 0x65: the enabled group and the action
                // button's visibility.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that lands mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener PrimaryClickListener = actionClickListener;
        ProductOptionsViewModel ProductOptions = productOptions;
        boolean notEnabled;
        ProductOption option;
        Integer runtime;
        boolean isActive;
        boolean runtimeMissing;
        String priceWithCurrency;
        int oneTimeVisibility;
        boolean selected;
        int priceRowVisibility;
        String additionalInfo;
        String marketingName;
        int progressVisibility;
        int inactiveVisibility;
        String endDate;
        boolean buttonEnabled;
        String buttonText;
        String startDate;
        int recurringVisibility;
        // 0x67 covers the three LiveData bits, the view model and a full rebind; when none is set,
        // all values keep the defaults below and every view write is skipped by its own mask.
        if ((dirtyFlags & 0x67L) != 0) {
            if ((dirtyFlags & 0x65L) != 0) {
                LiveData<Boolean> IsEnabled = null;
                if (ProductOptions != null) {
                    IsEnabled = ProductOptions.getEnabledLiveData();
                }
                // Observes the current enabled LiveData in slot 0, replacing any earlier one; a
                // null view model passes null and stops observing.
                updateLiveDataRegistration(0, IsEnabled);
                // A null LiveData or a null value unboxes to false.
                boolean isEnabled = ViewDataBinding.safeUnbox(IsEnabled != null ? IsEnabled.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= isEnabled ? 68719476736L : 34359738368L;
                }
                notEnabled = !isEnabled;
                if ((dirtyFlags & 0x65L) != 0) {
                    if (notEnabled) {
                        // Bit 0x1000, set only when the enabled value is false, is what later lets
                        // the option-valid LiveData be read.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                long enabledFlags = dirtyFlags & 0x61L;
                if (enabledFlags != 0) {
                    // The button's enabled state is the negation of the enabled LiveData. It stays
                    // false when only bit 0x4 triggered this block, but then mask 0x61 skips the
                    // write.
                    buttonEnabled = ViewDataBinding.safeUnbox(notEnabled);
                } else {
                    buttonEnabled = false;
                }
                // Example: enabled true keeps the progress bar VISIBLE and the button disabled;
                // enabled false hides the bar and enables the button.
                if (enabledFlags != 0 && !isEnabled) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = 0;
                notEnabled = false;
                buttonEnabled = false;
            }
            // Bit 0x2, the view model or a full rebind recomputes the option values; a null view
            // model, LiveData or value falls back to nulls and false.
            long optionFlags = dirtyFlags & 0x62L;
            if (optionFlags != 0) {
                LiveData<ProductOption> SelectedOption = null;
                if (ProductOptions != null) {
                    SelectedOption = ProductOptions.getSelectedOption();
                }
                updateLiveDataRegistration(1, SelectedOption);
                if (SelectedOption != null) {
                    option = SelectedOption.getValue();
                } else {
                    option = null;
                }
                boolean isOneTime;
                Boolean isSelected;
                String price;
                if (option != null) {
                    runtime = option.getRuntime();
                    endDate = option.getEndDate();
                    startDate = option.getStartDate();
                    price = option.getPrice();
                    isOneTime = option.isOneTime();
                    isSelected = option.isSelected();
                    additionalInfo = option.getAdditionalInfo();
                    isActive = option.isActive();
                    marketingName = option.getMarketingName();
                } else {
                    runtime = null;
                    price = null;
                    endDate = null;
                    startDate = null;
                    isSelected = null;
                    additionalInfo = null;
                    marketingName = null;
                    isOneTime = false;
                    isActive = false;
                }
                if (optionFlags != 0) {
                    if (isOneTime) {
                        dirtyFlags = dirtyFlags | 0x10000000L | 4294967296L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x8000000L | 2147483648L;
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (isActive) {
                        // Bit 0x4000 later lets the end date count, and 0x10000 lets the first
                        // deactivation date be read; both are set only for an active option.
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x4000000L | 274877906944L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x2000000L | 137438953472L;
                    }
                }
                runtimeMissing = runtime == null;
                // String concatenation turns a null price, including the no-option case, into
                // "null EUR".
                priceWithCurrency = price + " EUR";
                // A one-time option shows the one-time row and hides the price row and the
                // recurring label and value; a recurring option does the reverse.
                oneTimeVisibility = isOneTime ? View.VISIBLE : View.GONE;
                if (isOneTime) {
                    recurringVisibility = View.GONE;
                } else {
                    recurringVisibility = View.VISIBLE;
                }
                boolean recurring = !isOneTime;
                selected = ViewDataBinding.safeUnbox(isSelected);
                // The cancellation label and value are hidden for an active option and shown
                // otherwise.
                inactiveVisibility = isActive ? View.GONE : View.VISIBLE;
                if (isActive) {
                    buttonText = this.actionButton.getResources().getString(ResourceIds.optionActiveButtonText);
                } else {
                    buttonText = this.actionButton.getResources().getString(ResourceIds.optionInactiveButtonText);
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= runtimeMissing ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    dirtyFlags |= recurring ? 256L : 128L;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    // Bit 0x80000 marks an unselected option, which makes the deactivation-date
                    // choice below depend on isHasPreviousWerbung.
                    if (selected) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                priceRowVisibility = recurring ? View.VISIBLE : View.GONE;
            } else {
                buttonText = null;
                option = null;
                runtime = null;
                priceWithCurrency = null;
                startDate = null;
                additionalInfo = null;
                marketingName = null;
                priceRowVisibility = 0;
                inactiveVisibility = 0;
                oneTimeVisibility = 0;
                recurringVisibility = 0;
                runtimeMissing = false;
                selected = false;
                isActive = false;
                endDate = null;
            }
        } else {
            endDate = null;
            buttonText = null;
            option = null;
            runtime = null;
            priceWithCurrency = null;
            startDate = null;
            additionalInfo = null;
            marketingName = null;
            priceRowVisibility = 0;
            inactiveVisibility = 0;
            notEnabled = false;
            oneTimeVisibility = 0;
            recurringVisibility = 0;
            runtimeMissing = false;
            buttonEnabled = false;
            progressVisibility = 0;
            selected = false;
            isActive = false;
        }
        // Evaluated only for an unselected option, where it is true unless isHasPreviousWerbung is
        // true, so a null option or null flag gives true; a selected option is forced to true
        // further down.
        boolean showDeactivationDate = (dirtyFlags & 0x80000L) != 0
                ? !ViewDataBinding.safeUnbox(option != null ? option.isHasPreviousWerbung() : null)
                : false;
        String firstDeactivationDate;
        boolean hasDeactivationDate;
        if ((dirtyFlags & 0x10000L) != 0) {
            if (option != null) {
                firstDeactivationDate = option.getFirstDeactivationDate();
            } else {
                firstDeactivationDate = null;
            }
            // Only a non-empty first deactivation date counts.
            hasDeactivationDate = (firstDeactivationDate != null ? firstDeactivationDate.length() : 0) > 0;
        } else {
            firstDeactivationDate = null;
            hasDeactivationDate = false;
        }
        // Needs bit 0x4000, so only an active option with a non-empty end date shows the end date
        // row.
        boolean hasEndDate = (dirtyFlags & 0x4000L) != 0 && (endDate != null ? endDate.length() : 0) > 0;
        String runtimeText;
        if ((dirtyFlags & 0x62L) != 0) {
            int months;
            // A missing runtime is passed as quantity 0; for runtime 12 the plural form is chosen
            // for 12 and formatted with 12.
            if (runtimeMissing) {
                months = 0;
            } else {
                months = runtime;
            }
            Resources resources = this.recurringValue.getResources();
            int pluralsId = MenuResIds.menuMain;
            resources.getQuantityString(pluralsId, months, Integer.valueOf(months));
            runtimeText = this.recurringValue.getResources().getQuantityString(pluralsId, months, Integer.valueOf(months));
        } else {
            runtimeText = null;
        }
        boolean optionValid;
        // The option-valid LiveData is read and registered in slot 2 only when this pass found the
        // enabled value false.
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<Boolean> OptionValid = null;
            if (ProductOptions != null) {
                OptionValid = ProductOptions.getOptionValid();
            }
            updateLiveDataRegistration(2, OptionValid);
            optionValid = ViewDataBinding.safeUnbox(OptionValid != null ? OptionValid.getValue() : null);
        } else {
            optionValid = false;
        }
        long validFlags = dirtyFlags & 0x65L;
        int buttonVisibility;
        if (validFlags != 0) {
            // The action button is therefore VISIBLE only when enabled is false and option-valid
            // is true; for example, enabled true gives GONE whatever option-valid holds.
            if (!notEnabled) {
                optionValid = false;
            }
            if (validFlags != 0) {
                dirtyFlags |= optionValid ? 16777216L : 8388608L;
            }
            if (!optionValid) {
                buttonVisibility = View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
            }
        } else {
            buttonVisibility = 0;
        }
        long detailFlags = dirtyFlags & 0x62L;
        String primaryLabelText;
        int endDateVisibility;
        int primaryVisibility;
        if (detailFlags != 0) {
            // End date and first deactivation date are shown only for an active option.
            if (!isActive) {
                hasEndDate = false;
            }
            if (!isActive) {
                hasDeactivationDate = false;
            }
            // A selected option uses the deactivation date and the cancel label text.
            if (selected) {
                showDeactivationDate = true;
            }
            if (detailFlags != 0) {
                dirtyFlags |= hasEndDate ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                dirtyFlags |= hasDeactivationDate ? 1073741824L : 536870912L;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (showDeactivationDate) {
                    dirtyFlags = dirtyFlags | 0x40000L | 4194304L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 2097152L;
                }
            }
            endDateVisibility = hasEndDate ? View.VISIBLE : View.GONE;
            primaryVisibility = hasDeactivationDate ? View.VISIBLE : View.GONE;
            // showDeactivationDate picks bookedOptionsCancelText over bookedOptionsText for the
            // label.
            primaryLabelText = this.primaryLabel.getResources().getString(showDeactivationDate
                    ? ResourceIds.bookedOptionsCancelText : ResourceIds.bookedOptionsText);
        } else {
            primaryLabelText = null;
            primaryVisibility = 0;
            showDeactivationDate = false;
            endDateVisibility = 0;
        }
        // Whenever the deactivation date is shown, bit 0x40000 is set as well, so the text is read
        // straight from the option even when it is inactive; with no option it is null.
        String deactivationText = (dirtyFlags & 0x40000L) != 0 && option != null ? option.getFirstDeactivationDate() : firstDeactivationDate;
        long textFlags = dirtyFlags & 0x62L;
        // The primary value shows the deactivation date when showDeactivationDate holds, and the
        // start date otherwise.
        String primaryValueText = textFlags != 0 ? (showDeactivationDate ? deactivationText : startDate) : null;
        // All option-driven text and visibility writes share mask 0x62, so a change only to the
        // enabled or option-valid data leaves them untouched.
        if (textFlags != 0) {
            this.primaryLabel.setVisibility(primaryVisibility);
            TextViewBindingAdapter.setText(this.primaryLabel, primaryLabelText);
            this.primaryValue.setVisibility(primaryVisibility);
            TextViewBindingAdapter.setText(this.primaryValue, primaryValueText);
            this.endDateLabel.setVisibility(endDateVisibility);
            this.endDateValue.setVisibility(endDateVisibility);
            TextViewBindingAdapter.setText(this.endDateValue, endDate);
            this.priceRow.setVisibility(priceRowVisibility);
            this.oneTimeRow.setVisibility(oneTimeVisibility);
            TextViewBindingAdapter.setText(this.priceText, priceWithCurrency);
            this.cancellationLabel.setVisibility(inactiveVisibility);
            this.cancellationValue.setVisibility(inactiveVisibility);
            // The cancellation value reuses the start date.
            TextViewBindingAdapter.setText(this.cancellationValue, startDate);
            this.recurringLabel.setVisibility(recurringVisibility);
            this.recurringValue.setVisibility(recurringVisibility);
            TextViewBindingAdapter.setText(this.recurringValue, runtimeText);
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            TextViewBindingAdapter.setText(this.titleText, additionalInfo);
            TextViewBindingAdapter.setText(this.subtitleText, marketingName);
        }
        // The progress bar and the button's enabled state follow the enabled LiveData through mask
        // 0x61.
        if ((dirtyFlags & 0x61L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.actionButton.setEnabled(buttonEnabled);
        }
        // The click listener is written only on a listener change or a full rebind.
        if ((dirtyFlags & 0x48L) != 0) {
            this.actionButton.setOnClickListener(PrimaryClickListener);
        }
        // Button visibility also depends on option-valid, so it uses mask 0x65, which includes bit
        // 0x4.
        if ((dirtyFlags & 0x65L) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }
    }
}
