/*
 * Abstract base for a data-binding class that exposes one LinearLayout container and declares
 * setContract, which each subclass implements to bind a ProductInfo.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.model.ProductInfo;

public abstract class ContractBoxBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    protected ProductInfo mContract;

    protected ContractBoxBindingBase(final Object bindingComponent,
                                     final View root,
                                     final int localFieldCount,
                                     final LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        // The container view is fixed at construction and is handed out to callers as a public
        // final field.
        this.container = container;
    }

    public abstract void setContract(ProductInfo contract);

}
