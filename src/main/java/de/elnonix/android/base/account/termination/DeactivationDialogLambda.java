/*
 * Reacts to a Boolean status event by showing the deactivation confirmation dialog, but only when
 * the value is true. It builds the title, message and both button texts from string resources and
 * formats the account email into the message. DeactivationConfirmLambda is passed as the handler
 * for the user's choice.
 */
package de.elnonix.android.base.account.termination;

import android.view.View;

import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.binding.TerminationFormBinding;
import de.elnonix.android.base.util.DialogHelper;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeactivationDialogLambda extends Lambda implements Function1 {

    final TerminationFormBinding terminationBinding;

    final AccountDeactivationActivity activity;

    DeactivationDialogLambda(TerminationFormBinding terminationBinding, AccountDeactivationActivity activity) {
        super(1);
        this.terminationBinding = terminationBinding;
        this.activity = activity;
    }

    public final void showConfirmationDialog(boolean show) {
        if (show) {
            DialogHelper dialogHelper = DialogHelper.instance;
            View root = this.terminationBinding.getRoot();
            String title = activity.getString(ResourceIds.deactivate_account_confirmation_dialog_title);
            String messageFormat = activity.getString(ResourceIds.deactivate_account_confirmation_dialog_message);
            // The email is read when the dialog opens, not when the event is created; a null value
            // becomes "" so String.format still gets exactly one argument instead of the text
            // "null".
            Object[] args = new Object[1];
            String email = (String) activity.getAppComponent().getEmail().getValue();
            args[0] = email == null ? "" : email;
            String message = String.format(messageFormat, Arrays.copyOf(args, 1));
            String confirm = activity.getString(ResourceIds.deactivate_account_button);
            String cancel = activity.getString(ResourceIds.deactivate_account_confirmation_dialog_cancel);
            // The dialog is attached to the form's root view, and the confirm and cancel labels
            // are passed in that order.
            dialogHelper.showConfirmDialog(root, title, message, confirm, cancel, new DeactivationConfirmLambda(activity));
        }

    }

    @Override
    public Object invoke(Object value) {
        this.showConfirmationDialog((Boolean) value);
        return Unit.INSTANCE;
    }


}
