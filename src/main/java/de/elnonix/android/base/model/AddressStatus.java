/*
 * Enumerates four states for an address: confirmed, unconfirmed, undeliverable or unknown.
 */
package de.elnonix.android.base.model;

public enum AddressStatus {
    CONFIRMED,
    UNCONFIRMED,
    UNDELIVERABLE,
    UNKNOWN
}
