/*
 * Shows registration hints. onCreate binds activity_register to LoginLinksViewModel and opens the
 * dashboard and finishes if the view model reports a connection. It then registers the main view,
 * makes the toolbar's left button close the screen, and puts a bullet icon in front of three hint
 * texts. On each pause the view model decides whether the screen finishes, and each resume records
 * a screen-tracking event.
 */
package de.elnonix.android.base.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.DrawableRes;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.binding.ToolbarLoginBinding;
import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.view.CustomToolbar;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RegisterActivity extends BaseActivity {
	/**
	 * Id-to-view memo for findCachedView; only views that were actually found are stored.
	 */
	public Map<Integer, View> viewCache;
	private final Lazy viewModel$delegate;

	/**
	 * Creates only the view-model delegate; the model itself is obtained on the first
	 * getAppComponent call.
	 */
	public RegisterActivity() {
		super();
		viewCache = new LinkedHashMap<>();
		Function0<j.b.b.e.a> viewModelParameters = b_2.a();
		viewModel$delegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(LoginLinksViewModel.class), null, null, null, viewModelParameters);
	}

	/**
	 * A layout without a toolbar is tolerated, in which case no listener is set. The listener
	 * returns Unit because it implements a Kotlin function type.
	 */
	private final void setupToolbar() {
		CustomToolbar toolbar = (CustomToolbar) findCachedView(ViewResIds.toolbar);
		if (toolbar != null) {
			toolbar.setLeftClickListener(() -> {
				finish();
				return Unit.INSTANCE;
			});
		}
	}

	// Prefixes each hint text with an inline icon.
	private final void addIcons() {
		// One span instance is reused for all three items.
		ImageSpan span = new ImageSpan(this, DrawableRes.ic_bullet, 1);
		int firstId = ViewResIds.register_item_1;
		TextView firstView = (TextView) findCachedView(firstId);
		// The prepended space is the placeholder the icon covers. The span runs from index 0 to 1,
		// so the original text starts after it: "Free" becomes " Free", with the icon at position
		// 0.
		SpannableString firstText = new SpannableString(" " + ((TextView) findCachedView(firstId)).getText());
		firstText.setSpan(span, 0, 1, 33);
		firstView.setText(firstText);
		int secondId = ViewResIds.register_item_2;
		TextView secondView = (TextView) findCachedView(secondId);
		SpannableString secondText = new SpannableString(" " + ((TextView) findCachedView(secondId)).getText());
		secondText.setSpan(span, 0, 1, 33);
		secondView.setText(secondText);
		int thirdId = ViewResIds.register_item_3;
		TextView thirdView = (TextView) findCachedView(thirdId);
		SpannableString thirdText = new SpannableString(" " + ((TextView) findCachedView(thirdId)).getText());
		thirdText.setSpan(span, 0, 1, 33);
		thirdView.setText(thirdText);
	}

	/**
	 * Returns null if the id is absent from the current layout, so call it only after
	 * setContentView.
	 */
	public View findCachedView(int id) {
		Map<Integer, View> map = this.viewCache;
		View view = map.get(id);
		if (view == null) {
			view = findViewById(id);
			if (view != null) {
				map.put(id, view);
			} else {
				view = null;
			}
		}
		return view;
	}

	@Override
	public LoginLinksViewModel getAppComponent() {
		return (LoginLinksViewModel) this.viewModel$delegate.getValue();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The binding is cast to ToolbarLoginBinding, so activity_register must generate that
		// binding class.
		ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_register);
		((ToolbarLoginBinding) binding).setLogin(getAppComponent());
		if (getAppComponent().isConnected()) {
			launchActivityAndFinish(DashboardActivity.class);
		}
		setMainView(findViewById(ViewResIds.register_root));
		setupToolbar();
		addIcons();
	}

	/**
	 * Once help has been shown, leaving this screen finishes it, which removes it from the back
	 * stack.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (getAppComponent().isHelpShown()) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recorded on every resume under help_registration.
		getPreferenceStore().trackScreen("help_registration", "help_registration");
	}
}
