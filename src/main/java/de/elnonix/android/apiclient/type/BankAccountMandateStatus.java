/*
 * Mirrors the mandate states of a bank account as constants whose raw values equal their names.
 * safeValueOf maps a raw string to its constant by scanning values() in declaration order.
 */
package de.elnonix.android.apiclient.type;

public enum BankAccountMandateStatus {
  PENDING("PENDING"),
  NEEDS_NATIONAL_CONFIRMATION("NEEDS_NATIONAL_CONFIRMATION"),
  NEEDS_INTERNATIONAL_CONFIRMATION("NEEDS_INTERNATIONAL_CONFIRMATION"),
  ACTIVE("ACTIVE"),
  DEPRECATED("DEPRECATED"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  BankAccountMandateStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final BankAccountMandateStatus safeValueOf(String rawValue) {
      BankAccountMandateStatus result = null;
      for (BankAccountMandateStatus value : BankAccountMandateStatus.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      // Falls back to UNKNOWN__ instead of throwing the way valueOf does. An unexpected status
      // such as "REVOKED" therefore still yields a usable constant.
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static BankAccountMandateStatus safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
