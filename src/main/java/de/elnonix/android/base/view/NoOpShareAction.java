/*
 * Stateless singleton Function0 with no effect: invoke calls the empty perform and returns
 * Unit.INSTANCE, which gives callers a non-null action to hold.
 */
package de.elnonix.android.base.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpShareAction extends Lambda implements Function0 {
    public static final NoOpShareAction INSTANCE = new NoOpShareAction();

    NoOpShareAction() {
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
