/*
 * Two-string value object that supplies only getters, equality, hashing and a readable toString.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder for extensionProductId and eeccNoticeId. Both go through Intrinsics.checkNotNullParameter and
 * together define equality.
 */
public final class TariffSelectionResponse {

    private final String extensionProductId;
    private final String eeccNoticeId;

    public TariffSelectionResponse(String extensionProductId, String eeccNoticeId) {
        super();
        Intrinsics.checkNotNullParameter(extensionProductId, "extensionProductId");
        Intrinsics.checkNotNullParameter(eeccNoticeId, "eeccNoticeId");
        this.extensionProductId = extensionProductId;
        this.eeccNoticeId = eeccNoticeId;
    }

    public final String getEeccNoticeId() {
        return this.eeccNoticeId;
    }

    public final String getExtensionProductId() {
        return this.extensionProductId;
    }

    /**
     * instanceof rejects null and other types before the two fields are compared.
     */
    public boolean equals(Object other) {
        if(this==other) return true;
        if(!(other instanceof TariffSelectionResponse)) return false;
        TariffSelectionResponse other_2 = (TariffSelectionResponse) other;
        if(!Intrinsics.areEqual(this.extensionProductId, other_2.extensionProductId)) return false;
        if(!Intrinsics.areEqual(this.eeccNoticeId, other_2.eeccNoticeId)) return false;
        return true;
    }

    /**
     * Order matters: ("a", "b") and ("b", "a") are unequal and usually hash differently, because
     * extensionProductId is multiplied by 31 before eeccNoticeId is added.
     */
    public int hashCode() {
        int result = this.extensionProductId.hashCode();
        result = result * 31 + this.eeccNoticeId.hashCode();
        return result;
    }

    public String toString() {
        return "TariffSelectionResponse(extensionProductId=" + this.extensionProductId + ", eeccNoticeId=" + this.eeccNoticeId + ")";
    }
}
