/*
 * Counts started activities to notice when the app comes to the foreground, and at that moment
 * reports a login if the user is logged in. The count rises in onActivityStarted and falls in
 * onActivityStopped. Each stop also records whether the activity is stopping for a configuration
 * change, and the next start reads that to skip tracking. The other callbacks only check their
 * arguments for null.
 */
package de.elnonix.android.kundenservice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.elnonix.android.apiclient.auth.CucinaService;
import de.elnonix.android.apiclient.auth.LoginTracker;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final LoginTracker trackerRepository;
    private final CucinaService remoteCustomerRepository;
    /**
     * Number of activities between start and stop; 0 means none is started. A new activity starts
     * before the old one stops, so switching screens goes 1 → 2 → 1 and does not pass through 0.
     */
    private int startedCount;
    /**
     * Set by the most recent stop and changed only by the next stop.
     */
    private boolean changingConfigurations;

    public LifecycleTracker(LoginTracker trackerRepository, CucinaService remoteCustomerRepository) {
        Intrinsics.checkNotNullParameter(trackerRepository, "trackerRepository");
        Intrinsics.checkNotNullParameter(remoteCustomerRepository, "remoteCustomerRepository");
        this.trackerRepository = trackerRepository;
        this.remoteCustomerRepository = remoteCustomerRepository;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ++this.startedCount;
        // Tracks a login when the app comes to the foreground, but not after a configuration change.
        if (this.startedCount == 1 && !this.changingConfigurations && this.remoteCustomerRepository.isLoggedIn()) {
            this.trackerRepository.trackLogin();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // isChangingConfigurations is read while this activity stops, so it reports whether this
        // particular stop is part of a recreation.
        this.changingConfigurations = activity.isChangingConfigurations();
        --this.startedCount;
    }
}
