/*
 * Singleton do-nothing Function0 that TabbedToolbar holds as leftClickListener until
 * setLeftClickListener replaces it; invoke calls the empty perform and returns Unit.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpLeftClickAction extends Lambda implements Function0 {
    public static final NoOpLeftClickAction INSTANCE = new NoOpLeftClickAction();

    NoOpLeftClickAction() {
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
