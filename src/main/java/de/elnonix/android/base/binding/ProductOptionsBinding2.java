/*
 * Base binding for the product options layout. It exposes fifteen views, among them a primary
 * button, and holds two click listeners and a ProductOptionsViewModel as layout variables.
 * Instances come from inflate, which resolves LayoutRes.productOptions through inflateInternal.
 * The three abstract setters are left to the concrete binding.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.productoptions.ProductOptionsViewModel;

public abstract class ProductOptionsBinding2 extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView priceView;

  public final TextView periodView;

  public final ConstraintLayout rootLayout;

  public final TextView descriptionView;

  public final TextView featureView;

  public final TextView badgeView;

  public final TextView footnoteView;

  public final TextView priceLabelView;

  public final TextView discountView;

  public final TextView hintView;

  public final Button primaryButton;

  public final TextView footerView;

  public final TextView legalView;

  /**
   * Protected so the concrete binding can read it while binding; it is set through
   * setPrimaryClickListener.
   */
  protected View.OnClickListener primaryClickListener;

  protected View.OnClickListener secondaryClickListener;

  /**
   * Model variable set through setProductOptions; like the two listeners, it stays null until a
   * caller sets it.
   */
  protected ProductOptionsViewModel productOptions;

  /**
   * Each view argument is stored in the public field of the same name; _localFieldCount passes
   * straight through to ViewDataBinding.
   */
  protected ProductOptionsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView priceView, TextView periodView,
      ConstraintLayout rootLayout, TextView descriptionView, TextView featureView, TextView badgeView,
      TextView footnoteView, TextView priceLabelView, TextView discountView, TextView hintView,
      Button primaryButton, TextView footerView, TextView legalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.periodView = periodView;
    this.rootLayout = rootLayout;
    this.descriptionView = descriptionView;
    this.featureView = featureView;
    this.badgeView = badgeView;
    this.footnoteView = footnoteView;
    this.priceLabelView = priceLabelView;
    this.discountView = discountView;
    this.hintView = hintView;
    this.primaryButton = primaryButton;
    this.footerView = footerView;
    this.legalView = legalView;
  }

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(
      View.OnClickListener secondaryClickListener);

  public abstract void setProductOptions(ProductOptionsViewModel productOptions);

  /**
   * Convenience form that supplies DataBindingUtil's default component.
   */
  public static ProductOptionsBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The result is cast to this type, which fails if
   * LayoutRes.productOptions is bound to another binding class.
   */
  @Deprecated
  public static ProductOptionsBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ProductOptionsBinding2)inflateInternal(inflater, LayoutRes.productOptions, root, attachToRoot, component);
  }
}
