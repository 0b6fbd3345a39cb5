/*
 * Implements LockStateRepository on top of LockScreenPrefs and BiometricManager, checking for
 * BIOMETRIC_WEAK biometrics. Availability is pushed into one MutableLiveData created in the
 * constructor, while lock type observation delegates to a new preferences-backed LiveData on each
 * call.
 */
package de.elnonix.lockscreen;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class LockStateRepositoryImpl implements LockStateRepository {

  private final Context context;

  private final LockScreenPrefs prefs;

  public LockStateRepositoryImpl(Context context) {
    this.context = context;
    prefs = new LockScreenPrefs(context);
    availabilityLiveData = new MutableLiveData<>();
  }

  @Override
  public LiveData<LockType> getLockTypeLiveData() {
    return prefs.observeLockType();
  }

  @Override
  public void resetLockType() {
    // Only type and code are cleared; the stored try counters keep their values.
    prefs.setLockType(LockType.NONE.ordinal());
    prefs.clearLockCode();
  }

  @Override
  public BiometricAvailability getBiometricAvailability() {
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

  private final MutableLiveData<BiometricAvailability> availabilityLiveData;

  @Override
  public LiveData<BiometricAvailability> getAvailabilityLiveData() {
    // postValue delivers on the main thread later, so right after this call the returned LiveData
    // may still hold the previous value.
    refreshAvailability();
    return availabilityLiveData;
  }

  @Override
  public void refreshAvailability() {
    availabilityLiveData.postValue(getBiometricAvailability());
  }

  @Override
  public void enableBiometricLock() {
    // If biometrics are unavailable or not enrolled, the stored lock type is left unchanged.
    if (getBiometricAvailability() == BiometricAvailability.AVAILABLE) {
      prefs.setLockType(LockType.BIOMETRIC.ordinal());
    }
  }

  @Override
  public LockType getLockType() {
    int lockType = prefs.getLockType();
    // The stored int is an ordinal, e.g. 1 becomes PIN_LOCK.
    return LockType.values()[lockType];
  }
}
