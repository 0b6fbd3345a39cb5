package de.elnonix.android.base.feature;

import config.FeatureConfig;

public interface FeatureProvider {
    /**
     * Exposes a FeatureConfig; where it comes from is up to the implementation.
     */
    FeatureConfig getFeatureConfig();
}
