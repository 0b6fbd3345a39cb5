/*
 * Exposes feature flags as a current value and as LiveData, plus refresh.
 */
package de.elnonix.android.base.feature;

import androidx.lifecycle.LiveData;

public interface FeatureRepository {
    FeatureFlags getConfig();

    LiveData<FeatureFlags> getConfigLiveData();

    void refresh();
}
