/*
 * Runs the sign-in screen. In onCreate, a user who is already logged in is either logged out once,
 * when the account store's forceLogout flag is set, or forwarded to DashboardActivity, and in both
 * cases no layout is inflated. Otherwise the screen binds activity_login to LoginViewModel,
 * observes its login result and loading state, prefills the fields from saved credentials and
 * shows consent. A login result saves the credentials and opens the dashboard, while handleError
 * maps exception types to field errors or toasts. Dependencies sit behind lazy delegates built in
 * the constructor, so none of them is resolved before first use.
 */
package de.elnonix.android.base.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;

import de.elnonix.android.apiclient.api.model.error.AuthenticationFailedException;
import de.elnonix.android.apiclient.api.model.error.ForbiddenUserException;
import de.elnonix.android.apiclient.api.model.error.InvalidCredentialsException;
import de.elnonix.android.apiclient.api.model.error.InvalidInputException;
import de.elnonix.android.apiclient.api.model.error.NetworkException;
import de.elnonix.android.apiclient.api.model.error.NoAuthException;
import de.elnonix.android.apiclient.api.model.error.WrongUserException;
import de.elnonix.android.apiclient.auth.LoginTracker;
import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.base.ActivityResultListener;
import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.BillingService;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.analytics.events.ExternalLinkEvent;
import de.elnonix.android.base.analytics.events.LoginEvent;
import de.elnonix.android.base.analytics.events.ShowHintsEvent;
import de.elnonix.android.base.binding.ErrorClearingWatcher;
import de.elnonix.android.base.binding.LoginBinding;
import de.elnonix.android.base.credentials.CredentialManager;
import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.dashboard.DashboardBaseActivity;
import de.elnonix.android.base.util.DateFormatter;
import de.elnonix.android.base.util.DialogHelper;
import de.elnonix.android.base.view.ViewExtensionsKt;
import de.elnonix.android.base.web.WebPage;
import de.elnonix.consent.ConsentTracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import j.b.b.e.b_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LoginActivity extends BaseActivity {

	public static final Companion Companion = new Companion(null);

	/**
	 * Memo for findCachedView that maps a view id to the view found for it. Only non-null results
	 * are stored, so an id missing from the current layout is searched again on every call.
	 */
	public Map<Integer, View> viewCache;

	/**
	 * Holds the ActivityResultListener used by startUserSelectorActivity. It is resolved on the
	 * first getUserSelector call.
	 */
	private final Lazy userSelector$delegate;

	/**
	 * Holds the BillingService that onCreate attaches this activity to, read through
	 * getSessionManager.
	 */
	private final Lazy loginService$delegate;

	private final Lazy consentTracker$delegate;

	/**
	 * Holds the LoginViewModel returned by getAppComponent. Email, password, loading state and
	 * login result are all read from it.
	 */
	private final Lazy viewModel$delegate;

	/**
	 * Holds the CredentialManager. Unlike the other delegates, it is constructed directly here
	 * instead of being looked up.
	 */
	private final Lazy tracker$delegate;

	private final Lazy trackingService$delegate;

	/**
	 * Only builds the delegates. Nothing is looked up or constructed until a getter first reads a
	 * value, which happens from onCreate onward.
	 */
	public LoginActivity() {
		super();
		viewCache = new LinkedHashMap<>();
		// Each injector gets an empty name, a null qualifier and the parameter supplier returned
		// by b_2.a().
		Function0<j.b.b.e.a> userSelectorParameters = b_2.a();
		userSelector$delegate = LazyKt.lazy(new ActivityResultListenerInjector(this, "", null, userSelectorParameters));
		Function0<j.b.b.e.a> loginServiceParameters = b_2.a();
		loginService$delegate = LazyKt.lazy(new BillingServiceInjector(this, "", null, loginServiceParameters));
		Function0<j.b.b.e.a> consentParameters = b_2.a();
		consentTracker$delegate = LazyKt.lazy(new ConsentInjector(this, "", null, consentParameters));
		Function0<j.b.b.e.a> viewModelParameters = b_2.a();
		viewModel$delegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, null, null, viewModelParameters);
		// Built on the first getCredentialManager call, with this activity as its argument.
		tracker$delegate = LazyKt.lazy(() -> new CredentialManager(this));
		Function0<j.b.b.e.a> trackingParameters = b_2.a();
		trackingService$delegate = LazyKt.lazy(new LoginTrackerInjector(this, "", null, trackingParameters));
	}

	private final ConsentTracker getConsentTracker() {
		return (ConsentTracker) this.consentTracker$delegate.getValue();
	}

	private final CredentialManager getCredentialManager() {
		return (CredentialManager) this.tracker$delegate.getValue();
	}

	private final LoginTracker getTrackingService() {
		return (LoginTracker) this.trackingService$delegate.getValue();
	}

	private final ActivityResultListener getUserSelector() {
		return (ActivityResultListener) this.userSelector$delegate.getValue();
	}

	/**
	 * Observer body for the login result. The resource itself is not inspected; the email and
	 * password come from the view model instead. When both are non-null, it tracks the login and
	 * navigates only once saveCredentials invokes its callback. If either is null, it navigates at
	 * once without tracking. Both paths pass firstStart=true to the dashboard.
	 */
	private static final void onLoginResult(LoginActivity loginActivity, Resource resource) {
		String str = (String) loginActivity.getAppComponent().getEmail().getValue();
		String str2 = (String) loginActivity.getAppComponent().getPassword().getValue();
		if (str != null && str2 != null) {
			loginActivity.trackLogin();
			loginActivity.getCredentialManager().saveCredentials(str, str2, () -> {
				loginActivity.launchActivityWithBooleanExtra(DashboardActivity.class, "firstStart", true);
				return Unit.INSTANCE;
			});
		} else {
			loginActivity.launchActivityWithBooleanExtra(DashboardActivity.class, "firstStart", true);
		}
	}

	/**
	 * Null values are ignored. True shows the progress bar and false hides it.
	 */
	private static final void onLoadingChanged(LoginActivity loginActivity, Boolean bool) {
		if (bool != null) {
			((ProgressBar) loginActivity.findCachedView(ViewResIds.login_progress)).setVisibility(bool.booleanValue() ? 0 : 8);
		}
	}

	/**
	 * Passing null removes the error text shown under the email field.
	 */
	private final void showEmailError(String str) {
		((TextInputLayout) findCachedView(ViewResIds.login_email_input)).setError(str);
	}

	private final void showPasswordError(String str) {
		((TextInputLayout) findCachedView(ViewResIds.login_password_input)).setError(str);
	}

	/**
	 * Chooses where a logged-in start goes. Without launchIntentExtra, the dashboard opens and
	 * this activity finishes. With it, the extra picks a tab, and null or unrecognised values fall
	 * back to START: for example, "bankAccountChanged" gives ACCOUNT and "promo" gives START. The
	 * dialog title, text and external link are passed through; a missing one becomes the
	 * notifications title string or an empty string.
	 */
	private final void openDashboardFromIntent() {
		if (getIntent().hasExtra("launchIntentExtra")) {
			DashboardBaseActivity.TabType tabType;
			String stringExtra = getIntent().getStringExtra("launchIntentExtra");
			if (stringExtra != null) {
				switch (stringExtra) {
					case "newInvoice":
						tabType = DashboardBaseActivity.TabType.BILLS;
						break;
					case "addressUpdate":
						tabType = DashboardBaseActivity.TabType.ACCOUNT;
						break;
					case "accountChanged":
						tabType = DashboardBaseActivity.TabType.ACCOUNT;
						break;
					case "bankAccountChanged":
						tabType = DashboardBaseActivity.TabType.ACCOUNT;
						break;
					case "contractChanged":
						tabType = DashboardBaseActivity.TabType.TARIFF;
						break;
					default:
						tabType = DashboardBaseActivity.TabType.START;
						break;
				}
			} else {
				tabType = DashboardBaseActivity.TabType.START;
			}
			// The tab travels as its ordinal, so reordering TabType's constants changes the number
			// sent for each tab.
			int index = tabType.ordinal();
			String orElseGet =
				getIntent().getStringExtra(
					"dialogTitle"
				) != null ? getIntent().getStringExtra("dialogTitle") : getString(ResourceIds.notifications_dialog_title);
			String orElse =
				getIntent().getStringExtra(
					"dialogText"
				) != null ? getIntent().getStringExtra("dialogText") : "";
			String linkOrElse = getIntent().getStringExtra(
				"externalLink"
			) != null ? getIntent().getStringExtra("externalLink") : "";
			Map<String, String> extras = new HashMap<>();
			extras.put("dialogTitle", orElseGet);
			extras.put("dialogText", orElse);
			extras.put("externalLink", linkOrElse);
			launchActivityWithExtras(DashboardActivity.class, "selectDashboardTab", index, extras);
		} else {
			launchActivityAndFinish(DashboardActivity.class);
		}
	}

	/**
	 * Records the login as an analytics event through the preference store and also with
	 * LoginTracker. In this class it is only reached from onLoginResult, when both credentials are
	 * present.
	 */
	private final void trackLogin() {
		getPreferenceStore().trackEvent(LoginEvent.instance);
		getTrackingService().trackLogin();
	}

	private final BillingService getSessionManager() {
		return (BillingService) this.loginService$delegate.getValue();
	}

	/**
	 * Turns a failure into UI feedback. The instanceof checks run in order, and the first match
	 * returns. Empty-field input errors mark the matching field, and other InvalidInputException
	 * messages show nothing. Network and IO failures toast the no-internet text. Bad credentials
	 * mark the password field, and a wrong user marks the email field.
	 */
	@Override
	protected void handleError(Throwable th) {
		if (th instanceof InvalidInputException) {
			String message = ((InvalidInputException) th).getMessage();
			if ("email_empty".equals(message)) {
				showEmailError(getString(ResourceIds.error_login_email));
			} else if ("password_empty".equals(message)) {
				showPasswordError(getString(ResourceIds.error_login_passwort));
			}
			return;
		}
		if (th instanceof NetworkException || th instanceof IOException) {
			showToast(getString(ResourceIds.error_no_internet));
			return;
		}
		if (th instanceof NoAuthException) {
			Number until = ((NoAuthException) th).getUntil();
			// When until is present, DateFormatter formats it and the result goes into
			// error_login_blocked. Without it, the plain invalid-login text is used.
			if (until != null) {
				String dateString = DateFormatter.INSTANCE.formatDate(until.longValue());
				showPasswordError(getString(ResourceIds.error_login_blocked, dateString));
				return;
			}
			showPasswordError(getString(ResourceIds.error_login_invalid));
			return;
		}
		if (th instanceof InvalidCredentialsException || th instanceof AuthenticationFailedException) {
			showPasswordError(getString(ResourceIds.error_login_invalid));
			return;
		}
		if (th instanceof WrongUserException) {
			showEmailError(getString(ResourceIds.error_login_wrong_user));
			return;
		}
		// Only ForbiddenUserException supplies its own text. A null message there, or any other
		// throwable type, falls back to the generic error_login string.
		String message = null;
		if (th instanceof ForbiddenUserException) {
			message = ((ForbiddenUserException) th).getMessage();
		}
		if (message == null) {
			message = getString(ResourceIds.error_login);
		}
		showToast(message);
	}

	/**
	 * Returns null when the id is not in the current content view. Call it only after
	 * setContentView, because lookups made before that find nothing.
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
	public LoginViewModel getAppComponent() {
		return (LoginViewModel) this.viewModel$delegate.getValue();
	}

	/**
	 * Hides and clears the error on each layout passed in, then always starts login on the view
	 * model. Calling this therefore submits the form even when no layouts are given.
	 */
	public final void clearErrors(TextInputLayout... textInputLayoutArr) {
		for (TextInputLayout textInputLayout : textInputLayoutArr) {
			textInputLayout.setErrorEnabled(false);
			textInputLayout.setError(null);
		}
		getAppComponent().login();
	}

	/**
	 * Logs a hint event labelled "Registrierung" before opening RegisterActivity.
	 */
	public final void openRegistration() {
		getPreferenceStore().trackEvent(ShowHintsEvent.instance, "Registrierung");
		launchActivity(RegisterActivity.class);
	}

	/**
	 * For request 1 (the user selector), copies the email and password extras into the fields,
	 * using empty strings when data or an extra is missing, then submits through clearErrors.
	 * Request 55 fills the fields from a picked Credential, but only on RESULT_OK with one
	 * present. Request 77 opens the dashboard and finishes, whatever the result code. Any other
	 * code, or a cancelled 1 or 55, changes nothing here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1: user selector, 55: saved credential picked, 77: back from dashboard flow
		if (requestCode != 1) {
			if (requestCode != 55) {
				if (requestCode == 77) {
					launchActivityAndFinish(DashboardActivity.class);
				}
			} else if (resultCode == RESULT_OK && data != null) {
				// This is the extra key under which Play Services credential pickers return the
				// chosen Credential.
				Credential credential = (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential");
				if (credential != null) {
					((TextInputEditText) findCachedView(ViewResIds.login_email)).setText(credential.getId());
					((TextInputEditText) findCachedView(ViewResIds.login_password)).setText(credential.getPassword());
				}
			}
		} else if (resultCode == RESULT_OK) {
			EditText emailText = (TextInputEditText) findCachedView(ViewResIds.login_email);
			String password = "";
			String email;
			if (data == null
					|| (email = data.getStringExtra("LoginActivity.Companion.USER_LOGIN_INFO_EMAIL")) == null) {
				email = "";
			}
			emailText.setText(email);
			EditText passwordText = (TextInputEditText) findCachedView(ViewResIds.login_password);
			if (data != null) {
				String passwordExtra = data.getStringExtra("LoginActivity.Companion.USER_LOGIN_INFO_PASSWORD");
				if (passwordExtra != null) {
					password = passwordExtra;
				}
			}
			passwordText.setText(password);
			// No layouts are passed, so this only starts the login with the values just filled in,
			// and existing field errors stay as they are.
			clearErrors();
		}
	}

	/**
	 * Runs on every start. The lock setting, billing attachment, AppCenter setup and forced-login
	 * dialog all come before the logged-in check, so they apply even when the user goes straight
	 * to the dashboard.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setLockRequired(false);
		getSessionManager().attach(this);
		AppCenter.start(getApplication(), "APPCENTER_APP_SECRET", Crashes.class, Distribute.class);
		if (getIntent().getBooleanExtra("force", false)) {
			// createIntent is what sets this extra.
			DialogHelper.instance.handleForcedLogin(this);
		}
		if (getAppComponent().isLoggedIn()) {
			// After an app update (AppUpdateReceiver) the user is logged out, once.
			if (Boolean.TRUE.equals(getAccountStore().getForceLogout())) {
				// The flag is cleared before forceLogout so that the next start of this screen
				// does not log out again.
				getAccountStore().setForceLogout(false);
				forceLogout();
				return;
			}
			// This returns before any layout is inflated, so findCachedView must not be used on
			// this path.
			openDashboardFromIntent();
			return;
		}
		// From here on, the user is not logged in. Binding must happen before the findCachedView
		// calls below, which would otherwise return null and cache nothing.
		ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_login);
		LoginBinding loginBinding = (LoginBinding) binding;
		// With this activity as the lifecycle owner, LiveData bound in the layout only delivers
		// updates while the activity is active.
		loginBinding.setLifecycleOwner(this);
		loginBinding.setViewModel(getAppComponent());
		loginBinding.setActivity(this);
		getAppComponent().getLoginResult().observe(this, resource -> onLoginResult(this, resource));
		((TextView) findCachedView(ViewResIds.login_header)).requestFocus();
		// Each field gets a watcher tied to its own input layout.
		EditText emailText = (TextInputEditText) findCachedView(ViewResIds.login_email);
		TextInputLayout emailLayout = (TextInputLayout) findCachedView(ViewResIds.login_email_input);
		emailText.addTextChangedListener(new ErrorClearingWatcher(emailLayout));
		EditText passwordText = (TextInputEditText) findCachedView(ViewResIds.login_password);
		TextInputLayout passwordLayout = (TextInputLayout) findCachedView(ViewResIds.login_password_input);
		passwordText.addTextChangedListener(new ErrorClearingWatcher(passwordLayout));
		getAppComponent().getLoading().observe(this, bool -> onLoadingChanged(this, bool));
		// When saved credentials are found, the callback fills both fields but does not submit the
		// login.
		getCredentialManager().requestCredentials((email, password) -> {
			((TextInputEditText) findCachedView(ViewResIds.login_email)).setText(email);
			((TextInputEditText) findCachedView(ViewResIds.login_password)).setText(password);
			return Unit.INSTANCE;
		});
		// Consent is checked last, after the form is fully set up.
		getConsentTracker().checkAndDisplay(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first start, so returns to this screen are counted
		// too.
		getPreferenceStore().trackScreen("login", "login");
	}

	/**
	 * Logs the click with the configured URL, then opens that same URL through the clicked view,
	 * which must be a TextView.
	 */
	public final void resetPassword(View view) {
		getPreferenceStore().trackEvent(ExternalLinkEvent.instance, "Passwort vergessen", getFeatureToggles().getConfig().getPasswordForgottenUrl());
		ViewExtensionsKt.openLinkOnClick((TextView) view, getFeatureToggles().getConfig().getPasswordForgottenUrl(), "login");
	}

	/**
	 * Opens the privacy policy and the imprint as two tabbed WebPages, privacy first. Both titles
	 * come from string resources, and the URLs are read from the feature-toggle config at click
	 * time.
	 */
	public final void showPrivacyPolicy(View view) {
		String privacyUrl = getFeatureToggles().getConfig().getPrivacyPolicy();
		String privacyTitle = view.getContext().getString(ResourceIds.login_agb_privacy);
		WebPage privacyPage = new WebPage(privacyUrl, privacyTitle, "Impressum", null, false,
				24, null);
		String imprintUrl = getFeatureToggles().getConfig().getImprintUrl();
		String imprintTitle = view.getContext().getString(ResourceIds.login_imprint);
		ViewExtensionsKt.openTabbedPagesOnClick$default(view, privacyPage, new WebPage(imprintUrl, imprintTitle, "Impressum", null, false, 24, null), null, 4,
				null);
	}

	/**
	 * Request code 1 routes the result to the user-selector branch of onActivityResult, which
	 * fills the fields and submits.
	 */
	public final void startUserSelectorActivity(View view) {
		getUserSelector().handleActivityEvent(this, 1);
	}

	/** The intent BaseActivity logs out to: the login screen with the "force" extra. */
	public static Intent newIntent(Context context) {
		return Companion.createIntent(context);
	}

	public static final class Companion {
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * The force extra makes onCreate show the forced-login dialog.
		 */
		public final Intent createIntent(Context context) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("force", true);
			return intent;
		}
	}
}
