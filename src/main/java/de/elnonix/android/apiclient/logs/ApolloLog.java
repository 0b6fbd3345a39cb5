/*
 * Immutable value holding one log entry (timestamp, text, title) that can travel inside Parcels,
 * for example within LogList. equals, hashCode and toString all use the three fields.
 * writeToParcel and ApolloLogCreator must agree on field order, because the Parcel format is
 * purely positional.
 */
package de.elnonix.android.apiclient.logs;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * @property date Protokoll-Datum.
 * @property log Protokoll-Eintrag.
 * @property title Protokoll-Titel.
 */
public final class ApolloLog implements Parcelable {
    /**
     * Android locates this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ApolloLog> CREATOR = new ApolloLogCreator();

    private final Date date;

    private final String log;

    private final String title;

    /**
     * All three arguments must be non-null, and checkNotNullParameter throws otherwise.
     */
    public ApolloLog(Date date, String log, String title) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(log, "log");
        Intrinsics.checkNotNullParameter(title, "title");
        this.date = date;
        this.log = log;
        this.title = title;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getLog() {
        return this.log;
    }

    public final String getTitle() {
        return this.title;
    }

    public int describeContents() {
        // 0 means the flattened form contains no file descriptors.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApolloLog)) {
            return false;
        } else {
            ApolloLog otherLog = (ApolloLog)other;
            if (!Intrinsics.areEqual(this.date, otherLog.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.log, otherLog.log)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.title, otherLog.title);
            }
        }
    }

    public int hashCode() {
        // Combines the fields in equals order with the usual multiplier 31, so equal objects
        // always hash alike.
        int result = this.date.hashCode();
        result = result * 31 + this.log.hashCode();
        return result * 31 + this.title.hashCode();
    }

    public String toString() {
        return "ApolloLog(date=" + this.date + ", log=" + this.log + ", title=" + this.title + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order is the wire format: date as Serializable, then log, then title.
        // createFromParcel reads in the same order, and changing one side without the other would
        // swap the fields.
        out.writeSerializable(this.date);
        out.writeString(this.log);
        out.writeString(this.title);
    }

    public static final class ApolloLogCreator implements Creator<ApolloLog> {
        public final ApolloLog createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the first readString fills log and
            // the second fills title, matching the write order.
            return new ApolloLog((Date)parcel.readSerializable(), parcel.readString(), parcel.readString());
        }

        public final ApolloLog[] newArray(int size) {
            // Returns an array of nulls that Parcel fills element by element.
            return new ApolloLog[size];
        }
    }
}
