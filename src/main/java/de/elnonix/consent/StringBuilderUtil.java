/*
 * Starts a StringBuilder with the given text; a null text appends "null".
 */
package de.elnonix.consent;

public final class StringBuilderUtil {

  public static StringBuilder newBuilder(String text) {
    return new StringBuilder().append(text);
  }
}
