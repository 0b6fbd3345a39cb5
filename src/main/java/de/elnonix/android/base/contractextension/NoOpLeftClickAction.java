package de.elnonix.android.base.contractextension;

import f.b0.c.a;

/**
 * Left-button action that does nothing, and one shared instance serves every toolbar.
 */
final class NoOpLeftClickAction extends f.b0.d.r implements a {

    public static final NoOpLeftClickAction INSTANCE = new NoOpLeftClickAction();

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return f.v.a;
    }

    NoOpLeftClickAction() {
        super(0);
    }
}
