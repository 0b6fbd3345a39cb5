/*
 * Models a postal address whose parts may each be null, and builds one display string from them
 * once, in the constructor. equals and hashCode cover postalCode, city, street, houseNumber and
 * additionalInfo. For additionalInfo only, null and "" count as the same value. countryCode takes
 * part in neither, though toString prints it. isBlank and isComplete test the same parts in
 * different ways: isBlank treats null or whitespace-only text as empty, while isComplete only asks
 * for non-null values. The single Companion instance offers empty(), whose parts are all "" with
 * countryCode "DE".
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Address {
    /**
     * The only Companion instance this class creates, built through the marker constructor with
     * null.
     */
    public static final Companion Companion = new Companion(null);

    private final String street;
    private final String houseNumber;
    private final String postalCode;
    private final String city;
    private final String countryCode;
    private final String additionalInfo;
    /**
     * Computed once in the constructor from the other parts and never updated, since every field
     * is final.
     */
    private final String formatted;

    /**
     * No argument goes through Intrinsics.checkNotNullParameter here, unlike the other models, so nulls are stored as
     * given.
     */
    public Address(String street, String houseNumber, String postalCode,
                   String city, String countryCode, String additionalInfo) {
        super();
        this.street = street;
        this.houseNumber = houseNumber;
        this.postalCode = postalCode;
        this.city = city;
        this.countryCode = countryCode;
        this.additionalInfo = additionalInfo;
        // Multi-line form: additional info, then "street houseNumber", then "postalCode city"
        String font = "";
        String formatString = "";
        // Only null skips a part: an empty or whitespace-only string is still appended together
        // with its separator.
        if(additionalInfo!=null) {
            String info = additionalInfo;
            formatString = font;
            font = formatString + info + "\n";
        }
        if(street!=null) {
            String streetFont = street;
            formatString = font;
            font = formatString + streetFont;
        }
        if(houseNumber!=null) {
            String houseUnformatted = houseNumber;
            font += " " + houseUnformatted + "\n";
        }
        if(postalCode!=null) {
            String postalUnformatted = postalCode;
            font += postalUnformatted;
        }
        if(city!=null) {
            String cityUnformatted = city;
            font += " " + cityUnformatted;
        }
        // With every part given, e.g. additionalInfo "A", street "S", houseNumber "1", postalCode
        // "P", city "C", the result is "A\nS 1\nP C". With all five parts null it stays the empty
        // string.
        this.formatted = font;
    }

    // Applies the default (true) for isCountryCodeMandatory when bit 0 of mask is set.
    public static boolean isComplete$default(Address address, boolean isCountryCodeMandatory, int mask, Object marker) {
        // With mask 0, e.g. isComplete$default(a, false, 0, null), the passed flag is used, so a
        // null countryCode is accepted.
        return address.isComplete((mask & 1) != 0 ? true : isCountryCodeMandatory);
    }

    public final String getAdditionalInfo() { return this.additionalInfo; }

    public final String getCity() { return this.city; }

    public final String getCountryCode() { return this.countryCode; }

    public final String getFormatted() { return this.formatted; }

    public final String getHouseNumber() { return this.houseNumber; }

    public final String getPostalCode() { return this.postalCode; }

    public final String getStreet() { return this.street; }

    /**
     * The first four parts must match exactly, because Intrinsics.areEqual treats null as equal
     * only to null.
     */
    public boolean equals(Object other) {
        if(other==null) return false;
        if(!(other instanceof Address)) return false;
        Address addr = (Address) other;
        if(!Intrinsics.areEqual(addr.postalCode, this.postalCode)) return false;
        if(!Intrinsics.areEqual(addr.city, this.city)) return false;
        if(!Intrinsics.areEqual(addr.street, this.street)) return false;
        if(!Intrinsics.areEqual(addr.houseNumber, this.houseNumber)) return false;
        // Only additionalInfo is normalised: null on either side becomes "" before comparing. An
        // address with null additionalInfo therefore equals one with "" when everything else
        // matches.
        String addrString = addr.additionalInfo;
        if(addrString==null) addrString = "";
        String str = this.additionalInfo;
        if(str==null) str = "";
        if(!Intrinsics.areEqual(addrString, str)) return false;
        return true;
    }

    /**
     * True only when street, houseNumber, postalCode, city and additionalInfo are each null or
     * make StringsKt.isBlank return true. countryCode is not looked at.
     */
    public final boolean isBlank() {
        String value = this.street;
        Boolean additionalInfoBlank = true;
        // Null or whitespace-only counts as blank, e.g. street "  " gives streetBlank true.
        boolean streetBlank = !((value!=null) &&
                ((!StringsKt.isBlank(value))
                ));
        value = this.houseNumber;
        boolean houseNumberBlank = !((value!=null) &&
                ((!StringsKt.isBlank(value))
                ));
        value = this.postalCode;
        boolean postalCodeBlank = !((value!=null) &&
                ((!StringsKt.isBlank(value))
                ));
        value = this.city;
        boolean cityBlank = !((value!=null) &&
                ((!StringsKt.isBlank(value))
                ));
        value = this.additionalInfo;
        if((value!=null) &&
                ((!StringsKt.isBlank(value))
                )) {
            additionalInfoBlank = false;
        }
        // Companion.empty() passes this test because all five parts are "". Yet isComplete() on it
        // returns true, because none of those parts is null.
        if(streetBlank &&
                (houseNumberBlank &&
                (postalCodeBlank &&
                (cityBlank &&
                (additionalInfoBlank))))
        ) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors equals: the same five parts in the same order, with countryCode left out. A null
     * additionalInfo is hashed as "", so addresses that are equal under that rule also hash alike.
     */
    public int hashCode() {
        int result = this.postalCode != null ? this.postalCode.hashCode() : 0;
        result = 31 * result + (this.city != null ? this.city.hashCode() : 0);
        result = 31 * result + (this.street != null ? this.street.hashCode() : 0);
        result = 31 * result + (this.houseNumber != null ? this.houseNumber.hashCode() : 0);
        return 31 * result + (this.additionalInfo != null ? this.additionalInfo.hashCode() : "".hashCode());
    }

    /** The default check, with the country code mandatory. */
    public final boolean isComplete() {
        return isComplete(true);
    }

    /**
     * Only null counts as missing, so blank strings satisfy this check. Example: street,
     * houseNumber, postalCode and city set with countryCode null gives false for isComplete() and
     * true for isComplete(false).
     */
    public final boolean isComplete(boolean isCountryCodeMandatory) {
        String local_street = this.street;
        boolean bl_streetNotNull = local_street!=null;
        local_street = this.houseNumber;
        boolean bl_houseNotNull = local_street!=null;
        local_street = this.postalCode;
        boolean bl_postalNotNull = local_street!=null;
        local_street = this.city;
        boolean bl_cityNotNull = local_street!=null;
        local_street = this.countryCode;
        boolean bl_countryNotNull = false;
        if(local_street!=null) {
            bl_countryNotNull = true;
        }
        if(bl_streetNotNull &&
                (bl_houseNotNull &&
                (bl_postalNotNull &&
                (bl_cityNotNull &&
                (!isCountryCodeMandatory || bl_countryNotNull))))
        ) {
            return true;
        }
        return false;
    }

    /**
     * Prints all six stored parts, countryCode included, but not the formatted text.
     */
    public String toString() {
        return "Address(street=" + this.street + ", houseNumber=" + this.houseNumber + ", postalCode=" + this.postalCode + ", city=" + this.city + ", countryCode=" + this.countryCode + ", additionalInfo=" + this.additionalInfo + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new Address on every call, not a shared constant.
         */
        public final Address empty() {
            return new Address("", "", "", "", "DE", "");
        }
    }
}
