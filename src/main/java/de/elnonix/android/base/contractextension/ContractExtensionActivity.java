/*
 * Runs a four-page flow for extending a contract, in which the view model's tariff selection state
 * picks the page. onCreate binds the layout to the view model, copies the customer name and phone
 * number from the intent into the view model, builds the pager with its page listener, and then
 * observes the selection state to move between pages. It finishes at once when no product id was
 * passed. The same state drives back presses and the close button, which returns RESULT_OK only
 * after the order was submitted. The toolbar switches between a close-only layout on the
 * confirmation page and a back-and-support layout elsewhere.
 */
package de.elnonix.android.base.contractextension;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.binding.ContractExtensionBinding;
import de.elnonix.android.base.util.DialogHelper;
import de.elnonix.android.base.view.CustomToolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Activity hosting the contract extension flow.
 *
 * The parameters are passed via the intent created by {@link ContractExtensionLauncher#createIntent}.
 */
public final class ContractExtensionActivity extends BaseActivity {

    /**
     * Shared launcher instance; its createIntent writes the extras that onCreate and
     * loadCustomerDetails read back.
     */
    public static final ContractExtensionActivity.ContractExtensionLauncher launcher =
            new ContractExtensionActivity.ContractExtensionLauncher((DefaultConstructorMarker) null);

    /**
     * View lookups keyed by resource id, filled by findViewCached.
     */
    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();

    /**
     * Read through Lazy.getValue in getAppComponent, so the view model is looked up on first
     * access and the same instance is returned afterwards.
     */
    private final Lazy viewModelDelegate;

    public ContractExtensionActivity() {
        Function0<j.b.b.e.a> parameters = j.b.b.e.b_2.a();
        viewModelDelegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(ContractExtensionViewModel.class), null, null, null,
                parameters);
    }

    /**
     * Static bridge to the private dialPhoneNumber, used by DialPhoneAction, which lives in a
     * separate class.
     */
    public static final void triggerDialPhone(ContractExtensionActivity activity) {
        activity.dialPhoneNumber();
    }

    /**
     * Static bridge used by the page listener in setupViewPager when the confirmation page is
     * selected.
     */
    public static final void invokeSetupFlowToolbar(ContractExtensionActivity activity) {
        activity.setupFlowToolbar();
    }

    /**
     * Static bridge used by the page listener for every page other than the confirmation page.
     */
    public static final void showNavigationToolbar(ContractExtensionActivity activity) {
        activity.setupNavigationToolbar();
    }

    private final void observeStep() {
        ContractExtensionViewPager viewPager =
                (ContractExtensionViewPager) this.findViewCached(ViewResIds.view_pager);
        // The observer is tied to this activity's lifecycle and reuses the pager found once above.
        this.getAppComponent().getSelectionState().observe(this, state -> showStep(viewPager, state));
    }

    // Shows the page that belongs to the given selection state.
    private static final void showStep(ContractExtensionViewPager viewPager,
            ContractExtensionViewModel.TariffSelectionState state) {
        if (state != null) {
            // Page indices follow the fragment order in setupViewPager: 0 tariff selection, 1
            // documents, 2 confirmation, 3 brochure. TARIFF_SELECTED keeps the default 1 and
            // MORE_INFO changes it to 3. States not listed here leave the pager where it is.
            int page = 1;
            switch (state) {
                case TARIFF_SELECTED:
                    break;
                case MORE_INFO:
                    page = 3;
                    break;
                case NO_TARIFF_SELECTED:
                    // Passing false jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(0, false);
                    return;
                case ORDER_SUBMITTED:
                    viewPager.setCurrentItem(2, false);
                    return;
                default:
                    return;
            }
            viewPager.setCurrentItem(page, false);
        }
    }

    private final void dialPhoneNumber() {
        try {
            // ACTION_DIAL opens a dialer prefilled with the number from getHelpUrl; the user still
            // has to start the call.
            this.startActivity((new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + this.getAppComponent().getHelpUrl()))));
        } catch (ActivityNotFoundException exception) {
            DialogHelper dialogHelper = DialogHelper.instance;
            ConstraintLayout contentLayout = (ConstraintLayout) this.findViewCached(ViewResIds.content_layout);
            Intrinsics.checkNotNullExpressionValue(contentLayout, "content_layout");
            String title = this.getString(ResourceIds.no_phone_app_installed_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_phone_app_installed_title)");
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String messageFormat = this.getString(ResourceIds.no_phone_app_installed_message);
            Intrinsics.checkNotNullExpressionValue(messageFormat, "getString(R.string.no_phone_app_installed_message)");
            String message = String.format(messageFormat,
                    Arrays.copyOf(new Object[]{this.getAppComponent().getHelpUrl()}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            dialogHelper.showMessageDialog(contentLayout, title, message);
        }
    }

    private final void loadCustomerDetails() {
        Intent intent = this.getIntent();
        // Both values default to "" when the intent, its extras or the key is missing; for
        // example, an intent that carries only a name leads to setCustomerDetails(name, "").
        String phoneNumber = "";
        Bundle extras;
        String customerName;
        if (intent == null || (extras = intent.getExtras()) == null
                || (customerName = extras.getString(
                        "de.elnonix.android.base.contractextension.INTENT_EXTRA_CUSTOMER_NAME")) == null) {
            customerName = "";
        }
        Intent phoneIntent = this.getIntent();
        if (phoneIntent != null) {
            Bundle phoneExtras = phoneIntent.getExtras();
            if (phoneExtras != null) {
                String number =
                        phoneExtras.getString("de.elnonix.android.base.contractextension.INTENT_EXTRA_PHONE_NUMBER");
                if (number != null) {
                    phoneNumber = number;
                }
            }
        }
        this.getAppComponent().setCustomerDetails(customerName, phoneNumber);
    }

    /**
     * Confirmation-page toolbar: back and support are hidden and given no-op listeners, and the
     * right label becomes the close text.
     */
    private final void setupFlowToolbar() {
        CustomToolbar toolbar = (CustomToolbar) this.findViewCached(ViewResIds.toolbar);
        toolbar.setLeftClickListener(NoOpLeftClickAction.INSTANCE);
        toolbar.setBackButtonVisible(false);
        toolbar.setRightLabel(this.getString(ResourceIds.close));
        toolbar.setSupportButtonVisible(false);
        toolbar.setSupportClickListener(NoOpSupportClickAction.INSTANCE);
        final class FinishFlowAction extends Lambda implements Function0 {
            FinishFlowAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            // Finishes the activity; the result is OK only when the order was submitted.
            public final void invokeAction() {
                // Reads the state when the button is tapped, not when the toolbar is set up, so a
                // submit that happens later still yields RESULT_OK.
                ContractExtensionViewModel.TariffSelectionState state =
                        (ContractExtensionViewModel.TariffSelectionState) ContractExtensionActivity.this
                                .getAppComponent().getSelectionState().getValue();
                int resultCode;
                if (state == ContractExtensionViewModel.TariffSelectionState.ORDER_SUBMITTED) {
                    resultCode = Activity.RESULT_OK;
                } else {
                    resultCode = Activity.RESULT_CANCELED;
                }
                Intent intent = new Intent();
                // The result carries only this action string and no extras.
                intent.setAction("contractExtensionActivityResult");
                ContractExtensionActivity.this.setResult(resultCode, intent);
                ContractExtensionActivity.this.finish();
            }
        }
        toolbar.setRightClickListener(new FinishFlowAction());
    }

    /**
     * Sets the same six toolbar properties that setupFlowToolbar sets, so switching layouts
     * overrides everything the other one changed.
     */
    private final void setupNavigationToolbar() {
        CustomToolbar toolbar = (CustomToolbar) this.findViewCached(ViewResIds.toolbar);
        toolbar.setBackButtonVisible(true);
        final class BackAction extends Lambda implements Function0 {
            BackAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                // Goes through onBackPressed, so the toolbar back button follows the same state
                // rules as the system back key.
                ContractExtensionActivity.this.onBackPressed();
            }
        }
        toolbar.setLeftClickListener(new BackAction());
        toolbar.setSupportButtonVisible(true);
        final class SupportAction extends Lambda implements Function0 {
            SupportAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                DialogHelper dialogHelper = DialogHelper.instance;
                ConstraintLayout contentLayout =
                        (ConstraintLayout) ContractExtensionActivity.this.findViewCached(ViewResIds.content_layout);
                Intrinsics.checkNotNullExpressionValue(contentLayout, "content_layout");
                // DialPhoneAction is handed to the dialog as a callback; invoking it runs
                // dialPhoneNumber through triggerDialPhone.
                dialogHelper.showOpeningHours(contentLayout,
                        ContractExtensionActivity.this.getAppComponent().getSupportInfo(),
                        new DialPhoneAction(ContractExtensionActivity.this));
            }
        }
        toolbar.setSupportClickListener(new SupportAction());
        // Clears the close label and its action left over from the confirmation toolbar.
        toolbar.setRightLabel("");
        toolbar.setRightClickListener(NoOpRightClickAction.INSTANCE);
    }

    private final void setupViewPager() {
        final CustomToolbar toolbar = (CustomToolbar) this.findViewCached(ViewResIds.toolbar);
        // fragments, titles and tags are parallel lists read by page position, so all three must
        // keep four entries in the same order.
        final List<Fragment> fragments = CollectionsKt.listOf(new Fragment[]{new TariffSelectionFragment(),
                new ContractDocumentsFragment(), new ContractExtensionFragment(), new ContractBrochureFragment()});
        final List<String> titles = CollectionsKt.listOf(new String[]{this.getString(ResourceIds.tariff_selection_title),
                this.getString(ResourceIds.cart_title), this.getString(ResourceIds.confirmation_title),
                this.getString(ResourceIds.more_info_title)});
        final List<String> tags = CollectionsKt.listOf(new String[]{"vvl_tariff_selection", "vvl_cart", "vvl_confirmation", "vvl_cart"});
        ContractExtensionViewPager viewPager = (ContractExtensionViewPager) this.findViewCached(ViewResIds.view_pager);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The fragment order is the page order that showStep and selectPage depend on, with index
        // 2 as the confirmation page.
        viewPager.setFragments(fragments, supportFragmentManager);
        final class PageSelectedAction extends Lambda implements Function1 {
            PageSelectedAction() {
                super(1);
            }

            // Tracks the page, sets its title and switches the toolbar for the confirmation page.
            public final void selectPage(int position) {
                // Logs the screen with the page tag passed as both arguments.
                ContractExtensionActivity.this.getPreferenceStore().logScreenView(tags.get(position), tags.get(position));
                toolbar.setTitle(titles.get(position));
                // Only the confirmation page gets the close-only toolbar; every other page
                // restores back and support.
                if (position == 2) {
                    ContractExtensionActivity.invokeSetupFlowToolbar(ContractExtensionActivity.this);
                } else {
                    ContractExtensionActivity.showNavigationToolbar(ContractExtensionActivity.this);
                }
            }

            @Override
            public Object invoke(Object o) {
                selectPage(((Number) o).intValue());
                return Unit.INSTANCE;
            }
        }
        // setPageChangeListener also calls the listener once with the current page, so title,
        // logging and toolbar are set before any page change.
        viewPager.setPageChangeListener(new PageSelectedAction());
    }

    /**
     * Only non-null views are cached, so an id missing from the layout is looked up again on every
     * call; callers cast the result to the view type they expect.
     */
    public View findViewCached(int resId) {
        Map<Integer, View> cache = this.viewCache10;
        View view = cache.get(resId);
        if (view == null) {
            view = this.findViewById(resId);
            if (view != null) {
                cache.put(resId, view);
            }
        }
        return view;
    }

    @Override
    public ContractExtensionViewModel getAppComponent() {
        return (ContractExtensionViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onBackPressed() {
        // A null state consumes the press with no action. TARIFF_SELECTED and MORE_INFO are handed
        // to the view model, and any other state falls back to the superclass handling.
        ContractExtensionViewModel.TariffSelectionState state =
                (ContractExtensionViewModel.TariffSelectionState) this.getAppComponent().getSelectionState().getValue();
        if (state != null) {
            switch (state) {
                case TARIFF_SELECTED:
                    this.getAppComponent().deselectTariff();
                    break;
                case MORE_INFO:
                    this.getAppComponent().refreshSelection();
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewCached call below, since those lookups
        // search this layout.
        ViewDataBinding viewDataBinding =
                DataBindingUtil.setContentView(this, LayoutRes.activity_contract_extension);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l\u2026ivity_contract_extension)");
        ContractExtensionBinding binding = (ContractExtensionBinding) viewDataBinding;
        binding.setViewModel(this.getAppComponent());
        // Setting the lifecycle owner lets the binding follow the view model's observable values.
        binding.setLifecycleOwner(this);
        this.setMainView(this.findViewById(ViewResIds.content_layout));
        // Customer details reach the view model before the pager is built and before the state is
        // observed.
        this.loadCustomerDetails();
        this.setupViewPager();
        this.observeStep();
        Intent intent = this.getIntent();
        Bundle extras;
        String productId;
        Unit result;
        // result stays null only when the intent, its extras or the product id is missing; in that
        // case the activity finishes instead of loading tariffs.
        if (intent != null && (extras = intent.getExtras()) != null
                && (productId = extras.getString("de.elnonix.android.base.contractextension.INTENT_EXTRA_PRODUCT_ID"))
                != null) {
            this.getAppComponent().loadAvailableTariffOptions(productId);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        if (result == null) {
            this.finish();
        }
    }

    public static final class ContractExtensionLauncher {

        /**
         * Writes the three extras under the exact keys that onCreate and loadCustomerDetails read,
         * so a key changed on one side is no longer found on the other.
         */
        public final Intent createIntent(Context context, String customerProductId,
                String customerName, String phoneNumber) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(customerProductId, "customerProductId");
            Intrinsics.checkNotNullParameter(customerName, "customerName");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intent intent = new Intent(context, ContractExtensionActivity.class);
            intent.putExtra("de.elnonix.android.base.contractextension.INTENT_EXTRA_PRODUCT_ID", customerProductId);
            intent.putExtra("de.elnonix.android.base.contractextension.INTENT_EXTRA_CUSTOMER_NAME", customerName);
            intent.putExtra("de.elnonix.android.base.contractextension.INTENT_EXTRA_PHONE_NUMBER", phoneNumber);
            return intent;
        }

        /**
         * Instances are created through the marker overload, as done for the static launcher
         * field.
         */
        private ContractExtensionLauncher() {
        }

        public ContractExtensionLauncher(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
