/*
 * Defines two log severities, ERROR and WARNING, whose raw strings match their names, with
 * UNKNOWN__ for anything else.
 */
package de.elnonix.android.apiclient.type;

public enum LogLevel {
  ERROR("ERROR"),
  WARNING("WARNING"),
  UNKNOWN__("UNKNOWN__");

  private final String rawValue;

  LogLevel(String rawValue) {
    this.rawValue = rawValue;
  }

  public String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    private Companion() {
    }

    public final LogLevel safeValueOf(String rawValue) {
      LogLevel result = null;
      // values() returns a fresh array copy on each call, so every lookup allocates. With three
      // constants the cost stays small.
      for (LogLevel value : LogLevel.values()) {
        if (value.getRawValue().equals(rawValue)) {
          result = value;
          break;
        }
      }
      return result != null ? result : UNKNOWN__;
    }
  }

  public static final Companion Companion = new Companion();

  public static LogLevel safeValueOf(String rawValue) {
    return Companion.safeValueOf(rawValue);
  }
}
