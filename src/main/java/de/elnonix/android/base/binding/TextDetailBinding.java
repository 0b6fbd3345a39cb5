/*
 * Binds seven values to a form row: five strings shown in text views, and two Booleans, required
 * and enabled, that choose which corners of the row's background are rounded. Each setter stores
 * its value, ORs in one dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under a lock, derives the background style and updates only the views whose bits are set. Bit
 * 0x80, set by invalidateAll, is part of every mask, so a full refresh touches every view.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ViewResIds;

public class TextDetailBinding extends EditFormBinding {

	// included layouts
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 6 to 9 hold the views located by resource id. Slots 0 to 5 come from the layout's
		// tagged views, giving 10 slots in total.
		sViewsWithIds.put(ViewResIds.iconImage, 6);
		sViewsWithIds.put(ViewResIds.contentLayout, 7);
		sViewsWithIds.put(ViewResIds.valueText, 8);
		sViewsWithIds.put(ViewResIds.inputEdit, 9);
	}

	private long mDirtyFlags = -1L;

	public TextDetailBinding(final DataBindingComponent bindingComponent, final View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private TextDetailBinding(
			final DataBindingComponent bindingComponent,
			final View root,
			final Object[] bindings) {
		super(
				bindingComponent,
				root,
				0,
				(ConstraintLayout) bindings[0],
				(ConstraintLayout) bindings[7],
				(EditText) bindings[9],
				(ImageView) bindings[6],
				(TextView) bindings[2],
				(TextView) bindings[4],
				(TextView) bindings[5],
				(TextView) bindings[8],
				(TextView) bindings[3],
				(TextView) bindings[1]);

		this.topLayout.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.labelText.setTag(null);
		this.errorText.setTag(null);
		this.captionText.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns instead of ORing, so bits left by earlier setters are replaced. Nothing is
			// lost, because 0x80 alone reaches every view.
			mDirtyFlags = 0x80L;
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

	/**
	 * @param label the value to bind.
	 */
	@Override
	public void setLabel(final String label) {
		// Setter bits and the views they reach: label 0x4 goes to titleText, hint 0x1 to
		// subtitleText, value 0x10 to labelText, error 0x20 to errorText and caption 0x40 to
		// captionText. Each value travels through the field its setter assigns.
		this.hint = label;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(BindingIds.label);
		super.requestRebind();
	}

	/**
	 * @param hint the value to bind.
	 */
	@Override
	public void setHint(final String hint) {
		this.error = hint;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingIds.hint);
		super.requestRebind();
	}

	/**
	 * @param value the value to bind.
	 */
	@Override
	public void setValue(final String value) {
		this.caption = value;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BindingIds.value);
		super.requestRebind();
	}

	/**
	 * @param required the value to bind.
	 */
	@Override
	public void setRequired(final Boolean required) {
		// required (0x8) and enabled (0x2) feed only the background computation and never a text.
		this.required = required;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BindingIds.required);
		super.requestRebind();
	}

	/**
	 * @param enabled the value to bind.
	 */
	@Override
	public void setEnabled(final Boolean enabled) {
		this.enabled = enabled;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingIds.enabled);
		super.requestRebind();
	}

	/**
	 * @param error the value to bind.
	 */
	@Override
	public void setError(final String error) {
		this.value = error;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(BindingIds.error);
		super.requestRebind();
	}

	/**
	 * @param caption the value to bind.
	 */
	@Override
	public void setCaption(final String caption) {
		this.label = caption;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(BindingIds.caption);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final String error = this.error;
		final Boolean enabled = this.enabled;
		final String hint = this.hint;
		final Boolean isRequired = this.required;
		final String caption = this.caption;
		final String isError = this.value;
		final String label = this.label;

		// 0x8a covers required, enabled and a full refresh. The unboxed required value then sets
		// the internal bit 0x800 when true or 0x400 when false, so exactly one branch bit is
		// chosen. A null required unboxes to false.
		final long isRequiredDirtyFlags = dirtyFlags & 0x8aL;
		boolean isRequired_false = false;

		if (isRequiredDirtyFlags != 0) {
			isRequired_false = ViewDataBinding.safeUnbox(isRequired);

			if (isRequiredDirtyFlags != 0) {
				if (isRequired_false) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
		}

		// This block runs only when a branch bit was set above. A null enabled also unboxes to
		// false.
		final long isEnabledDirtyFlags = dirtyFlags & 0xc00L;
		boolean isEnabled = false;
		String enabled_true_topBackground = null;
		String enabled_true_background = null;

		if (isEnabledDirtyFlags != 0) {
			isEnabled = ViewDataBinding.safeUnbox(enabled);

			if ((dirtyFlags & 0x800L) != 0) {
				dirtyFlags = isEnabled ? dirtyFlags | 0x200L : dirtyFlags | 0x100L;
			}
			if ((dirtyFlags & 0x400L) != 0) {
				dirtyFlags = isEnabled ? dirtyFlags
											 | 0x2000L : dirtyFlags
														 | 0x1000L;
			}

			// Style names for each case: required and enabled give "topAndBottom", required alone
			// gives "top", enabled alone gives "bottom", and neither gives "none".
			enabled_true_topBackground = ((dirtyFlags & 0x800L) != 0) ? (isEnabled ? "topAndBottom" : "top") : null;

			enabled_true_background = ((dirtyFlags & 0x400L) != 0) ? (isEnabled ? "bottom" : "none") : null;
		}

		if ((dirtyFlags & 0x8aL) != 0) {
			// For example, required true and enabled false set 0x800, so the first string is "top"
			// and it is chosen here. The second string stays null and is not used.
			final String value = isRequired_false ? enabled_true_topBackground : enabled_true_background;

			BindingAdapters.setRoundedBackground(
					topLayout,
					ViewDataBinding.getColorFromResource(topLayout, ColorRes.cardBackground),
					value);
		}
		// Each text view updates when its setter's bit or the full-refresh bit 0x80 is set. For
		// instance, 0x84 combines setLabel's 0x4 with 0x80.
		if ((dirtyFlags & 0x84L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, hint);
		}
		if ((dirtyFlags & 0x81L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleText, error);
		}
		if ((dirtyFlags & 0x90L) != 0) {
			TextViewBindingAdapter.setText(this.labelText, caption);
		}
		if ((dirtyFlags & 0xa0L) != 0) {
			TextViewBindingAdapter.setText(this.errorText, isError);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			TextViewBindingAdapter.setText(this.captionText, label);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Routes a variable id to its typed setter and returns false for an id this layout does
		// not declare. A value of the wrong type fails at the cast.
		boolean variableSet = true;
		if (BindingIds.label == variableId) {
			setLabel((String) variable);
		}
		else if (BindingIds.hint == variableId) {
			setHint((String) variable);
		}
		else if (BindingIds.value == variableId) {
			setValue((String) variable);
		}
		else if (BindingIds.required == variableId) {
			setRequired((Boolean) variable);
		}
		else if (BindingIds.enabled == variableId) {
			setEnabled((Boolean) variable);
		}
		else if (BindingIds.error == variableId) {
			setError((String) variable);
		}
		else if (BindingIds.caption == variableId) {
			setCaption((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
