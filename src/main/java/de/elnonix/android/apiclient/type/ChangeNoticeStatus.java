/*
 * Holds the three change-notice states plus UNKNOWN__, and each raw value is identical to its
 * constant name.
 */
package de.elnonix.android.apiclient.type;

public enum ChangeNoticeStatus {
  OPEN("OPEN"),
  ACCEPTED("ACCEPTED"),
  REJECTED("REJECTED"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  ChangeNoticeStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Runs a linear search over four constants, and the first match wins. A string like "CLOSED",
     * or null, leaves result null, so the method returns UNKNOWN__.
     */
    public final ChangeNoticeStatus safeValueOf(String rawValue) {
      ChangeNoticeStatus result = null;
      for (ChangeNoticeStatus value : ChangeNoticeStatus.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static ChangeNoticeStatus safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
