/*
 * Abstract data-binding base for the status item layout, holding an icon plus title, subtitle and
 * value text views. It stores six variables for a subclass: an Order, a History entry and four
 * Boolean flags, each written by the matching abstract setter. inflate builds that subclass from
 * LayoutRes.statusItem.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.model.History;
import de.elnonix.android.base.model.Order;

public abstract class StatusBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    protected Order mStatusModel;

    /**
     * The flags are boxed Booleans, so each can be null as well as true or false until a setter
     * stores a value.
     */
    protected Boolean mVisibleFlag;

    protected Boolean mEnabledFlag;

    protected History mInfoModel;

    protected Boolean mActiveFlag;

    protected Boolean mCheckedFlag;

    protected StatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, TextView titleView, TextView subtitleView,
        TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setStatusModel(Order statusModel);

    public abstract void setVisibleFlag(Boolean visibleFlag);

    public abstract void setEnabledFlag(Boolean enabledFlag);

    public abstract void setInfoModel(History infoModel);

    public abstract void setActiveFlag(Boolean activeFlag);

    public abstract void setCheckedFlag(Boolean checkedFlag);

    public static StatusBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StatusBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for LayoutRes.statusItem does
        // not extend this class.
        return (StatusBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.statusItem, root, attachToRoot, bindingComponent);
    }
}
