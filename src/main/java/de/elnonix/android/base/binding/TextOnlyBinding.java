/*
 * Base binding class that exposes one non-null text view, frameText; its constructor passes the
 * binding component, root view and local field count unchanged to ViewDataBinding.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the fragment_debug_json_preview layout: one text view, no variables.
 */
public abstract class TextOnlyBinding extends ViewDataBinding {
    @NonNull
    public final TextView frameText;

    protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView frameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameText = frameText;
    }
}
