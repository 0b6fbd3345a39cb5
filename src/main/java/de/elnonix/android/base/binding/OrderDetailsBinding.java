/*
 * Declares the abstract data binding for the order details screen. It holds final references to
 * the screen's views, which a subclass constructor passes in once, and two bound variables: an
 * Order and the OrderDetailsActivity. Subclasses implement setOrder and setActivity to supply
 * those variables.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.model.Order;
import de.elnonix.android.base.orders.OrderDetailsActivity;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class OrderDetailsBinding extends ViewDataBinding {

	public final RecyclerView itemList;

	public final TextView phoneText;

	public final View divider;

	public final TextView addressText;

	public final TextView emailText;

	public final TextView priceText;

	public final TextView dateText;

	public final CustomToolbar toolbar;

	public final TextView totalText;

	public final ConstraintLayout rootLayout;

	protected Order order;

	protected OrderDetailsActivity activity;

	/**
	 * Views are stored by their parameter position, so a subclass must pass each one in this exact
	 * order. Most parameters share the TextView type, so a swapped argument still compiles but
	 * fills the wrong field.
	 */
	protected OrderDetailsBinding(
			final Object _bindingComponent,
			final View root,
			final int localFieldCount,
			final ConstraintLayout rootLayout,
			final RecyclerView itemList,
			final TextView dateText,
			final TextView totalText,
			final TextView nameText,
			final TextView priceText,
			final TextView statusText,
			final TextView addressText,
			final TextView phoneText,
			final TextView emailText,
			final TextView noteText,
			final CustomToolbar toolbar,
			final View divider) {
		super(
				_bindingComponent,
				root,
				localFieldCount);
		this.rootLayout = rootLayout;
		this.itemList = itemList;
		this.dateText = dateText;
		this.totalText = totalText;
		this.nameText = nameText;
		this.priceText = priceText;
		this.statusText = statusText;
		this.addressText = addressText;
		this.phoneText = phoneText;
		this.emailText = emailText;
		this.noteText = noteText;
		this.toolbar = toolbar;
		this.divider = divider;
	}

	public abstract void setOrder(final Order order);

	public abstract void setActivity(final OrderDetailsActivity activity);

	public final TextView nameText;

	public final TextView statusText;

	public final TextView noteText;
}
