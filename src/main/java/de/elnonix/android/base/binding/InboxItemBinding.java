/*
 * Holds typed references to the eight views of an inbox row, fixed at construction so callers can
 * reach them without lookups. It declares no variables or binding logic of its own; subclasses
 * supply the view instances and the local field count that ViewDataBinding needs.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.view.InboxIconView;

public abstract class InboxItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final InboxIconView inboxIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView timeText;

    protected InboxItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , ImageView icon
            , TextView subtitleText
            , InboxIconView inboxIcon
            , ImageView leftIcon
            , ImageView rightIcon
            , ImageView statusIcon
            , TextView timeText
    ) {
        // The localFieldCount goes to ViewDataBinding, and each view is stored exactly as given,
        // so the argument order must match the field each one is assigned to.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.inboxIcon = inboxIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.statusIcon = statusIcon;
        this.timeText = timeText;
    }

}
