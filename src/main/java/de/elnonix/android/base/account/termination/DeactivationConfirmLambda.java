/*
 * Receives the Boolean answer from the deactivation confirmation dialog and, only when it is true,
 * asks the activity's view model to deactivate the account; false does nothing and leaves the
 * screen as it was.
 */
package de.elnonix.android.base.account.termination;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeactivationConfirmLambda extends Lambda implements Function1 {
    final AccountDeactivationActivity activity;

    DeactivationConfirmLambda(AccountDeactivationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        this.onConfirmed((Boolean) value);
        return Unit.INSTANCE;
    }

    public final void onConfirmed(boolean confirmed) {
        if (confirmed) {
            activity.getAppComponent().deactivateAccount();
        }
    }


}
