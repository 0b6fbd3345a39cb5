/*
 * Broadcast receiver that records which app a user picked from a share chooser, which Android
 * reports as Intent.EXTRA_CHOSEN_COMPONENT. onReceive logs a ShareEvent with the "content_type"
 * extra and the component's flattened name. The AnalyticsTracker comes lazily from
 * ShareServiceProvider, which reaches it through this receiver's g().
 */
package de.elnonix.android.base.web;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.elnonix.android.base.analytics.AnalyticsTracker;
import de.elnonix.android.base.analytics.events.ShareEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import j.b.b.e.b_2;
import j.b.g.a;

public final class ShareChosenComponentReceiver extends BroadcastReceiver implements a {

    private final Lazy shareService$delegate;

    public ShareChosenComponentReceiver() {
        // Resolved only on the first getShareService call, which happens only when a broadcast
        // carries a chosen component.
        shareService$delegate = LazyKt.lazy(new ShareServiceProvider(this, "", null, b_2.a()));
    }

    public final AnalyticsTracker getShareService() {
        return (AnalyticsTracker) shareService$delegate.getValue();
    }

    @Override
    public j.b.b.b_2 g() {
        return a.a_2.a(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        ComponentName pkgAPP = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        Bundle extras = intent.getExtras();
        String trackingName = extras != null ? extras.getString("content_type") : null;
        if (pkgAPP != null) {
            String app = pkgAPP.flattenToString();
            if (app != null) {
                // A missing "content_type" extra is logged as an empty string rather than skipping
                // the event.
                getShareService().logEvent(ShareEvent.instance, trackingName == null ? "" : trackingName, app);
            }
        }
    }

}
