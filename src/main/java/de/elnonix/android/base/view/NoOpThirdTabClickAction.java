/*
 * Singleton do-nothing Function0 that TabbedToolbar stores as its third-tab callback until
 * setOnThirdTabClicked replaces it; invoke calls the empty perform and returns Unit.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpThirdTabClickAction extends Lambda implements Function0 {
    public static final NoOpThirdTabClickAction INSTANCE = new NoOpThirdTabClickAction();

    NoOpThirdTabClickAction() {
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
