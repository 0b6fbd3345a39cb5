/*
 * Declares the abstract data binding for a settings screen: final references to its toolbar,
 * switch, version text and decorated text rows. It also holds three bound variables: a
 * LockSettingsViewModel, a click listener and a checked-change listener. A subclass constructor
 * supplies the views, and implementations of the three abstract setters supply the variables.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.settings.LockSettingsViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.DecoratedTextView;

public abstract class SettingsBinding extends ViewDataBinding {

	public final DecoratedTextView headerView;

	public final DecoratedTextView footerView;

	public final ConstraintLayout rootLayout;

	public final CustomToolbar toolbar;

	public final DecoratedTextView aboutView;

	public final TextView versionText;

	public final SwitchCompat switchView;

	public final DecoratedTextView helpView;

	protected LockSettingsViewModel settingsItem;

	protected View.OnClickListener clickListener;

	protected CompoundButton.OnCheckedChangeListener checkedListener;

	public final DecoratedTextView logoutView;

	/**
	 * Views are stored by parameter position, so a subclass must pass them in exactly this order.
	 * Several parameters share the DecoratedTextView type, so a swapped pair still compiles but
	 * fills the wrong fields.
	 */
	protected SettingsBinding(
			final Object _bindingComponent,
			final View root,
			final int localFieldCount,
			final DecoratedTextView headerView,
			final DecoratedTextView footerView,
			final ConstraintLayout rootLayout,
			final CustomToolbar toolbar,
			final DecoratedTextView aboutView,
			final TextView versionText,
			final SwitchCompat switchView,
			final DecoratedTextView helpView,
			final DecoratedTextView logoutView) {
		super(
				_bindingComponent,
				root,
				localFieldCount);
		this.headerView = headerView;
		this.footerView = footerView;
		this.rootLayout = rootLayout;
		this.toolbar = toolbar;
		this.aboutView = aboutView;
		this.versionText = versionText;
		this.switchView = switchView;
		this.helpView = helpView;
		this.logoutView = logoutView;
	}

	public abstract void setClickListener(final View.OnClickListener listener);

	public abstract void setCheckedListener(final CompoundButton.OnCheckedChangeListener listener);

	public abstract void setSettings(final LockSettingsViewModel item);
}
