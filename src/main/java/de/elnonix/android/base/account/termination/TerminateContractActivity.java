/*
 * Shows the contract termination screen and binds it to a view model through a layout binding kept
 * in the binding field. Cancel goes back, while continue opens an opening-hours dialog whose
 * action dials a hotline taken from the view model's feature flags. loadProductId reads product_id
 * from the launching Intent and starts the termination in the view model, or closes the screen
 * when the id is absent. Error messages show as toasts, and a confirmed termination logs a screen
 * view on a lazily created analytics tracker.
 */
package de.elnonix.android.base.account.termination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.binding.TerminationDialogBinding;
import de.elnonix.android.base.util.DialogHelper;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TerminateContractActivity extends BaseActivity {

    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * Assigned in onCreate through setBinding; reading it earlier through getBinding throws.
     */
    public TerminationDialogBinding binding;
    private final Lazy viewModel;
    @NotNull
    public Map<Integer, View> viewCache8 = new LinkedHashMap<>();
    /**
     * Analytics tracker that TrackerProvider creates on first use.
     */
    private final Lazy tracker;

    /**
     * Both lookups are deferred: the view model on the first getAppComponent call, and the tracker
     * when getTracker first reads it, for example on the first onResume.
     */
    public TerminateContractActivity() {
        Function0<j.b.b.e.a> parameters = b_2.a();
        viewModel = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(TerminateContractViewModel.class), null, null, null, parameters);
        Function0<j.b.b.e.a> trackerParameters = b_2.a();
        tracker = LazyKt.lazy(new TrackerProvider(this, "", null, trackerParameters));
    }

    private final AnalyticsTracker getTracker() {
        Lazy lazyTracker = this.tracker;
        return (AnalyticsTracker) lazyTracker.getValue();
    }

    /**
     * A found view is stored under its id; a missing one returns null and is looked up again on
     * the next call.
     */
    @Nullable
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache8;
        View v = map.get(Integer.valueOf(id));
        if (v == null && (v = this.findViewById(id)) != null)
            map.put(Integer.valueOf(id), v);
        return v;
    }

    /**
     * Throws the uninitialized-property exception if called before setBinding, which means before
     * onCreate has run.
     */
    @NotNull
    public final TerminationDialogBinding getBinding() {
        TerminationDialogBinding bind = binding;
        if (bind != null)
            return bind;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    @NotNull
    public TerminateContractViewModel getAppComponent() {
        return (TerminateContractViewModel) viewModel.getValue();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_terminate_contract);
        // setBinding must run first, because every getBinding call below depends on it.
        setBinding((TerminationDialogBinding) binding);
        getBinding().setContract(getAppComponent());
        getBinding().setActivity(this);
        getBinding().setLifecycleOwner(this);
        TerminationDialogBinding dialogBinding = getBinding();
        Intent intent = getIntent();
        Bundle extras;
        // The reason variable gets the phone_number extra, or null when the intent, its extras or
        // the key are missing.
        dialogBinding.setReason(intent != null && (extras = intent.getExtras()) != null ? extras.getString("phone_number") : null);
        getBinding().setCancelListener(view -> onBackClick(this, view));
        getBinding().setContinueListener(view -> onTerminateClick(this, view));
        // Both observers follow this activity's lifecycle and stop when it is destroyed.
        getAppComponent().getErrorMessage2().observe(this, message -> onErrorMessage(this, message));
        getAppComponent().getTerminated().observe(this, confirmed -> onTerminationConfirmed(this, confirmed));
    }

    // Closes the screen when no product id was passed in the intent.
    public final void loadProductId() {
        Intent intent = getIntent();
        Bundle extras;
        if (intent != null && (extras = intent.getExtras()) != null) {
            // Only a non-null product_id starts the termination and returns early; a missing
            // Intent, missing extras or missing key all fall through to finish.
            String productId = extras.getString("product_id");
            if (productId != null) {
                // The outcome is not returned here; success arrives later through the terminated
                // LiveData observed in onCreate.
                getAppComponent().terminateContract(productId);
                Unit result = Unit.INSTANCE;
                if (result != null)
                    return;
            }
        }

        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so the overview is recorded again after returning from any other
        // screen.
        this.getTracker().logScreenView("Kündigung vormerken - Übersicht", "Kündigung vormerken - Übersicht");
    }

    private static final void onBackClick(TerminateContractActivity activity, View it) {
        activity.onBackPressed();
    }

    /**
     * Shows the hotline opening hours from the feature flags over the content layout. The dial
     * runs only when the dialog invokes TerminationRunner, and the number is read from the flags
     * at that moment, not when the button is pressed.
     */
    private static final void onTerminateClick(TerminateContractActivity activity, View it) {
        DialogHelper dialogHelper = DialogHelper.instance;
        // The cast assumes content_layout is a ConstraintLayout in this layout.
        ConstraintLayout layout = (ConstraintLayout) activity.findViewCached(ViewResIds.content_layout);
        final class TerminationRunner extends Lambda implements Function0 {

            TerminationRunner() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.terminate();
                return Unit.INSTANCE;
            }

            public final void terminate() {
                activity.dialNumber(activity.getAppComponent().getFeatureFlags().getCallTerminationHotlineUrl());
            }
        }
        dialogHelper.showOpeningHours(layout,
                activity.getAppComponent().getFeatureFlags().getTerminationHotlineOpeningHoursAlertDialog(),
                new TerminationRunner());
    }

    /**
     * A null message falls back to the address_change_general_error string, so a toast is shown in
     * both cases.
     */
    private static final void onErrorMessage(TerminateContractActivity activity, String message) {
        if (message == null) {
            message = activity.getString(ResourceIds.address_change_general_error);
        }
        activity.showToast(message);
    }

    /**
     * Only true logs the confirmation screen view; false does nothing.
     */
    private static final void onTerminationConfirmed(TerminateContractActivity activity, Boolean confirmed) {
        if (confirmed) {
            activity.getTracker().logScreenView("Kündigung vormerken - Bestätigung", "Kündigung vormerken - Bestätigung");
        }
    }

    /**
     * Called once in onCreate before any getBinding call.
     */
    public final void setBinding(@NotNull TerminationDialogBinding binding) {
        this.binding = binding;
    }

    /**
     * The public constructor ignores its marker argument and delegates to the private one.
     */
    public static final class IntentFactory {

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
