/*
 * Fills a module with six definitions. Each one pairs a class with a provider function from this
 * package, and all six share the same kind constant, Single. Providers that need other values get
 * the module at construction, so that when they run they can fetch those values from it.
 * FeatureRegistryProvider needs none and is used through its shared INSTANCE. The providers form a
 * chain: FeatureRepository needs FeatureProvider, Reloadable, AppPreferences and Gson; Gson needs
 * the "app_version" String; and that String needs a Context.
 */
package de.elnonix.android.kundenservice;

import com.google.gson.Gson;

import de.elnonix.android.base.feature.FeatureProvider;
import de.elnonix.android.base.feature.Reloadable;
import de.elnonix.android.base.feature.FeatureRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

/**
 * AppModules passes INSTANCE as the module body. The class keeps no state, so one shared instance
 * is enough.
 */
final class CoreModuleDefinition extends Lambda implements Function1 {
	public static final CoreModuleDefinition INSTANCE = new CoreModuleDefinition();

	CoreModuleDefinition() {
		super(1);
	}

	@Override
	public Object invoke(Object module) {
		invoke((j.b.c.a.a) module);
		return Unit.INSTANCE;
	}

	public final void invoke(j.b.c.a.a module) {
		// A null module throws here, before any definition is added.
		Intrinsics.checkNotNullParameter(module, "$this$module");

		FeatureRegistryProvider featureRegistryProvider = FeatureRegistryProvider.INSTANCE;
		j.b.c.b.b_2 kind = j.b.c.b.b_2.Single;
		// FeatureRegistryProvider.INSTANCE is reused, not newly constructed, because it reads
		// nothing from the module.
		j.b.c.b.a featureProviderDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(FeatureProvider.class), null, null, kind, false,
				false, null, featureRegistryProvider, 140, null);
		module.b().add(featureProviderDefinition);
		AppVersionNameProvider appVersionProvider = new AppVersionNameProvider(module);
		// This is the only definition with a non-empty qualifier. GsonProvider looks up String
		// with the same "app_version" qualifier, so the two literals must stay identical.
		j.b.c.b.a appVersionDefinition = new j.b.c.b.a<>("app_version", Reflection.getOrCreateKotlinClass(String.class), null, null, kind, false,
				false, null, appVersionProvider, 140, null);
		module.b().add(appVersionDefinition);
		GsonProvider gsonProvider = new GsonProvider(module);
		j.b.c.b.a gsonDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(Gson.class), null, null, kind, false, false, null,
				gsonProvider, 140, null);
		module.b().add(gsonDefinition);
		FeatureConfigProvider featureConfigProvider = new FeatureConfigProvider(module);
		j.b.c.b.a reloadableDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(Reloadable.class), null, null, kind, false, false,
				null, featureConfigProvider, 140, null);
		module.b().add(reloadableDefinition);
		FeatureBundleProvider featureBundleProvider = new FeatureBundleProvider(module);
		// FeatureBundleProvider fetches the FeatureProvider, Reloadable and Gson types that are
		// registered just above, along with AppPreferences, which is not registered in this
		// module.
		j.b.c.b.a featureRepositoryDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(FeatureRepository.class), null, null, kind,
				false, false, null, featureBundleProvider, 140, null);
		module.b().add(featureRepositoryDefinition);
		LifecycleCallbacksProvider lifecycleCallbacksProvider = new LifecycleCallbacksProvider(module);
		j.b.c.b.a lifecycleTrackerDefinition = new j.b.c.b.a<>("", Reflection.getOrCreateKotlinClass(LifecycleTracker.class), null, null, kind,
				false, false, null, lifecycleCallbacksProvider, 140, null);
		module.b().add(lifecycleTrackerDefinition);
	}
}
