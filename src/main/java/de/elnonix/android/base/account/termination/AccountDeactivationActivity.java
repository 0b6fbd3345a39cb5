/*
 * Shows the account deactivation form and runs a two-step flow with its view model. A status event
 * opens a confirmation dialog through DeactivationDialogLambda. Confirming in that dialog calls
 * deactivateAccount through DeactivationConfirmLambda, and a deactivation event carrying true sets
 * RESULT_OK and closes the screen. Error events are shown as messages, with a generic text when
 * the exception has none. loadEmail is called last in onCreate, and the dialog later reads that
 * email from the view model.
 */
package de.elnonix.android.base.account.termination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.binding.TerminationFormBinding;
import de.elnonix.android.base.util.EventObserver;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountDeactivationActivity extends BaseActivity {

    public static final IntentFactory factory = new IntentFactory(null);
    private final Lazy viewModel;
    @NotNull
    public Map<Integer, View> viewCache7 = new LinkedHashMap<>();

    /**
     * Only sets up the lazy view model holder; nothing reads it before onCreate.
     */
    public AccountDeactivationActivity() {
        Function0<j.b.b.e.a> parameters = b_2.a();
        viewModel = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(AccountDeactivationViewModel.class), null, null, null, parameters);
    }

    /**
     * Returns the lazily created view model; both dialog lambdas also reach it through this
     * method.
     */
    @Override
    public AccountDeactivationViewModel getAppComponent() {
        return (AccountDeactivationViewModel) viewModel.getValue();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_deactivate_account);
        TerminationFormBinding formBinding = (TerminationFormBinding) binding;
        formBinding.setLifecycleOwner(this);
        // Binds the view model to the layout under the termination variable, and the next line
        // wires the back action.
        formBinding.setTermination(this.getAppComponent());
        formBinding.setClickListener(view -> onBackClick(this, view));
        // Errors arrive as exceptions; onError turns each one into a displayed message.
        this.getAppComponent().getErrorEvent().observe(this, e -> onError(this, e));
        // The binding is handed over so that the confirmation dialog is attached to this layout's
        // root view.
        this.getAppComponent().getStatus().observe(this, new EventObserver(new DeactivationDialogLambda(formBinding, this)));
        final class DeactivatedObserver extends Lambda implements Function1 {

            DeactivatedObserver() {
                super(1);
            }

            /**
             * Only a true result sets RESULT_OK and closes the screen. A false result leaves
             * the screen open.
             */
            public final void onDeactivated(boolean deactivated) {
                if (deactivated) {
                    AccountDeactivationActivity.this.setResult(RESULT_OK);
                    AccountDeactivationActivity.this.finish();
                }

            }

            @Override
            public Object invoke(Object value) {
                onDeactivated((Boolean) value);
                return Unit.INSTANCE;
            }
        }
        this.getAppComponent().getDeactivationEventLive().observe(this, new EventObserver(new DeactivatedObserver()));
        // Called after all observers are registered; the email it loads is what the confirmation
        // dialog later inserts into its message.
        this.getAppComponent().loadEmail();
    }

    private static final void onBackClick(AccountDeactivationActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Uses the error_unknown string when the exception carries no message, so showMessage always
     * gets non-null text.
     */
    private static final void onError(AccountDeactivationActivity activity, Exception e) {
        String message = e.getMessage();
        if (message == null) {
            message = activity.getString(ResourceIds.error_unknown);
        }
        activity.showMessage(message);
    }

    /**
     * Builds the explicit Intent for this screen; the public constructor ignores its marker
     * argument and delegates to the private one.
     */
    public static final class IntentFactory {

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Intent invoke(@NotNull Context context) {
            return new Intent(context, AccountDeactivationActivity.class);
        }

    }
}
