/*
 * Holds the weekday codes MON to SUN as the API spells them, plus UNKNOWN__. This is a separate
 * type from java.time.DayOfWeek.
 */
package de.elnonix.android.apiclient.type;

public enum DayOfWeek {
  MON("MON"),
  TUE("TUE"),
  WED("WED"),
  THU("THU"),
  FRI("FRI"),
  SAT("SAT"),
  SUN("SUN"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  DayOfWeek(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Only the three-letter upper-case codes match: "MON" gives MON, while "MONDAY" or "mon" give
     * UNKNOWN__.
     */
    public final DayOfWeek safeValueOf(String rawValue) {
      DayOfWeek result = null;
      for (DayOfWeek value : DayOfWeek.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static DayOfWeek safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
