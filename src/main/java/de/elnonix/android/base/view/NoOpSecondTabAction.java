/*
 * Singleton zero-argument Kotlin function with no effect: invoke delegates to the empty perform
 * and returns Unit.INSTANCE, so one shared instance serves every caller.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpSecondTabAction extends Lambda implements Function0 {
    public static final NoOpSecondTabAction INSTANCE = new NoOpSecondTabAction();

    NoOpSecondTabAction() {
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
