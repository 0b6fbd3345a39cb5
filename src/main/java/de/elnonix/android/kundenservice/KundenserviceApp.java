/*
 * Application class for the app. Its constructor sets up three lazy values, whose providers ask
 * for LocalCustomerRepository, AppPreferences and LifecycleTracker. onCreate passes a list of five
 * modules, with AppModules first, to j.b.a.a.a.a.c and then registers the LifecycleTracker for
 * activity callbacks. Because the values are lazy, nothing is fetched in the constructor; the
 * tracker is first read in onCreate, after the module list has been passed on. The class also
 * builds the PendingIntent for push notifications, which opens LoginActivity in a fresh task.
 */
package de.elnonix.android.kundenservice;

import androidx.appcompat.app.AppCompatDelegate;

import de.elnonix.android.apiclient.KoinApiModuleKt;
import de.elnonix.android.base.AppModuleKt;
import de.elnonix.android.base.ServiceModule;
import de.elnonix.android.productselection.ProductSelectionModuleKt;
import de.elnonix.lockscreen.LockScreenApplication;

import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class KundenserviceApp extends LockScreenApplication implements de.elnonix.android.pushalot.PushalotApplication {
    private final Lazy configRepository$delegate;
    private final Lazy sharedPrefs$delegate;
    private final Lazy lifecycleTracker$delegate;

    public KundenserviceApp() {
        Lazy configRepository;
        Lazy sharedPrefs;
        Lazy lifecycleTracker;
        // Each provider receives this application as ComponentCallbacks, an empty qualifier, a
        // null scope and the parameters from j.b.b.e.b_2.a(). LazyKt.lazy defers invoke until the
        // first getValue, and its default mode synchronizes that first call.
        configRepository = LazyKt.lazy(new ConfigRepositoryProvider(this, "", null, j.b.b.e.b_2.a()));
        this.configRepository$delegate = configRepository;
        sharedPrefs = LazyKt.lazy(new SharedPrefsProvider(this, "", null, j.b.b.e.b_2.a()));
        this.sharedPrefs$delegate = sharedPrefs;
        lifecycleTracker = LazyKt.lazy(new LifecycleTrackerProvider(this, "", null, j.b.b.e.b_2.a()));
        this.lifecycleTracker$delegate = lifecycleTracker;
    }

    private final LifecycleTracker getLifecycleTracker() {
        // The first call runs LifecycleTrackerProvider.invoke. Later calls return the same stored
        // tracker.
        return (LifecycleTracker) this.lifecycleTracker$delegate.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // AppModules.getAppModule contributes the definitions from CoreModuleDefinition, including
        // the LifecycleTracker read two lines below.
        j.b.a.a.a.a.c(this, this, (java.util.List) CollectionsKt.listOf(new Function1[]{AppModules.getAppModule(), AppModuleKt.getModule(),
                        KoinApiModuleKt.getKoinRemoteApiModule(), ProductSelectionModuleKt.getProductSelectionModule(),
                        ServiceModule.getModule()}), null, false, null, 28, null);
        // The tracker is first fetched here, after the module list call. From now on it receives
        // every activity start and stop.
        registerActivityLifecycleCallbacks(getLifecycleTracker());
    }

    /**
     * A tap on a push notification opens LoginActivity with the message's data as extras
     * (launchIntentExtra, dialogTitle, dialogText, externalLink), which pick the dashboard tab and
     * the dialog.
     */
    @Override
    public android.app.PendingIntent createPendingIntent(java.util.Map<String, String> data) {
        // NEW_TASK together with CLEAR_TASK clears any existing activities of the task, so
        // LoginActivity starts as its root.
        android.content.Intent intent = new android.content.Intent(this, de.elnonix.android.base.login.LoginActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Each data entry becomes a String extra under the same key. An empty map adds no extras,
        // and a null map throws at entrySet.
        for (java.util.Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // The request code is data.hashCode(); for example, an empty map gives 0. Two maps with
        // the same hash code yield the same request code and an equal Intent, because extras are
        // not part of Intent matching. FLAG_UPDATE_CURRENT then makes them share one PendingIntent
        // whose extras are replaced by the latest data.
        return android.app.PendingIntent.getActivity(this, data.hashCode(), intent, de.elnonix.android.base.util.PendingIntentFlagsKt.withImmutableFlag(
                de.elnonix.android.base.util.CompanionHolder.Companion, android.app.PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
