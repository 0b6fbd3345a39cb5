/*
 * Declares a source of an OkHttp Call for the feature configuration.
 */
package de.elnonix.android.base.feature;

import okhttp3.Call;

public interface FeatureProvider {
    Call getFeatureConfig();
}
