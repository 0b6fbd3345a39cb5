/*
 * Base binding for a layout with two text views, exposing them as public fields for subclasses to
 * fill. The static inflate methods inflate the textPair layout through
 * ViewDataBinding.inflateInternal and cast the result. The three-argument form supplies
 * DataBindingUtil's default component.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

public abstract class TextPairBinding extends ViewDataBinding {

  public final TextView firstText;
  public final TextView secondText;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static TextPairBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast requires the textPair layout to be bound by a TextPairBinding subclass.
    // attachToRoot decides whether the inflated view is added to root.
    return (TextPairBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.textPair, root, attachToRoot, component);
  }
}
