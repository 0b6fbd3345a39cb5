/*
 * Names the sales-partner feature kinds BUSINESS, OTHER, PAY_BILL, REBUY, REPAIR and SHOP, each
 * tied to an identical raw string, plus UNKNOWN__.
 */
package de.elnonix.android.apiclient.type;

public enum SalesPartnerFeatureType {
  BUSINESS("BUSINESS"),
  OTHER("OTHER"),
  PAY_BILL("PAY_BILL"),
  REBUY("REBUY"),
  REPAIR("REPAIR"),
  SHOP("SHOP"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  SalesPartnerFeatureType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Shares the names BUSINESS, OTHER and SHOP with SalesPartnerType, but the result is always of
     * this enum, so "SHOP" gives SalesPartnerFeatureType.SHOP here.
     */
    public final SalesPartnerFeatureType safeValueOf(String rawValue) {
      SalesPartnerFeatureType result = null;
      for (SalesPartnerFeatureType value : SalesPartnerFeatureType.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static SalesPartnerFeatureType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
