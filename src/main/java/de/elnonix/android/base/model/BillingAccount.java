package de.elnonix.android.base.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * User's billing account
 *
 * @property id Unique billing account identifier
 * @property paymentMethod Payment type of the billing account
 * @property billingAddress Address of the billing account
 * @constructor Creates an instance of the class
 */
public final class BillingAccount {
    /**
     * The class has no getter for paymentMethod; code outside reads it only through equals,
     * hashCode and toString.
     */
    private final String id;
    private final String email;
    private final PaymentType2 paymentMethod;
    private final SepaMandate sepaMandate;
    private final PostalInformation billingAddress;
    private boolean hasAlternativeBillingAddress;

    /**
     * @param id                          Unique billing account identifier
     * @param email                       Email of the billing account
     * @param paymentMethod               Payment type of the billing account
     * @param sepaMandate                 Mandate for the SEPA account of the billing account
     * @param billingAddress              Address of the billing account
     * @param hasAlternativeBillingAddress True, if user provided a billing address for this billing account
     */
    public BillingAccount(
        String id,
        String email,
        PaymentType2 paymentMethod,
        SepaMandate sepaMandate,
        PostalInformation billingAddress,
        boolean hasAlternativeBillingAddress
    ) {
        this.id = id;
        this.email = email;
        this.paymentMethod = paymentMethod;
        this.sepaMandate = sepaMandate;
        this.billingAddress = billingAddress;
        this.hasAlternativeBillingAddress = hasAlternativeBillingAddress;
    }

    /**
     * Applies the default value for every parameter whose bit is set in [defaults].
     */
    public BillingAccount(
        String id,
        String email,
        PaymentType2 paymentMethod,
        SepaMandate sepaMandate,
        PostalInformation billingAddress,
        boolean hasAlternativeBillingAddress,
        int defaults,
        DefaultConstructorMarker marker
    ) {
        // Bit 0x20 is the sixth parameter. With defaults = 0x20 the flag becomes false whatever
        // was passed. The other arguments pass through unchanged, since this constructor gives
        // only the flag a default.
        this(id, email, paymentMethod, sepaMandate, billingAddress, (defaults & 0x20) != 0 ? false : hasAlternativeBillingAddress);
    }

    /** Address of the billing account */
    public final PostalInformation getBillingAddress() {
        return this.billingAddress;
    }

    /** Email of the billing account */
    public final String getEmail() {
        return this.email;
    }

    /** True, if user provided a billing address for this billing account, false otherwise */
    public final boolean getHasAlternativeBillingAddress() {
        return this.hasAlternativeBillingAddress;
    }

    /** Unique billing account identifier */
    public final String getId() {
        return this.id;
    }

    /** Mandate for the SEPA account of the billing account */
    public final SepaMandate getSepaMandate() {
        return this.sepaMandate;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BillingAccount)) return false;

        BillingAccount otherObject = (BillingAccount) other;

        if (!Intrinsics.areEqual(this.id, otherObject.id)) return false;
        if (!Intrinsics.areEqual(this.email, otherObject.email)) return false;
        // paymentMethod is compared by reference, not with equals(), so two distinct but
        // equal-looking instances make the accounts unequal.
        if (this.paymentMethod != otherObject.paymentMethod) return false;
        if (!Intrinsics.areEqual(this.sepaMandate, otherObject.sepaMandate)) return false;
        if (!Intrinsics.areEqual(this.billingAddress, otherObject.billingAddress)) return false;
        if (this.hasAlternativeBillingAddress != otherObject.hasAlternativeBillingAddress) return false;

        return true;
    }

    /**
     * id is the only field hashed without a null check, so id must not be null here. The nullable
     * fields contribute 0.
     */
    public int hashCode() {
        int retValue;

        // Fields are folded in the same order equals compares them. Each step is 31 * previous +
        // next hash.
        retValue = this.id.hashCode();
        retValue = 31 * retValue + (this.email == null ? 0 : this.email.hashCode());
        retValue = 31 * retValue + (this.paymentMethod == null ? 0 : this.paymentMethod.hashCode());
        retValue = 31 * retValue + (this.sepaMandate == null ? 0 : this.sepaMandate.hashCode());
        retValue = 31 * retValue + (this.billingAddress == null ? 0 : this.billingAddress.hashCode());
        retValue = 31 * retValue + (this.hasAlternativeBillingAddress ? 1 : 0);
        return retValue;
    }

    public String toString() {
        return "BillingAccount(id=" + this.id + ", email=" + this.email + ", paymentMethod=" + this.paymentMethod + ", sepaMandate=" + this.sepaMandate + ", billingAddress=" + this.billingAddress + ", hasAlternativeBillingAddress=" + this.hasAlternativeBillingAddress + ")";
    }
}
