package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.dashboard.DashboardFragment;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.view.DecoratedTextView;

/**
 * Binding for the dashboard layout. It exposes its views and three bound variables, title, item
 * and section, which are set through the abstract setters below.
 */
public abstract class DashboardBinding2 extends ViewDataBinding {

	public final DecoratedTextView headerText;

	public final DecoratedTextView footerText;

	public final DecoratedTextView summaryText;

	public final DecoratedTextView detailText;

	public final NestedScrollView scrollView;

	public final LinearLayout itemsLayout;

	public final Button actionButton;

	public final DecoratedTextView descriptionText;

	public final TextView titleText;

	public final DecoratedTextView statusText;

	protected String Title;

	protected DashboardViewModel2 Item;

	protected DashboardFragment Section;

	/**
	 * Several parameters share a type, so passing them in the wrong order still compiles but
	 * connects the wrong view to a field.
	 */
	protected DashboardBinding2(
			final Object _bindingComponent,
			final View root,
			final int localFieldCount,
			final DecoratedTextView headerText,
			final DecoratedTextView footerText,
			final DecoratedTextView summaryText,
			final DecoratedTextView detailText,
			final NestedScrollView scrollView,
			final LinearLayout itemsLayout,
			final Button actionButton,
			final DecoratedTextView descriptionText,
			final TextView titleText,
			final DecoratedTextView statusText) {
		super(
				_bindingComponent,
				root,
				localFieldCount);
		this.headerText = headerText;
		this.footerText = footerText;
		this.summaryText = summaryText;
		this.detailText = detailText;
		this.scrollView = scrollView;
		this.itemsLayout = itemsLayout;
		this.actionButton = actionButton;
		this.descriptionText = descriptionText;
		this.titleText = titleText;
		this.statusText = statusText;
	}

	/**
	 * Implementations must request a rebind after storing the new item so the views reflect it.
	 */
	public abstract void setItem(final DashboardViewModel2 item);

	public abstract void setTitle(final String title);

	public abstract void setSection(final DashboardFragment section);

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
	public static DashboardBinding2 inflateDataBinding(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent,
			final Object dataBindingComponent) {

		// Inflates LayoutRes.dashboardLayout. The cast fails if that layout is bound to a
		// different binding class.
		return (DashboardBinding2) ViewDataBinding.inflateInternal(
				inflater,
				LayoutRes.dashboardLayout,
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
	public static DashboardBinding2 inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {

		// Passes the default component from DataBindingUtil, which is null unless one was set with
		// setDefaultComponent.
		return inflateDataBinding(
				inflater,
				parent,
				attachToParent,
				DataBindingUtil.getDefaultComponent());
	}
}
