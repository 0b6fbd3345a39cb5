/*
 * Abstract base for a binding with no view fields of its own. It passes the binding component, the
 * root and the observed-field count straight to ViewDataBinding.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {

	protected SingleViewBinding(
			final Object _bindingComponent,
			final View root,
			final int localFieldCount) {
		super(
				_bindingComponent,
				root,
				localFieldCount);
	}
}
