/*
 * Settings screen for the app lock, where a switch turns a biometric lock on or off and buttons
 * start the PIN set, change and reset flows through BiometricHelper. onCreate binds the layout to
 * LockSettingsViewModel and sends switch and back-button events to private handlers. The button
 * methods start lock screens with fixed request codes, and onActivityResult reacts to those
 * results by changing the lock type or refreshing the view model. The view model and the analytics
 * tracker are created lazily, and getAppComponent and getTracker are the only places that read
 * them.
 */
package de.elnonix.android.base.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.binding.SettingsBinding;
import de.elnonix.lockscreen.BiometricHelper;
import de.elnonix.lockscreen.LockType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import j.b.b.e.b_2;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public final class AppLockActivity extends BaseActivity {
	
	public static final Companion companion = new Companion((DefaultConstructorMarker) null);
	
	private final Lazy tracker;
	public Map<Integer, View> viewCache23 = new LinkedHashMap<>();
	private final Lazy viewModel;
	
	public static final class Companion {
		private Companion() {
		}
		
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
	
	/**
	 * The constructor only builds lazy holders, so nothing is resolved while the Activity still
	 * has no context. The view model is fetched on the first getAppComponent call, and the tracker
	 * on the first getTracker call through TrackerProvider.
	 */
	public AppLockActivity() {
		Function0<j.b.b.e.a> viewModelParameters = b_2.a();
		this.viewModel = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(LockSettingsViewModel.class), null, null, null, viewModelParameters);
		Function0<j.b.b.e.a> trackerParameters = b_2.a();
		this.tracker = LazyKt.lazy(new TrackerProvider(this, "", null, trackerParameters));
	}
	
	private static void handleBackClick(AppLockActivity appLockActivity, View view) {
		Intrinsics.checkNotNullParameter(appLockActivity, "this$0");
		appLockActivity.onBackPressed();
	}
	
	/**
	 * Each handler acts only when the stored lock type matches: enablePinLock needs NONE and
	 * disableBiometricLock needs BIOMETRIC. A toggle in any other state therefore does nothing
	 * here.
	 */
	private static void handleLockToggle(AppLockActivity appLockActivity, CompoundButton button, boolean isChecked) {
		Intrinsics.checkNotNullParameter(appLockActivity, "this$0");
		if (isChecked) {
			appLockActivity.enablePinLock();
		} else {
			appLockActivity.disableBiometricLock();
		}
	}
	
	public final void onChangePinLockClicked(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		getTracker().logScreenView("App-Sperre - PIN ändern ", "App-Sperre - PIN ändern ");
		// The result of this flow comes back as 4321. On RESULT_OK, onActivityResult starts the
		// set-PIN flow, whose result then returns as 1234.
		BiometricHelper.INSTANCE.startPinLock(this, 4321, true);
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		ViewDataBinding binding = DataBindingUtil.setContentView(this, LayoutRes.activity_app_lock);
		Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_app_lock)");
		SettingsBinding settingsBinding = (SettingsBinding) binding;
		// Data binding needs a lifecycle owner so that LiveData read by the layout updates the
		// views while this screen is active.
		settingsBinding.setLifecycleOwner(this);
		settingsBinding.setSettings(getAppComponent());
		settingsBinding.setCheckedListener((button, isChecked) -> handleLockToggle(this, button, isChecked));
		settingsBinding.setClickListener(view -> handleBackClick(this, view));
		setMainView(findViewById(ViewResIds.app_lock_root));
	}
	
	public final void onGoToBiometricSettingsClicked(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		// The enrollment result is handled the same way for every result code: biometric state is
		// refreshed once the user comes back.
		BiometricHelper.INSTANCE.startBiometricEnroll(this, 6532);
	}
	
	public final void onResetPinLockClicked(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		getTracker().logScreenView("App-Sperre - PIN deaktivieren", "App-Sperre - PIN deaktivieren");
		BiometricHelper.INSTANCE.startPinLock(this, 2234, true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logged in onResume rather than onCreate, so the overview is counted again each time the
		// user returns to it, for example after a PIN flow ends.
		getTracker().logScreenView("App-Sperre - Übersicht", "App-Sperre - Übersicht");
	}
	
	public final void onSetPinLockClicked(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		getTracker().logScreenView("App-Sperre - PIN aktivieren", "App-Sperre - PIN aktivieren");
		BiometricHelper.INSTANCE.startSetPinLock(this, 4, 3, 1234);
	}
	
	private final AnalyticsTracker getTracker() {
		return (AnalyticsTracker) this.tracker.getValue();
	}
	
	/**
	 * Request codes map to the screens started here: 1234 set PIN, 2234 reset PIN, 4321 change
	 * PIN, 6532 biometric enrollment. Result codes other than RESULT_OK and RESULT_CANCELED do
	 * nothing. Code 3321 clears the lock type whatever the result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1234) {
			if (requestCode != 2234) {
				if (requestCode != 3321) {
					if (requestCode != 4321) {
						if (requestCode != 6532) {
							return;
						}
						// Enrollment only re-reads availability and re-posts the biometric flag.
						getAppComponent().resetBiometricState();
						return;
					}
					// A successful change chains straight into the set-PIN flow under 1234. The
					// saved-change toast therefore appears only after the new PIN is set.
					if (resultCode == RESULT_OK) {
						BiometricHelper.INSTANCE.startSetPinLock(this, 4, 3, 1234);
						return;
					}
					if (resultCode != RESULT_CANCELED) {
						return;
					}
					onUnlockFailed();
					return;
				}
			} else if (resultCode != RESULT_OK) {
				if (resultCode != RESULT_CANCELED) {
					return;
				}
				onUnlockFailed();
				return;
			}
			// Reached for 2234 with RESULT_OK, and for 3321 with any result code.
			getLockScreen().resetLockType();
		} else if (resultCode == RESULT_OK) {
			// Set PIN: only RESULT_OK gives feedback, and every other result code passes silently.
			Toast.makeText(this, "Änderung gespeichert.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Acts only when the stored lock type is BIOMETRIC. The first callback given to authenticate
	 * clears the lock type. The second receives a boolean: true calls onUnlockFailed, and false
	 * refreshes the view model, which re-posts biometricEnabled from the stored lock type.
	 */
	private final void disableBiometricLock() {
		if (getLockScreen().getLockType() == LockType.BIOMETRIC) {
			final class OnAuthenticated extends Lambda implements Function0 {
				OnAuthenticated() {
					super(0);
				}
				
				@Override
				public Object invoke() {
					onAuthenticated();
					return Unit.INSTANCE;
				}
				
				public final void onAuthenticated() {
					AppLockActivity.this.getLockScreen().resetLockType();
				}
			}
			final class OnAuthenticationResult extends Lambda implements Function1 {
				OnAuthenticationResult() {
					super(1);
				}
				
				public final void onResult(boolean cancelled) {
					if (cancelled) {
						AppLockActivity.this.onUnlockFailed();
					} else {
						AppLockActivity.this.getAppComponent().resetBiometricState();
					}
				}
				
				@Override
				public Object invoke(Object result) {
					onResult((Boolean) result);
					return Unit.INSTANCE;
				}
			}
			BiometricHelper.INSTANCE.authenticate(this, new OnAuthenticated(), new OnAuthenticationResult(), null, null);
		}
	}
	
	@Override
	public LockSettingsViewModel getAppComponent() {
		return (LockSettingsViewModel) this.viewModel.getValue();
	}
	
	/**
	 * When the lock type is NONE, this calls authenticate with the app-lock prompt string. The
	 * first callback switches the lock type via enableBiometricLock.
	 */
	private final void enablePinLock() {
		if (getLockScreen().getLockType() == LockType.NONE) {
			final class OnAuthenticated extends Lambda implements Function0 {
				OnAuthenticated() {
					super(0);
				}
				
				@Override
				public Object invoke() {
					onAuthenticated();
					return Unit.INSTANCE;
				}
				
				public final void onAuthenticated() {
					AppLockActivity.this.getLockScreen().enableBiometricLock();
				}
			}
			final class OnAuthenticationResult extends Lambda implements Function1 {
				OnAuthenticationResult() {
					super(1);
				}
				
				public final void onResult(boolean cancelled) {
					// The boolean is ignored. Both outcomes re-read availability and re-post
					// biometricEnabled, so the flag ends up matching whatever lock type is stored.
					AppLockActivity.this.getAppComponent().resetBiometricState();
				}
				
				@Override
				public Object invoke(Object result) {
					onResult((Boolean) result);
					return Unit.INSTANCE;
				}
			}
			BiometricHelper.INSTANCE.authenticate(this, new OnAuthenticated(), new OnAuthenticationResult(), getString(ResourceIds.app_lock_biometric_prompt), null);
		}
	}
}
