package de.elnonix.android.base.feature;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds no state; the fetch address is fixed in code.
 */
public final class NetworkFeatureRepository implements FeatureProvider {
    // Builds the call that fetches the remote feature configuration.
    @Override
    public Call getFeatureConfig() {
        return new OkHttpClient().newCall(new Request.Builder().url("https://config.example/app/android/features.json").build());
    }
}
