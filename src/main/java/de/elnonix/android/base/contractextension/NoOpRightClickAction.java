/*
 * Shared do-nothing function returning Unit; setupNavigationToolbar installs it as the right click
 * listener after clearing the close label.
 */
package de.elnonix.android.base.contractextension;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpRightClickAction extends Lambda implements Function0 {

    public static final NoOpRightClickAction INSTANCE = new NoOpRightClickAction();

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    NoOpRightClickAction() {
        super(0);
    }
}
