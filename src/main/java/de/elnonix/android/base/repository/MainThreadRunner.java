package de.elnonix.android.base.repository;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Helper for posting code to the main thread.
 */
public final class MainThreadRunner {

    /**
     * Posts the function to the main looper.
     */
    public static final void postToMainThread(Function0<Unit> function) {
        // A new Handler on the main looper is made per call. The function always runs later, never
        // inline, even when called from the main thread.
        Intrinsics.checkNotNullParameter(function, "function");
        (new Handler(Looper.getMainLooper()))
                .post(() -> MainThreadRunner.invokeOnMainThread(function));
    }

    private static final void invokeOnMainThread(Function0 function) {
        Intrinsics.checkNotNullParameter(function, "$function");
        function.invoke();
    }
}
