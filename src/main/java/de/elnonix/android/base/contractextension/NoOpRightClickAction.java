package de.elnonix.android.base.contractextension;

import f.b0.c.a;

/**
 * Right-button action that does nothing, and one shared instance serves every toolbar.
 */
final class NoOpRightClickAction extends f.b0.d.r implements a {

    public static final NoOpRightClickAction INSTANCE = new NoOpRightClickAction();

    public final void invokeAction() {
    }

    @Override
    public Object invoke() {
        invokeAction();
        return f.v.a;
    }

    NoOpRightClickAction() {
        super(0);
    }
}
