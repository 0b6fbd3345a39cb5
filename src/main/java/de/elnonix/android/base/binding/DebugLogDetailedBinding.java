/*
 * Abstract binding for the log detail screen. It holds the toolbar, the constraint layout and the
 * log text view, plus the activity that a subclass stores through setActivity.
 */
package de.elnonix.android.base.binding;

import androidx.annotation.Nullable;

import de.elnonix.android.base.debug.DebugLogDetailedActivity;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding for the log detail layout (activity_debug_log_details): a toolbar whose action shares
 * the log, and the log text.
 */
public abstract class DebugLogDetailedBinding extends androidx.databinding.ViewDataBinding {

    public final CustomToolbar toolbar;

    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    public final android.widget.TextView logText;

    /**
     * May stay null until setActivity is called.
     */
    @Nullable
    protected DebugLogDetailedActivity activity;

    protected DebugLogDetailedBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                      CustomToolbar toolbar, androidx.constraintlayout.widget.ConstraintLayout layout,
                                      android.widget.TextView logText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.layout = layout;
        this.logText = logText;
    }

    /**
     * Left to the subclass, which decides how the activity reaches the views.
     */
    public abstract void setActivity(@Nullable DebugLogDetailedActivity activity);
}
