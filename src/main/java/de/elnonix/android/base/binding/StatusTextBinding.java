/*
 * Binds a layout whose only view is a TextView and gives that view a rounded background in the
 * label background color. No variables are declared, so the only dirty bit is 0x1, which
 * invalidateAll sets. executeBindings applies the background whenever that bit is present.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.ColorRes;

public class StatusTextBinding extends SingleViewBinding {

	// included layouts
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	// Views
	private static final SparseIntArray sViewsWithIds = null;

	private final TextView label;

	private long mDirtyFlags = -1L;

	public StatusTextBinding(
			final DataBindingComponent bindingComponent,
			final View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private StatusTextBinding(
			final DataBindingComponent bindingComponent,
			final View root,
			final Object[] bindings) {
		super(
				bindingComponent,
				root,
				0);

		// Slot 0 is the root itself, the only entry in the one-slot array that mapBindings
		// returns.
		this.label = (TextView) bindings[0];
		this.label.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(
			final int localFieldId,
			final Object object,
			final int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		if ((dirtyFlags & 0x1L) != 0) {
			BindingAdapters.setRoundedBackground(
					label,
					ViewDataBinding.getColorFromResource(label, ColorRes.labelBackground),
					null);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	/**
	 * With no bound variables, the id and the value are not used, and true is returned for every
	 * id.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
