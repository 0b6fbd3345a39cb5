/*
 * TextWatcher that, on every text change, removes the error message from the TextInputLayout it
 * was built with and switches that layout's error display off.
 */
package de.elnonix.android.base.binding;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error of a text input as soon as its text changes.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    private final TextInputLayout layout;

    public ErrorClearingWatcher(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs for each edit, including deletions, so the error goes away with the first
        // keystroke.
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
