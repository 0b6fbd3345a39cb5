/*
 * Screen that edits a residential or billing address across four pages of a ViewPager2, whose
 * current page is driven only by the view model's current step. The address type arrives as an
 * enum ordinal in the starting intent; it picks the fragment on the first page and is handed to
 * the view model. The activity observes the step, a save-prompt event and a finish event. It ends
 * with a result whose action names the changed address kind.
 */
package de.elnonix.android.base.account.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.binding.ProgressToolbarBinding;
import de.elnonix.android.base.util.DialogHelper;
import de.elnonix.android.base.util.EventObserver;
import de.elnonix.android.base.util.SingleEvent;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangeAddressActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Resolved on first access in getAppComponent, not in the constructor.
     */
    private final Lazy viewModel$delegate;
    /**
     * Created in onCreate only when the intent carries the address type extra; setupPager throws
     * if it was never set.
     */
    private PagerAdapter pagerAdapter;

    /**
     * Four fixed pages; only page 0 depends on the address type given at construction.
     */
    private final class PagerAdapter extends FragmentStateAdapter {
        public PagerAdapter(AddressType addressType, FragmentActivity activity) {
            super(activity);
            Intrinsics.checkNotNullParameter(addressType, "addressType");
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.addressType = addressType;
        }

        private final AddressType addressType;

        @Override
        public int getItemCount() {
            return 4;
        }

        @Override
        public Fragment createFragment(int position) {
            // Page 0 is ChangeResidentialAddressFragment for RESIDENTIAL_ADDRESS and
            // CustomerDetailsFragment for BILLING_ADDRESS. Pages 1 to 3 are the postcode, billing
            // address and street fragments.
            switch (position) {
                case 0:
                    AddressType addressType = this.addressType;
                    switch (addressType) {
                        case RESIDENTIAL_ADDRESS:
                            return new ChangeResidentialAddressFragment();
                        case BILLING_ADDRESS:
                            return new CustomerDetailsFragment();
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                case 1:
                    return new PostcodeFragment();
                case 2:
                    return new BillingAddressFragment();
                case 3:
                    return new StreetFragment();
            }
            // Reached only for positions outside 0 to 3, which the pager does not request while
            // getItemCount returns 4.
            return new StreetFragment();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the ordinal rather than the enum, so onCreate's lookup in AddressType.values()
         * depends on the constant order staying the same. For example, BILLING_ADDRESS travels as
         * 1 and is read back as values()[1].
         */
        public final Intent createIntent(Context context, AddressType addressType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(addressType, "addressType");
            Intent intent = new Intent(context, ChangeAddressActivity.class);
            intent.putExtra("de.elnonix.android.base.account.address.INTENT_EXTRA_ADDRESS_TYPE", addressType.ordinal());
            return intent;
        }
    }

    /** The form AccountMenuFragment starts this screen with. */
    public static Intent factory(Context context, AddressType addressType) {
        // Builds the same intent as companion.createIntent.
        return companion.createIntent(context, addressType);
    }

    public ChangeAddressActivity() {
        super();
        this.viewModel$delegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(ChangeAddressViewModel.class), null, null, null, j.b.b.e.b_2.a());
    }

    /**
     * -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. The action string comes from the view
     * model's address type, not from the intent, and stays null if no type is set. For example, a
     * successful billing change returns RESULT_OK with the action billingAddressChanged.
     */
    private final void setResultAndFinish(boolean success) {
        int resultCode = success ? -1 : 0;

        Intent intent = new Intent();
        AddressType addressType = getAppComponent().getAddressType();
        String str = null;

        if (addressType != null) {
            switch (addressType) {
                case BILLING_ADDRESS:
                    str = "billingAddressChanged";
                    break;
                case RESIDENTIAL_ADDRESS:
                    str = "residentialAddressChanged";
                    break;
            }
        }

        intent.setAction(str);
        Unit unit = Unit.INSTANCE;

        setResult(resultCode, intent);
        finish();
    }

    /**
     * All three observers are bound to this activity's lifecycle. Step changes move the pager, the
     * postcode event may open the save prompt, and the failure event finishes the screen.
     */
    private final void observeViewModel() {
        LifecycleOwner lifecycleOwner = this;
        getAppComponent().getCurrentStep().observe(lifecycleOwner, step -> onStepChanged(this, step));

        getAppComponent().getPostcodeEvent().observe(lifecycleOwner, new EventObserver(new SaveConfirmCallback()));

        getAppComponent().getFailureEvent().observe(lifecycleOwner, event -> onResultEvent(this, event));
    }

    /**
     * Maps steps to pages, switching without animation: OVERVIEW to 0, POSTCODE to 1, STREET to 2,
     * HOUSENUMBER to 3. A null step leaves the page unchanged.
     */
    private static final void onStepChanged(ChangeAddressActivity this$0, ChangeAddressViewModel.Step step) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (step != null) {
            switch (step) {
                case OVERVIEW:
                    ((ViewPager2) this$0.findCachedView(ViewResIds.change_address_pager)).setCurrentItem(0, false);
                    break;
                case POSTCODE:
                    ((ViewPager2) this$0.findCachedView(ViewResIds.change_address_pager)).setCurrentItem(1, false);
                    break;
                case STREET:
                    ((ViewPager2) this$0.findCachedView(ViewResIds.change_address_pager)).setCurrentItem(2, false);
                    break;
                case HOUSENUMBER:
                    ((ViewPager2) this$0.findCachedView(ViewResIds.change_address_pager)).setCurrentItem(3, false);
                    break;
            }
        }
    }

    /**
     * Handles the postcode event's Boolean. True opens a confirm dialog built from the screen
     * title, the save question, and the save and discard labels; false does nothing.
     */
    private final class SaveConfirmCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        SaveConfirmCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean showDialog) {
            if (showDialog.booleanValue()) {
                DialogHelper dialogHelper = DialogHelper.INSTANCE;
                ConstraintLayout constraintLayout = (ConstraintLayout) ChangeAddressActivity.this.findCachedView(ViewResIds.change_address_main_layout);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "change_address_main_layout");
                String string = ChangeAddressActivity.this.getString(ResourceIds.change_address_screen_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.change_address_screen_title)");
                String string_2 = ChangeAddressActivity.this.getString(ResourceIds.should_save_customer_details);
                Intrinsics.checkNotNullExpressionValue(string_2, "getString(R.string.should_save_customer_details)");
                String string_3 = ChangeAddressActivity.this.getString(ResourceIds.save_new_address_label);
                Intrinsics.checkNotNullExpressionValue(string_3, "getString(R.string.save_new_address_label)");
                String string_4 = ChangeAddressActivity.this.getString(ResourceIds.discard_customer_details);
                Intrinsics.checkNotNullExpressionValue(string_4, "getString(R.string.discard_customer_details)");

                dialogHelper.showConfirmDialog(constraintLayout, string, string_2, string_3, string_4, new ConfirmChoiceCallback(ChangeAddressActivity.this));
            }
            return Unit.INSTANCE;
        }

        /**
         * Receives the dialog choice and keeps the activity passed in to act on it.
         */
        final class ConfirmChoiceCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
            final ChangeAddressActivity activity;

            ConfirmChoiceCallback(ChangeAddressActivity changeAddressActivity) {
                super(1);
                this.activity = changeAddressActivity;
            }

            @Override
            public Unit invoke(Boolean save) {
                // Saving only calls the view model's onSaveAddress and does not finish the
                // activity here. Discarding finishes at once with RESULT_OK and saves nothing.
                if (save.booleanValue()) {
                    this.activity.getAppComponent().onSaveAddress();
                } else {
                    ChangeAddressActivity.finishWithResult(this.activity, true);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * True content finishes with RESULT_OK. False or null content finishes with RESULT_CANCELED.
     */
    private static final void onResultEvent(ChangeAddressActivity changeAddressActivity, SingleEvent event) {
        Intrinsics.checkNotNullParameter(changeAddressActivity, "this$0");

        Boolean bool = (Boolean) event.getContentIfNotHandled();

        changeAddressActivity.setResultAndFinish(bool != null ? bool.booleanValue() : false);
    }

    /**
     * The bound button asks the view model to confirm or advance. Any resulting page change comes
     * back through the step observer.
     */
    private static final void onConfirmClicked(ChangeAddressActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getAppComponent().onConfirmOrAdvance();
    }

    /**
     * Public static bridge that lets the nested ConfirmChoiceCallback reach the private
     * setResultAndFinish.
     */
    public static final void finishWithResult(ChangeAddressActivity changeAddressActivity, boolean result) {
        changeAddressActivity.setResultAndFinish(result);
    }

    /**
     * Swiping is disabled so pages change only through onStepChanged. An offscreen limit of 4
     * keeps all four page fragments alive while the user moves between steps.
     */
    private final void setupPager() {
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(ViewResIds.change_address_pager);

        viewPager2.setUserInputEnabled(false);
        viewPager2.setOffscreenPageLimit(4);

        PagerAdapter pagerAdapter = this.pagerAdapter;
        // Throws when onCreate did not create the adapter, that is, when the intent lacked the
        // address type extra.
        if (pagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            pagerAdapter = null;
        }

        viewPager2.setAdapter(pagerAdapter);
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewResIds.change_address_main_layout);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "change_address_main_layout");

        showSnackbar(constraintLayout, message);
    }

    /**
     * Maps view ids to views found in the activity; entries are never removed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only found views are cached. A miss returns null and is looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(Integer.valueOf(id));

        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Every call returns the same lazily resolved ChangeAddressViewModel instance.
     */
    @Override
    public ChangeAddressViewModel getAppComponent() {
        return (ChangeAddressViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type is given to the view model here because setResultAndFinish later reads it back
        // from the view model. Without the extra, setResultAndFinish(false) is called and no
        // adapter is created.
        if (getIntent().hasExtra("de.elnonix.android.base.account.address.INTENT_EXTRA_ADDRESS_TYPE")) {
            AddressType addressType = AddressType.values()[getIntent().getIntExtra("de.elnonix.android.base.account.address.INTENT_EXTRA_ADDRESS_TYPE", 0)];
            this.pagerAdapter = new PagerAdapter(addressType, this);
            getAppComponent().setAddressType(addressType);
        } else {
            setResultAndFinish(false);
        }
        // The content view must exist before findCachedView, setMainView and setupPager look up
        // views. Setting the lifecycle owner lets the binding follow the view model's LiveData.
        ProgressToolbarBinding binding = (ProgressToolbarBinding) DataBindingUtil.setContentView(
                this, LayoutRes.activity_change_address);
        binding.setLifecycleOwner(this);
        binding.setAddress(getAppComponent());

        binding.setClickListener(view -> onConfirmClicked(this, view));

        setMainView((ConstraintLayout) findCachedView(ViewResIds.change_address_main_layout));

        // setupPager needs the pagerAdapter created above. observeViewModel runs last, so the
        // first step value arrives on a pager that already has its adapter.
        setupPager();

        observeViewModel();
    }
}
