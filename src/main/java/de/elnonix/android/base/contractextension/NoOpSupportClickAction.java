package de.elnonix.android.base.contractextension;

import f.b0.c.a;

/**
 * Support-button action that does nothing, and one shared instance serves every toolbar.
 */
final class NoOpSupportClickAction extends f.b0.d.r implements a {

    public static final NoOpSupportClickAction INSTANCE = new NoOpSupportClickAction();

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return f.v.a;
    }

    NoOpSupportClickAction() {
        super(0);
    }
}
