/*
 * Each constant's raw value equals its name. safeValueOf converts a server string back and returns
 * UNKNOWN__ for any value outside these eight states.
 */
package de.elnonix.android.apiclient.type;

/**
 * Enumeration of the possible life cycle states of a customer product.
 */
public enum CustomerProductState {
  CREATED("CREATED"),
  ABORTED("ABORTED"),
  SUSPENDED("SUSPENDED"),
  PENDING_ACTIVE("PENDING_ACTIVE"),
  ACTIVE("ACTIVE"),
  CANCELLED("CANCELLED"),
  PENDING_TERMINATE("PENDING_TERMINATE"),
  TERMINATED("TERMINATED"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  CustomerProductState(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final CustomerProductState safeValueOf(String rawValue) {
      CustomerProductState result = null;
      for (CustomerProductState value : CustomerProductState.values()) {
        // Matching uses the whole string, so "PENDING_ACTIVE" resolves to PENDING_ACTIVE and is
        // not confused with ACTIVE. Declaration order only decides how many comparisons run, at
        // most nine here.
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static CustomerProductState safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
