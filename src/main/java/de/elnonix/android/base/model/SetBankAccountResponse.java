/*
 * Carries the result of setting a bank account: the account id, the mandate status, a confirmation
 * token, a mandate document URL and an interaction id. All four strings are required, while the
 * status alone may be null. Equality, hashing and toString cover all five fields, but
 * bankAccountId has no getter.
 */
package de.elnonix.android.base.model;

import de.elnonix.android.apiclient.type.BankAccountMandateStatus;

import kotlin.jvm.internal.Intrinsics;

public final class SetBankAccountResponse {
    private final String bankAccountId;
    private final BankAccountMandateStatus mandateStatus;
    private final String mandateConfirmationToken;
    private final String mandateDocumentUrl;
    private final String businessInteractionId;

    /**
     * The null checks run before any assignment, so a missing string fails construction outright
     * instead of producing a partly filled object.
     */
    public SetBankAccountResponse(String bankAccountId, BankAccountMandateStatus bankAccountMandateStatus, String mandateConfirmationToken, String mandateDocumentUrl, String businessInteractionId) {
        Intrinsics.checkNotNullParameter(bankAccountId, "bankAccountId");
        Intrinsics.checkNotNullParameter(mandateConfirmationToken, "mandateConfirmationToken");
        Intrinsics.checkNotNullParameter(mandateDocumentUrl, "mandateDocumentUrl");
        Intrinsics.checkNotNullParameter(businessInteractionId, "businessInteractionId");
        this.bankAccountId = bankAccountId;
        this.mandateStatus = bankAccountMandateStatus;
        this.mandateConfirmationToken = mandateConfirmationToken;
        this.mandateDocumentUrl = mandateDocumentUrl;
        this.businessInteractionId = businessInteractionId;
    }

    public final String getBusinessInteractionId() {
        return this.businessInteractionId;
    }

    public final String getMandateConfirmationToken() {
        return this.mandateConfirmationToken;
    }

    public final String getMandateDocumentUrl() {
        return this.mandateDocumentUrl;
    }

    public final BankAccountMandateStatus getMandateStatus() {
        return this.mandateStatus;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SetBankAccountResponse)) {
            return false;
        }
        SetBankAccountResponse other = (SetBankAccountResponse)object;
        if (!Intrinsics.areEqual(this.bankAccountId, other.bankAccountId)) {
            return false;
        }
        // The status is compared by reference with !=, which also makes two null statuses equal.
        if (this.mandateStatus != other.mandateStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mandateConfirmationToken, other.mandateConfirmationToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mandateDocumentUrl, other.mandateDocumentUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.businessInteractionId, other.businessInteractionId);
    }

    @Override
    public int hashCode() {
        int n = this.bankAccountId.hashCode();
        BankAccountMandateStatus bankAccountMandateStatus = this.mandateStatus;
        return (((n * 0x1F + (bankAccountMandateStatus == null ? 0 : bankAccountMandateStatus.hashCode())) * 0x1F + this.mandateConfirmationToken.hashCode()) * 0x1F + this.mandateDocumentUrl.hashCode()) * 0x1F + this.businessInteractionId.hashCode();
    }

    @Override
    public String toString() {
        return "SetBankAccountResponse(bankAccountId=" + this.bankAccountId + ", mandateStatus=" + (Object)this.mandateStatus + ", mandateConfirmationToken=" + this.mandateConfirmationToken + ", mandateDocumentUrl=" + this.mandateDocumentUrl + ", businessInteractionId=" + this.businessInteractionId + ')';
    }
}
