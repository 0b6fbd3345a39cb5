/*
 * Abstract data-binding class for the lock-screen layout: it holds final references to seven
 * views, passed in by a subclass constructor, and the two bindable variables, a PIN entry view
 * model and a click listener, which subclasses store and apply when bindings run.
 */
package de.elnonix.lockscreen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.lockscreen.PinEntryViewModel;
import de.elnonix.lockscreen.customviews.DotView;
import de.elnonix.lockscreen.customviews.KeyboardView;

public abstract class LockscreenBinding extends ViewDataBinding {
    /**
     * The constraintLayout argument is stored as container, separate from root; the first three
     * arguments go unchanged to ViewDataBinding.
     */
    protected LockscreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, DotView dotView, TextView titleText, KeyboardView keyboard, ConstraintLayout constraintLayout, ImageView deleteButton, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.dotView = dotView;
        this.titleText = titleText;
        this.keyboard = keyboard;
        this.container = constraintLayout;
        this.deleteButton = deleteButton;
        this.subtitleText = subtitleText;
    }

    // variables
    protected PinEntryViewModel viewModel;
    /**
     * Written only through setClickListener, which the concrete subclass implements.
     */
    protected View.OnClickListener clickListener;
    public abstract void setViewModel(PinEntryViewModel viewModel);
    public abstract void setClickListener(View.OnClickListener clickListener);

    // views
    public final ConstraintLayout root;
    public final DotView dotView;
    public final TextView titleText;
    public final KeyboardView keyboard;
    public final ConstraintLayout container;
    public final ImageView deleteButton;
    public final TextView subtitleText;
}
