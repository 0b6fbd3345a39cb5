/*
 * Persists lock settings in a private SharedPreferences file and offers a LiveData that follows
 * the lock type key. The lock type is stored as a LockType ordinal, the code as a string and both
 * try counters as ints; every write uses apply, so it is queued rather than written to disk before
 * returning.
 */
package de.elnonix.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

public final class LockScreenPrefs {

  private static final String KEY_LOCKSCREEN_TYPE = "key_lockscreen_type";
  private static final String KEY_LOCKSCREEN_CODE = "key_lockscreen_code";
  private static final String KEY_LOCKSCREEN_MAX_TRIES = "key_lockscreen_max_tries";
  private static final String KEY_LOCKSCREEN_TRIES = "key_lockscreen_tries";
  private static final String PREFS_NAME = "lockscreen_prefs";

  private final SharedPreferences preferences;

  public LockScreenPrefs(Context context) {
    preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public final int getMaxTries() {
    // Both try counters read 3 when nothing has been stored yet.
    return preferences.getInt(KEY_LOCKSCREEN_MAX_TRIES, 3);
  }

  public final int getTries() {
    return preferences.getInt(KEY_LOCKSCREEN_TRIES, 3);
  }

  public final void setMaxTries(int tries) {
    preferences.edit().putInt(KEY_LOCKSCREEN_MAX_TRIES, tries).apply();
  }

  public final void setTries(int tries) {
    preferences.edit().putInt(KEY_LOCKSCREEN_TRIES, tries).apply();
  }

  public final void setLockType(int lockType) {
    preferences.edit().putInt(KEY_LOCKSCREEN_TYPE, lockType).apply();
  }

  public final int getLockType() {
    // With no stored type the ordinal of NONE is returned, so fresh preferences read as NONE.
    return preferences.getInt(KEY_LOCKSCREEN_TYPE, LockType.NONE.ordinal());
  }

  public final void clearLockCode() {
    preferences.edit().remove(KEY_LOCKSCREEN_CODE).apply();
  }

  public final void setLockCode(String lockCode) {
    // Note: Hashing would be a great improvement to make this more secure
    preferences.edit().putString(KEY_LOCKSCREEN_CODE, lockCode).apply();
  }

  public final String getLockCode() {
    // Null means no code has been set or it was cleared.
    return preferences.getString(KEY_LOCKSCREEN_CODE, null);
  }

  /**
   * Use this LiveData to observe the latest lock type.
   *
   * @return LiveData for observing lock type changes
   */
  public final LiveData<LockType> observeLockType() {
    // Each call builds a new LiveData, so every caller gets its own preference listener.
    return new PrefsLiveData(preferences);
  }

  public final class PrefsLiveData extends LiveData<LockType> {

    private final SharedPreferences preferences;

    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public PrefsLiveData(SharedPreferences preferences) {
      super();
      this.preferences = preferences;
      // Only changes to the lock type key update the value; code and try changes are ignored.
      listener = (sharedPreferences, key) -> {
        if (KEY_LOCKSCREEN_TYPE.equals(key)) setValue(readLockType());
      };
    }

    private LockType readLockType() {
      return LockType.values()[preferences.getInt(KEY_LOCKSCREEN_TYPE, LockType.NONE.ordinal())];
    }

    @Override
    protected void onInactive() {
      preferences.unregisterOnSharedPreferenceChangeListener(listener);
      super.onInactive();
    }

    @Override
    protected void onActive() {
      super.onActive();
      // The stored type is pushed before registering, so an observer that becomes active sees it
      // at once even if no change follows; onInactive removes the listener again while nothing
      // observes.
      setValue(readLockType());
      preferences.registerOnSharedPreferenceChangeListener(listener);
    }
  }
}
