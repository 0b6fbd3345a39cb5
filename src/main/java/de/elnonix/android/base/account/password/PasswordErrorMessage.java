/*
 * Holds one user-facing text, the generic password-change error string, which is read from the
 * given Context once at construction and returned unchanged by getMessage.
 */
package de.elnonix.android.base.account.password;

import android.content.Context;

import de.elnonix.android.base.ResourceIds;

import org.jetbrains.annotations.NotNull;

public final class PasswordErrorMessage {

    private final String message;


    public PasswordErrorMessage(@NotNull Context context) {
        String string = context.getString(ResourceIds.change_password_generic_error);
        this.message = string;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }
}
