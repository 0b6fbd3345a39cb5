package de.elnonix.consent;

/**
 * Build constants of the consent library. ConsentInteractor compares LIB_VERSION with the version
 * stored at the last check, so raising it asks again those who declined a tracker.
 */
public final class BuildConfig {
  public static final int LIB_VERSION = 1;

  private BuildConfig() {}
}
