/*
 * Abstract base for the info layout's binding: it holds three text views and a Cost model variable
 * that subclasses apply through setModel, and its static inflate methods create it from
 * LayoutRes.info.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.model.Cost;

public abstract class InfoBinding extends ViewDataBinding {
  // views
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;

  // variables
  protected Cost mModel;

  protected InfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView valueText) {
    // The local field count is passed through so the subclass can register that many observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public abstract void setModel(Cost Model);

  public static InfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload using the framework's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast requires the info layout to be bound to an InfoBinding subclass.
    return (InfoBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.info,
      root, attachToRoot, bindingComponent);
  }
}
