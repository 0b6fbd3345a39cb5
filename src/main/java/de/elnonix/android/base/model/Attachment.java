/*
 * Value object that exposes its three strings through getters, with getTitle as a second accessor
 * for name.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable triple of name, url and filename. Each is passed to Intrinsics.checkNotNullParameter, and all three define
 * equals and hashCode.
 */
public final class Attachment {

    private final String name;
    private final String url;
    private final String filename;

    public Attachment(String name, String url, String filename) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.name = name;
        this.url = url;
        this.filename = filename;
    }

    public final String getFilename() { return this.filename; }
    public final String getName() { return this.name; }
    /**
     * Reads the same name field as getName, so the two results can never differ.
     */
    public final String getTitle() { return this.name; }
    public final String getUrl()  { return this.url; }
    public boolean equals(Object other) {
        // The same instance is equal at once. Below, instanceof also rejects null, so no separate
        // null check is needed.
        if(this==other) return true;
        if(!(other instanceof Attachment)) return false;
        Attachment attachment = (Attachment) other;
        if(!Intrinsics.areEqual(this.name, attachment.name)) return false;
        if(!Intrinsics.areEqual(this.url, attachment.url)) return false;
        if(!Intrinsics.areEqual(this.filename, attachment.filename)) return false;
        return true;
    }

    /**
     * Combines the three hashes with factor 31 in the order equals compares them. No null guard is
     * needed because the constructor rejects null.
     */
    public int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.url.hashCode();
        result = result * 31 + this.filename.hashCode();
        return result;
    }

    public String toString() {
        return "Attachment(name=" + this.name + ", url=" + this.url+ ", filename=" + this.filename + ")";
    }
}
