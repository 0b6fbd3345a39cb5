/*
 * Holds the eleven views of an option card and the model it shows, and inflates the
 * item_data_option layout; subclasses implement setModel and do the binding. The constructor takes
 * views already mapped by the subclass. Both inflate methods end in the same inflateInternal call.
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
import de.elnonix.android.base.productoptions.ProductOptionCardModel;

/**
 * Base binding for the item_data_option layout: one option card of the product options list,
 * bound to a ProductOptionCardModel. ProductOptionsBinding is its implementation.
 */
public abstract class ProductOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productOptionIcon;

  @NonNull
  public final ImageView bookedIcon;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView runtimeLabel;

  @NonNull
  public final TextView runtimeValue;

  @NonNull
  public final TextView subtitleLayout;

  @NonNull
  public final TextView priceBlock;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Set by implementations of setModel; getModel returns null until one has run.
   */
  @Nullable
  protected ProductOptionCardModel model;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers.
   */
  protected ProductOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productOptionIcon, ImageView bookedIcon, TextView dateLabel, TextView dateValue,
      TextView runtimeLabel, TextView runtimeValue, TextView subtitleLayout, TextView priceBlock,
      TextView priceText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productOptionIcon = productOptionIcon;
    this.bookedIcon = bookedIcon;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.runtimeLabel = runtimeLabel;
    this.runtimeValue = runtimeValue;
    this.subtitleLayout = subtitleLayout;
    this.priceBlock = priceBlock;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable ProductOptionCardModel model);

  @Nullable
  public ProductOptionCardModel getModel() {
    return model;
  }

  @NonNull
  public static ProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding class created for item_data_option extends this one; with
    // attachToRoot false the card is returned without being added to root.
    return (ProductOptionItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.item_data_option, root, attachToRoot, component);
  }
}
