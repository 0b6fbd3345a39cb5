package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Object containing multiple different email addresses of one customer.
 *
 * @property loginEmail Email address of the customer used for login
 * @property contactEmail Contact email address of the customer
 * @property billingAccounts List of billing accounts of the customer
 */
public final class CustomerEmailAddresses {
    private final String loginEmail;
    private final String contactEmail;
    /**
     * The list is stored and returned as the same reference. Changes made to it by a caller show
     * up here and change equals and hashCode.
     */
    private final List<BillingAccount> billingAccounts;

    /**
     * Creates an instance of the class
     *
     * @param loginEmail Email address of the customer used for login
     * @param contactEmail Contact email address of the customer
     * @param billingAccounts List of billing accounts of the customer
     */

    public CustomerEmailAddresses(String loginEmail, String contactEmail, List<BillingAccount> billingAccounts) {
        this.loginEmail = loginEmail;
        this.contactEmail = contactEmail;
        this.billingAccounts = billingAccounts;
    }

    /** List of billing accounts of the customer */
    public final List<BillingAccount> getBillingAccounts() {
        return this.billingAccounts;
    }

    /** Contact email address of the customer */
    public final String getContactEmail() {
        return this.contactEmail;
    }

    /** Email address of the customer used for login */
    public final String getLoginEmail() {
        return this.loginEmail;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomerEmailAddresses)) return false;

        CustomerEmailAddresses otherObject = (CustomerEmailAddresses) other;

        if (!Intrinsics.areEqual(this.loginEmail, otherObject.loginEmail)) return false;
        if (!Intrinsics.areEqual(this.contactEmail, otherObject.contactEmail)) return false;
        // List equality is element-by-element in order. The same accounts in a different order
        // make two instances unequal.
        if (!Intrinsics.areEqual(this.billingAccounts, otherObject.billingAccounts)) return false;

        return true;
    }

    /**
     * loginEmail, contactEmail and billingAccounts must all be non-null for hashing.
     */
    public int hashCode() {
        int retValue;

        retValue = this.loginEmail.hashCode();
        retValue = 31 * retValue + this.contactEmail.hashCode();
        retValue = 31 * retValue + this.billingAccounts.hashCode();
        return retValue;
    }

    public String toString() {
        return "CustomerEmailAddresses(loginEmail=" + this.loginEmail + ", contactEmail=" + this.contactEmail + ", billingAccounts=" + this.billingAccounts + ")";
    }
}
