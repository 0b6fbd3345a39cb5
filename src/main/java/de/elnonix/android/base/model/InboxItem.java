package de.elnonix.android.base.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Inbox item
 *
 * @property id Document id
 * @property date Document date
 * @property subject The subject of a document
 * @property unseen True if the document has not been shown yet, else false
 * @property documentLink Attachment of the document
 */
public final class InboxItem {
    private final String id;
    private final String date;
    private final String subject;
    /**
     * unseen is mutable through setUnseen and takes part in equals and hashCode. Changing it on an
     * item held in a HashSet or used as a map key breaks lookup.
     */
    private boolean unseen;
    private final Attachment documentLink;
    private boolean isPlaceholder;

    /**
     * Defaults
     */

    public InboxItem() {
        // 63 is 0x3F, which sets all six bits (1+2+4+8+16+32). Every field takes its default:
        // empty strings, false flags and an Attachment of three empty strings.
        this(null, null, null, false, null, false, 63, null);
    }

    /**
     * @param id Document id
     * @param date Document date
     * @param subject The subject of a document
     * @param unseen True if the document has not been shown yet, else false
     * @param documentLink Attachment of the document
     * @param isPlaceholder True if the item is a placeholder
     */

    public InboxItem(String id, String date, String subject, boolean unseen, Attachment documentLink, boolean isPlaceholder) {
        this.id = id;
        this.date = date;
        this.subject = subject;
        this.unseen = unseen;
        this.documentLink = documentLink;
        this.isPlaceholder = isPlaceholder;
    }

    /**
     * Applies the default value for every parameter whose bit is set in [defaults].
     */
    public InboxItem(String id, String date, String subject, boolean unseen, Attachment documentLink, boolean isPlaceholder, int defaults, DefaultConstructorMarker marker) {
        // Bits map to parameter position: 1 id, 2 date, 4 subject, 8 unseen, 0x10 documentLink,
        // 0x20 isPlaceholder.
        this((defaults & 1) != 0 ? "" : id, (defaults & 2) != 0 ? "" : date, (defaults & 4) != 0 ? "" : subject, (defaults & 8) != 0 ? false : unseen,
            (defaults & 0x10) != 0 ? new Attachment("", "", "") : documentLink, (defaults & 0x20) != 0 ? false : isPlaceholder);
    }

    /** Document date */
    public final String getDate() {
        return this.date;
    }

    /** Attachment of the document */
    public final Attachment getDocumentLink() {
        return this.documentLink;
    }

    /** Document id */
    public final String getId() {
        return this.id;
    }

    /** The subject of a document */
    public final String getSubject() {
        return this.subject;
    }

    /** True if the document has not been shown yet, else false */
    public final boolean getUnseen() {
        return this.unseen;
    }

    /** True if the item is a placeholder, else false */
    public final boolean getPlaceholder() {
        return this.isPlaceholder;
    }

    /**
     * Set the unseen status of the document
     *
     * @param set unseen status
     */
    public final void setUnseen(boolean set) {
        this.unseen = set;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InboxItem)) return false;

        InboxItem otherObject = (InboxItem) other;

        if (!Intrinsics.areEqual(this.id, otherObject.id)) return false;
        if (!Intrinsics.areEqual(this.date, otherObject.date)) return false;
        if (!Intrinsics.areEqual(this.subject, otherObject.subject)) return false;
        if (this.unseen != otherObject.unseen) return false;
        if (!Intrinsics.areEqual(this.documentLink, otherObject.documentLink)) return false;
        if (this.isPlaceholder != otherObject.isPlaceholder) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // id, date, subject and documentLink must be non-null, or hashing throws. The defaults
        // guarantee this only for defaulted fields.
        retValue = this.id.hashCode();
        retValue = 31 * retValue + this.date.hashCode();
        retValue = 31 * retValue + this.subject.hashCode();
        retValue = 31 * retValue + (this.unseen ? 1 : 0);
        retValue = 31 * retValue + this.documentLink.hashCode();
        retValue = 31 * retValue + (this.isPlaceholder ? 1 : 0);
        return retValue;
    }

    public String toString() {
        return "InboxItem(id=" + this.id + ", date=" + this.date + ", subject=" + this.subject + ", unseen=" + this.unseen + ", documentLink=" + this.documentLink + ", isPlaceholder=" + this.isPlaceholder + ")";
    }
}
