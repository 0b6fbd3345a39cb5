/*
 * Binds a contract-extension screen to a ContractExtensionViewModel. Setters and LiveData
 * callbacks only record bits in dirtyFlags and ask for a rebind. executeBindings later takes those
 * bits once, pulls values from the view model and its tariff, and writes text, visibility, enabled
 * state and listeners to the mapped views. Bits 0x1 to 0x20 track the six observed LiveData slots,
 * 0x40 and 0x80 the two click listeners, 0x100 the view model and 0x200 a full invalidation;
 * higher bits are set only on the local copy inside one executeBindings call, to record which way
 * a boolean went. A tap on the submit button reaches the view model's submit through onItemClick.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.elnonix.android.base.BR;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.TariffItem;
import de.elnonix.android.base.view.DecoratedTextView;

import java.util.List;

import kotlin.Pair;

/**
 * Implements IndexClickListener.Handler so that the single listener created in the constructor can
 * call back into onItemClick.
 */
public class ContractDetailBinding extends ContractDetailBindingBase implements IndexClickListener.Handler {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to binding slots 28 to 34; these views are located by id and are never written
     * by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x200 before
     * any binding pass runs. Every read and write happens under the lock on this.
     */
    private long dirtyFlags = -1L;

    /**
     * The scroll view (slot 0) and the progress bar (slot 27) are held here rather than in the
     * inherited fields; the progress bar's visibility is switched against the submit button's.
     */
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ProgressBar progressBar;

