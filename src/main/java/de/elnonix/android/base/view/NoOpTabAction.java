/*
 * Shared zero-argument Kotlin function that does nothing and holds no state: invoke delegates to
 * the empty perform and returns Unit.INSTANCE.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpTabAction extends Lambda implements Function0 {
    public static final NoOpTabAction INSTANCE = new NoOpTabAction();

    NoOpTabAction() {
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
