/*
 * Form state for a postal contact: salutation, personal or company name, and an AddressDraft for
 * the address part. loadFrom fills it from a PostalInformation, and the setters change single
 * fields. clearDependentFields drops the names that do not fit the chosen salutation, and
 * toAddressInfo builds a new PostalInformation from whatever the fields hold at that moment.
 */
package de.elnonix.android.base.account.address;

import de.elnonix.android.base.model.PostalInformation;
import de.elnonix.android.base.model.Salutation;

public final class AddressFormModel {
    /**
     * Null until loadFrom runs; each call to loadFrom replaces it with a new draft.
     */
    private AddressDraft draft;
    private Salutation type;
    private String firstName;
    private String lastName;
    private String companyName;
    private String companyDepartment;

    public final AddressDraft getDraft() {
        return this.draft;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final Salutation getType() {
        return this.type;
    }

    public final void setFirstName(String str) {
        this.firstName = str;
    }

    public final void setLastName(String str) {
        this.lastName = str;
    }

    public final void setCompanyDepartment(String str) {
        this.companyDepartment = str;
    }

    public final void setCompanyName(String str) {
        this.companyName = str;
    }

    public final void setType(Salutation salutation) {
        this.type = salutation;
    }

    /**
     * A null input sets every name field to null but still installs a fresh, empty draft, so
     * getDraft is non-null after any call.
     */
    public final void loadFrom(PostalInformation addressInfo) {
        this.type = addressInfo != null ? addressInfo.getSalutation() : null;
        this.firstName = addressInfo != null ? addressInfo.getFirstName() : null;
        this.lastName = addressInfo != null ? addressInfo.getLastName() : null;
        this.companyName = addressInfo != null ? addressInfo.getOrganizationName() : null;
        this.companyDepartment = addressInfo != null ? addressInfo.getOrganizationAppendix() : null;

        AddressDraft draft = new AddressDraft();
        draft.copyFromAddress(addressInfo != null ? addressInfo.getAddress() : null);
        this.draft = draft;
    }

    /**
     * COMPANY drops first and last name; MR and MS drop company name and department. A null type
     * leaves every field as it is. toAddressInfo copies all four name fields unchanged, so this is
     * the step that removes the ones that don't match.
     */
    public final void clearDependentFields() {
        Salutation salutation = this.type;

        if (salutation != null) {
            switch (salutation) {
                case COMPANY:
                    this.firstName = null;
                    this.lastName = null;
                    break;
                case MR:
                case MS:
                    this.companyName = null;
                    this.companyDepartment = null;
                    break;
            }
        }
    }

    /**
     * If loadFrom never ran, the draft is null and the built PostalInformation carries a null
     * address.
     */
    public final PostalInformation toAddressInfo() {
        Salutation salutation = this.type;
        String str = this.firstName;
        String str2 = this.lastName;
        String str3 = this.companyName;
        String str4 = this.companyDepartment;
        AddressDraft addressDraft = this.draft;

        return new PostalInformation(salutation, str, str2, str3, str4, addressDraft != null ? addressDraft.toAddress() : null);
    }
}
