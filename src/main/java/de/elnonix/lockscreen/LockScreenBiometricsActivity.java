/*
 * Hosts the biometric prompt on a screen with lock screen bar colors and turns its outcome into an
 * activity result: RESULT_OK on success, RESULT_CANCELED for a genuine error and RESULT_FIRST_USER
 * when the user cancels. The prompt starts in onCreate after the layout and bar colors are set,
 * with null title and subtitle so BiometricHelper falls back to its default strings.
 */
package de.elnonix.lockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Activity showing the biometric prompt. Upon success or failure, it sets a result and finishes
 * itself.
 */
public final class LockScreenBiometricsActivity extends AppCompatActivity {

  private final void applyNavigationBarColor() {
    Window window = getWindow();
    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.lockscreen_navigation_bar));
  }

  private final void applyStatusBarColor() {
    // The translucent flag has to be cleared and system bar background drawing enabled, otherwise
    // setStatusBarColor has no visible effect.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to the window
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // update the status bar color
    Window window = getWindow();
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.lockscreen_status_bar));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lockscreen_biometrics);
    applyStatusBarColor();
    applyNavigationBarColor();

    BiometricHelper.INSTANCE.authenticate(
        this,
        new SuccessCallback(),
        new FailureCallback(),
        null,
        null);
  }

  /**
   * Extends the Kotlin Lambda base with arity 0 so it can be passed where a Function0 is expected.
   */
  final class SuccessCallback extends Lambda<Unit> implements Function0<Unit> {
    SuccessCallback() {
      super(0);
    }

    public final void onSuccess() {
      setResult(Activity.RESULT_OK);
      finish();
    }

    @Override
    public Unit invoke() {
      onSuccess();
      return Unit.INSTANCE;
    }
  }

  final class FailureCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    FailureCallback() {
      super(1);
    }

    public final void onFailure(boolean notCanceledByUser) {
      // True (a real error) maps to RESULT_CANCELED; false (user cancel or negative button) maps
      // to RESULT_FIRST_USER.
      setResult(notCanceledByUser ? Activity.RESULT_CANCELED : Activity.RESULT_FIRST_USER);
      finish();
    }

    @Override
    public Unit invoke(Boolean p1) {
      onFailure(p1);
      return Unit.INSTANCE;
    }
  }
}
