/*
 * Enumerates four payment kinds, including an UNKNOWN constant.
 */
package de.elnonix.android.base.model;

public enum PaymentType2 {
    SEPA_DEBIT,
    CREDIT_CARD,
    REMITTOR,
    UNKNOWN
}
