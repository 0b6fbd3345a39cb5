/*
 * Declares the data-binding class for the toolbar layout: a ConstraintLayout root, a content
 * LinearLayout and the CustomToolbar, with a click listener and an OnlineInboxViewModel as
 * variables. ToolbarLayoutBindingImpl implements the setters and the binding.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.onlineinbox.OnlineInboxViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final LinearLayout linearLayout;

  public final CustomToolbar toolbar;

  protected View.OnClickListener clickListener;

  protected OnlineInboxViewModel viewModel;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, LinearLayout linearLayout, CustomToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(OnlineInboxViewModel viewModel);
}
