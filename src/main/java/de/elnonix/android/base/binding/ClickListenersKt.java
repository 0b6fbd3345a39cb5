/*
 * Adapts plain View.OnClickListener and TabStyler callbacks to the Kotlin Function0 callbacks that
 * the custom toolbars and TabLayout expose. Each bind method installs one wrapper per toolbar
 * slot. The wrapper calls its listener with the toolbar itself as the clicked view and does
 * nothing when that listener is null, so passing null leaves a slot installed but inert.
 * ToolbarLayoutBindingImpl.executeBindings() calls bindToolbarClickListeners, passing its click
 * listener as the left listener and null for the rest. Tab selection is forwarded to
 * TabStyler.styleTab with the TabLayout's context, while reselection and unselection are ignored.
 */
package de.elnonix.android.base.binding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.TabbedToolbar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ClickListenersKt {

	/**
	 * Adds a selection listener rather than replacing one, so each call stacks another listener on
	 * the TabLayout; only non-null newly selected tabs reach styleTab.
	 */
	public static final void setTabSelectedListener(
			TabLayout view,
			TabStyler listener) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(listener, "listener");
		view.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (tab != null) {
					TabStyler tabStyler = listener;
					Context context = view.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "view.context");
					tabStyler.styleTab(context, tab);
				}

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
		});
	}

	/**
	 * Installs a callback in each of the five toolbar slots on every call, even for null
	 * listeners; view must be non-null, but any listener may be null.
	 */
	public static final void bindToolbarClickListeners(
			final CustomToolbar view,
			final View.OnClickListener leftListener,
			final View.OnClickListener rightListener,
			final View.OnClickListener shareListener,
			final View.OnClickListener leftLabelListener,
			final View.OnClickListener supportListener) {
		Intrinsics.checkNotNullParameter(view, "view");
		view.setLeftClickListener(new Function0() {
			@Override
			public Object invoke() {
				// invoke() returns Unit.INSTANCE because Function0 here stands for a Kotlin () ->
				// Unit callback.
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = leftListener;
				if (listener != null) {
					// Every wrapper passes the toolbar, not the tapped child, as the clicked view,
					// so one listener shared by several slots cannot tell them apart by its
					// argument.
					listener.onClick((View) view);
				}

			}
		});
		view.setRightClickListener(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				// Disable the right button text so it can't be tapped twice
				((TextView) view.findCachedView(ViewResIds.toolbarRightText)).setEnabled(false);
				// The text is disabled before the listener runs and even when rightListener is
				// null, and nothing in this file enables it again.
				View.OnClickListener listener = rightListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setShareClickListener(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = shareListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setLeftLabelClickListener(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = leftLabelListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setSupportClickListener(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = supportListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
	}

	/**
	 * Same pattern for the tabbed toolbar: the left button, three tab slots and share each forward
	 * to their own listener with the toolbar as the view.
	 */
	public static final void bindTabbedToolbarClickListeners(
			final TabbedToolbar view,
			final View.OnClickListener leftListener,
			final View.OnClickListener firstTabListener,
			final View.OnClickListener secondTabListener,
			final View.OnClickListener thirdTabListener,
			final View.OnClickListener shareListener) {
		Intrinsics.checkNotNullParameter(view, "view");
		view.setLeftClickListener(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = leftListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setOnFirstTabClicked(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = firstTabListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setOnSecondTabClicked(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = secondTabListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setOnThirdTabClicked(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = thirdTabListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
		view.setShareClickListener(new Function0() {
			@Override
			public Object invoke() {
				this.performClick();
				return Unit.INSTANCE;
			}

			private void performClick() {
				View.OnClickListener listener = shareListener;
				if (listener != null) {
					listener.onClick((View) view);
				}

			}
		});
	}
}
