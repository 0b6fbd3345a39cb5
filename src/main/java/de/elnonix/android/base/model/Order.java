/*
 * Holds one order's id, name, status, creation date, contact type and history list, and moves it
 * across Android parcels. writeToParcel writes the fields in a fixed sequence, and
 * OrderCreator.createFromParcel reads them back in that same sequence, rebuilding the history
 * through History's own parcel methods, so the two must always change together. Every field is
 * checked non-null on construction. equals, hashCode and toString cover all six fields, so an
 * order behaves as a value.
 */
package de.elnonix.android.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Order implements Parcelable {
    /**
     * Android finds this field by name to rebuild orders from a parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Order> CREATOR = new OrderCreator();
    private final String id;
    private final String name;
    private final String status;
    private final Date created;
    private final String contactType;
    /**
     * getHistory hands out this same list object, not a copy. Equality compares it element by
     * element in list order.
     */
    private final List<History> history;

    public Order(String id, String name, String status, Date created, String contactType, List<History> history) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(contactType, "contactType");
        Intrinsics.checkNotNullParameter(history, "history");
        this.id = id;
        this.name = name;
        this.status = status;
        this.created = created;
        this.contactType = contactType;
        this.history = history;
    }

    public final String getContactType() {
        return this.contactType;
    }

    public final Date getCreated() {
        return this.created;
    }

    public final List<History> getHistory() {
        return this.history;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened order carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Order)) {
            return false;
        }
        Order order = (Order) object;
        if (!Intrinsics.areEqual(this.id, order.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, order.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, order.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.created, order.created)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactType, order.contactType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.history, order.history)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier, in the order equals checks them. No
        // null guard is needed because the constructor rejects nulls, so equal orders always get
        // equal hashes.
        return (((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.status.hashCode()) * 31) + this.created.hashCode()) * 31) + this.contactType.hashCode()) * 31) + this.history.hashCode();
    }

    @Override
    public String toString() {
        return "Order(id=" + this.id + ", name=" + this.name + ", status=" + this.status + ", created=" + this.created + ", contactType=" + this.contactType + ", history=" + this.history + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.status);
        // The date is written as a serialized object, so the reader must cast readSerializable
        // back to Date at this same position.
        out.writeSerializable(this.created);
        out.writeString(this.contactType);
        List<History> history = this.history;
        // The count comes before the items so the reader knows how many History records follow. An
        // empty history writes 0 and nothing after it.
        out.writeInt(history.size());
        for (History item : history) {
            item.writeToParcel(out, flags);
        }
    }

    public static final class OrderCreator implements Creator<Order> {
        @Override // android.os.Parcelable.Creator
        public final Order createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String name = parcel.readString();
            String status = parcel.readString();
            // Each read must match writeToParcel step for step, because reading one field out of
            // turn shifts every later value. A null read here fails the constructor's not-null
            // checks.
            Date created = (Date) parcel.readSerializable();
            String contactType = parcel.readString();
            int size = parcel.readInt();
            ArrayList history = new ArrayList(size);
            // For example, a written count of 2 reads two History records back to back, each
            // taking its own fields through History.CREATOR.
            for (int i = 0; i != size; i++) {
                history.add(History.CREATOR.createFromParcel(parcel));
            }
            return new Order(id, name, status, created, contactType, history);
        }

        @Override // android.os.Parcelable.Creator
        public final Order[] newArray(int size) {
            // Returns an array of the requested length with every slot null, as Parcelable.Creator
            // requires.
            return new Order[size];
        }
    }
}
