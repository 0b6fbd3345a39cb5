/*
 * Represents the customer kind as constants paired with raw API strings. safeValueOf is the
 * non-throwing reverse mapping.
 */
package de.elnonix.android.apiclient.type;

/**
 * Enumeration of the possible customer types: E.g. customer can be an organisation or an individual.
 */
public enum CustomerType {
  INDIVIDUAL("INDIVIDUAL"),
  ORGANIZATION("ORGANIZATION"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  CustomerType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Unlike the built-in valueOf, which throws for an unknown or null name, this returns
     * UNKNOWN__, for example for "PARTNERSHIP" or null.
     */
    public final CustomerType safeValueOf(String rawValue) {
      CustomerType result = null;
      for (CustomerType value : CustomerType.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static CustomerType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
