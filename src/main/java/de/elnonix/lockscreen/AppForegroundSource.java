package de.elnonix.lockscreen;

import androidx.lifecycle.LiveData;

/**
 * Implement to supply a {@link LiveData} object which value will be `true` when the application goes
 * from the background into the foreground and `false` when no more `Activity`s are running.
 */
public interface AppForegroundSource {
  LiveData<OneShotEvent> getForegroundState();
}
