/*
 * Base binding for the contract extension screen that exposes the content layout, the toolbar and
 * the view pager, and holds a ContractExtensionViewModel.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.contractextension.ContractExtensionViewPager;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class ContractExtensionBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final CustomToolbar toolbar;

  public final ContractExtensionViewPager viewPager;

  /**
   * The concrete binding's setPageModel stores the model here, and setViewModel forwards to
   * setPageModel, so both names reach the same field.
   */
  protected ContractExtensionViewModel pageModel;

  protected ContractExtensionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, CustomToolbar toolbar, ContractExtensionViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * ContractExtensionBindingImpl only stores the value; none of its bindings reads it.
   */
  public abstract void setPageModel(ContractExtensionViewModel pageModel);

  // The activity sets the layout's model under this name.
  public void setViewModel(ContractExtensionViewModel viewModel) {
    setPageModel(viewModel);
  }
}
