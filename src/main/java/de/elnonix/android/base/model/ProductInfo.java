/*
 * Holds what is known about one customer product. This covers identifiers, tariff and contract
 * terms as text, start and termination times in millis, billing dates and state, costs, provider
 * details, booked options, status and usage figures typed by CustomerQuery. The full constructor
 * rejects nulls for most reference arguments but leaves provider name, provider options, both
 * billing dates and billing account id nullable. A second constructor reads a bit mask and puts a
 * fixed default in place of each flagged argument before delegating. equals, hashCode and toString
 * cover all 30 fields, including contractExtensionAllowed, the one field with a setter.
 */
package de.elnonix.android.base.model;

import de.elnonix.android.apiclient.CustomerQuery;
import de.elnonix.android.apiclient.type.CustomerProductState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductInfo {
    /**
     * Never null; the mask constructor's default is an empty list.
     */
    private final List<Attachment> attachments;
    private final String billingAccountId;
    /**
     * The mask constructor's default is true, the only boolean that defaults to true.
     */
    private final boolean billingActive;
    /**
     * May be null, as may billingStartDate; equals and hashCode handle null for both, and null is
     * the mask default for each.
     */
    private final Long billingDeadline;
    private final Long billingStartDate;
    /**
     * getBookedOptionsText shows only each pair's second value; the first value counts only in
     * equality and hashing.
     */
    private final List<Pair<String, String>> bookedOptions;
    private final String contractEndDate;
    /**
     * The only field with a setter. Changing it changes equals and hashCode, so an instance must
     * not be changed while it is held as a hash key.
     */
    private boolean contractExtensionAllowed;
    private final String contractPeriod;
    private final String contractStartDate;
    private final List<Cost> costs;
    /**
     * Checked non-null; the mask constructor's default is "EUR".
     */
    private final String defaultCurrency;
    /**
     * Assigned only in the constructor in this class; checked non-null, with "---" as the mask
     * default.
     */
    private String extensionFromDate;
    private final String id;
    private final boolean isPendingTermination;
    private final String latestAnnouncementDate;
    private final String noticePeriod;
    private final String phoneNumber;
    /**
     * The mask constructor's default is -1, the same as for productTerminationDateMillis.
     */
    private final long productStartDateMillis;
    /**
     * Text kept as given, separate from productTerminationDateMillis; the mask default is "---".
     */
    private final String productTerminationDate;
    private final long productTerminationDateMillis;
    /**
     * A plain int that is compared and hashed by value; the mask default is 0.
     */
    private final int providerIconDrawableRes;
    private final String providerName;
    /**
     * May be null, unlike the other lists, which are checked non-null. The mask default is null,
     * not an empty list.
     */
    private final List<ProviderOption> providerOptions;
    /**
     * Compared by reference in equals; the mask default is CustomerProductState.UNKNOWN__.
     */
    private final CustomerProductState status;
    private final String tariffName;
    private final String totalCosts;
    /**
     * Both usage lists hold types from the CustomerQuery client, are checked non-null and default
     * to empty lists under the mask.
     */
    private final List<CustomerQuery.UsageQuota> usageQuotas;
    private final List<CustomerQuery.UsageTotal> usageTotals;
    private final String usagesSinceDate;

    public ProductInfo(String id, String phoneNumber, String tariffName, String contractStartDate, String contractPeriod, String contractEndDate, String noticePeriod, String latestAnnouncementDate, String productTerminationDate, long productTerminationDateMillis, boolean isPendingTermination, List<Attachment> attachments, String usagesSinceDate, Long billingStartDate, Long billingDeadline, String totalCosts, List<Cost> costs, int providerIconDrawableRes, String providerName, List<ProviderOption> providerOptions, List<Pair<String, String>> bookedOptions, CustomerProductState status, String defaultCurrency, List<CustomerQuery.UsageTotal> usageTotals, List<CustomerQuery.UsageQuota> usageQuotas, boolean contractExtensionAllowed, String extensionFromDate, long productStartDateMillis, String billingAccountId, boolean billingActive) {
        // Each check throws as soon as a required argument is null, before any field is assigned,
        // so no half-built instance is returned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(tariffName, "tariffName");
        Intrinsics.checkNotNullParameter(contractStartDate, "contractStartDate");
        Intrinsics.checkNotNullParameter(contractPeriod, "contractPeriod");
        Intrinsics.checkNotNullParameter(contractEndDate, "contractEndDate");
        Intrinsics.checkNotNullParameter(noticePeriod, "noticePeriod");
        Intrinsics.checkNotNullParameter(latestAnnouncementDate, "latestAnnouncementDate");
        Intrinsics.checkNotNullParameter(productTerminationDate, "productTerminationDate");
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        Intrinsics.checkNotNullParameter(usagesSinceDate, "usagesSinceDate");
        Intrinsics.checkNotNullParameter(totalCosts, "totalCosts");
        Intrinsics.checkNotNullParameter(costs, "costs");
        Intrinsics.checkNotNullParameter(bookedOptions, "bookedOptions");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(defaultCurrency, "defaultCurrency");
        Intrinsics.checkNotNullParameter(usageTotals, "usageTotals");
        Intrinsics.checkNotNullParameter(usageQuotas, "usageQuotas");
        // The arguments after this one get no check: two are primitives and billingAccountId may
        // be null.
        Intrinsics.checkNotNullParameter(extensionFromDate, "extensionFromDate");
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.tariffName = tariffName;
        this.contractStartDate = contractStartDate;
        this.contractPeriod = contractPeriod;
        this.contractEndDate = contractEndDate;
        this.noticePeriod = noticePeriod;
        this.latestAnnouncementDate = latestAnnouncementDate;
        this.productTerminationDate = productTerminationDate;
        this.productTerminationDateMillis = productTerminationDateMillis;
        this.isPendingTermination = isPendingTermination;
        this.attachments = attachments;
        this.usagesSinceDate = usagesSinceDate;
        this.billingStartDate = billingStartDate;
        this.billingDeadline = billingDeadline;
        this.totalCosts = totalCosts;
        this.costs = costs;
        this.providerIconDrawableRes = providerIconDrawableRes;
        this.providerName = providerName;
        this.providerOptions = providerOptions;
        this.bookedOptions = bookedOptions;
        this.status = status;
        this.defaultCurrency = defaultCurrency;
        this.usageTotals = usageTotals;
        this.usageQuotas = usageQuotas;
        this.contractExtensionAllowed = contractExtensionAllowed;
        this.extensionFromDate = extensionFromDate;
        this.productStartDateMillis = productStartDateMillis;
        this.billingAccountId = billingAccountId;
        this.billingActive = billingActive;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ProductInfo(String id, String phoneNumber, String tariffName, String contractStartDate, String contractPeriod, String contractEndDate, String noticePeriod, String latestAnnouncementDate, String productTerminationDate, long productTerminationDateMillis, boolean isPendingTermination, List attachments, String usagesSinceDate, Long billingStartDate, Long billingDeadline, String totalCosts, List costs, int providerIconDrawableRes, String providerName, List providerOptions, List bookedOptions, CustomerProductState status, String defaultCurrency, List usageTotals, List usageQuotas, boolean contractExtensionAllowed, String extensionFromDate, long productStartDateMillis, String billingAccountId, boolean billingActive, int mask, DefaultConstructorMarker marker) {
        // Bit i stands for the parameter at position i, counting from zero: 1 is id, 2048
        // attachments, 4194304 defaultCurrency, 536870912 billingActive. Example: mask 2048 |
        // 65536 = 67584 swaps attachments and costs for empty lists and keeps every other
        // argument. Text defaults are "---", both millis values -1, the icon 0, the currency
        // "EUR", billingActive true and the other booleans false. billingAccountId has no bit and
        // is always passed as given, so bit 268435456 is never read; the marker is ignored.
        this((mask & 1) != 0 ? "---" : id, (mask & 2) != 0 ? "---" : phoneNumber, (mask & 4) != 0 ? "---" : tariffName, (mask & 8) != 0 ? "---" : contractStartDate, (mask & 16) != 0 ? "---" : contractPeriod, (mask & 32) != 0 ? "---" : contractEndDate, (mask & 64) != 0 ? "---" : noticePeriod, (mask & 128) != 0 ? "---" : latestAnnouncementDate, (mask & 256) != 0 ? "---" : productTerminationDate, (mask & 512) != 0 ? -1 : productTerminationDateMillis, (mask & 1024) != 0 ? false : isPendingTermination, (mask & 2048) != 0 ? CollectionsKt.emptyList() : attachments, (mask & 4096) != 0 ? "---" : usagesSinceDate, (mask & 8192) != 0 ? null : billingStartDate, (mask & 16384) != 0 ? null : billingDeadline, (mask & 32768) != 0 ? "---" : totalCosts, (mask & 65536) != 0 ? CollectionsKt.emptyList() : costs, (mask & 131072) != 0 ? 0 : providerIconDrawableRes, (mask & 262144) != 0 ? "---" : providerName, (mask & 524288) != 0 ? (List) null : providerOptions, (mask & 1048576) != 0 ? CollectionsKt.emptyList() : bookedOptions, (mask & 2097152) != 0 ? CustomerProductState.UNKNOWN__ : status, (mask & 4194304) != 0 ? "EUR" : defaultCurrency, (mask & 8388608) != 0 ? CollectionsKt.emptyList() : usageTotals, (mask & 16777216) != 0 ? CollectionsKt.emptyList() : usageQuotas, (mask & 33554432) != 0 ? false : contractExtensionAllowed, (mask & 67108864) != 0 ? "---" : extensionFromDate, (mask & 134217728) != 0 ? -1 : productStartDateMillis, billingAccountId, (mask & 536870912) != 0 ? true : billingActive);
    }

    public final String getTotalCosts() {
        return this.totalCosts;
    }

    public final List<CustomerQuery.UsageQuota> getUsageQuotas() {
        return this.usageQuotas;
    }

    public final List<CustomerQuery.UsageTotal> getUsageTotals() {
        return this.usageTotals;
    }

    public final String getUsagesSinceDate() {
        return this.usagesSinceDate;
    }

    public final boolean isPendingTermination() {
        return this.isPendingTermination;
    }

    public final void setContractExtensionAllowed(boolean z) {
        this.contractExtensionAllowed = z;
    }

    public final List<Attachment> getAttachments() {
        return this.attachments;
    }

    public final String getBillingAccountId() {
        return this.billingAccountId;
    }

    public final boolean isBillingActive() {
        return this.billingActive;
    }

    public final Long getBillingDeadline() {
        return this.billingDeadline;
    }

    public final Long getBillingStartDate() {
        return this.billingStartDate;
    }

    public final List<Pair<String, String>> getBookedOptions() {
        return this.bookedOptions;
    }

    // One booked option value per line
    public final String getBookedOptionsText() {
        Iterable<Pair<String, String>> options = this.bookedOptions;
        // Presizes the list to the option count when bookedOptions is a Collection, and to 10
        // otherwise; the first value of each pair is dropped.
        Collection<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (Pair<String, String> option : options) {
            values.add(option.getSecond());
        }
        // Joins with a newline and no prefix or suffix. A limit of -1 means no truncation, so the
        // "..." marker never appears. Example: options (a, X) and (b, Y) give "X\nY", and an empty
        // list gives "".
        return CollectionsKt.joinToString(values, "\n", "", "", -1, "...", null);
    }

    public final String getContractEndDate() {
        return this.contractEndDate;
    }

    public final boolean isContractExtensionAllowed() {
        return this.contractExtensionAllowed;
    }

    public final String getContractPeriod() {
        return this.contractPeriod;
    }

    public final String getContractStartDate() {
        return this.contractStartDate;
    }

    public final List<Cost> getCosts() {
        return this.costs;
    }

    public final String getDefaultCurrency() {
        return this.defaultCurrency;
    }

    public final String getExtensionFromDate() {
        return this.extensionFromDate;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLatestAnnouncementDate() {
        return this.latestAnnouncementDate;
    }

    public final String getNoticePeriod() {
        return this.noticePeriod;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final long getProductStartDateMillis() {
        return this.productStartDateMillis;
    }

    public final String getProductTerminationDate() {
        return this.productTerminationDate;
    }

    public final long getProductTerminationDateMillis() {
        return this.productTerminationDateMillis;
    }

    public final int getProviderIconDrawableRes() {
        return this.providerIconDrawableRes;
    }

    public final String getProviderName() {
        return this.providerName;
    }

    public final List<ProviderOption> getProviderOptions() {
        return this.providerOptions;
    }

    public final CustomerProductState getStatus() {
        return this.status;
    }

    public final String getTariffName() {
        return this.tariffName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductInfo)) {
            return false;
        }
        ProductInfo productInfo = (ProductInfo) other;
        // Checks every field in constructor parameter order and stops at the first mismatch.
        // Intrinsics.areEqual treats two nulls as equal, which covers the nullable billing,
        // provider and account fields. A new field must be added here, in hashCode and in
        // toString, or equality and hashing will disagree.
        if (!Intrinsics.areEqual(this.id, productInfo.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, productInfo.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tariffName, productInfo.tariffName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractStartDate, productInfo.contractStartDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractPeriod, productInfo.contractPeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractEndDate, productInfo.contractEndDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.noticePeriod, productInfo.noticePeriod)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latestAnnouncementDate, productInfo.latestAnnouncementDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productTerminationDate, productInfo.productTerminationDate)) {
            return false;
        }
        // Primitive longs, booleans and ints are compared directly, so two -1 defaults from the
        // mask constructor match.
        if (this.productTerminationDateMillis != productInfo.productTerminationDateMillis) {
            return false;
        }
        if (this.isPendingTermination != productInfo.isPendingTermination) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attachments, productInfo.attachments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usagesSinceDate, productInfo.usagesSinceDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billingStartDate, productInfo.billingStartDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billingDeadline, productInfo.billingDeadline)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCosts, productInfo.totalCosts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.costs, productInfo.costs)) {
            return false;
        }
        if (this.providerIconDrawableRes != productInfo.providerIconDrawableRes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.providerName, productInfo.providerName)) {
            return false;
        }
        // A null providerOptions equals only another null, not an empty list.
        if (!Intrinsics.areEqual(this.providerOptions, productInfo.providerOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookedOptions, productInfo.bookedOptions)) {
            return false;
        }
        // Compared by reference with !=.
        if (this.status != productInfo.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultCurrency, productInfo.defaultCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usageTotals, productInfo.usageTotals)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.usageQuotas, productInfo.usageQuotas)) {
            return false;
        }
        if (this.contractExtensionAllowed != productInfo.contractExtensionAllowed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extensionFromDate, productInfo.extensionFromDate)) {
            return false;
        }
        if (this.productStartDateMillis != productInfo.productStartDateMillis) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billingAccountId, productInfo.billingAccountId)) {
            return false;
        }
        return this.billingActive == productInfo.billingActive;
    }

    @Override
    public int hashCode() {
        // Builds the hash with the usual 31 multiplier, adding fields in the order equals checks
        // them. Checked fields are dereferenced directly because the constructor guaranteed them
        // non-null.
        int hashCode = ((((((((((((((((((this.id.hashCode() * 31) + this.phoneNumber.hashCode()) * 31) + this.tariffName.hashCode()) * 31) + this.contractStartDate.hashCode()) * 31) + this.contractPeriod.hashCode()) * 31) + this.contractEndDate.hashCode()) * 31) + this.noticePeriod.hashCode()) * 31) + this.latestAnnouncementDate.hashCode()) * 31) + this.productTerminationDate.hashCode()) * 31) + Long.hashCode(this.productTerminationDateMillis)) * 31;
        // Booleans add 1 for true and 0 for false.
        int pendingTermination = this.isPendingTermination ? 1 : 0;
        int hashCode2 = (((((hashCode + pendingTermination) * 31) + this.attachments.hashCode()) * 31) + this.usagesSinceDate.hashCode()) * 31;
        Long l = this.billingStartDate;
        // Nullable fields add 0 when null, so a missing billing date weighs the same as a value
        // whose hash is 0.
        int hashCode3 = (hashCode2 + (l != null ? l.hashCode() : 0)) * 31;
        Long l2 = this.billingDeadline;
        // providerIconDrawableRes is already an int and is added as is.
        int hashCode4 = ((((((hashCode3 + (l2 != null ? l2.hashCode() : 0)) * 31) + this.totalCosts.hashCode()) * 31) + this.costs.hashCode()) * 31 + this.providerIconDrawableRes) * 31;
        String str = this.providerName;
        // providerName is not checked in the constructor, so it needs this null guard.
        int hashCode5 = (hashCode4 + (str != null ? str.hashCode() : 0)) * 31;
        List<ProviderOption> list = this.providerOptions;
        int hashCode6 = (((((((((((hashCode5 + (list != null ? list.hashCode() : 0)) * 31) + this.bookedOptions.hashCode()) * 31) + this.status.hashCode()) * 31) + this.defaultCurrency.hashCode()) * 31) + this.usageTotals.hashCode()) * 31) + this.usageQuotas.hashCode()) * 31;
        int extensionAllowed = this.contractExtensionAllowed ? 1 : 0;
        // Long.hashCode xors the high and low 32 bits; for the mask default -1 both halves are all
        // ones, so it contributes 0.
        int hashCode7 = ((((hashCode6 + extensionAllowed) * 31) + this.extensionFromDate.hashCode()) * 31 + Long.hashCode(this.productStartDateMillis)) * 31;
        String str2 = this.billingAccountId;
        // billingAccountId may also be null and then adds 0.
        int hashCode8 = (hashCode7 + (str2 != null ? str2.hashCode() : 0)) * 31;
        // Int overflow during the multiplications wraps around, as hash codes allow.
        return hashCode8 + (this.billingActive ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists all 30 fields by name in constructor order; nulls print as null and lists use
        // their own toString.
        return "ProductInfo(id=" + this.id + ", phoneNumber=" + this.phoneNumber + ", tariffName=" + this.tariffName + ", contractStartDate=" + this.contractStartDate + ", contractPeriod=" + this.contractPeriod + ", contractEndDate=" + this.contractEndDate + ", noticePeriod=" + this.noticePeriod + ", latestAnnouncementDate=" + this.latestAnnouncementDate + ", productTerminationDate=" + this.productTerminationDate + ", productTerminationDateMillis=" + this.productTerminationDateMillis + ", isPendingTermination=" + this.isPendingTermination + ", attachments=" + this.attachments + ", usagesSinceDate=" + this.usagesSinceDate + ", billingStartDate=" + this.billingStartDate + ", billingDeadline=" + this.billingDeadline + ", totalCosts=" + this.totalCosts + ", costs=" + this.costs + ", providerIconDrawableRes=" + this.providerIconDrawableRes + ", providerName=" + this.providerName + ", providerOptions=" + this.providerOptions + ", bookedOptions=" + this.bookedOptions + ", status=" + this.status + ", defaultCurrency=" + this.defaultCurrency + ", usageTotals=" + this.usageTotals + ", usageQuotas=" + this.usageQuotas + ", contractExtensionAllowed=" + this.contractExtensionAllowed + ", extensionFromDate=" + this.extensionFromDate + ", productStartDateMillis=" + this.productStartDateMillis + ", billingAccountId=" + this.billingAccountId + ", billingActive=" + this.billingActive + ')';
    }
}
