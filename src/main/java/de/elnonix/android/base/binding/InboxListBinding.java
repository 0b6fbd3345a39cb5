/*
 * Declares the data-binding class for the inbox_list layout: its two texts, recycler view and
 * SwipeRefreshLayout, the OnlineInboxListViewModel variable, and inflate helpers.
 * InboxListBindingImpl maps the views and reacts to the model's loading and empty LiveData.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.onlineinbox.OnlineInboxListViewModel;

public abstract class InboxListBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Written only through setViewModel(); executeBindings() reads its loading and empty LiveData
   * and its refresh action.
   */
  protected OnlineInboxListViewModel inboxViewModel;

  protected InboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(OnlineInboxListViewModel viewModel);

  /**
   * Inflates through the four-argument overload, passing DataBindingUtil.getDefaultComponent() as the binding component.
   */
  public static InboxListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast to InboxListBinding, so LayoutRes.inbox_list must produce this
   * type.
   */
  @Deprecated
  public static InboxListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (InboxListBinding)inflateInternal(inflater, LayoutRes.inbox_list, root, attachToRoot, component);
  }
}
