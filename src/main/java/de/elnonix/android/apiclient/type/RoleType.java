/*
 * Gives each role type a raw string equal to its name and resolves strings back through
 * safeValueOf, which falls back to UNKNOWN__.
 */
package de.elnonix.android.apiclient.type;

/**
 * Enumeration of the possible role types of one account.
 */
public enum RoleType {
  PRIVATE("PRIVATE"),
  BUSINESS("BUSINESS"),
  RESIDENTIAL("RESIDENTIAL"),
  SHIPPING("SHIPPING"),
  NOTIFY("NOTIFY"),
  USERNAME("USERNAME"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  RoleType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final RoleType safeValueOf(String rawValue) {
      RoleType result = null;
      for (RoleType value : RoleType.values()) {
        // The six named roles and UNKNOWN__ are checked in declaration order, and "USERNAME" is
        // the last named role to be checked. Any other string, or null, leaves result null.
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static RoleType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
