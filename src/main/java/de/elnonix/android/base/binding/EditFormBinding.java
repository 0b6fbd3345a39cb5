/*
 * Declares the data-binding class for an edit form. It exposes ten views (two constraint layouts,
 * an edit text, an icon and six texts) and seven variables (label, hint, value, error, caption,
 * required, enabled), each written through an abstract setter that a subclass must implement. Only
 * inflation is implemented here, through inflateInternal with LayoutRes.edit_form. How the
 * variables reach the views is left to the subclass.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.elnonix.android.base.LayoutRes;

public abstract class EditFormBinding extends ViewDataBinding {
  public final ConstraintLayout topLayout;

  public final ConstraintLayout bottomLayout;

  public final EditText editText;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView captionText;

  protected String label;

  protected String hint;

  protected String value;

  protected String error;

  protected String caption;

  /**
   * Boxed Booleans, so required and enabled can be null as well as true or false.
   */
  protected Boolean required;

  protected Boolean enabled;

  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, EditText editText, ImageView icon,
      TextView titleText, TextView subtitleText, TextView labelText, TextView hintText,
      TextView errorText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.editText = editText;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.captionText = captionText;
  }

  public abstract void setLabel(String label);

  public abstract void setHint(String hint);

  public abstract void setValue(String value);

  public abstract void setRequired(Boolean required);

  public abstract void setEnabled(Boolean enabled);

  public abstract void setError(String error);

  public abstract void setCaption(String caption);

  /**
   * Inflates LayoutRes.edit_form through the deprecated overload, with DataBindingUtil.getDefaultComponent() as the component.
   */
  public static EditFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to EditFormBinding, so LayoutRes.edit_form must inflate into an
   * EditFormBinding subclass.
   */
  @Deprecated
  public static EditFormBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (EditFormBinding)inflateInternal(inflater, LayoutRes.edit_form, root, attachToRoot, component);
  }
}
