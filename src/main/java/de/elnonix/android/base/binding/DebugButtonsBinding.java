/*
 * Abstract binding for a row of four debug buttons that carries a DebugMenuViewModel and a
 * DebugAction. Unlike the other abstract bindings here, it also offers getters for both variables.
 * inflate loads LayoutRes.debug_buttons through ViewDataBinding.inflateInternal.
 */
package de.elnonix.android.base.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.debug.DebugAction;
import de.elnonix.android.base.debug.DebugMenuViewModel;

public abstract class DebugButtonsBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button firstButton;

    public final android.widget.Button secondButton;

    public final android.widget.Button thirdButton;

    public final android.widget.Button fourthButton;

    protected DebugMenuViewModel mDebugState;

    protected DebugAction mDebugAction;

    /**
     * Buttons are passed in the order first to fourth and stored under matching names.
     */
    protected DebugButtonsBinding(Object _bindingComponent, android.view.View _root,
                                  int _localFieldCount, android.widget.Button firstButton, android.widget.Button secondButton, android.widget.Button thirdButton,
                                  android.widget.Button fourthButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /**
     * Returns the stored value, which stays null until a subclass setter has written the field.
     */
    public DebugMenuViewModel getDebugState() {
        return mDebugState;
    }

    public DebugAction getDebugAction() {
        return mDebugAction;
    }

    public abstract void setDebugState(DebugMenuViewModel debugState);

    public abstract void setDebugAction(DebugAction debugAction);

    /**
     * Uses DataBindingUtil's default component; the four-argument overload is deprecated.
     */
    public static DebugButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DebugButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException if the layout resource is bound to another
        // binding class.
        return (DebugButtonsBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.debug_buttons, root, attachToRoot, component);
    }
}
