package de.elnonix.lockscreen;

import androidx.lifecycle.LiveData;

/**
 * Repository to manage the current lock state.
 */
public interface LockStateRepository {

  /**
   * Get the current lock type
   */
  LockType getLockType();

  /**
   * Start observing lock types
   */
  LiveData<LockType> getLockTypeLiveData();

  /**
   * Get the current biometric availability state
   */
  BiometricAvailability getBiometricAvailability();

  /**
   * Refresh the availability and return the biometric availability's LiveData.
   */
  LiveData<BiometricAvailability> getAvailabilityLiveData();

  /**
   * Refresh the availability, signaling the availability LiveData of any change.
   */
  void refreshAvailability();

  /**
   * Switch the lock type to biometrics if biometrics are available.
   */
  void enableBiometricLock();

  /**
   * Set the lock type as none, delete the saved lock code
   */
  void resetLockType();
}
