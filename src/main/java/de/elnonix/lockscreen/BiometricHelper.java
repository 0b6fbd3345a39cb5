package de.elnonix.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Helper object to manage biometric authentication lifecycle.
 *
 * To start biometric auth, call {@link #authenticate} with desired success and failure callbacks.
 */
public final class BiometricHelper {

  public static final BiometricHelper INSTANCE = new BiometricHelper();

  private BiometricHelper() {}

  public final Intent createBiometricEnrollIntent() {
    Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
    // Accept any biometric authenticator of class 2 or stronger, without device credentials.
    intent.putExtra(
        "android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED",
        BiometricManager.Authenticators.BIOMETRIC_WEAK);
    return intent;
  }

  public final BiometricAvailability getBiometricAvailability(Context context) {
    BiometricManager biometricManager = BiometricManager.from(context);
    switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
      case BiometricManager.BIOMETRIC_SUCCESS:
        return BiometricAvailability.AVAILABLE;
      case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
        return BiometricAvailability.NOT_ENROLLED;
      default:
        return BiometricAvailability.NOT_AVAILABLE;
    }
  }

  public final Intent createPinLockIntent(Activity activity, boolean showBiometrics) {
    return PinLockActivity.Companion.createIntent(activity, showBiometrics);
  }

  public final Intent createSetPinLockIntent(Activity activity, int pinLength, int maxTries) {
    return SetPinLockActivity.Companion.createIntent(activity, pinLength, maxTries);
  }

  /**
   * Display the biometric authentication workflow for this activity.
   * @param activity The activity to use as host for fragments
   * @param successCallback What to do when biometrics succeed
   * @param failedCallback What to do when the authentication needs to exit
   * @param title The prompt title, or null for the default title
   * @param subtitle The prompt subtitle, or null for the default subtitle
   */
  public final void authenticate(
      FragmentActivity activity,
      Function0<Unit> successCallback,
      Function1<? super Boolean, Unit> failedCallback,
      String title,
      String subtitle) {
    Executor executor = ContextCompat.getMainExecutor(activity);
    BiometricPrompt biometricPrompt = new BiometricPrompt(
        activity,
        executor,
        new BiometricPromptCallback(successCallback, failedCallback));

    BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();

    // In case title and subtitle are not set, use reasonable defaults
    String promptTitle = title != null ? title : activity.getString(R.string.applock_prompt_title);
    builder = builder.setTitle(promptTitle);
    String promptSubtitle =
        subtitle != null ? subtitle : activity.getString(R.string.biometrics_prompt_subtitle);

    BiometricPrompt.PromptInfo promptInfo = builder
        .setSubtitle(promptSubtitle)
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        .setNegativeButtonText(activity.getString(R.string.applock_prompt_cancel))
        .build();

    biometricPrompt.authenticate(promptInfo);
  }

  public final void startBiometricEnroll(Activity activity, int requestCode) {
    activity.startActivityForResult(createBiometricEnrollIntent(), requestCode);
  }

  public final void startPinLock(Activity activity, int requestCode, boolean showBiometrics) {
    activity.startActivityForResult(createPinLockIntent(activity, showBiometrics), requestCode);
  }

  public final void startSetPinLock(Activity activity, int pinLength, int maxTries, int requestCode) {
    activity.startActivityForResult(
        createSetPinLockIntent(activity, pinLength, maxTries),
        requestCode
    );
  }
}
