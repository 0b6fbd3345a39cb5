/*
 * Describes a shop with its name, address parts, phone, coordinates and opening hours as an
 * immutable value. Every constructor argument is null-checked, so equals and hashCode use each
 * field without null guards. Coordinates are held as strings and are not parsed or range-checked
 * here. equals, hashCode and toString all cover the same nine fields, and equals and hashCode have
 * to change together when a field is added.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Shop {

    private final String name;
    private final String street;
    private final String houseNumber;
    private final String city;
    private final String postalCode;
    private final String phone;
    private final String longitude;
    private final String latitude;
    /**
     * The list passed to the constructor is kept as the same reference and returned by
     * getOpeningHours. Later changes to it therefore show up in equals, hashCode and toString.
     */
    private final List<OpeningHour> openingHours;

    /**
     * Each argument is passed to Intrinsics.checkNotNullParameter with its name before any field is set.
     */
    public Shop(String name, String street, String houseNumber, String city,
                String postalCode, String phone, String longitude, String latitude,
                List<OpeningHour> openingHours) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(houseNumber, "houseNumber");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(postalCode, "postalCode");
        Intrinsics.checkNotNullParameter(phone, "phone");
        // The labels here are "long" and "lat", so a null longitude raises an error naming "long",
        // not "longitude".
        Intrinsics.checkNotNullParameter(longitude, "long");
        Intrinsics.checkNotNullParameter(latitude, "lat");
        Intrinsics.checkNotNullParameter(openingHours, "openingHours");
        this.name = name;
        this.street = street;
        this.houseNumber = houseNumber;
        this.city = city;
        this.postalCode = postalCode;
        this.phone = phone;
        this.longitude = longitude;
        this.latitude = latitude;
        this.openingHours = openingHours;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getHouseNumber() {
        return this.houseNumber;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getName() {
        return this.name;
    }

    public final List<OpeningHour> getOpeningHours() {
        return this.openingHours;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final String getStreet() {
        return this.street;
    }

    /**
     * Prints openingHours through the list's own toString, with the coordinates labelled long and
     * lat.
     */
    public String toString() {
        return "Shop(name=" + this.name + ", street=" + this.street + ", houseNumber=" + this.houseNumber + ", city=" + this.city + ", postalCode=" + this.postalCode + ", phone=" + this.phone + ", long=" + this.longitude + ", lat=" + this.latitude + ", openingHours=" + this.openingHours + ")";
    }

    public boolean equals(Object other) {
        if(this==other) return true;
        if(!(other instanceof Shop)) return false;
        Shop other_2 = (Shop) other;
        if(!Intrinsics.areEqual(this.name, other_2.name)) return false;
        if(!Intrinsics.areEqual(this.street, other_2.street)) return false;
        if(!Intrinsics.areEqual(this.houseNumber, other_2.houseNumber)) return false;
        if(!Intrinsics.areEqual(this.city, other_2.city)) return false;
        if(!Intrinsics.areEqual(this.postalCode, other_2.postalCode)) return false;
        if(!Intrinsics.areEqual(this.phone, other_2.phone)) return false;
        if(!Intrinsics.areEqual(this.longitude, other_2.longitude)) return false;
        if(!Intrinsics.areEqual(this.latitude, other_2.latitude)) return false;
        // Intrinsics.areEqual delegates to the list's equals. For standard List implementations
        // this compares elements in order, so the same hours in another order make two shops
        // unequal.
        if(!Intrinsics.areEqual(this.openingHours, other_2.openingHours)) return false;
        return true;
    }

    /**
     * Folds the fields in the order equals checks them, multiplying by 31 at each step. int
     * overflow wraps silently, so a negative result is normal.
     */
    public int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.street.hashCode();
        result = result * 31 + this.houseNumber.hashCode();
        result = result * 31 + this.city.hashCode();
        result = result * 31 + this.postalCode.hashCode();
        result = result * 31 + this.phone.hashCode();
        result = result * 31 + this.longitude.hashCode();
        result = result * 31 + this.latitude.hashCode();
        result = result * 31 + this.openingHours.hashCode();
        return result;
    }
}
