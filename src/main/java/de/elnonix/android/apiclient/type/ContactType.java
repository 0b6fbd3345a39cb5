/*
 * Names the contact channels: email, phone, mobile and postal. UNKNOWN__ is the catch-all for
 * unrecognised strings.
 */
package de.elnonix.android.apiclient.type;

public enum ContactType {
  EMAIL("EMAIL"),
  PHONE("PHONE"),
  MOBILE("MOBILE"),
  POSTAL("POSTAL"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  ContactType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final ContactType safeValueOf(String rawValue) {
      ContactType result = null;
      for (ContactType value : ContactType.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      // A null rawValue is tolerated: equals(null) is false for every constant, so the method
      // returns UNKNOWN__ instead of failing.
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static ContactType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
