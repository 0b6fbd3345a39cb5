/*
 * Declares the four views and three variables of an inbox row; subclasses map the views, implement
 * the setters and do the binding. Each getter returns its protected field, so a setter
 * implementation must store into that field for the getter to see the value.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.model.InboxItem;

/**
 * Base for the item_online_inbox layout: one inbox row with its title, subtitle, highlight icon
 * and action icon. isFirst and isLast pick the rounded corners of the row background.
 */
public abstract class StatusRowBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView highlightIcon;

    // variables
    @Nullable
    protected Boolean isFirst;
    @Nullable
    protected Boolean isLast;
    @Nullable
    protected InboxItem item;

    /**
     * The views are passed in already mapped by the subclass; _localFieldCount is how many
     * observables that subclass registers.
     */
    protected StatusRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView actionIcon
            , TextView titleText
            , TextView subtitleText
            , ImageView highlightIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.highlightIcon = highlightIcon;
    }

    /**
     * The getters return null until the matching setter has run.
     */
    public abstract void setIsFirst(@Nullable Boolean isFirst);

    @Nullable
    public Boolean getIsFirst() {
        return isFirst;
    }

    public abstract void setIsLast(@Nullable Boolean isLast);

    @Nullable
    public Boolean getIsLast() {
        return isLast;
    }

    public abstract void setItem(@Nullable InboxItem item);

    @Nullable
    public InboxItem getItem() {
        return item;
    }
}
