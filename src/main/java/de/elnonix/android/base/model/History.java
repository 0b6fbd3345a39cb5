package de.elnonix.android.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Structure with status history information for one item.
 *
 * @property status Status of the item.
 * @property timestamp Represents the date and time when the status was set.
 */
public final class History implements Parcelable {
    private final String status;
    private final Date timestamp;

    /**
     * @param status Status of the item.
     * @param timestamp Represents the date and time when the status was set.
     */

    public History(String status, Date timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }

    /**
     * Fields are read in the order writeToParcel writes them: status string first, then the
     * timestamp as a Serializable. Changing one side requires the same change on the other.
     */
    public static final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
        public History createFromParcel(Parcel in) {
            return new History(
                in.readString(),
                (Date) in.readSerializable()
            );
        }

        public History[] newArray(int size) {
            return new History[size];
        }
    };

    /** Status of the item. */
    public final String getStatus() {
        return this.status;
    }

    /** Represents the date and time when the status was set. */
    public final Date getTimestamp() {
        return this.timestamp;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof History)) return false;

        History otherObject = (History) other;

        if (!Intrinsics.areEqual(this.status, otherObject.status)) return false;
        if (!Intrinsics.areEqual(this.timestamp, otherObject.timestamp)) return false;

        return true;
    }

    public int hashCode() {
        int retValue;

        // status and timestamp must be non-null for hashing.
        retValue = this.status.hashCode();
        retValue = 31 * retValue + this.timestamp.hashCode();
        return retValue;
    }

    public String toString() {
        return "History(status=" + this.status + ", timestamp=" + this.timestamp + ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeSerializable(this.timestamp);
    }
}
