/*
 * Adapts BiometricPrompt results to two function callbacks: success invokes the no-argument
 * callback, and every error invokes the failure callback with a flag that tells a real error from
 * a user cancel.
 */
package de.elnonix.lockscreen;

import androidx.biometric.BiometricPrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BiometricPromptCallback extends BiometricPrompt.AuthenticationCallback {

  final Function0<Unit> successCallback;
  final Function1<? super Boolean, Unit> failedCallback;

  BiometricPromptCallback(
      Function0<Unit> successCallback,
      Function1<? super Boolean, Unit> failedCallback) {
    this.successCallback = successCallback;
    this.failedCallback = failedCallback;
  }

  @Override
  public void onAuthenticationError(int errorCode, CharSequence errString) {
    // Both ERROR_USER_CANCELED and the negative (cancel) button yield false; any other code, such
    // as a lockout, yields true, which LockScreenBiometricsActivity turns into RESULT_CANCELED.
    super.onAuthenticationError(errorCode, errString);
    // Report the error; false when the user canceled the prompt
    failedCallback.invoke(
        errorCode != BiometricPrompt.ERROR_USER_CANCELED
            && errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON);
  }

  @Override
  public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
    super.onAuthenticationSucceeded(result);
    // The authentication was successful
    successCallback.invoke();
  }
}
