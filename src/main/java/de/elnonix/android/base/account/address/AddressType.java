/*
 * The two address kinds. ChangeAddressActivity passes them as ordinals, so their order matters.
 */
package de.elnonix.android.base.account.address;

public enum AddressType {
    RESIDENTIAL_ADDRESS,
    BILLING_ADDRESS
}
