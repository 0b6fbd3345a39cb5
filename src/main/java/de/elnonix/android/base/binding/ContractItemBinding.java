/*
 * Abstract binding for one contract offer row. The constructor receives the eight inflated views
 * and keeps them in public final fields. The bound state lives in mState, which a concrete
 * subclass fills through setState. Both static inflate methods reach
 * ViewDataBinding.inflateInternal with the tariff_selection_item layout, so the caller gets a
 * subclass instance whose views belong to that layout.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.contractextension.ContractItemState;

/**
 * Base binding for the tariff_selection_item layout: one offer of the contract extension list,
 * bound to a ContractItemState.
 */
public abstract class ContractItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView strikethroughPrice;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final TextView recommendationBadge;

  @NonNull
  public final Button addToCartButton;

  @NonNull
  public final TextView moreInfoLink;

  @NonNull
  public final TextView productInfoLink;

  /**
   * Read back by getState. It stays null until a subclass's setState stores a value, and null is
   * also an allowed state.
   */
  @Nullable
  protected ContractItemState mState;

  protected ContractItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView strikethroughPrice, TextView priceText, TextView featuresText,
      TextView recommendationBadge, Button addToCartButton, TextView moreInfoLink,
      TextView productInfoLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.strikethroughPrice = strikethroughPrice;
    this.priceText = priceText;
    this.featuresText = featuresText;
    this.recommendationBadge = recommendationBadge;
    this.addToCartButton = addToCartButton;
    this.moreInfoLink = moreInfoLink;
    this.productInfoLink = productInfoLink;
  }

  /**
   * Left to the subclass, which decides how a new state reaches the views.
   */
  public abstract void setState(@Nullable ContractItemState state);

  @Nullable
  public ContractItemState getState() {
    return mState;
  }

  @NonNull
  public static ContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, so this overload behaves like the four-argument one
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while tariff_selection_item maps to a ContractItemBinding subclass,
    // because inflateInternal returns whatever binding the data binding library created for that
    // layout.
    return (ContractItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.tariff_selection_item, root, attachToRoot, component);
  }
}
