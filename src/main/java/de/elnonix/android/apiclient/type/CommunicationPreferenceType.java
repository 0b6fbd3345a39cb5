/*
 * Encodes a communication preference as NONE or NOPOSTAL, with UNKNOWN__ for any other string.
 */
package de.elnonix.android.apiclient.type;

public enum CommunicationPreferenceType {
  NONE("NONE"),
  NOPOSTAL("NOPOSTAL"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  CommunicationPreferenceType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * The loop includes UNKNOWN__ itself, so the string "UNKNOWN__" resolves to that constant
     * through an actual match rather than through the fallback. Every other unmatched string, and
     * null, reaches the fallback.
     */
    public final CommunicationPreferenceType safeValueOf(String rawValue) {
      CommunicationPreferenceType result = null;
      for (CommunicationPreferenceType value : CommunicationPreferenceType.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static CommunicationPreferenceType safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
