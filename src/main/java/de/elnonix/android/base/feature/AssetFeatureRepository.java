/*
 * Copies the features.json asset into AppPreferences as the stored feature-flag JSON and records
 * the save time, so the flag cache gets content without the network.
 */
package de.elnonix.android.base.feature;

import android.content.Context;
import android.util.Log;

import de.elnonix.android.base.util.AppPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFeatureRepository implements Reloadable {
    private final AppPreferences appPreferences;
    private final Context context;

    public AssetFeatureRepository(Context context, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.context = context;
        this.appPreferences = appPreferences;
    }

    @Override
    public void reload() {
        try {
            InputStream inputStream = this.context.getAssets().open("features.json");
            Intrinsics.checkNotNullExpressionValue(inputStream, "context.assets.open(Buil…onfig.LOCAL_FEATURE_JSON)");
            // The array is sized from available(), and the loop below fills exactly that many
            // bytes.
            byte[] bytes = new byte[inputStream.available()];
            int offset = 0;
            // One read can return fewer bytes than asked, so offset counts the bytes filled so
            // far. Without the -1 check below, an early end of stream would add -1 to offset and
            // loop forever.
            while (offset < bytes.length) {
                int count = inputStream.read(bytes, offset, bytes.length - offset);
                if (count < 0) {
                    throw new IOException("Unexpected end of features.json");
                }
                offset += count;
            }
            inputStream.close();
            String json = new String(bytes, Charsets.UTF_8);
            Log.d("features.json", "Loaded Feature flags from file. Saving in preferences.");
            this.appPreferences.setFeatureFlags(json);
            this.appPreferences.setFeatureFlagTimestampNow();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
