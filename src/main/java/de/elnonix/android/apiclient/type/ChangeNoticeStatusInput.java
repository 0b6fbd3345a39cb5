/*
 * Offers only ACCEPTED and REJECTED, so OPEN has no constant here and safeValueOf("OPEN") returns
 * UNKNOWN__. Raw values equal the names.
 */
package de.elnonix.android.apiclient.type;

public enum ChangeNoticeStatusInput {
  ACCEPTED("ACCEPTED"),
  REJECTED("REJECTED"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  ChangeNoticeStatusInput(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Returns the exact serialized string. UNKNOWN__ has the raw value "UNKNOWN__" too, and
   * safeValueOf maps that string back to UNKNOWN__ through a real match.
   */
  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final ChangeNoticeStatusInput safeValueOf(String rawValue) {
      ChangeNoticeStatusInput result = null;
      for (ChangeNoticeStatusInput value : ChangeNoticeStatusInput.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static ChangeNoticeStatusInput safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
