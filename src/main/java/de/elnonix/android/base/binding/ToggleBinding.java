/*
 * Abstract data-binding holder for a toggle row layout with a leading icon, title and subtitle
 * texts and a trailing arrow icon, all exposed as public final fields. Two nullable Boolean flags
 * and an InboxItem are handed in through abstract setters and kept in protected fields with no
 * getters. The static inflate methods create an instance from LayoutRes.toggle through
 * ViewDataBinding.inflateInternal.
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
import de.elnonix.android.base.model.InboxItem;

public abstract class ToggleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ImageView arrowIcon;
  /**
   * Boxed Booleans, so each flag can also be null, which is distinct from false.
   */
  protected Boolean mFlagA;
  protected Boolean mFlagB;
  protected InboxItem mItem;

  /**
   * Stores the four views in the order given after the ViewDataBinding super call. The two
   * ImageViews and two TextViews must not be swapped.
   */
  protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText, ImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
  }

  public abstract void setFlagA(@Nullable Boolean flagA);

  public abstract void setFlagB(@Nullable Boolean flagB);

  public abstract void setItem(@Nullable InboxItem item);

  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the generated binding for LayoutRes.toggle extends this class.
    return (ToggleBinding)inflateInternal(inflater, LayoutRes.toggle, root, attachToRoot, component);
  }
}
