/*
 * Wraps a ContractExtensionActivity as a no-argument function; invoking it calls the activity's
 * private dialPhoneNumber through the static triggerDialPhone bridge and returns Unit.
 */
package de.elnonix.android.base.contractextension;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DialPhoneAction extends Lambda implements Function0 {

    final ContractExtensionActivity activity;

    public final void invokeAction() {
        ContractExtensionActivity.triggerDialPhone(this.activity);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    DialPhoneAction(ContractExtensionActivity activity) {
        super(0);
        this.activity = activity;
    }
}
