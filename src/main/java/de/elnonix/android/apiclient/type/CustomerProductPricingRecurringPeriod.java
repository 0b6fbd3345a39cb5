/*
 * Says whether a product price recurs monthly or is charged once, with UNKNOWN__ for unrecognised
 * strings.
 */
package de.elnonix.android.apiclient.type;

public enum CustomerProductPricingRecurringPeriod {
  MONTHLY("MONTHLY"),
  ONE_TIME("ONE_TIME"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  CustomerProductPricingRecurringPeriod(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final CustomerProductPricingRecurringPeriod safeValueOf(String rawValue) {
      CustomerProductPricingRecurringPeriod result = null;
      for (CustomerProductPricingRecurringPeriod value : CustomerProductPricingRecurringPeriod.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      // result stays null only when no constant matched, and the ternary turns that into
      // UNKNOWN__. For example, "YEARLY" gives UNKNOWN__, not an exception.
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  /**
   * Offers a static shortcut to the Companion lookup, so callers can skip the Companion qualifier.
   */
  public static CustomerProductPricingRecurringPeriod safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
