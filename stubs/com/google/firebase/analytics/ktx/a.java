package com.google.firebase.analytics.ktx;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for firebase-analytics-ktx's {@code Firebase.analytics} (decompiled name
 * com.google.firebase.analytics.ktx.a.a), which is not served: the real FirebaseAnalytics of the
 * running application.
 */
public final class a {
    private a() {
    }

    public static FirebaseAnalytics a(com.google.firebase.ktx.a firebase) {
        try {
            Context application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return FirebaseAnalytics.getInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
