/*
 * Holds a postal contact: a salutation, person or organization name parts, an address, and a
 * display line built once in the constructor. The display text starts from the salutation's label.
 * It then appends either the organization name and appendix, for COMPANY, or the first and last
 * name, each joined by one space. equals and hashCode treat missing name parts as empty text, so
 * null and "" match. The companion supplies a default instance with empty parts.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PostalInformation {
    public static final Companion Companion = new Companion(null);
    private final Address address;
    private final String displayText;
    private final String firstName;
    private final String lastName;
    private final String organizationAppendix;
    private final String organizationName;
    private final Salutation salutation;

    public PostalInformation(Salutation salutation, String firstName, String lastName, String organizationName, String organizationAppendix, Address address) {
        this.salutation = salutation;
        this.firstName = firstName;
        this.lastName = lastName;
        this.organizationName = organizationName;
        this.organizationAppendix = organizationAppendix;
        this.address = address;
        // Starts empty, so a null salutation adds no label and the first appended part still
        // begins with a space. Example: no salutation, first name X and last name Y give " X Y",
        // with a leading space.
        String displayText = "";
        if (salutation != null) {
            displayText = String.valueOf(salutation.getLabel());
        }
        // Companies are shown by organization name, everyone else by person name
        if (salutation == Salutation.COMPANY) {
            if (organizationName != null) {
                displayText = displayText + ' ' + organizationName;
            }
            if (organizationAppendix != null) {
                displayText = displayText + ' ' + organizationAppendix;
            }
        } else {
            // Only null parts are skipped, and an empty string still adds its separating space. So
            // the default instance's display text is the UNKNOWN label followed by two spaces.
            if (firstName != null) {
                displayText = displayText + ' ' + firstName;
            }
            if (lastName != null) {
                displayText = displayText + ' ' + lastName;
            }
        }
        // Computed once and never updated; all fields are final, so the text always matches the
        // stored parts.
        this.displayText = displayText;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getOrganizationAppendix() {
        return this.organizationAppendix;
    }

    public final String getOrganizationName() {
        return this.organizationName;
    }

    public final Salutation getSalutation() {
        return this.salutation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PostalInformation)) {
            return false;
        }
        // Salutations are compared by reference. Two missing addresses compare as equal.
        PostalInformation info = (PostalInformation) other;
        // Missing name parts compare as empty text
        if (info.salutation != this.salutation
                || !Intrinsics.areEqual(info.firstName == null ? "" : info.firstName, this.firstName == null ? "" : this.firstName)
                || !Intrinsics.areEqual(info.lastName == null ? "" : info.lastName, this.lastName == null ? "" : this.lastName)
                || !Intrinsics.areEqual(info.organizationName == null ? "" : info.organizationName, this.organizationName == null ? "" : this.organizationName)
                || !Intrinsics.areEqual(info.organizationAppendix == null ? "" : info.organizationAppendix, this.organizationAppendix == null ? "" : this.organizationAppendix)
                || !Intrinsics.areEqual(info.address, this.address)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Leaves out the address and maps null name parts to "" as equals does, so any two equal
        // objects hash alike. Objects that differ only in address share a hash, which is allowed.
        int result = this.salutation == null ? 0 : this.salutation.hashCode();
        result = 31 * result + (this.firstName == null ? "" : this.firstName).hashCode();
        result = 31 * result + (this.lastName == null ? "" : this.lastName).hashCode();
        result = 31 * result + (this.organizationName == null ? "" : this.organizationName).hashCode();
        return 31 * result + (this.organizationAppendix == null ? "" : this.organizationAppendix).hashCode();
    }

    @Override
    public String toString() {
        return "PostalInformation(salutation=" + this.salutation + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", organizationName=" + this.organizationName + ", organizationAppendix=" + this.organizationAppendix + ", address=" + this.address + ')';
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * the static Companion field can be built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final PostalInformation createDefault() {
            // The default uses empty strings rather than nulls, which equals treats the same as
            // missing parts.
            return new PostalInformation(Salutation.UNKNOWN, "", "", "", "", Address.Companion.empty());
        }
    }

    /** Kotlin callers call the companion's helper on the class. */
    public static PostalInformation createDefault() {
        return Companion.createDefault();
    }
}
