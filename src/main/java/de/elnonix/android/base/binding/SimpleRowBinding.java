/*
 * Declares the data-binding class for a simple row: a root LinearLayout plus a CustomerInfo and a
 * text variable, whose setters SimpleRowBindingImpl implements.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.model.CustomerInfo;

public abstract class SimpleRowBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  protected CustomerInfo rowViewModel;

  protected String text;

  protected SimpleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
  }

  public abstract void setRowViewModel(CustomerInfo rowViewModel);

  public abstract void setText(String text);
}
