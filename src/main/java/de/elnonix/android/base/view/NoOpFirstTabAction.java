/*
 * Singleton zero-argument Kotlin function that does nothing: invoke calls the empty perform and
 * returns Unit.INSTANCE, usable wherever a Function0 must be non-null.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpFirstTabAction extends Lambda implements Function0 {
    public static final NoOpFirstTabAction INSTANCE = new NoOpFirstTabAction();

    NoOpFirstTabAction() {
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
