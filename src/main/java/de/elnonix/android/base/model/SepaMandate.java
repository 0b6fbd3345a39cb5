/*
 * Immutable record of a bank mandate, made of six strings: holder, IBAN, bank name, BIC, and a
 * start and end date. The constructor checks nothing, so any field may be null. equals and
 * hashCode handle this with null-safe comparison and a hash of 0 for null. Only holder and iban
 * have getters.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.Intrinsics;

public final class SepaMandate {
    private final String holder;
    private final String iban;
    private final String bankName;
    private final String bic;
    private final String startDate;
    private final String endDate;

    public SepaMandate(String holder, String iban, String bankName, String bic, String startDate, String endDate) {
        this.holder = holder;
        this.iban = iban;
        this.bankName = bankName;
        this.bic = bic;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final String getHolder() {
        return this.holder;
    }

    public final String getIban() {
        return this.iban;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SepaMandate)) {
            return false;
        }
        SepaMandate other = (SepaMandate)object;
        if (!Intrinsics.areEqual(this.holder, other.holder)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iban, other.iban)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankName, other.bankName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bic, other.bic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, other.startDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.endDate, other.endDate);
    }

    @Override
    public int hashCode() {
        String value = this.holder;
        int n = 0;
        int n2 = value == null ? 0 : value.hashCode();
        value = this.iban;
        int n3 = value == null ? 0 : value.hashCode();
        value = this.bankName;
        int n4 = value == null ? 0 : value.hashCode();
        value = this.bic;
        int n5 = value == null ? 0 : value.hashCode();
        value = this.startDate;
        int n6 = value == null ? 0 : value.hashCode();
        value = this.endDate;
        if (value != null) {
            n = value.hashCode();
        }
        return ((((n2 * 0x1F + n3) * 0x1F + n4) * 0x1F + n5) * 0x1F + n6) * 0x1F + n;
    }

    @Override
    public String toString() {
        return "SepaMandate(holder=" + this.holder + ", iban=" + this.iban + ", bankName=" + this.bankName + ", bic=" + this.bic + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ')';
    }
}
