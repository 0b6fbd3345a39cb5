/*
 * Lock modes persisted by ordinal; reordering constants changes what stored values mean.
 */
package de.elnonix.lockscreen;

public enum LockType {
  NONE,
  PIN_LOCK,
  BIOMETRIC
}
