package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

/**
 * Binding for the summary layout. It holds two label and value pairs and a Guideline named
 * divider, and binds two flags and four strings.
 */
public abstract class SummaryBinding2 extends ViewDataBinding {

	public final TextView label1;

	public final TextView label2;

	public final Guideline divider;

	public final TextView value1;

	public final TextView value2;

	protected Boolean isPrimary;

	protected Boolean isSecondary;

	protected String line1;

	protected String line2;

	protected String line3;

	protected String line4;

	/**
	 * The label and value TextViews share a type, so the caller must pass them in exactly this
	 * order.
	 */
	protected SummaryBinding2(
			final Object _bindingComponent,
			final View root,
			final int localFieldCount,
			final TextView label1,
			final TextView label2,
			final Guideline divider,
			final TextView value1,
			final TextView value2) {
		super(
				_bindingComponent,
				root,
				localFieldCount);
		this.label1 = label1;
		this.label2 = label2;
		this.divider = divider;
		this.value1 = value1;
		this.value2 = value2;
	}

	public abstract void setPrimary(final Boolean isPrimary);

	/**
	 * Stores the value into isSecondary.
	 */
	public abstract void setSecondary(final Boolean isSecond);

	public abstract void setLine1(final String line1);

	public abstract void setLine2(final String line2);

	public abstract void setLine3(final String line3);

	public abstract void setLine4(final String line4);

	/**
	 * @param inflater
	 * 		The LayoutInflater used to inflate the binding layout.
	 * @param parent
	 * 		The parent that the binding layout will be attached to, if attachToParent is true.
	 * @param attachToParent
	 * 		Whether the binding layout should be attached to parent.
	 * @param dataBindingComponent
	 * 		The DataBindingComponent or null.
	 *
	 * @return The ViewDataBinding corresponding to the layout.
	 */
	@Deprecated
	public static SummaryBinding2 inflateDataBinding(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent,
			final Object dataBindingComponent) {

		// Inflates LayoutRes.summaryLayout. The cast fails if that layout is bound to a different
		// binding class.
		return (SummaryBinding2) ViewDataBinding.inflateInternal(
				inflater,
				LayoutRes.summaryLayout,
				parent,
				attachToParent,
				dataBindingComponent);
	}

	/**
	 * @param inflater
	 * 		The LayoutInflater used to inflate the binding layout.
	 * @param parent
	 * 		The parent that the binding layout will be attached to, if attachToParent is true.
	 * @param attachToParent
	 * 		Whether the binding layout should be attached to parent.
	 *
	 * @return The ViewDataBinding corresponding to the layout.
	 */
	public static SummaryBinding2 inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {

		// Passes the default component from DataBindingUtil, which is null unless one was set.
		return inflateDataBinding(
				inflater,
				parent,
				attachToParent,
				DataBindingUtil.getDefaultComponent());
	}
}
