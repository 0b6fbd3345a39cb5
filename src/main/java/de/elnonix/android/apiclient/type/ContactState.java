/*
 * Enumerates contact states, each tied to its raw API string. safeValueOf serves as the lenient
 * reverse lookup.
 */
package de.elnonix.android.apiclient.type;

/**
 * State of a contact.
 */
public enum ContactState {
  /**
   * This contact was not (yet) confirmed.
   */
  UNCONFIRMED("UNCONFIRMED"),
  /**
   * This contact was confirmed.
   */
  CONFIRMED("CONFIRMED"),
  /**
   * The contact is not deliverable.
   */
  UNDELIVERABLE("UNDELIVERABLE"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  ContactState(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Scans values() in order and stops at the first equal raw value. For example, "CONFIRMED"
     * matches on the second step, while "confirmed" never matches and yields UNKNOWN__.
     */
    public final ContactState safeValueOf(String rawValue) {
      ContactState result = null;
      for (ContactState value : ContactState.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static ContactState safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
