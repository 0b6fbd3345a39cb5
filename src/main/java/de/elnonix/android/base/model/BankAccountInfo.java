/*
 * Holds holder, iban, bic, id and futureStartDate as one immutable value with equality over all
 * five fields. The nested Companion builds instances in two ways: from a holder alone, or by
 * copying another record with a new holder. The static methods at the end forward to it. Every
 * string is kept as given, with no format check on iban or bic.
 */
package de.elnonix.android.base.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable bank account record. Every field goes through Intrinsics.checkNotNullParameter, and the factories below use
 * "" for parts not yet known instead of null.
 */
public final class BankAccountInfo {

    /**
     * The single Companion instance, created through the marker constructor with null.
     */
    public static final Companion Companion = new Companion(null);

    private final String holder;
    private final String iban;
    private final String bic;
    private final String id;
    /**
     * Plain text; no date parsing happens in this class, so any non-null string, including "", is
     * accepted.
     */
    private final String futureStartDate;

    public BankAccountInfo(String holder, String iban, String bic, String id, String futureStartDate) {
        super();
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(iban, "iban");
        Intrinsics.checkNotNullParameter(bic, "bic");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(futureStartDate, "futureStartDate");
        this.holder = holder;
        this.iban = iban;
        this.bic = bic;
        this.id = id;
        this.futureStartDate = futureStartDate;
    }

    public final String getBic() {
        return this.bic;
    }

    public final String getFutureStartDate() {
        return this.futureStartDate;
    }

    public final String getHolder() {
        return this.holder;
    }

    public final String getIban() {
        return this.iban;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Strings are compared exactly, so an iban written with spaces is unequal to the same iban
     * without them.
     */
    public boolean equals(Object other) {
        if(this==other) return true;
        if(!(other instanceof BankAccountInfo)) return false;
        BankAccountInfo other_2 = (BankAccountInfo) other;
        if(!Intrinsics.areEqual(this.holder, other_2.holder)) return false;
        if(!Intrinsics.areEqual(this.iban, other_2.iban)) return false;
        if(!Intrinsics.areEqual(this.bic, other_2.bic)) return false;
        if(!Intrinsics.areEqual(this.id, other_2.id)) return false;
        if(!Intrinsics.areEqual(this.futureStartDate, other_2.futureStartDate)) return false;
        return true;
    }

    /**
     * Field order matches equals. The constructor's null checks let each field's hashCode be
     * called without a guard.
     */
    public int hashCode() {
        int result = this.holder.hashCode();
        result = result * 31 + this.iban.hashCode();
        result = result * 31 + this.bic.hashCode();
        result = result * 31 + this.id.hashCode();
        result = result * 31 + this.futureStartDate.hashCode();
        return result;
    }

    public String toString() {
        return "BankAccountInfo(holder=" + this.holder + ", iban=" + this.iban + ", bic=" + this.bic + ", id=" + this.id + ", futureStartDate=" + this.futureStartDate + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts a record with only the holder filled, e.g. forHolder("H") equals new
         * BankAccountInfo("H", "", "", "", "").
         */
        public final BankAccountInfo forHolder(String holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            return new BankAccountInfo(holder, "", "", "", "");
        }

        /**
         * Builds a new object and leaves other as it was; the result differs from other only in
         * its holder.
         */
        public final BankAccountInfo copyWithHolder(BankAccountInfo other, String newHolder) {
            Intrinsics.checkNotNullParameter(other, "other");
            Intrinsics.checkNotNullParameter(newHolder, "newHolder");
            return new BankAccountInfo(newHolder, other.getIban(), other.getBic(), other.getId(), other.getFutureStartDate());
        }
    }

    /** Kotlin callers call the companion's helpers on the class. */
    public static BankAccountInfo forHolder(String holder) {
        return Companion.forHolder(holder);
    }

    /**
     * Forwards to the companion helper, like forHolder above.
     */
    public static BankAccountInfo copyWithHolder(BankAccountInfo other, String newHolder) {
        return Companion.copyWithHolder(other, newHolder);
    }
}
