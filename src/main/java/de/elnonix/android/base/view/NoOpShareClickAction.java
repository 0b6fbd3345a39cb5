/*
 * Singleton do-nothing Function0 that TabbedToolbar keeps as shareClickListener until
 * setShareClickListener replaces it; invoke runs the empty perform and returns Unit.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpShareClickAction extends Lambda implements Function0 {
    public static final NoOpShareClickAction INSTANCE = new NoOpShareClickAction();

    NoOpShareClickAction() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
