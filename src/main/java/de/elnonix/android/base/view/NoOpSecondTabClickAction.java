/*
 * Singleton do-nothing Function0 that TabbedToolbar stores as its second-tab callback until
 * setOnSecondTabClicked replaces it; invoke calls the empty perform and returns Unit.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpSecondTabClickAction extends Lambda implements Function0 {
    public static final NoOpSecondTabClickAction INSTANCE = new NoOpSecondTabClickAction();

    NoOpSecondTabClickAction() {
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
