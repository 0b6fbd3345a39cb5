/*
 * Shared do-nothing function returning Unit; setupFlowToolbar installs it as the support click
 * listener while the support button is hidden.
 */
package de.elnonix.android.base.contractextension;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpSupportClickAction extends Lambda implements Function0 {

    public static final NoOpSupportClickAction INSTANCE = new NoOpSupportClickAction();

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    NoOpSupportClickAction() {
        super(0);
    }
}
