package de.elnonix.android.base.model;

import de.elnonix.android.apiclient.type.BankAccountMandateStatus;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents the response to confirming a bank account mandate.
 *
 * @property mandateStatus New status of the SEPA mandate. See [BankAccountMandateStatus][de.elnonix.android.apiclient.type]
 * for possible values.
 */
public final class ConfirmBankAccountMandateResponse {
    private final String bankAccountId;
    private final BankAccountMandateStatus mandateStatus;

    /**
     * @param bankAccountId The id of the bank account the confirmation was sent for.
     * @param mandateStatus New status of the SEPA mandate. See [BankAccountMandateStatus][de.elnonix.android.apiclient.type]
     * for possible values.
     */
    public ConfirmBankAccountMandateResponse(String bankAccountId, BankAccountMandateStatus mandateStatus) {
        this.bankAccountId = bankAccountId;
        this.mandateStatus = mandateStatus;
    }

    /**
     * New status of the SEPA mandate. See [BankAccountMandateStatus][de.elnonix.android.apiclient.type]
     * for possible values.
     */
    public final BankAccountMandateStatus getMandateStatus() {
        return this.mandateStatus;
    }

    /**
     * Two responses are equal only when both the bank account id and the status match.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfirmBankAccountMandateResponse)) return false;

        ConfirmBankAccountMandateResponse otherObject = (ConfirmBankAccountMandateResponse) other;

        if (!Intrinsics.areEqual(this.bankAccountId, otherObject.bankAccountId)) return false;
        // mandateStatus is compared by reference rather than with equals().
        if (this.mandateStatus != otherObject.mandateStatus) return false;

        return true;
    }

    /**
     * Both fields are dereferenced here, so neither may be null when the response is hashed or put
     * into a hash-based collection.
     */
    public int hashCode() {
        int retValue;

        retValue = this.bankAccountId.hashCode();
        retValue = 31 * retValue + this.mandateStatus.hashCode();
        return retValue;
    }

    public String toString() {
        return "ConfirmBankAccountMandateResponse(bankAccountId=" + this.bankAccountId + ", mandateStatus=" + this.mandateStatus + ")";
    }
}
