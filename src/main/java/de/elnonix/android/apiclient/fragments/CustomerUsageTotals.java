/*
 * Converts one GraphQL usage-total object, with its optional period, its list of details and its
 * list of used amounts, between Apollo response readers and writers and immutable Java values.
 * Reading starts at Companion.map, which reads each field through a ResponseReader by its index in
 * the static FIELDS array and passes nested objects and list items to the matching nested type's
 * Companion.map. Writing goes the other way: marshaller returns a callback that, once a
 * ResponseWriter runs it, writes the same fields in the same order and descends into each nested
 * value's own marshaller. Each nested type repeats this pattern with its own FIELDS array, so
 * every index used in map and marshal must match that array's order.
 */
package de.elnonix.android.apiclient.fragments;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import de.elnonix.android.apiclient.type.AmountType;
import de.elnonix.android.apiclient.type.CustomType;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

/**
 * The unchecked warnings come from writeDetails and writeUsedAmounts, which take a raw List and
 * cast it to a typed list before iterating. Instances are immutable: every field is final and set
 * once by the constructor, and only typename is a required response field.
 */
@SuppressWarnings("unchecked")
public final class CustomerUsageTotals {
    // GraphQL definition of this fragment
    private static final String QUERY_DOCUMENT;
    /**
     * Single shared instance holding the read logic; the static map method and all nested read
     * helpers go through it, and its private constructor keeps it the only instance.
     */
    public static final Companion Companion;
    /**
     * Lists the one GraphQL type name the fragment definition above is written for.
     */
    private static final String[] POSSIBLE_TYPES;

    // Response fields, in the order they are written and read
    private static final ResponseField[] FIELDS;
    /**
     * Read from the __typename entry, the only FIELDS entry whose optional flag is false; hashCode
     * dereferences it without a null check, so a null value makes hashCode throw
     * NullPointerException.
     */
    private final String typename;
    private final String usageType;
    private final AmountType amountType;
    private final String name;
    /**
     * Both prices are kept as the strings received from the response; nothing here parses or
     * rounds them.
     */
    private final String taxIncludedPrice;
    private final String taxExcludedPrice;
    /**
     * Null when the response has no period object; built by Period.Companion.map on read.
     */
    private final Period period;
    /**
     * Each element is built by Detail.Companion.map; the list itself may be null, and writeDetails
     * also tolerates null elements.
     */
    private final List<Detail> details;
    private final List<UsedAmount> usedAmounts;

