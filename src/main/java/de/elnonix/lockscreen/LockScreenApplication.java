/*
 * Abstract base application that owns one foreground-event LiveData, shares it with an
 * ActivityLifecycleTracker registered in onCreate, and exposes that same instance through
 * getForegroundState so observers receive the tracker's posted events.
 */
package de.elnonix.lockscreen;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class LockScreenApplication extends Application implements AppForegroundSource {

  private final MutableLiveData<OneShotEvent> lockStateLiveData = new MutableLiveData<>();
  private final ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker(lockStateLiveData);

  @Override
  public LiveData<OneShotEvent> getForegroundState() {
    return lockStateLiveData;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  @Override
  public void onTerminate() {
    unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    super.onTerminate();
  }
}
