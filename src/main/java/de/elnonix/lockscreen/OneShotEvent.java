/*
 * Wraps a boolean that consume returns only once; later calls, and events holding false, both
 * yield false.
 */
package de.elnonix.lockscreen;

public final class OneShotEvent {

  private boolean consumed;

  private final boolean value;

  public OneShotEvent(boolean value) {
    this.value = value;
  }

  public final boolean consume() {
    boolean result;
    if (!consumed) {
      consumed = true;
      result = value;
    } else {
      result = false;
    }
    return result;
  }
}
