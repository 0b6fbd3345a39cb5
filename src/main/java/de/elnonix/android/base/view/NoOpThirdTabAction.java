/*
 * Singleton Function0 with no effect: its invoke runs the empty perform and returns Unit.INSTANCE,
 * so one shared instance fills any slot that requires a non-null action.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpThirdTabAction extends Lambda implements Function0 {
    public static final NoOpThirdTabAction INSTANCE = new NoOpThirdTabAction();

    NoOpThirdTabAction() {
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
