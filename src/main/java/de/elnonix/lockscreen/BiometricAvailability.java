/*
 * Three outcomes of a biometric capability check, mapped from BiometricManager results.
 */
package de.elnonix.lockscreen;

public enum BiometricAvailability {
  AVAILABLE,
  NOT_AVAILABLE,
  NOT_ENROLLED
}