    static {
        Companion = new Companion();
        QUERY_DOCUMENT = "fragment customerUsageTotals on CostUsageBalanceUsageTotal {\n  __typename\n  usageType\n  amountType\n  name\n  taxIncludedPrice\n  taxExcludedPrice\n  period {\n    __typename\n    startDate\n    endDate\n  }\n  details {\n    __typename\n    name\n    usageType\n    amountType\n    usedAmount\n    taxIncludedPrice\n    taxExcludedPrice\n    period {\n      __typename\n      startDate\n      endDate\n    }\n  }\n  usedAmounts {\n    __typename\n    amountType\n    usedAmount\n  }\n}";
        POSSIBLE_TYPES = new String[]{"CostUsageBalanceUsageTotal"};
        // Index layout used by marshal and Companion.map: 0 __typename, 1 usageType, 2 amountType,
        // 3 name, 4 taxIncludedPrice, 5 taxExcludedPrice, 6 period, 7 details, 8 usedAmounts.
        // Inserting or reordering an entry shifts every later index, so both methods must change
        // with it. amountType is declared with forEnum but travels as a raw string in both
        // directions.
        FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("usageType", "usageType", null, true, null), ResponseField.forEnum("amountType", "amountType", null, true, null), ResponseField.forString("name", "name", null, true, null), ResponseField.forString("taxIncludedPrice", "taxIncludedPrice", null, true, null), ResponseField.forString("taxExcludedPrice", "taxExcludedPrice", null, true, null), ResponseField.forObject("period", "period", null, true, null), ResponseField.forList("details", "details", null, true, null), ResponseField.forList("usedAmounts", "usedAmounts", null, true, null)};
    }

    /**
     * Stores the given references as they are; the lists are not copied, so changes later made to
     * a passed list show through getDetails and getUsedAmounts.
     */
    public CustomerUsageTotals(String typename, String usageType, AmountType amountType, String name, String taxIncludedPrice, String taxExcludedPrice, Period period, List<CustomerUsageTotals.Detail> details, List<CustomerUsageTotals.UsedAmount> usedAmounts) {
        this.typename = typename;
        this.usageType = usageType;
        this.amountType = amountType;
        this.name = name;
        this.taxIncludedPrice = taxIncludedPrice;
        this.taxExcludedPrice = taxExcludedPrice;
        this.period = period;
        this.details = details;
        this.usedAmounts = usedAmounts;
    }

    /**
     * Returns the shared static array itself, so writing into it alters the field definitions used
     * by every later read and write.
     */
    public static final ResponseField[] getFields() {
        return FIELDS;
    }

    /**
     * Reads this fragment from the response; the static form of Companion.map for Kotlin callers.
     */
    public static CustomerUsageTotals map(ResponseReader reader) {
        return Companion.map(reader);
    }

    /**
     * Writes the nine values in FIELDS order; a null field is written as null rather than skipped,
     * for example a null amountType becomes writeString(FIELDS[2], null).
     */
    private static final void marshal(CustomerUsageTotals value, ResponseWriter writer) {
        writer.writeString(FIELDS[0], value.typename);
        writer.writeString(FIELDS[1], value.usageType);
        AmountType amountType = value.amountType;
        // The enum is written as its raw string from getRawValue, the same form Companion.map
        // passes to AmountType.Companion.safeValueOf when reading.
        writer.writeString(FIELDS[2], amountType != null ? amountType.getRawValue() : null);
        writer.writeString(FIELDS[3], value.name);
        writer.writeString(FIELDS[4], value.taxIncludedPrice);
        writer.writeString(FIELDS[5], value.taxExcludedPrice);
        Period period = value.period;
        // A present period is written as a nested object through Period's own marshaller; an
        // absent one is written as a null object.
        writer.writeObject(FIELDS[6], period != null ? period.marshaller() : null);
        // writeList hands the list and a ListItemWriter to the lambda, which forwards them to
        // writeDetails to write each element.
        writer.writeList(FIELDS[7], value.details, (details, listItemWriter) -> writeDetails(details, listItemWriter));
        writer.writeList(FIELDS[8], value.usedAmounts, (usedAmounts, listItemWriter) -> writeUsedAmounts(usedAmounts, listItemWriter));
    }

    /**
     * A null list writes no items; a null element is written as a null object, so a list [d1,
     * null] yields two items with the second null.
     */
    private static final void writeDetails(List details, ResponseWriter.ListItemWriter listItemWriter) {
        if (details != null) {
            // The element type is not checked by the raw cast; an element that is not a Detail
            // fails with ClassCastException when the loop reaches it.
            for (CustomerUsageTotals.Detail detail : (List<CustomerUsageTotals.Detail>) details) {
                listItemWriter.writeObject(detail != null ? detail.marshaller() : null);
            }
        }
    }

    /**
     * Same item rules as writeDetails: a null list writes no items and each null element is
     * written as a null object.
     */
    private static final void writeUsedAmounts(List usedAmounts, ResponseWriter.ListItemWriter listItemWriter) {
        if (usedAmounts != null) {
            for (CustomerUsageTotals.UsedAmount usedAmount : (List<CustomerUsageTotals.UsedAmount>) usedAmounts) {
                listItemWriter.writeObject(usedAmount != null ? usedAmount.marshaller() : null);
            }
        }
    }

    public final AmountType getAmountType() {
        return this.amountType;
    }

    public final List<CustomerUsageTotals.Detail> getDetails() {
        return this.details;
    }

    public final String getName() {
        return this.name;
    }

    public final Period getPeriod() {
        return this.period;
    }

    public final String getTaxIncludedPrice() {
        return this.taxIncludedPrice;
    }

    public final String getUsageType() {
        return this.usageType;
    }

    public final List<CustomerUsageTotals.UsedAmount> getUsedAmounts() {
        return this.usedAmounts;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so details and
     * usedAmounts are compared with List.equals, element by element through Detail.equals and
     * UsedAmount.equals.
     */
    public boolean equals(Object other) {
        // amountType is compared with != rather than Intrinsics.areEqual, so two objects are equal only when they
        // hold the very same AmountType instance. The other fields are checked in FIELDS order,
        // and the first mismatch returns false.
        return CustomerUsageTotals.this == other ? true : (!(other instanceof CustomerUsageTotals) ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.typename, ((CustomerUsageTotals) other).typename) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.usageType, ((CustomerUsageTotals) other).usageType) ^ true ? false : (CustomerUsageTotals.this.amountType != ((CustomerUsageTotals) other).amountType ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.name, ((CustomerUsageTotals) other).name) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.taxIncludedPrice, ((CustomerUsageTotals) other).taxIncludedPrice) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.taxExcludedPrice, ((CustomerUsageTotals) other).taxExcludedPrice) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.period, ((CustomerUsageTotals) other).period) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.this.details, ((CustomerUsageTotals) other).details) ^ true ? false : Intrinsics.areEqual(CustomerUsageTotals.this.usedAmounts, ((CustomerUsageTotals) other).usedAmounts))))))))));
    }

    /**
     * Folds the fields in FIELDS order with multiplier 31, a null field adding 0, and int overflow
     * simply wraps. Example: with typename t and every other field null, result is t.hashCode()
     * multiplied by 31 eight times.
     */
    public int hashCode() {
        int result = this.typename.hashCode() * 31;
        result = (result + (this.usageType == null ? 0 : this.usageType.hashCode())) * 31;
        result = (result + (this.amountType == null ? 0 : this.amountType.hashCode())) * 31;
        result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
        result = (result + (this.taxIncludedPrice == null ? 0 : this.taxIncludedPrice.hashCode())) * 31;
        result = (result + (this.taxExcludedPrice == null ? 0 : this.taxExcludedPrice.hashCode())) * 31;
        result = (result + (this.period == null ? 0 : this.period.hashCode())) * 31;
        result = (result + (this.details == null ? 0 : this.details.hashCode())) * 31;
        return result + (this.usedAmounts == null ? 0 : this.usedAmounts.hashCode());
    }

    /**
     * The lambda captures this; marshal runs only when a ResponseWriter invokes the returned
     * callback, and may run each time it is invoked.
     */
    public ResponseFieldMarshaller marshaller() {
        return writer -> marshal(this, writer);
    }

    /**
     * Prints the typename under the label __typename; nested values and lists print through their
     * own toString, so one call renders the whole tree.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CustomerUsageTotals(__typename=");
        builder.append(this.typename);
        builder.append(", usageType=");
        builder.append(this.usageType);
        builder.append(", amountType=");
        builder.append(this.amountType);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", taxIncludedPrice=");
        builder.append(this.taxIncludedPrice);
        builder.append(", taxExcludedPrice=");
        builder.append(this.taxExcludedPrice);
        builder.append(", period=");
        builder.append(this.period);
        builder.append(", details=");
        builder.append(this.details);
        builder.append(", usedAmounts=");
        builder.append(this.usedAmounts);
        builder.append(")");
        return builder.toString();
    }

    /**
     * One element of the details list, carrying its own prices, an integer used amount and a
     * period built as DetailPeriod rather than Period.
     */
    public static final class Detail {
        public static final CustomerUsageTotals.Detail.Companion Companion = new CustomerUsageTotals.Detail.Companion();

        private static final ResponseField[] FIELDS;
        private final String typename;
        private final String name;
        private final String usageType;
        private final AmountType amountType;
        private final Integer usedAmount;
        private final String taxIncludedPrice;
        private final String taxExcludedPrice;
        private final CustomerUsageTotals.DetailPeriod period;

        static {
            // Order differs from the outer FIELDS: 0 __typename, 1 name, 2 usageType, 3
            // amountType, 4 usedAmount, 5 taxIncludedPrice, 6 taxExcludedPrice, 7 period. Indexes
            // therefore cannot be copied between the two classes.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("name", "name", null, true, null), ResponseField.forString("usageType", "usageType", null, true, null), ResponseField.forEnum("amountType", "amountType", null, true, null), ResponseField.forInt("usedAmount", "usedAmount", null, true, null), ResponseField.forString("taxIncludedPrice", "taxIncludedPrice", null, true, null), ResponseField.forString("taxExcludedPrice", "taxExcludedPrice", null, true, null), ResponseField.forObject("period", "period", null, true, null)};
        }

        public Detail(String typename, String name, String usageType, AmountType amountType, Integer usedAmount, String taxIncludedPrice, String taxExcludedPrice, CustomerUsageTotals.DetailPeriod period) {
            this.typename = typename;
            this.name = name;
            this.usageType = usageType;
            this.amountType = amountType;
            this.usedAmount = usedAmount;
            this.taxIncludedPrice = taxIncludedPrice;
            this.taxExcludedPrice = taxExcludedPrice;
            this.period = period;
        }

        public static final ResponseField[] getFields() {
            return FIELDS;
        }

        /**
         * Writes the eight values in this class's FIELDS order, null values included, with the
         * enum sent as its raw string.
         */
        private static final void marshal(CustomerUsageTotals.Detail value, ResponseWriter writer) {
            writer.writeString(FIELDS[0], value.typename);
            writer.writeString(FIELDS[1], value.name);
            writer.writeString(FIELDS[2], value.usageType);
            AmountType amountType = value.amountType;
            writer.writeString(FIELDS[3], amountType != null ? amountType.getRawValue() : null);
            // usedAmount is a boxed Integer, so a missing amount is passed on as null instead of a
            // default such as 0.
            writer.writeInt(FIELDS[4], value.usedAmount);
            writer.writeString(FIELDS[5], value.taxIncludedPrice);
            writer.writeString(FIELDS[6], value.taxExcludedPrice);
            CustomerUsageTotals.DetailPeriod period = value.period;
            // The nested period goes through DetailPeriod's marshaller, which writes its two dates
            // as DATETIME custom values.
            writer.writeObject(FIELDS[7], period != null ? period.marshaller() : null);
        }

        public final AmountType getAmountType() {
            return this.amountType;
        }

        public final CustomerUsageTotals.DetailPeriod getPeriod() {
            return this.period;
        }

        public final Integer getUsedAmount() {
            return this.usedAmount;
        }

        public boolean equals(Object other) {
            // As in the outer equals, amountType is compared by reference, not through Intrinsics.areEqual.
            return CustomerUsageTotals.Detail.this == other ? true : (!(other instanceof CustomerUsageTotals.Detail) ? false : (Intrinsics.areEqual(CustomerUsageTotals.Detail.this.typename, ((CustomerUsageTotals.Detail)other).typename) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.Detail.this.name, ((CustomerUsageTotals.Detail)other).name) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.Detail.this.usageType, ((CustomerUsageTotals.Detail)other).usageType) ^ true ? false : (CustomerUsageTotals.Detail.this.amountType != ((CustomerUsageTotals.Detail)other).amountType ? false : (Intrinsics.areEqual(CustomerUsageTotals.Detail.this.usedAmount, ((CustomerUsageTotals.Detail)other).usedAmount) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.Detail.this.taxIncludedPrice, ((CustomerUsageTotals.Detail)other).taxIncludedPrice) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.Detail.this.taxExcludedPrice, ((CustomerUsageTotals.Detail)other).taxExcludedPrice) ^ true ? false : Intrinsics.areEqual(CustomerUsageTotals.Detail.this.period, ((CustomerUsageTotals.Detail)other).period)))))))));
        }

        public final ResponseFieldMarshaller marshaller() {
            return writer -> marshal(this, writer);
        }

        /**
         * Same 31-multiplier fold as the outer hashCode over eight fields; a null typename throws
         * NullPointerException.
         */
        public int hashCode() {
            int result = this.typename.hashCode() * 31;
            result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
            result = (result + (this.usageType == null ? 0 : this.usageType.hashCode())) * 31;
            result = (result + (this.amountType == null ? 0 : this.amountType.hashCode())) * 31;
            result = (result + (this.usedAmount == null ? 0 : this.usedAmount.hashCode())) * 31;
            result = (result + (this.taxIncludedPrice == null ? 0 : this.taxIncludedPrice.hashCode())) * 31;
            result = (result + (this.taxExcludedPrice == null ? 0 : this.taxExcludedPrice.hashCode())) * 31;
            return result + (this.period == null ? 0 : this.period.hashCode());
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Detail(__typename=");
            builder.append(this.typename);
            builder.append(", name=");
            builder.append(this.name);
            builder.append(", usageType=");
            builder.append(this.usageType);
            builder.append(", amountType=");
            builder.append(this.amountType);
            builder.append(", usedAmount=");
            builder.append(this.usedAmount);
            builder.append(", taxIncludedPrice=");
            builder.append(this.taxIncludedPrice);
            builder.append(", taxExcludedPrice=");
            builder.append(this.taxExcludedPrice);
            builder.append(", period=");
            builder.append(this.period);
            builder.append(")");
            return builder.toString();
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Reads the eight fields in FIELDS order and builds a Detail; the period is read
             * through the readPeriod callback, which maps the nested object with
             * DetailPeriod.Companion.
             */
            public final CustomerUsageTotals.Detail map(ResponseReader reader) {
                String typename = reader.readString(CustomerUsageTotals.Detail.getFields()[0]);
                String name = reader.readString(CustomerUsageTotals.Detail.getFields()[1]);
                String usageType = reader.readString(CustomerUsageTotals.Detail.getFields()[2]);
                String rawAmountType = reader.readString(CustomerUsageTotals.Detail.getFields()[3]);
                AmountType amountType;
                // A missing amount type stays null without calling safeValueOf; only a present raw
                // string is converted.
                if (rawAmountType != null) {
                    amountType = AmountType.Companion.safeValueOf(rawAmountType);
                } else {
                    amountType = null;
                }

                Integer usedAmount = reader.readInt(CustomerUsageTotals.Detail.getFields()[4]);
                String taxIncludedPrice = reader.readString(CustomerUsageTotals.Detail.getFields()[5]);
                String taxExcludedPrice = reader.readString(CustomerUsageTotals.Detail.getFields()[6]);
                CustomerUsageTotals.DetailPeriod period = reader.readObject(CustomerUsageTotals.Detail.getFields()[7], periodReader -> readPeriod(periodReader));
                return new CustomerUsageTotals.Detail(typename, name, usageType, amountType, usedAmount, taxIncludedPrice, taxExcludedPrice, period);
            }

            /**
             * Adapts DetailPeriod.Companion.map to the callback shape readObject expects, with the
             * reader positioned on the nested period object.
             */
            private static final CustomerUsageTotals.DetailPeriod readPeriod(ResponseReader reader) {
                CustomerUsageTotals.DetailPeriod.Companion companion = CustomerUsageTotals.DetailPeriod.Companion;
                return companion.map(reader);
            }
        }
    }

    /**
     * Start and end of the outer total's period. Both dates are DATETIME custom scalars; map casts
     * whatever the reader returns for them to Date, so a reader that yields another type fails
     * with ClassCastException.
     */
    public static final class Period {
        public static final CustomerUsageTotals.Period.Companion Companion = new CustomerUsageTotals.Period.Companion();

        private static final ResponseField[] FIELDS;
        private final String typename;
        private final Date startDate;
        private final Date endDate;

        static {
            // marshal and map cast FIELDS[1] and FIELDS[2] to ResponseField.CustomTypeField, so the two DATETIME entries
            // must stay at those indexes.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)};
        }

        public Period(String typename, Date startDate, Date endDate) {
            this.typename = typename;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public static final ResponseField[] getFields() {
            return FIELDS;
        }

        /**
         * Writes the typename, then both dates through writeCustom using the DATETIME fields, so
         * null dates are written as null.
         */
        private static final void marshal(CustomerUsageTotals.Period value, ResponseWriter writer) {
            writer.writeString(FIELDS[0], value.typename);
            writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], value.startDate);
            writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], value.endDate);
        }

        public final Date getEndDate() {
            return this.endDate;
        }

        public final Date getStartDate() {
            return this.startDate;
        }

        /**
         * Dates are compared with Date.equals through areEqual, so two periods with the same
         * instants and typename are equal even if they hold different Date objects.
         */
        public boolean equals(Object other) {
            return CustomerUsageTotals.Period.this == other ? true : (!(other instanceof CustomerUsageTotals.Period) ? false : (Intrinsics.areEqual(CustomerUsageTotals.Period.this.typename, ((CustomerUsageTotals.Period)other).typename) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.Period.this.startDate, ((CustomerUsageTotals.Period)other).startDate) ^ true ? false : Intrinsics.areEqual(CustomerUsageTotals.Period.this.endDate, ((CustomerUsageTotals.Period)other).endDate))));
        }

        public final ResponseFieldMarshaller marshaller() {
            return writer -> marshal(this, writer);
        }

        /**
         * Same 31-multiplier fold over three fields; a null typename throws NullPointerException.
         */
        public int hashCode() {
            int result = this.typename.hashCode() * 31;
            result = (result + (this.startDate == null ? 0 : this.startDate.hashCode())) * 31;
            return result + (this.endDate == null ? 0 : this.endDate.hashCode());
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Period(__typename=");
            builder.append(this.typename);
            builder.append(", startDate=");
            builder.append(this.startDate);
            builder.append(", endDate=");
            builder.append(this.endDate);
            builder.append(")");
            return builder.toString();
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Reads the three fields in FIELDS order; the casts to CustomTypeField depend on
             * indexes 1 and 2 holding the forCustomType entries.
             */
            public final CustomerUsageTotals.Period map(ResponseReader reader) {
                String typename = reader.readString(CustomerUsageTotals.Period.getFields()[0]);
                Date startDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageTotals.Period.getFields()[1]);
                Date endDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageTotals.Period.getFields()[2]);
                return new CustomerUsageTotals.Period(typename, startDate, endDate);
            }
        }
    }

    /**
     * One entry of the usedAmounts list: an amount type paired with a nullable integer amount.
     */
    public static final class UsedAmount {
        public static final CustomerUsageTotals.UsedAmount.Companion Companion = new CustomerUsageTotals.UsedAmount.Companion();

        private static final ResponseField[] FIELDS;
        private final String typename;
        private final AmountType amountType;
        private final Integer usedAmount;

        static {
            // Layout: 0 __typename, 1 amountType, 2 usedAmount; marshal and map index by these
            // numbers.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("amountType", "amountType", null, true, null), ResponseField.forInt("usedAmount", "usedAmount", null, true, null)};
        }

        public UsedAmount(String typename, AmountType amountType, Integer usedAmount) {
            this.typename = typename;
            this.amountType = amountType;
            this.usedAmount = usedAmount;
        }

        public static final ResponseField[] getFields() {
            return FIELDS;
        }

        /**
         * Writes the three values in FIELDS order; the enum goes out as its raw string and a null
         * usedAmount as a null int.
         */
        private static final void marshal(CustomerUsageTotals.UsedAmount value, ResponseWriter writer) {
            writer.writeString(FIELDS[0], value.typename);
            AmountType amountType = value.amountType;
            writer.writeString(FIELDS[1], amountType != null ? amountType.getRawValue() : null);
            writer.writeInt(FIELDS[2], value.usedAmount);
        }

        public final Integer getUsedAmount() {
            return this.usedAmount;
        }

        /**
         * amountType is compared with != here too, so equality needs the same AmountType instance;
         * typename and usedAmount go through areEqual.
         */
        public boolean equals(Object other) {
            return CustomerUsageTotals.UsedAmount.this == other ? true : (!(other instanceof CustomerUsageTotals.UsedAmount) ? false : (Intrinsics.areEqual(CustomerUsageTotals.UsedAmount.this.typename, ((CustomerUsageTotals.UsedAmount)other).typename) ^ true ? false : (CustomerUsageTotals.UsedAmount.this.amountType != ((CustomerUsageTotals.UsedAmount)other).amountType ? false : Intrinsics.areEqual(CustomerUsageTotals.UsedAmount.this.usedAmount, ((CustomerUsageTotals.UsedAmount)other).usedAmount))));
        }

        public final ResponseFieldMarshaller marshaller() {
            return writer -> marshal(this, writer);
        }

        /**
         * Same 31-multiplier fold over three fields; a null typename throws NullPointerException.
         */
        public int hashCode() {
            int result = this.typename.hashCode() * 31;
            result = (result + (this.amountType == null ? 0 : this.amountType.hashCode())) * 31;
            return result + (this.usedAmount == null ? 0 : this.usedAmount.hashCode());
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("UsedAmount(__typename=");
            builder.append(this.typename);
            builder.append(", amountType=");
            builder.append(this.amountType);
            builder.append(", usedAmount=");
            builder.append(this.usedAmount);
            builder.append(")");
            return builder.toString();
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Reads the three fields in FIELDS order; the amount type is converted with
             * safeValueOf only when its raw string is present, otherwise it stays null.
             */
            public final CustomerUsageTotals.UsedAmount map(ResponseReader reader) {
                String typename = reader.readString(CustomerUsageTotals.UsedAmount.getFields()[0]);
                String rawAmountType = reader.readString(CustomerUsageTotals.UsedAmount.getFields()[1]);
                AmountType amountType;
                if (rawAmountType != null) {
                    amountType = AmountType.Companion.safeValueOf(rawAmountType);
                } else {
                    amountType = null;
                }

                Integer usedAmount = reader.readInt(CustomerUsageTotals.UsedAmount.getFields()[2]);
                return new CustomerUsageTotals.UsedAmount(typename, amountType, usedAmount);
            }
        }
    }

    /**
     * Period of a single detail entry; same fields and read and write rules as Period, but a
     * separate type used only by Detail.
     */
    public static final class DetailPeriod {
        public static final CustomerUsageTotals.DetailPeriod.Companion Companion = new CustomerUsageTotals.DetailPeriod.Companion();

        private static final ResponseField[] FIELDS;
        private final String typename;
        private final Date startDate;
        private final Date endDate;

        static {
            // Same layout as Period.FIELDS; the ResponseField.CustomTypeField casts in marshal and map rely on indexes 1
            // and 2.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null), ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null)};
        }

        public DetailPeriod(String typename, Date startDate, Date endDate) {
            this.typename = typename;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public static final ResponseField[] getFields() {
            return FIELDS;
        }

        private static final void marshal(CustomerUsageTotals.DetailPeriod value, ResponseWriter writer) {
            writer.writeString(FIELDS[0], value.typename);
            writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], value.startDate);
            writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], value.endDate);
        }

        public final Date getEndDate() {
            return this.endDate;
        }

        public final Date getStartDate() {
            return this.startDate;
        }

        /**
         * The instanceof check means a DetailPeriod never equals a Period, even when both hold the
         * same typename and dates.
         */
        public boolean equals(Object other) {
            return CustomerUsageTotals.DetailPeriod.this == other ? true : (!(other instanceof CustomerUsageTotals.DetailPeriod) ? false : (Intrinsics.areEqual(CustomerUsageTotals.DetailPeriod.this.typename, ((CustomerUsageTotals.DetailPeriod)other).typename) ^ true ? false : (Intrinsics.areEqual(CustomerUsageTotals.DetailPeriod.this.startDate, ((CustomerUsageTotals.DetailPeriod)other).startDate) ^ true ? false : Intrinsics.areEqual(CustomerUsageTotals.DetailPeriod.this.endDate, ((CustomerUsageTotals.DetailPeriod)other).endDate))));
        }

        public final ResponseFieldMarshaller marshaller() {
            return writer -> marshal(this, writer);
        }

        /**
         * Same 31-multiplier fold over three fields; a null typename throws NullPointerException.
         */
        public int hashCode() {
            int result = this.typename.hashCode() * 31;
            result = (result + (this.startDate == null ? 0 : this.startDate.hashCode())) * 31;
            return result + (this.endDate == null ? 0 : this.endDate.hashCode());
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Period1(__typename=");
            builder.append(this.typename);
            builder.append(", startDate=");
            builder.append(this.startDate);
            builder.append(", endDate=");
            builder.append(this.endDate);
            builder.append(")");
            return builder.toString();
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Mirrors Period.Companion.map: reads the typename, then casts the DATETIME values at
             * indexes 1 and 2 to Date.
             */
            public final CustomerUsageTotals.DetailPeriod map(ResponseReader reader) {
                String typename = reader.readString(CustomerUsageTotals.DetailPeriod.getFields()[0]);
                Date startDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageTotals.DetailPeriod.getFields()[1]);
                Date endDate = (Date)reader.readCustomType((ResponseField.CustomTypeField)CustomerUsageTotals.DetailPeriod.getFields()[2]);
                return new CustomerUsageTotals.DetailPeriod(typename, startDate, endDate);
            }
        }
    }

    /**
     * Read side of the outer type; the private constructor leaves the static Companion field as
     * the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads the nine fields in FIELDS order and builds the value in one constructor call;
         * nested objects and lists are delegated through the private helpers below.
         */
        public final CustomerUsageTotals map(ResponseReader reader) {
            String typename = reader.readString(CustomerUsageTotals.getFields()[0]);
            String usageType = reader.readString(CustomerUsageTotals.getFields()[1]);
            String rawAmountType = reader.readString(CustomerUsageTotals.getFields()[2]);
            AmountType amountType;
            // A missing amount type stays null; only a present raw string is passed to
            // safeValueOf.
            if (rawAmountType != null) {
                amountType = AmountType.Companion.safeValueOf(rawAmountType);
            } else {
                amountType = null;
            }

            String name = reader.readString(CustomerUsageTotals.getFields()[3]);
            String taxIncludedPrice = reader.readString(CustomerUsageTotals.getFields()[4]);
            String taxExcludedPrice = reader.readString(CustomerUsageTotals.getFields()[5]);
            // readObject supplies a reader for the nested period object, and readPeriod maps it
            // with Period.Companion.
            CustomerUsageTotals.Period period = reader.readObject(CustomerUsageTotals.getFields()[6], periodReader -> readPeriod(periodReader));
            // readList calls the item callback once per list element; each element is read as an
            // object and mapped by Detail.Companion.map, giving one Detail per element.
            List<CustomerUsageTotals.Detail> details = reader.readList(CustomerUsageTotals.getFields()[7], listItemReader -> readDetailItem(listItemReader));
            List<CustomerUsageTotals.UsedAmount> usedAmounts = reader.readList(CustomerUsageTotals.getFields()[8], listItemReader -> readUsedAmountItem(listItemReader));
            return new CustomerUsageTotals(typename, usageType, amountType, name, taxIncludedPrice, taxExcludedPrice, period, details, usedAmounts);
        }

        /**
         * Adapts Period.Companion.map to the object-reader callback used by readObject.
         */
        private static final CustomerUsageTotals.Period readPeriod(ResponseReader reader) {
            CustomerUsageTotals.Period.Companion companion = CustomerUsageTotals.Period.Companion;
            return companion.map(reader);
        }

        private static final CustomerUsageTotals.Detail readDetail(ResponseReader reader) {
            CustomerUsageTotals.Detail.Companion companion = CustomerUsageTotals.Detail.Companion;
            return companion.map(reader);
        }

        /**
         * Two-step read: the list item reader opens the element as an object, and readDetail maps
         * that object into a Detail.
         */
        private static final CustomerUsageTotals.Detail readDetailItem(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(reader -> readDetail(reader));
        }

        private static final CustomerUsageTotals.UsedAmount readUsedAmount(ResponseReader reader) {
            CustomerUsageTotals.UsedAmount.Companion companion = CustomerUsageTotals.UsedAmount.Companion;
            return companion.map(reader);
        }

        /**
         * Same two-step read as readDetailItem, ending in UsedAmount.Companion.map for each list
         * element.
         */
        private static final CustomerUsageTotals.UsedAmount readUsedAmountItem(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(reader -> readUsedAmount(reader));
        }
    }
}
