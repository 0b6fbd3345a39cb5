package de.elnonix.android.apiclient.type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TimeUnit {
  MONTHS("MONTHS"),

  DAYS("DAYS"),

  HOURS("HOURS"),

  WEEKS("WEEKS"),

  /**
   * This value is used if no valid type is found for the value returned from the API
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Backend string used for lookup. It equals each constant's name, but safeValueOf compares this
   * field, not name(), so a rename keeps the matched string.
   */
  private final String rawValue;

  TimeUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * @return Backend value of the Enum
   */
  public final String getRawValue() {
    return rawValue;
  }

  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * @param rawValue Backend value
     * @return Enum value whose rawValue parameter is equal to the rawValue argument
     *
     * If no enum value is found, UNKNOWN__ is returned
     */
    public final TimeUnit safeValueOf(String rawValue) {
      // Exact, case-sensitive match: "DAYS" gives DAYS, while "days", null or any unlisted value
      // gives UNKNOWN__.
      TimeUnit result = null;
      TimeUnit[] units = TimeUnit.values();
      int n = units.length;
      int i = 0;
      while (i < n) {
        TimeUnit timeunit = units[i];
        if(Intrinsics.areEqual(timeunit.getRawValue(), rawValue)) {
          result = timeunit;
          break;
        }
        ++i;
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static TimeUnit safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
