/*
 * Shared do-nothing function returning Unit; setupFlowToolbar installs it as the left click
 * listener, so the hidden back button has no action.
 */
package de.elnonix.android.base.contractextension;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpLeftClickAction extends Lambda implements Function0 {

    public static final NoOpLeftClickAction INSTANCE = new NoOpLeftClickAction();

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    NoOpLeftClickAction() {
        super(0);
    }
}
