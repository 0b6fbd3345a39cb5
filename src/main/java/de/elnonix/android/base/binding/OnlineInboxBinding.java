/*
 * Declares the views and variables of the inactive inbox page and inflates that layout; subclasses
 * do the actual binding. inflate resolves the layout through the default component and casts the
 * result, so the binding class created for fragment_inbox_inactive must extend this one.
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
import de.elnonix.android.base.onlineinbox.OnlineInboxViewModel;

/**
 * Base binding for the fragment_inbox_inactive layout: the page that offers the online inbox to a
 * customer who does not use it yet. FragmentInboxInactiveBinding is its implementation.
 */
public abstract class OnlineInboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button activateButton;

  @Nullable
  protected OnlineInboxViewModel mViewModel;

  @Nullable
  protected View.OnClickListener mOnRetryClicked;

  /**
   * Receives views already mapped by the subclass, which also passes how many observed fields it
   * tracks.
   */
  protected OnlineInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText, Button activateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.activateButton = activateButton;
  }

  /**
   * Implementations store the model in mViewModel so that getViewModel can return it.
   */
  public abstract void setViewModel(@Nullable OnlineInboxViewModel viewModel);

  @Nullable
  public OnlineInboxViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnRetryClicked(@Nullable View.OnClickListener onRetryClicked);

  @Nullable
  public View.OnClickListener getOnRetryClicked() {
    return mOnRetryClicked;
  }

  @NonNull
  public static OnlineInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnlineInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws if the layout is inflated as a binding of another class.
    return (OnlineInboxBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_inbox_inactive, root, attachToRoot, component);
  }
}
