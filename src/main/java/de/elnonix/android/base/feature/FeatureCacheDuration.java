/*
 * Holds the one-hour cache lifetime in milliseconds (3,600,000), which the repository's expiry
 * check reads.
 */
package de.elnonix.android.base.feature;

import java.util.concurrent.TimeUnit;

public final class FeatureCacheDuration {
    private static final long cacheDurationMillis = TimeUnit.HOURS.toMillis(1);

    public static final long getCacheDurationMillis() {
        return cacheDurationMillis;
    }
}
