package de.elnonix.android.base.feature;

import h.a0;
import h.c0;

/**
 * Holds no state; the fetch address is fixed in code.
 */
public final class NetworkFeatureRepository implements FeatureProvider {
    // Builds the call that fetches the remote feature configuration.
    @Override
    public h.e_2 getFeatureConfig() {
        return new a0().b(new c0.a().k("https://config.example/app/android/features.json").b());
    }
}
