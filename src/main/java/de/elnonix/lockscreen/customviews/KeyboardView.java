/*
 * Builds a numeric PIN keypad: it inflates a layout of ten digit buttons and a backspace button,
 * labels each digit with phone-style letters and forwards presses to a single listener function.
 * Digit buttons report their index 0 to 9 through NumberKeyListener. The listener is read at click
 * time, so it can be set or replaced after construction, and while it is null presses are ignored.
 */
package de.elnonix.lockscreen.customviews;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import de.elnonix.lockscreen.LayoutIds;
import de.elnonix.lockscreen.ViewIds;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class KeyboardView extends LinearLayout {
    /**
     * A button's position in this list is the digit it reports, so the order of ids in the
     * constructor must stay 0 to 9.
     */
    private final List<Button> buttons;
    private Function1<? super Integer, Unit> numberKeyPressedListener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutIds.keyboardLayout, this);
        buttons = CollectionsKt.listOf(
                findViewById(ViewIds.button0),
                findViewById(ViewIds.button1),
                findViewById(ViewIds.button2),
                findViewById(ViewIds.button3),
                findViewById(ViewIds.button4),
                findViewById(ViewIds.button5),
                findViewById(ViewIds.button6),
                findViewById(ViewIds.button7),
                findViewById(ViewIds.button8),
                findViewById(ViewIds.button9)
        );
        setButtonLabels();
        setButtonListeners();
    }

    /**
     * Digit, three spaces and letters form one string; the span shrinks everything after the digit
     * to 35 percent, e.g. in "2   ABC" only "2" stays full size.
     */
    private Spannable createLabel(String digit, String letters) {
        String joined = digit + "   " + letters;
        Spannable spannable = new SpannableString(joined);
        spannable.setSpan(new RelativeSizeSpan(0.35F), digit.length(), joined.length(), 0);
        return spannable;
    }

    private void setButtonLabels() {
        // Keys 0 and 1 get blank letters so every label has the same shape; an index above 9 would
        // get an empty label.
        int index = 0;
        for (Object item : buttons) {
            // index only turns negative after int overflow, and the guard throws then rather than
            // labelling with a wrong index.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            ((Button) item).setText(
                    (CharSequence) (index == 0 ? createLabel("0", "   ")
                            : (index == 1 ? createLabel("1", "   ")
                                    : (index == 2 ? createLabel("2", "ABC")
                                            : (index == 3 ? createLabel("3", "DEF")
                                                    : (index == 4 ? createLabel("4", "GHI")
                                                            : (index == 5 ? createLabel("5", "JKL")
                                                                    : (index == 6 ? createLabel("6", "MNO")
                                                                            : (index == 7 ? createLabel("7", "PQRS")
                                                                                    : (index == 8 ? createLabel("8", "TUV")
                                                                                            : (index == 9 ? createLabel("9", "WXYZ") : ""))))))))))
            );

            index++;
        }
    }

    private void setButtonListeners() {
        int index = 0;
        // Each NumberKeyListener keeps its own copy of index, so the button at list position 3
        // reports 3.
        for (Object item : buttons) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((Button) item).setOnClickListener(new NumberKeyListener(index, this));
            index++;
        }

        // the non-digit key reports -1
        ((ImageButton) findViewById(ViewIds.backspaceButton)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Looked up on each click rather than captured during setup, so a listener set
                // later still receives presses.
                Function1<? super Integer, Unit> listener = getOnNumberKeyPressedListener();
                if (listener != null) {
                    listener.invoke(-1);
                }
            }
        });
    }

    /**
     * The unchecked cast narrows the stored wildcard type for callers; the stored function accepts
     * any Integer.
     */
    public final Function1<Integer, Unit> getOnNumberKeyPressedListener() {
        return (Function1<Integer, Unit>) numberKeyPressedListener;
    }

    /**
     * Passing null silences every key, since both click paths check for null before invoking.
     */
    public final void setOnNumberKeyPressedListener(final Function1<? super Integer, Unit> listener) {
        numberKeyPressedListener = listener;
    }
}