    /**
     * One shared listener, attached to the submit button only when bit 0x200 is set; it passes
     * source id 1 to onItemClick, which ignores the id.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(ViewResIds.sectionTitle, 28);
        sViewsWithIds.put(ViewResIds.durationLabel, 29);
        sViewsWithIds.put(ViewResIds.tariffLabel, 30);
        sViewsWithIds.put(ViewResIds.priceLabel, 31);
        sViewsWithIds.put(ViewResIds.introText, 32);
        sViewsWithIds.put(ViewResIds.footerText, 33);
        sViewsWithIds.put(ViewResIds.divider, 34);
    }

    /**
     * mapBindings walks the root's view tree and fills a 35-slot array (indices 0 to 34), which
     * the private constructor casts into typed views.
     */
    public ContractDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private ContractDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 6 reserves LiveData slots 0 to 5, the ids used by
        // updateLiveDataRegistration and onFieldChange. Each cast must match the kind of view
        // mapped to that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 6
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (Button) bindings[26]
                , (TextView) bindings[32]
                , (TextView) bindings[11]
                , (DecoratedTextView) bindings[20]
                , (DecoratedTextView) bindings[21]
                , (TextView) bindings[25]
                , (TextView) bindings[23]
                , (SwitchCompat) bindings[24]
                , (TextView) bindings[31]
                , (TextView) bindings[10]
                , (TextView) bindings[29]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[30]
                , (TextView) bindings[9]
                , (DecoratedTextView) bindings[12]
                , (DecoratedTextView) bindings[22]
                , (DecoratedTextView) bindings[19]
                , (TextView) bindings[28]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[33]
                , (LinearLayout) bindings[13]
                , (View) bindings[34]
                , (TextView) bindings[16]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[14]
        );
        // After mapping, the tag of each bound view is reset to null; the id-only views in slots
        // 28 to 34 are left untouched.
        this.laterPriceLabelText.setTag(null);
        this.laterPriceText.setTag(null);
        this.submitButton.setTag(null);
        this.noticePeriodText.setTag(null);
        this.secondLinkView.setTag(null);
        this.thirdLinkView.setTag(null);
        this.hintText.setTag(null);
        this.detailsText.setTag(null);
        this.consentSwitch.setTag(null);
        this.extensionDurationText.setTag(null);
        this.tariffInfoText.setTag(null);
        this.headerText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar = (ProgressBar) bindings[27];
        this.progressBar.setTag(null);
        this.contractDurationText.setTag(null);
        this.detailsLinkView.setTag(null);
        this.fourthLinkView.setTag(null);
        this.firstLinkView.setTag(null);
        this.tariffDescriptionText.setTag(null);
        this.tariffNameText.setTag(null);
        this.tariffNameContainer.setTag(null);
        this.tariffNoteText.setTag(null);
        this.tariffPriceText.setTag(null);
        this.tariffPriceContainer.setTag(null);
        this.handlerInstructionsContainer.setTag(null);
        this.totalPriceText.setTag(null);
        this.totalPriceContainer.setTag(null);
        this.handlerInstructionsText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        this.clickListener = new IndexClickListener(this, 1);
        // Bit 0x200 is part of every mask that guards a view write in executeBindings, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, since 0x200 on its own already selects every update path.
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a setter whose scheduled rebind
            // has not run yet.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int m_id, Object object, int v_id) {
        // m_id is the slot that executeBindings passed to updateLiveDataRegistration: 0 loading, 1
        // title, 2 subtitle, 3 hint visibility, 4 submit enabled, 5 tariff. Each case ends up
        // setting bit 1 << m_id; for example slot 4 sets 0x10. Unknown slots return false, so no
        // rebind is requested.
        switch (m_id) {
            case 0:
                return onChangeVisible((MutableLiveData) object, v_id);
            case 1:
                return onChangeTitle((LiveData) object, v_id);
            case 2:
                return onChangeSubtitle((LiveData) object, v_id);
            case 3:
                return onChangeEnabled((MutableLiveData) object, v_id);
            case 4:
                return onChangeBusy((LiveData) object, v_id);
            case 5:
                return onChangeDetails((LiveData) object, v_id);
        }
        return false;
    }

    private boolean onChangeVisible(MutableLiveData<Boolean> object, int v_id) {
        // Slot 0 holds the view model's loading LiveData. Only a whole-value change (BR._all)
        // marks 0x1 and reports that a rebind is needed; any other id returns false.
        if (v_id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> object, int v_id) {
        // Slot 1 holds the title LiveData and marks 0x2, which re-runs the header formatting.
        if (v_id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(LiveData<String> object, int v_id) {
        // Slot 2 holds the subtitle LiveData and marks 0x4; it shares the header path with the
        // title.
        if (v_id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(MutableLiveData<Boolean> object, int v_id) {
        // Slot 3 holds the hint-visible LiveData and marks 0x8, which reaches only hintText's
        // visibility.
        if (v_id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusy(LiveData<Boolean> object, int v_id) {
        // Slot 4 holds the submit-enabled LiveData and marks 0x10. That bit lies inside mask
        // 0x311, so the loading state is re-read as well.
        if (v_id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetails(LiveData<TariffItem> object, int v_id) {
        // Slot 5 holds the tariff LiveData and marks 0x20, which recomputes every tariff-derived
        // text and visibility.
        if (v_id == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnSaveListener(@Nullable View.OnClickListener Listener) {
        // Stores the listener and marks 0x40 so that executeBindings reattaches it to the four
        // link views. It then notifies property observers and schedules a rebind; several setters
        // called before that rebind share one pass.
        this.onSaveListener = Listener;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onSaveListener);
        super.requestRebind();
    }

    @Override
    public void setOnCancelListener(@Nullable View.OnClickListener Listener) {
        // Marks 0x80, which reattaches only detailsLinkView's click listener.
        this.onCancelListener = Listener;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.onCancelListener);
        super.requestRebind();
    }

    @Override
    public void setContract(@Nullable ContractExtensionViewModel viewModel) {
        // Bit 0x100 is in every view-model mask, so a new contract re-reads and re-registers all
        // of its LiveData. A null contract sends null to every slot registration and gives every
        // derived value its null, false or 0 default.
        this.contract = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.contract);
        super.requestRebind();
    }

    // Called by the submit button's click listener.
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Copies the field so that the null check and the submit call use the same object; with no
        // contract the click does nothing.
        ContractExtensionViewModel viewModel = this.contract;
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags_;
        // Takes a snapshot and clears the field under the lock. Bits set by setters or LiveData
        // callbacks while this pass runs land in the cleared field and drive the next pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags_ = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onSaveListener = this.onSaveListener;
        View.OnClickListener onCancelListener = this.onCancelListener;
        ContractExtensionViewModel ViewModel = this.contract;
        CompoundButton.OnCheckedChangeListener androidxAppcompatWidgetSwitchOnCheckedChange;
        String tariffNote;
        boolean notLoading;
        int laterPriceVisibility;
        String contractDuration;
        String laterPriceLabel;
        String noticePeriod;
        String tariffInfo;
        String tariffName;
        String tariffDescription;
        String totalPrice;
        int hintVisibility;
        String laterPrice;
        String tariffPrice;
        String extensionDuration;
        int linkVisibility;
        int submitVisibility;
        String subtitle;
        int progressVisibility;
        String title;
        String details;
        String handlerInstructions;
        int noteVisibility;
        // 0x33f covers every view-model-driven bit (0x1 to 0x20, 0x100, 0x200). When none is set,
        // the locals take defaults that are never written, because each view write below is
        // guarded by a narrower mask.
        if ((dirtyFlags_ & 0x33fL) != 0L) {
            // 0x311 covers loading, submit enabled, the contract and full invalidation. Loading is
            // re-read even for a submit-enabled change alone, because the button's enabled state
            // combines both values.
            if ((dirtyFlags_ & 0x311L) != 0L) {
                LiveData<Boolean> loadingData;
                if (ViewModel != null) {
                    loadingData = ViewModel.getLoading();
                } else {
                    loadingData = null;
                }
                // Registering again on each pass moves observation to whatever LiveData the
                // current view model returns.
                updateLiveDataRegistration(0, loadingData);
                // safeUnbox turns a null value, or a missing LiveData, into false, so having no
                // contract means not loading.
                boolean value = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if ((dirtyFlags_ & 0x301L) != 0L) {
                    if (value) {
                        dirtyFlags_ = dirtyFlags_ | 0x8000L | 0x800000L;
                    } else {
                        dirtyFlags_ = dirtyFlags_ | 0x4000L | 0x400000L;
                    }
                }
                notLoading = !value;
                if ((dirtyFlags_ & 0x311L) != 0L) {
                    // Bit 0x20000 tells the code below to read and register the submit-enabled
                    // LiveData. While loading, 0x10000 is set instead, and that read is skipped.
                    if (notLoading) {
                        dirtyFlags_ = dirtyFlags_ | 0x20000L;
                    } else {
                        dirtyFlags_ = dirtyFlags_ | 0x10000L;
                    }
                }
                // For example, loading true gives the progress bar 0 (VISIBLE) and the submit
                // button 8 (GONE). A pure submit-enabled change leaves both at 0, and they are not
                // applied, because the visibility write is also guarded by 0x301.
                if ((dirtyFlags_ & 0x301L) != 0L) {
                    progressVisibility = value ? 0 : 8;
                    submitVisibility = value ? 8 : 0;
                } else {
                    submitVisibility = 0;
                    progressVisibility = 0;
                }
            } else {
                submitVisibility = 0;
                notLoading = false;
                progressVisibility = 0;
            }
            // These are plain getters, not LiveData, so they are read only when the contract is
            // set or everything is invalidated. A later change inside the view model reaches
            // detailsText, the consent switch or the handler instructions only through setContract
            // or invalidateAll.
            if ((dirtyFlags_ & 0x300L) != 0L && ViewModel != null) {
                details = ViewModel.getDetails();
                androidxAppcompatWidgetSwitchOnCheckedChange = ViewModel.getConsentListener();
                handlerInstructions = ViewModel.getHandlerInstructions();
            } else {
                details = null;
                androidxAppcompatWidgetSwitchOnCheckedChange = null;
                handlerInstructions = null;
            }
            // Title and subtitle are fetched and registered together when either one or the
            // contract changes, because the header formats both into one string.
            if ((dirtyFlags_ & 0x306L) != 0L) {
                LiveData<String> titleData;
                LiveData<String> subtitleData;
                if (ViewModel != null) {
                    titleData = ViewModel.getTitle();
                    subtitleData = ViewModel.getSubtitle();
                } else {
                    titleData = null;
                    subtitleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                updateLiveDataRegistration(2, subtitleData);
                title = titleData != null ? titleData.getValue() : null;
                subtitle = subtitleData != null ? subtitleData.getValue() : null;
            } else {
                title = null;
                subtitle = null;
            }
            long hintDirty = dirtyFlags_ & 0x308L;
            if (hintDirty != 0L) {
                LiveData<Boolean> hintVisibleData;
                if (ViewModel != null) {
                    hintVisibleData = ViewModel.getHintVisible();
                } else {
                    hintVisibleData = null;
                }
                updateLiveDataRegistration(3, hintVisibleData);
                boolean booleanVal = ViewDataBinding.safeUnbox(hintVisibleData != null ? hintVisibleData.getValue() : null);
                if (hintDirty != 0L) {
                    if (booleanVal) {
                        dirtyFlags_ = dirtyFlags_ | 0x800L;
                    } else {
                        dirtyFlags_ = dirtyFlags_ | 0x400L;
                    }
                }
                // true maps to 0 (VISIBLE); false or null maps to 8 (GONE).
                hintVisibility = booleanVal ? 0 : 8;
            } else {
                hintVisibility = 0;
            }
            long tariffDirty = dirtyFlags_ & 0x320L;
            if (tariffDirty != 0L) {
                LiveData<TariffItem> tariffData;
                if (ViewModel != null) {
                    tariffData = ViewModel.getTariff();
                } else {
                    tariffData = null;
                }
                updateLiveDataRegistration(5, tariffData);
                TariffItem tariff = tariffData != null ? tariffData.getValue() : null;
                Pair<String, List<String>> contractDurationPair;
                Attachment attachment;
                Pair<String, List<String>> extensionDurationPair;
                Pair<String, List<String>> noticePeriodPair;
                String priceValue;
                String laterPriceValue;
                // A null tariff leaves every field and every pair null, and all derived lengths
                // become 0.
                if (tariff != null) {
                    tariffInfo = tariff.getInfo();
                    contractDurationPair = tariff.getContractDuration();
                    tariffName = tariff.getName();
                    tariffDescription = tariff.getDescription();
                    laterPriceValue = tariff.getLaterPrice();
                    tariffNote = tariff.getNote();
                    attachment = tariff.getAttachment();
                    extensionDurationPair = tariff.getExtensionDuration();
                    noticePeriodPair = tariff.getNoticePeriod();
                    priceValue = tariff.getDiscountedPrice();
                } else {
                    priceValue = null;
                    laterPriceValue = null;
                    contractDurationPair = null;
                    tariffInfo = null;
                    tariffName = null;
                    tariffDescription = null;
                    tariffNote = null;
                    attachment = null;
                    extensionDurationPair = null;
                    noticePeriodPair = null;
                }
                String contractDurationCount;
                List<String> contractDurationUnits;
                if (contractDurationPair != null) {
                    contractDurationCount = contractDurationPair.getFirst();
                    contractDurationUnits = contractDurationPair.getSecond();
                } else {
                    contractDurationCount = null;
                    contractDurationUnits = null;
                }
                // Both totalPrice and tariffPrice come from the discounted price with the same
                // currency suffix; for example, "9.99" becomes "9.99 EUR" in both views.
                laterPrice = laterPriceValue + " EUR";
                totalPrice = priceValue + " EUR";
                tariffPrice = priceValue + " EUR";
                // Visibility is decided by lengths, not null checks, so a null value and "" both
                // count as absent.
                int laterPriceLength = laterPriceValue != null ? laterPriceValue.length() : 0;
                int noteLength = tariffNote != null ? tariffNote.length() : 0;
                String attachmentTitle = attachment != null ? attachment.getTitle() : null;
                String extensionDurationCount;
                List<String> extensionDurationUnits;
                if (extensionDurationPair != null) {
                    extensionDurationUnits = extensionDurationPair.getSecond();
                    extensionDurationCount = extensionDurationPair.getFirst();
                } else {
                    extensionDurationCount = null;
                    extensionDurationUnits = null;
                }
                String noticePeriodCount;
                List<String> noticePeriodUnits;
                if (noticePeriodPair != null) {
                    noticePeriodCount = noticePeriodPair.getFirst();
                    noticePeriodUnits = noticePeriodPair.getSecond();
                } else {
                    noticePeriodCount = null;
                    noticePeriodUnits = null;
                }
                // Worked example: a contract duration pair of ("24", [u0, u1, u2]) gives
                // contractDuration "24 u1" and laterPriceLabel "Nach 24 u2". The extension and
                // notice periods use index 1 of their own unit lists in the same way.
                String afterDurationPrefix = "Nach " + contractDurationCount;
                String contractDurationPrefix = contractDurationCount + " ";
                boolean mTariffPriceSpecial = laterPriceLength > 0;
                boolean noteEmpty = noteLength == 0;
                String extensionDurationPrefix = extensionDurationCount + " ";
                String noticePeriodPrefix = noticePeriodCount + " ";
                if (tariffDirty != 0L) {
                    if (mTariffPriceSpecial) {
                        dirtyFlags_ = dirtyFlags_ | 0x2000L;
                    } else {
                        dirtyFlags_ = dirtyFlags_ | 0x1000L;
                    }
                }
                if ((dirtyFlags_ & 0x320L) != 0L) {
                    if (noteEmpty) {
                        dirtyFlags_ = dirtyFlags_ | 0x200000L;
                    } else {
                        dirtyFlags_ = dirtyFlags_ | 0x100000L;
                    }
                }
                String contractDurationUnit2;
                String contractDurationUnit1;
                // The contract duration unit list must hold at least three entries, and the
                // extension and notice lists at least two; otherwise get throws
                // IndexOutOfBoundsException during binding.
                if (contractDurationUnits != null) {
                    contractDurationUnit2 = contractDurationUnits.get(2);
                    contractDurationUnit1 = contractDurationUnits.get(1);
                } else {
                    contractDurationUnit1 = null;
                    contractDurationUnit2 = null;
                }
                int attachmentTitleLength = attachmentTitle != null ? attachmentTitle.length() : 0;
                String extensionDurationUnit = extensionDurationUnits != null ? extensionDurationUnits.get(1) : null;
                String noticePeriodUnit = noticePeriodUnits != null ? noticePeriodUnits.get(1) : null;
                String afterDurationText = afterDurationPrefix + " ";
                // The later-price label and value show only when the later price is non-empty, and
                // the note hides when it is empty.
                laterPriceVisibility = (mTariffPriceSpecial) ? 0 : 8;
                noteVisibility = noteEmpty ? 8 : 0;
                contractDuration = contractDurationPrefix + contractDurationUnit1;
                boolean hasAttachment = attachmentTitleLength > 0;
                extensionDuration = extensionDurationPrefix + extensionDurationUnit;
                noticePeriod = noticePeriodPrefix + noticePeriodUnit;
                if ((dirtyFlags_ & 0x320L) != 0L) {
                    if (hasAttachment) {
                        dirtyFlags_ = dirtyFlags_ | 0x80000L;
                    } else {
                        dirtyFlags_ = dirtyFlags_ | 0x40000L;
                    }
                }
                laterPriceLabel = afterDurationText + contractDurationUnit2;
                // Only firstLinkView depends on the attachment: it is visible when the attachment
                // title is non-empty and GONE otherwise, including when there is no attachment at
                // all.
                linkVisibility = hasAttachment ? 0 : 8;
            } else {
                // The tariff is unchanged here, so these defaults are never applied; every
                // tariff-derived write below is guarded by 0x320.
                laterPriceLabel = null;
                laterPrice = null;
                linkVisibility = 0;
                extensionDuration = null;
                tariffName = null;
                laterPriceVisibility = 0;
                noticePeriod = null;
                contractDuration = null;
                tariffDescription = null;
                noteVisibility = 0;
                tariffInfo = null;
                totalPrice = null;
                tariffPrice = null;
                tariffNote = null;
            }
        } else {
            laterPriceLabel = null;
            laterPrice = null;
            linkVisibility = 0;
            extensionDuration = null;
            tariffName = null;
            notLoading = false;
            laterPriceVisibility = 0;
            noticePeriod = null;
            contractDuration = null;
            tariffDescription = null;
            noteVisibility = 0;
            tariffInfo = null;
            subtitle = null;
            title = null;
            handlerInstructions = null;
            androidxAppcompatWidgetSwitchOnCheckedChange = null;
            details = null;
            hintVisibility = 0;
            progressVisibility = 0;
            submitVisibility = 0;
            totalPrice = null;
            tariffPrice = null;
            tariffNote = null;
        }
        boolean submitEnabledValue;
        // Read only when the loading block ran and found nothing loading. Otherwise slot 4 is
        // neither read nor registered again in this pass.
        if ((dirtyFlags_ & 0x20000L) != 0L) {
            LiveData<Boolean> submitEnabledData;
            if (ViewModel != null) {
                submitEnabledData = ViewModel.getSubmitEnabled();
            } else {
                submitEnabledData = null;
            }
            updateLiveDataRegistration(4, submitEnabledData);
            submitEnabledValue = ViewDataBinding.safeUnbox(submitEnabledData != null ? submitEnabledData.getValue() : null);
        } else {
            submitEnabledValue = false;
        }
        // The submit button is only enabled while nothing is loading.
        boolean submitEnabled = (dirtyFlags_ & 0x311L) != 0L ? (notLoading ? submitEnabledValue : false) : false;
        // The save listener goes to all four link views and the cancel listener to
        // detailsLinkView. Each is reapplied only when its own bit or a full invalidation is set.
        if ((dirtyFlags_ & 0x240L) != 0L) {
            this.secondLinkView.setOnClickListener(onSaveListener);
            this.thirdLinkView.setOnClickListener(onSaveListener);
            this.fourthLinkView.setOnClickListener(onSaveListener);
            this.firstLinkView.setOnClickListener(onSaveListener);
        }
        if ((dirtyFlags_ & 0x280L) != 0L) {
            this.detailsLinkView.setOnClickListener(onCancelListener);
        }
        // Bit 0x200 comes only from invalidateAll, so these rounded backgrounds and the submit
        // click listener are applied once per full invalidation, never on data changes. The
        // position strings pair up neighbouring views: topLeft and topRight for the name and price
        // containers, bottomLeft and bottomRight for the later-price row.
        if ((dirtyFlags_ & 0x200L) != 0L) {
            TextView textViewRgb = this.laterPriceLabelText;
            BindingAdapters.setRoundedBackground(textViewRgb, ViewDataBinding.getColorFromResource(textViewRgb, ColorRes.highlightBackground), "bottomLeft");
            TextView textViewRgb2 = this.laterPriceText;
            BindingAdapters.setRoundedBackground(textViewRgb2, ViewDataBinding.getColorFromResource(textViewRgb2, ColorRes.highlightBackground), "bottomRight");
            this.submitButton.setOnClickListener(this.clickListener);
            DecoratedTextView decoratedTextViewRgb = this.secondLinkView;
            BindingAdapters.setRoundedBackground(decoratedTextViewRgb, ViewDataBinding.getColorFromResource(decoratedTextViewRgb, ColorRes.cardBackground), null);
            DecoratedTextView decoratedTextViewRgb2 = this.thirdLinkView;
            BindingAdapters.setRoundedBackground(decoratedTextViewRgb2, ViewDataBinding.getColorFromResource(decoratedTextViewRgb2, ColorRes.cardBackground), "none");
            TextView textViewRgb3 = this.detailsText;
            BindingAdapters.setRoundedBackground(textViewRgb3, ViewDataBinding.getColorFromResource(textViewRgb3, ColorRes.cardBackground), "bottom");
            DecoratedTextView decoratedTextViewRgb3 = this.detailsLinkView;
            BindingAdapters.setRoundedBackground(decoratedTextViewRgb3, ViewDataBinding.getColorFromResource(decoratedTextViewRgb3, ColorRes.cardBackground), "bottom");
            DecoratedTextView decoratedTextViewRgb4 = this.fourthLinkView;
            BindingAdapters.setRoundedBackground(decoratedTextViewRgb4, ViewDataBinding.getColorFromResource(decoratedTextViewRgb4, ColorRes.cardBackground), "none");
            DecoratedTextView decoratedTextViewRgb5 = this.firstLinkView;
            BindingAdapters.setRoundedBackground(decoratedTextViewRgb5, ViewDataBinding.getColorFromResource(decoratedTextViewRgb5, ColorRes.cardBackground), "top");
            LinearLayout linearLayoutRgb = this.tariffNameContainer;
            BindingAdapters.setRoundedBackground(linearLayoutRgb, ViewDataBinding.getColorFromResource(linearLayoutRgb, ColorRes.cardBackground), "topLeft");
            LinearLayout linearLayoutRgb2 = this.tariffPriceContainer;
            BindingAdapters.setRoundedBackground(linearLayoutRgb2, ViewDataBinding.getColorFromResource(linearLayoutRgb2, ColorRes.cardBackground), "topRight");
            LinearLayout linearLayoutRgb3 = this.handlerInstructionsContainer;
            BindingAdapters.setRoundedBackground(linearLayoutRgb3, ViewDataBinding.getColorFromResource(linearLayoutRgb3, ColorRes.highlightBackground), "topLeft");
            LinearLayout linearLayoutRgb4 = this.totalPriceContainer;
            BindingAdapters.setRoundedBackground(linearLayoutRgb4, ViewDataBinding.getColorFromResource(linearLayoutRgb4, ColorRes.highlightBackground), "topRight");
        }
        if ((dirtyFlags_ & 0x301L) != 0L) {
            // The submit button and the progress bar always receive opposite visibility values,
            // computed in the loading block.
            this.submitButton.setVisibility(submitVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags_ & 0x311L) != 0L) {
            // Reapplied whenever loading or submit-enabled changed, so a loading phase disables
            // the button even if submit-enabled says true.
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags_ & 0x300L) != 0L) {
            TextViewBindingAdapter.setText(this.detailsText, details);
            // The third argument is null, so no change listener for the checked attribute is
            // installed beside the view model's listener.
            CompoundButtonBindingAdapter.setListeners(this.consentSwitch, androidxAppcompatWidgetSwitchOnCheckedChange, null);
            TextViewBindingAdapter.setText(this.handlerInstructionsText, handlerInstructions);
        }
        if ((dirtyFlags_ & 0x306L) != 0L) {
            // The header is a resource format string that formatBoldParts fills with title and
            // subtitle.
            String format = this.headerText.getResources().getString(ResourceIds.headerFormat);
            BindingAdapters.formatBoldParts(this.headerText, format, title, subtitle);
        }
        if ((dirtyFlags_ & 0x308L) != 0L) {
            this.hintText.setVisibility(hintVisibility);
        }
        if ((dirtyFlags_ & 0x320L) != 0L) {
            TextViewBindingAdapter.setText(this.laterPriceLabelText, laterPriceLabel);
            // The label and the value share one visibility, so the later-price row shows or hides
            // as a unit.
            this.laterPriceLabelText.setVisibility(laterPriceVisibility);
            TextViewBindingAdapter.setText(this.laterPriceText, laterPrice);
            this.laterPriceText.setVisibility(laterPriceVisibility);
            TextViewBindingAdapter.setText(this.noticePeriodText, noticePeriod);
            TextViewBindingAdapter.setText(this.extensionDurationText, extensionDuration);
            TextViewBindingAdapter.setText(this.tariffInfoText, tariffInfo);
            TextViewBindingAdapter.setText(this.contractDurationText, contractDuration);
            this.firstLinkView.setVisibility(linkVisibility);
            TextViewBindingAdapter.setText(this.tariffDescriptionText, tariffDescription);
            TextViewBindingAdapter.setText(this.tariffNameText, tariffName);
            this.tariffNoteText.setVisibility(noteVisibility);
            TextViewBindingAdapter.setText(this.tariffNoteText, tariffNote);
            TextViewBindingAdapter.setText(this.tariffPriceText, tariffPrice);
            TextViewBindingAdapter.setText(this.totalPriceText, totalPrice);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller learns the variable
        // was not applied. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.onSaveListener == variableId) {
            setOnSaveListener((View.OnClickListener) variable);
        }
        else if (BR.onCancelListener == variableId) {
            setOnCancelListener((View.OnClickListener) variable);
        }
        else if (BR.contract == variableId) {
            setContract((ContractExtensionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
