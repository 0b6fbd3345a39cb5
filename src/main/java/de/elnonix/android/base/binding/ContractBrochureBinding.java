/*
 * Base for the contract brochure binding. It holds five text views for the tariff's name,
 * description, properties, price and brochure link, plus two variables: the
 * ContractExtensionViewModel and a share click listener. The setters are abstract, and the getters
 * return the fields as last stored. The static inflate methods create the layout and cast it to
 * this type.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;

/**
 * Base binding for the fragment_contract_brochure layout, the "more info" page of the contract
 * extension: name, description, features and price of the tariff shown, and the link to its
 * product brochure.
 */
public abstract class ContractBrochureBinding extends ViewDataBinding {
  @NonNull
  public final TextView tariffNameText;

  @NonNull
  public final TextView tariffDescriptionText;

  @NonNull
  public final TextView tariffPropertiesText;

  @NonNull
  public final TextView tariffPriceText;

  @NonNull
  public final TextView productBrochureLink;

  @Nullable
  protected ContractExtensionViewModel mViewModel;

  /**
   * Listener for the brochure link. A null value leaves the link without a click handler once
   * bound.
   */
  @Nullable
  protected View.OnClickListener mOnShareClickListener;

  /**
   * The five views must be passed in the order of the fields above. Two of the same type swapped
   * still compiles but binds the wrong views.
   */
  protected ContractBrochureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tariffNameText, TextView tariffDescriptionText, TextView tariffPropertiesText,
      TextView tariffPriceText, TextView productBrochureLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tariffNameText = tariffNameText;
    this.tariffDescriptionText = tariffDescriptionText;
    this.tariffPropertiesText = tariffPropertiesText;
    this.tariffPriceText = tariffPriceText;
    this.productBrochureLink = productBrochureLink;
  }

  public abstract void setViewModel(@Nullable ContractExtensionViewModel viewModel);

  @Nullable
  public ContractExtensionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnShareClickListener(@Nullable View.OnClickListener onShareClickListener);

  @Nullable
  public View.OnClickListener getOnShareClickListener() {
    return mOnShareClickListener;
  }

  @NonNull
  public static ContractBrochureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractBrochureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding registered for fragment_contract_brochure, and the cast
    // makes it usable as this base type.
    return (ContractBrochureBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_contract_brochure, root, attachToRoot, component);
  }
}
