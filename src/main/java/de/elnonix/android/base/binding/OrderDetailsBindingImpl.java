/*
 * Binds an Order and an OrderDetailsActivity to the order details views. Each setter stores its
 * variable, sets its dirty bit and requests a rebind. executeBindings later reads and clears the
 * bits under a lock and updates only the views those bits reach. Bit 0x1 marks the order, 0x2 the
 * activity and 0x4 a full refresh, which also repaints the card background. The toolbar's back
 * action goes through a reused BackClickListener that forwards clicks to the activity.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.model.Order;
import de.elnonix.android.base.orders.OrderDetailsActivity;
import de.elnonix.android.base.util.DateFormatter;
import de.elnonix.android.base.view.CustomToolbar;

import java.util.Date;

public class OrderDetailsBindingImpl extends OrderDetailsBinding {

	// included layouts
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	private final ConstraintLayout containerLayout;

	static {
		// Slots 8 to 13 hold views located by resource id. The lower slots are filled from the
		// layout's tagged views, and mapBindings is sized for 14 slots in all.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewResIds.divider, 8);
		sViewsWithIds.put(ViewResIds.totalText, 9);
		sViewsWithIds.put(ViewResIds.emailText, 10);
		sViewsWithIds.put(ViewResIds.addressText, 11);
		sViewsWithIds.put(ViewResIds.priceText, 12);
		sViewsWithIds.put(ViewResIds.itemList, 13);
	}

	private BackClickListener clickHandler;

	/**
	 * Starts with every bit set. The constructor's invalidateAll then replaces this with the
	 * full-refresh bit 0x4.
	 */
	private long mDirtyFlags = -1L;

	public OrderDetailsBindingImpl(
			final DataBindingComponent bindingComponent,
			final View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	private OrderDetailsBindingImpl(
			final DataBindingComponent bindingComponent,
			final View root,
			final Object[] bindings) {
		super(
				bindingComponent,
				root,
				0,
				(ConstraintLayout) bindings[2],
				(RecyclerView) bindings[13],
				(TextView) bindings[4],
				(TextView) bindings[9],
				(TextView) bindings[7],
				(TextView) bindings[12],
				(TextView) bindings[6],
				(TextView) bindings[11],
				(TextView) bindings[5],
				(TextView) bindings[10],
				(TextView) bindings[3],
				(CustomToolbar) bindings[1],
				(View) bindings[8]);

		this.rootLayout.setTag(null);

		this.containerLayout = (ConstraintLayout) bindings[0];
		this.containerLayout.setTag(null);

		this.dateText.setTag(null);
		this.nameText.setTag(null);
		this.statusText.setTag(null);
		this.phoneText.setTag(null);
		this.noteText.setTag(null);
		this.toolbar.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. 0x4 alone is enough because every mask tested in
			// executeBindings (0x5, 0x6 and 0x4) includes it.
			mDirtyFlags = 0x4L;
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
	 * @param activity the value to bind.
	 */
	@Override
	public void setActivity(final OrderDetailsActivity activity) {
		this.activity = activity;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BindingIds.activity);
		super.requestRebind();
	}

	/**
	 * @param order the value to bind.
	 */
	@Override
	public void setOrder(final Order order) {
		this.order = order;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BindingIds.order);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// The flags are copied and zeroed under the lock, so a setter that runs during binding
		// sets a fresh bit and triggers another pass rather than being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		Order order = this.order;
		OrderDetailsActivity activity = this.activity;

		// For example, after only setOrder the flags are 0x1. Then 0x1 & 0x5 refreshes the texts,
		// while 0x1 & 0x6 is zero and the toolbar listener is left alone.
		final long orderRefsDirtyFlags = dirtyFlags & 0x5L;
		String name;
		String note;
		String status;
		String phone;
		String dateStr;
		if (orderRefsDirtyFlags != 0) {
			Date date;
			if (order != null) {
				name = order.getName();
				date = order.getCreated();
				note = order.getId();
				status = order.getStatus();
				phone = order.getContactType();
			} else {
				phone = null;
				name = null;
				date = null;
				note = null;
				status = null;
			}
			// A null order or a missing creation date is formatted as time 0, so the date text is
			// still set rather than skipped.
			dateStr = DateFormatter.formatDate(date != null ? date.getTime() : 0L);
		} else {
			phone = null;
			name = null;
			dateStr = null;
			note = null;
			status = null;
		}

		final long containerLayoutDirtyFlags = dirtyFlags & 0x6L;
		BackClickListener activityOnBackAndroidViewViewOnClickListener;
		// The listener instance is created once and rebound to each new activity. With no activity
		// the result is null, and the toolbar receives no back handler.
		if (containerLayoutDirtyFlags != 0 && activity != null) {
			BackClickListener listener = this.clickHandler;
			if (listener == null) {
				listener = new BackClickListener();
				this.clickHandler = listener;
			}
			activityOnBackAndroidViewViewOnClickListener = listener.bindActivity(activity);
		} else {
			activityOnBackAndroidViewViewOnClickListener = null;
		}

		// Only a full refresh repaints the card background, since that background depends on no
		// bound variable.
		if ((dirtyFlags & 0x4L) != 0) {
			BindingAdapters.setRoundedBackground(
					rootLayout,
					ViewDataBinding.getColorFromResource(rootLayout, ColorRes.cardBackground),
					null);
		}
		if (orderRefsDirtyFlags != 0) {
			TextViewBindingAdapter.setText(
					this.dateText,
					dateStr);
			TextViewBindingAdapter.setText(
					this.nameText,
					name);
			TextViewBindingAdapter.setText(
					this.statusText,
					status);
			TextViewBindingAdapter.setText(
					this.phoneText,
					phone);
			TextViewBindingAdapter.setText(
					this.noteText,
					note);
		}
		if (containerLayoutDirtyFlags != 0) {
			ClickListenersKt.bindToolbarClickListeners(
					this.toolbar,
					activityOnBackAndroidViewViewOnClickListener,
					null,
					null,
					null,
					null);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	public static class BackClickListener implements View.OnClickListener {

		private OrderDetailsActivity activity;

		public BackClickListener bindActivity(final OrderDetailsActivity activity) {
			this.activity = activity;
			// Returning null for a null activity lets the caller pass no handler to the toolbar,
			// instead of this listener.
			return activity == null ? null : this;
		}

		@Override
		public void onClick(final View view) {
			this.activity.onBack(view);
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BindingIds.activity == variableId) {
			setActivity((OrderDetailsActivity) variable);
		}
		else if (BindingIds.order == variableId) {
			setOrder((Order) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
}
