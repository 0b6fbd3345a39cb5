package de.elnonix.lockscreen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

  private final MutableLiveData<OneShotEvent> foregroundLiveData;

  /**
   * Lifecycle state of the lock screen `Activity`.
   */
  private ActivityState currentState;

  public enum ActivityState {
    DESTROYED, CREATED, STARTED, RESUMED, PAUSED, STOPPED
  }

  // Counter to keep track of the running activities, in order to check if the
  // app enters background
  private int startedActivityCount;

  // Indicates whether the app is going background because of a configuration change
  private boolean changingConfigurations;

  private boolean foregroundNotified;

  public ActivityLifecycleTracker(MutableLiveData<OneShotEvent> foregroundLiveData) {
    this.foregroundLiveData = foregroundLiveData;
    currentState = ActivityState.DESTROYED;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (isLockScreenActivity(activity)) currentState = ActivityState.PAUSED;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (isLockScreenActivity(activity)) {
      currentState = ActivityState.STARTED;
      foregroundNotified = false;
    }
    startedActivityCount++;
    // Upon first activity starting, update the LiveData
    if (startedActivityCount == 1 && !changingConfigurations) {
      switch (currentState) {
        case STOPPED:
        case DESTROYED:
          foregroundLiveData.postValue(new OneShotEvent(true));
          foregroundNotified = true;
          break;
        default:
          // only notify when the lock screen activity is stopped or destroyed
          break;
      }
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    if (isLockScreenActivity(activity)) currentState = ActivityState.RESUMED;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (isLockScreenActivity(activity)) currentState = ActivityState.STOPPED;
    changingConfigurations = activity.isChangingConfigurations();
    startedActivityCount--;
    // Upon all activities having stopped, update the LiveData
    if (startedActivityCount == 0 && !changingConfigurations) {
      foregroundLiveData.postValue(new OneShotEvent(false));
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (isLockScreenActivity(activity)) currentState = ActivityState.CREATED;
    // Notify once if another activity is created while the lock screen is stopped
    if (!isLockScreenActivity(activity) && !isSetPinLockActivity(activity)) {
      if (currentState == ActivityState.STOPPED &&
          !foregroundNotified) {
        foregroundLiveData.postValue(new OneShotEvent(true));
        foregroundNotified = true;
      }
    }
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    if (isLockScreenActivity(activity)) currentState = ActivityState.DESTROYED;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // no op
  }

  private final boolean isSetPinLockActivity(Activity activity) {
    return activity instanceof SetPinLockActivity;
  }

  private final boolean isLockScreenActivity(Activity activity) {
    return activity instanceof PinLockActivity;
  }
}
