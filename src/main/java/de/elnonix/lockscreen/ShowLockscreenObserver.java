/*
 * Runs the callback only for an event whose consume returns true, so a foreground event
 * re-delivered to a new observer does not show the lock screen twice.
 */
package de.elnonix.lockscreen;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowLockscreenObserver implements Observer<OneShotEvent> {

  private final Function0<Unit> onShowLockscreenCallback;

  public ShowLockscreenObserver(Function0<Unit> onShowLockscreenCallback) {
    this.onShowLockscreenCallback = onShowLockscreenCallback;
  }

  @Override
  public void onChanged(OneShotEvent event) {
    if (event.consume()) {
      onShowLockscreenCallback.invoke();
    }
  }
}
