/*
 * Base for the order confirmation binding. It holds three views and one
 * ContractExtensionViewModel, and lets callers inflate the layout through this type. Both
 * setViewModel and setContract end in the abstract setContract, so the concrete class decides how
 * the value is stored and bound.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;

/**
 * Base binding for the fragment_order_confirmation layout: the confirmation page of the contract
 * extension with its summary image, title and the contract holder's name. The layout's variable is
 * viewModel; ScrollSummaryBinding keeps it in contract.
 */
public abstract class ContractBinding extends ViewDataBinding {
  @NonNull
  public final ImageView summaryImage;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView summaryText;

  @Nullable
  protected ContractExtensionViewModel contract;

  protected ContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView summaryImage, TextView summaryTitle, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryImage = summaryImage;
    this.summaryTitle = summaryTitle;
    this.summaryText = summaryText;
  }

  public abstract void setContract(@Nullable ContractExtensionViewModel contract);

  /**
   * Forwards to setContract, so the layout variable and the contract field stay one value.
   * getViewModel reads that same field back.
   */
  public void setViewModel(@Nullable ContractExtensionViewModel viewModel) {
    setContract(viewModel);
  }

  @Nullable
  public ContractExtensionViewModel getViewModel() {
    return contract;
  }

  /**
   * Uses the default binding component from DataBindingUtil, which is null unless the app has set
   * one.
   */
  @NonNull
  public static ContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The framework builds the binding registered for fragment_order_confirmation and the result
    // is cast to this base type. With attachToRoot true, the new view is added to root.
    return (ContractBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_order_confirmation, root, attachToRoot, component);
  }
}
