/*
 * Holds the fifteen views of the order page, two click listeners and the ProductOptionsViewModel,
 * and inflates fragment_product_option_order; subclasses implement the three setters. The getters
 * read the protected fields directly. A value set through a subclass setter reaches its getter
 * only if that setter writes the field the getter reads.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.productoptions.ProductOptionsViewModel;

/**
 * Base binding for the fragment_product_option_order layout: the selected option with its dates,
 * price and runtime, and the button that books or cancels it. OrderSummaryBinding is its
 * implementation; it keeps the primary listener in actionClickListener and the secondary one in
 * primaryClickListener.
 */
public abstract class ProductOptionOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView primaryValue;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final TextView endDateValue;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceRow;

  @NonNull
  public final TextView oneTimeRow;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView cancellationLabel;

  @NonNull
  public final TextView cancellationValue;

  @NonNull
  public final TextView recurringLabel;

  @NonNull
  public final TextView recurringValue;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Null until a subclass setter stores a listener here.
   */
  @Nullable
  protected View.OnClickListener actionClickListener;

  @Nullable
  protected View.OnClickListener primaryClickListener;

  /**
   * Null until a subclass implementation of setProductOptions has stored a view model.
   */
  @Nullable
  protected ProductOptionsViewModel productOptions;

  /**
   * The views arrive in the order the subclass maps them; swapping two arguments of the same type
   * still compiles but binds the wrong view.
   */
  protected ProductOptionOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel, TextView primaryValue, TextView endDateLabel, TextView endDateValue,
      ConstraintLayout contentLayout, TextView priceRow, TextView oneTimeRow, TextView priceText,
      TextView cancellationLabel, TextView cancellationValue, TextView recurringLabel,
      TextView recurringValue, Button actionButton, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.primaryValue = primaryValue;
    this.endDateLabel = endDateLabel;
    this.endDateValue = endDateValue;
    this.contentLayout = contentLayout;
    this.priceRow = priceRow;
    this.oneTimeRow = oneTimeRow;
    this.priceText = priceText;
    this.cancellationLabel = cancellationLabel;
    this.cancellationValue = cancellationValue;
    this.recurringLabel = recurringLabel;
    this.recurringValue = recurringValue;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations decide which view receives this listener; the base class only exposes the
   * stored value through a getter.
   */
  public abstract void setPrimaryClickListener(@Nullable View.OnClickListener primaryClickListener);

  @Nullable
  public View.OnClickListener getPrimaryClickListener() {
    return actionClickListener;
  }

  public abstract void setSecondaryClickListener(@Nullable View.OnClickListener secondaryClickListener);

  @Nullable
  public View.OnClickListener getSecondaryClickListener() {
    return primaryClickListener;
  }

  /**
   * Implementations keep the view model in productOptions so that getProductOptions can return it.
   */
  public abstract void setProductOptions(@Nullable ProductOptionsViewModel productOptions);

  @Nullable
  public ProductOptionsViewModel getProductOptions() {
    return productOptions;
  }

  @NonNull
  public static ProductOptionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductOptionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding class created for fragment_product_option_order extends this
    // one.
    return (ProductOptionOrderBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_product_option_order, root, attachToRoot, component);
  }
}
