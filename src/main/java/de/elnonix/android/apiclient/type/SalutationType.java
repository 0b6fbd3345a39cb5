package de.elnonix.android.apiclient.type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SalutationType {
  COMPANY("COMPANY"),

  MR("MR"),

  MS("MS"),

  /**
   * This value is used if no valid type is found for the value returned from the API
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Backend string used for lookup. It equals each constant's name, but safeValueOf compares this
   * field, not name(), so a rename keeps the matched string.
   */
  private final String rawValue;

  SalutationType(String rawValue) {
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
    public final SalutationType safeValueOf(String rawValue) {
      // Exact, case-sensitive match: "MR" gives MR, while "mr", null or any unlisted value gives
      // UNKNOWN__.
      SalutationType result = null;
      SalutationType[] types = SalutationType.values();
      int n = types.length;
      int i = 0;
      while (i < n) {
        SalutationType saltype = types[i];
        if(Intrinsics.areEqual(saltype.getRawValue(), rawValue)) {
          result = saltype;
          break;
        }
        ++i;
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static SalutationType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
