/*
 * Mutable holder for one address while it is being edited: street, house number, city, postcode,
 * country and addition. It is filled from a stored Address or from another draft, changed field by
 * field through the setters, and turned back into an Address by toAddress.
 */
package de.elnonix.android.base.account.address;

import de.elnonix.android.base.model.Address;

public final class AddressDraft {
    private String street;
    private String houseNumber;
    private String city;
    private String postcode;

    private String country;
    private String addition;

    public final String getCity() {
        return this.city;
    }

    public final String getHouseNumber() {
        return this.houseNumber;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setAddition(String str) {
        this.addition = str;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setPostcode(String str) {
        this.postcode = str;
    }

    public final void setHouseNumber(String str) {
        this.houseNumber = str;
    }

    public final void setStreet(String str) {
        this.street = str;
    }

    /**
     * Resets all six fields. Country has no setter, so after this it can only be set again through
     * copyFromAddress.
     */
    public final void clear() {
        this.street = null;
        this.houseNumber = null;
        this.city = null;
        this.postcode = null;
        this.country = null;
        this.addition = null;
    }

    /**
     * Copies only street, house number, city and postcode; country and addition keep their current
     * values. A null draft sets those four fields to null.
     */
    public final void copyFromDraft(AddressDraft draft) {
        this.street = draft != null ? draft.street : null;
        this.houseNumber = draft != null ? draft.houseNumber : null;
        this.city = draft != null ? draft.city : null;
        this.postcode = draft != null ? draft.postcode : null;
    }

    /**
     * A null address sets all six fields to null, which leaves the draft in the same state as
     * after clear.
     */
    public final void copyFromAddress(Address addressInfo) {
        this.street = addressInfo != null ? addressInfo.getStreet() : null;
        this.houseNumber = addressInfo != null ? addressInfo.getHouseNumber() : null;
        this.city = addressInfo != null ? addressInfo.getCity() : null;
        this.postcode = addressInfo != null ? addressInfo.getPostalCode() : null;
        this.country = addressInfo != null ? addressInfo.getCountryCode() : null;
        this.addition = addressInfo != null ? addressInfo.getAdditionalInfo() : null;
    }

    /**
     * Passes the fields in the constructor's order: street, house number, postcode, city, country,
     * addition. Null fields stay null.
     */
    public final Address toAddress() {
        return new Address(this.street, this.houseNumber, this.postcode, this.city, this.country, this.addition);
    }
}
