/*
 * Click handler for one digit key: on each click it fetches the keyboard's current listener and
 * passes it this key's fixed index, doing nothing when no listener is set.
 */
package de.elnonix.lockscreen.customviews;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NumberKeyListener implements View.OnClickListener {
    final int buttonIndex;
    final KeyboardView keyboardView;

    NumberKeyListener(int buttonIndex, KeyboardView keyboardView) {
        this.buttonIndex = buttonIndex;
        this.keyboardView = keyboardView;
    }

    @Override
    public final void onClick(View it) {
        Function1<? super Integer, Unit> listener = keyboardView.getOnNumberKeyPressedListener();
        if (listener != null) {
            listener.invoke(buttonIndex);
        }
    }
}
