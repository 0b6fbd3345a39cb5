/*
 * Holds a URL and a type string, and both must be non-null. Only the URL has a getter, while the
 * type is used only in equals, hashCode and toString. So two options with the same URL but
 * different types are unequal.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderOption {
    private final String url;

    private final String type;

    public ProviderOption(String url, String type) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(type, "type");
        this.url = url;
        this.type = type;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProviderOption)) {
            return false;
        }
        ProviderOption other = (ProviderOption)object;
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, other.type);
    }

    @Override
    public int hashCode() {
        // Neither field can be null after construction, so no null guard is needed here.
        return this.url.hashCode() * 0x1F + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "ProviderOption(url=" + this.url + ", type=" + this.type + ')';
    }
}
