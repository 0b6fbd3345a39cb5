/*
 * Lists payment methods as constants: SEPA debit, credit card and remittor. UNKNOWN__ covers
 * unrecognised strings.
 */
package de.elnonix.android.apiclient.type;

public enum PaymentType {
  SEPA_DEBIT("SEPA_DEBIT"),
  CREDIT_CARD("CREDIT_CARD"),
  REMITTOR("REMITTOR"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  PaymentType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final PaymentType safeValueOf(String rawValue) {
      PaymentType result = null;
      for (PaymentType value : PaymentType.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      // A raw value such as "INVOICE", which is not among the four names, ends here as UNKNOWN__.
      // Callers can test for UNKNOWN__ instead of catching exceptions.
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static PaymentType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
