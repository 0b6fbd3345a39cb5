/*
 * Parcelable wrapper around a list of ApolloLog that writes a count and then each entry one after
 * another. The no-argument constructor starts with an empty ArrayList; otherwise the given list is
 * stored as is and not copied.
 */
package de.elnonix.android.apiclient.logs;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LogList implements Parcelable {
    public static final Parcelable.Creator<LogList> CREATOR = new LogListCreator();

    /**
     * Held by reference, so equals and hashCode reflect any later change to the caller's list.
     */
    private final List<ApolloLog> logs;

    public LogList() {
        // Mask bit 1 selects the default empty list, so the null argument is ignored.
        this(null, 1, null);
    }

    public LogList(List<ApolloLog> logs) {
        Intrinsics.checkNotNullParameter(logs, "logs");
        this.logs = logs;
    }

    // Default-argument constructor: bit 1 of the mask selects an empty list.
    public LogList(List logs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (List)(new ArrayList()) : logs);
    }

    public final List<ApolloLog> getLogs() {
        return this.logs;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LogList)) {
            return false;
        } else {
            LogList otherList = (LogList)other;
            return Intrinsics.areEqual(this.logs, otherList.logs);
        }
    }

    public int hashCode() {
        return this.logs.hashCode();
    }

    public String toString() {
        // The printed name is "Logs", not the class name.
        return "Logs(logs=" + this.logs + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List logList = this.logs;
        // The count comes first so the creator knows how many entries follow. Two logs give the
        // int 2, then two date/log/title groups, each written by ApolloLog with the same flags.
        out.writeInt(logList.size());
        Iterator iterator = logList.iterator();

        while(iterator.hasNext()) {
            ((ApolloLog)iterator.next()).writeToParcel(out, flags);
        }

    }

    public static final class LogListCreator implements Creator<LogList> {
        public final LogList createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            // Capacity is preset to the count read from the parcel.
            ArrayList list = new ArrayList(size);

            for(int i = 0; i != size; ++i) {
                // Each call consumes one entry's three fields and moves the parcel position
                // forward, so entries come back in their written order.
                Object log = ApolloLog.CREATOR.createFromParcel(parcel);
                list.add(log);
            }

            return new LogList((List)list);
        }

        public final LogList[] newArray(int size) {
            return new LogList[size];
        }
    }
}
