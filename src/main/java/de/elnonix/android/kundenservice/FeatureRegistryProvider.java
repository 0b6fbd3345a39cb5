package de.elnonix.android.kundenservice;

import de.elnonix.android.base.feature.FeatureProvider;
import de.elnonix.android.base.feature.NetworkFeatureRepository;

import f.b0.c.l;
import f.b0.d.q;
import f.b0.d.r;

/**
 * Holds no state, so one shared INSTANCE is used. It always returns a new
 * NetworkFeatureRepository.
 */
final class FeatureRegistryProvider extends r<FeatureProvider> implements l<j.b.b.e.a, FeatureProvider> {
    public static final FeatureRegistryProvider INSTANCE = new FeatureRegistryProvider();

    FeatureRegistryProvider() {
        super(1);
    }

    @Override
    public final FeatureProvider invoke(j.b.b.e.a it) {
        q.e(it, "it");
        return new NetworkFeatureRepository();
    }
}
