/*
 * Keeps the feature flags as one JSON string in AppPreferences, together with a save timestamp,
 * and refetches from the network once that copy is missing or older than an hour. refresh starts
 * an asynchronous fetch with this object as the callback: onResponse stores the body and a new
 * timestamp, and onFailure falls back to the local Reloadable only when nothing is cached.
 * getConfig and getConfigLiveData both parse the stored JSON through mapFeatureFlags, so
 * preferences are the only state that writers and readers share.
 */
package de.elnonix.android.base.feature;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.Gson;

import de.elnonix.android.base.util.AppPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

public final class FeatureFlagsRepository implements FeatureRepository, Callback {
    private final AppPreferences appPreferences;
    private final Gson gson;
    private final Reloadable localRepository;
    private final FeatureProvider remoteRepository;

    public FeatureFlagsRepository(FeatureProvider featureApiRemoteRepository, Reloadable featureApiLocalRepository, AppPreferences appPreferences, Gson gson) {
        Intrinsics.checkNotNullParameter(featureApiRemoteRepository, "featureApiRemoteRepository");
        Intrinsics.checkNotNullParameter(featureApiLocalRepository, "featureApiLocalRepository");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.remoteRepository = featureApiRemoteRepository;
        this.localRepository = featureApiLocalRepository;
        this.appPreferences = appPreferences;
        this.gson = gson;
    }

    /**
     * The three-step fallback of getConfig() and getConfigLiveData(). It parses the given JSON; on
     * any exception, or when it parses to null (empty preferences), it reloads the asset and parses
     * what preferences hold then. If that also fails, it returns flags with all 26 defaults (mask
     * 67108863).
     */
    private static final FeatureFlags mapFeatureFlags(FeatureFlagsRepository repository, String json) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        try {
            FeatureFlags flags = (FeatureFlags) repository.gson.fromJson(json, FeatureFlags.class);
            Intrinsics.checkNotNullExpressionValue(flags, "gson.fromJson(json, FeatureFlags::class.java)");
            return flags;
        } catch (Exception e) {
            Log.e("Feature Flags", "Error while parsing feature flags.");
            try {
                // reload writes the asset JSON to preferences before it returns, so the read on
                // the next line sees the new value. If reload fails it only prints the error, and
                // the next line reads whatever was stored before.
                repository.localRepository.reload();
                return (FeatureFlags) repository.gson.fromJson(repository.appPreferences.getFeatureFlags(), FeatureFlags.class);
            } catch (Exception e2) {
                return new FeatureFlags((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, 0, (List) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, false, (String) null, 67108863, (DefaultConstructorMarker) null);
            }
        }
    }

    /**
     * The cache is empty only when the timestamp is 0 and the JSON is null or "". For example, a
     * stored "{}" with timestamp 0 counts as non-empty.
     */
    private final boolean isCacheEmpty() {
        long featureFlagTimestamp = this.appPreferences.getFeatureFlagTimestamp();
        CharSequence featureFlags = this.appPreferences.getFeatureFlags();
        boolean empty = true;
        if (featureFlagTimestamp != 0 || (featureFlags != null && featureFlags.length() != 0)) {
            empty = false;
        }
        return empty;
    }

    @Override
    public void refresh() {
        // Calls made within the hour after a save do nothing. While the cache is expired, every
        // call enqueues a new request, even if one is already pending.
        if (isCacheExpired()) {
            Log.d("Feature Flags", "Cache expired. Trying to load feature flags from remote");
            // enqueue returns at once; OkHttp later calls onResponse or onFailure on one of its
            // own threads.
            this.remoteRepository.getFeatureConfig().enqueue(this);
        }
    }

    @Override
    public void onFailure(Call call, IOException error) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(error, "error");
        // When a cache is present, the old JSON and timestamp stay, so the cache remains expired
        // and the next refresh tries again.
        if (isCacheEmpty()) {
            Log.d("Feature Flags", "Cache is empty and network resource failed. Reading from file.");
            this.localRepository.reload();
            return;
        }
        Log.d("Feature Flags", "Updating feature flags from network failed. Will return flags from cache.");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // If the response is not successful or the body is null, preferences and timestamp are left alone, so the
        // cache stays expired.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                String json = body.string();
                Log.d("Feature Flags", "Loading Successful: " + json);
                Log.d("Feature Flags", "Loaded Feature flags from network. Saving in preferences.");
                // The body is saved without parsing. JSON that does not map to FeatureFlags is
                // stored anyway and is handled by the mapFeatureFlags fallback when it is read.
                this.appPreferences.setFeatureFlags(json);
                this.appPreferences.setFeatureFlagTimestampNow();
            }
        }
        // Runs on every path that returns normally, successful or not, releasing the response.
        response.close();
    }

    @Override
    public FeatureFlags getConfig() {
        // Parses on the calling thread, and when the stored JSON does not parse it reloads the
        // asset through reload, which does disk work.
        return mapFeatureFlags(this, this.appPreferences.getFeatureFlags());
    }

    @Override
    public LiveData<FeatureFlags> getConfigLiveData() {
        FeatureFlagsRepository repository = this;
        // Transformations.map runs mapFeatureFlags on the main thread for each value that
        // observeFeatureFlags emits while the result has an active observer.
        LiveData<FeatureFlags> data = Transformations.map(this.appPreferences.observeFeatureFlags(), json -> mapFeatureFlags(repository, json));
        Intrinsics.checkNotNullExpressionValue(data, "map(appPreferences.obser…}\n            }\n        }");
        return data;
    }

    /**
     * The cache is expired when the JSON is null or empty, the timestamp is 0, or more than
     * 3,600,000 ms have passed. For a save at time t, a check at t + 3,600,000 is not expired
     * because the test is strict, but t + 3,600,001 is. A clock set back before t gives a negative
     * age and never expires.
     */
    private final boolean isCacheExpired() {
        long featureFlagTimestamp = this.appPreferences.getFeatureFlagTimestamp();
        CharSequence featureFlags = this.appPreferences.getFeatureFlags();
        return featureFlags == null || featureFlags.length() == 0 || featureFlagTimestamp == 0
                || System.currentTimeMillis() - featureFlagTimestamp > FeatureCacheDuration.getCacheDurationMillis();
    }
}
