/*
 * Abstract binding for a list layout whose only exposed view is the root LinearLayout, stored in
 * mboundView0. It holds a ProductInfo list, the selected Integer, a click listener and a
 * ValueCallback for selection changes in protected fields. Each of these is set through an
 * abstract setter that a concrete subclass implements.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.ValueCallback;

import java.util.List;

public abstract class IntegerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mboundView0;
  protected ValueCallback<Integer> selectedCallback;
  protected View.OnClickListener clickListener;
  protected List<ProductInfo> items;
  protected Integer selected;

  /**
   * The container argument becomes mboundView0. Nothing else is resolved here.
   */
  protected IntegerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mboundView0 = container;
  }

  /**
   * Per its type, the callback receives an Integer. The subclass decides when it is invoked.
   */
  public abstract void setSelectedCallback(@Nullable ValueCallback<Integer> callback);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setItems(@Nullable List<ProductInfo> items);

  /**
   * Null is accepted, so the selection can be cleared.
   */
  public abstract void setSelected(@Nullable Integer selected);
}
