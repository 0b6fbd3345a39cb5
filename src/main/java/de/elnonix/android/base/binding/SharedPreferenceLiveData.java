/*
 * Keeps a LiveData in step with one preference key. The change listener is registered only while
 * the LiveData has active observers. Each activation reads the value again, so changes made while
 * inactive are not missed. Subclasses supply readValue to turn the stored preference into T.
 */
package de.elnonix.android.base.binding;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/**
 * LiveData bound to one preference key: while observed it holds {@link #readValue()} and follows
 * every change of that key.
 */
public abstract class SharedPreferenceLiveData<T> extends LiveData<T> {

    private final SharedPreferences preferences;

    private final String key;

    /**
     * Created once so the same instance can be unregistered; changes to other keys are ignored.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    public SharedPreferenceLiveData(SharedPreferences preferences, String key) {
        super();
        this.preferences = preferences;
        this.key = key;
        listener = (sharedPreferences, changedKey) -> {
            if (this.key.equals(changedKey)) setValue(readValue());
        };
    }

    public abstract T readValue();

    @Override
    protected void onActive() {
        super.onActive();
        setValue(readValue());
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
        super.onInactive();
    }
}
