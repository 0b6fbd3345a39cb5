/*
 * Supplies the FeatureProvider as a new NetworkFeatureRepository and reads nothing from the
 * module.
 */
package de.elnonix.android.kundenservice;

import de.elnonix.android.base.feature.FeatureProvider;
import de.elnonix.android.base.feature.NetworkFeatureRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeatureRegistryProvider extends Lambda<FeatureProvider> implements Function1<j.b.b.e.a, FeatureProvider> {
    /**
     * The class holds no state, so CoreModuleDefinition uses this one instance.
     */
    public static final FeatureRegistryProvider INSTANCE = new FeatureRegistryProvider();

    FeatureRegistryProvider() {
        super(1);
    }

    @Override
    public final FeatureProvider invoke(j.b.b.e.a it) {
        // The argument is only checked for null. A null throws before the repository is created.
        Intrinsics.checkNotNullParameter(it, "it");
        return new NetworkFeatureRepository();
    }
}
