package de.elnonix.android.base.contractextension;

import f.b0.c.a;

/**
 * Holds the activity and dials through triggerDialPhone, which reaches the private
 * dialPhoneNumber.
 */
final class DialPhoneAction extends f.b0.d.r implements a {

    final ContractExtensionActivity activity;

    public final void invokeAction() {
        ContractExtensionActivity.triggerDialPhone(this.activity);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return f.v.a;
    }

    DialPhoneAction(ContractExtensionActivity activity) {
        super(0);
        this.activity = activity;
    }
}
