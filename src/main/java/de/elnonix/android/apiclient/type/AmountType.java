/*
 * Lists the kinds of amount the API reports, and each constant carries its exact wire string.
 * safeValueOf converts such a string back and never throws; it gives UNKNOWN__ for anything it
 * does not match.
 */
package de.elnonix.android.apiclient.type;

/**
 * Type of amount
 */
public enum AmountType {
  /**
   * Data volume
   */
  DATA_VOLUME("DATA_VOLUME"),
  /**
   * Time volume
   */
  TIME_VOLUME("TIME_VOLUME"),
  /**
   * Countable
   */
  COUNT("COUNT"),
  /**
   * Divisible countable
   */
  DIVISIBLE_COUNT("DIVISIBLE_COUNT"),
  /**
   * Price
   */
  PRICE("PRICE"),
  /**
   * Percentage
   */
  PERCENTAGE("PERCENTAGE"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  AmountType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final AmountType safeValueOf(String rawValue) {
      AmountType result = null;
      for (AmountType value : AmountType.values()) {
        // Matching is exact and case-sensitive: "PRICE" gives PRICE, but "price" gives UNKNOWN__.
        // A null argument matches nothing, because equals(null) is false.
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static AmountType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
