/*
 * Holds the button and text view of a text-and-button box plus two layout variables, text and
 * callback, whose setters are left abstract for the concrete binding to store and bind.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base for the maintenance_box layout: a text and a button. The button reports its clicks to the
 * callback variable.
 */
public abstract class ButtonTextBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView textView;

    // variables
    @Nullable
    protected String text;
    /**
     * Takes an Integer and returns Unit, so a Kotlin lambda can be passed in directly. getCallback
     * returns whatever was last stored here.
     */
    @Nullable
    protected Function1<Integer, Unit> callback;

    /**
     * _localFieldCount is the number of observable slots the concrete binding watches.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return text;
    }

    public abstract void setCallback(@Nullable Function1<Integer, Unit> callback);

    @Nullable
    public Function1<Integer, Unit> getCallback() {
        return callback;
    }
}
