/*
 * Classifies a sales partner as business, distributor, shop or other. Raw strings equal the names,
 * and UNKNOWN__ is the fallback.
 */
package de.elnonix.android.apiclient.type;

public enum SalesPartnerType {
  BUSINESS("BUSINESS"),
  DISTRIBUTOR("DISTRIBUTOR"),
  OTHER("OTHER"),
  SHOP("SHOP"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  SalesPartnerType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final SalesPartnerType safeValueOf(String rawValue) {
      SalesPartnerType result = null;
      for (SalesPartnerType value : SalesPartnerType.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  /**
   * This single Companion is created when the enum class initialises. The static safeValueOf below
   * delegates to it, so both entry points behave the same way.
   */
  public static final Companion Companion = new Companion();

  public static SalesPartnerType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
