/*
 * Declares the data-binding class for the contract_list layout: the divider, title and recycler
 * view it exposes, the ContractExtensionViewModel variable, and inflate helpers that go through
 * ViewDataBinding.inflateInternal. ContractListBindingImpl supplies the view lookup and the
 * rebinding logic.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;

public abstract class ContractListBinding extends ViewDataBinding {
  public final View divider;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  /**
   * Written only through setViewModel(); executeBindings() reads it on each rebind to find the
   * loading LiveData.
   */
  protected ContractExtensionViewModel contractViewModel;

  protected ContractListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(ContractExtensionViewModel viewModel);

  /**
   * Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
   */
  public static ContractListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever inflateInternal returns, so LayoutRes.contract_list must inflate into a
   * ContractListBinding subclass or the cast throws ClassCastException.
   */
  @Deprecated
  public static ContractListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ContractListBinding)inflateInternal(inflater, LayoutRes.contract_list, root, attachToRoot, component);
  }
}
