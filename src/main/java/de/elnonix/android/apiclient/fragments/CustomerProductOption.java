/*
 * Turns the customerProductOption GraphQL fragment from an Apollo ResponseReader into an immutable
 * CustomerProductOption, and writes it back through a ResponseWriter. The static RESPONSE_FIELDS
 * array is the contract both directions share: CustomerProductOptionMapper.read() and marshal()
 * address it by fixed index 0 to 14, so slot order, reader calls and writer calls must stay in
 * step. The nested pricing object follows the same pattern with its own four-slot array, parsed
 * through Pricing.mapper inside readObject and written through Pricing.marshaller(). Only
 * __typename and id are required; every other field may be null from response to object to output.
 */
package de.elnonix.android.apiclient.fragments;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import de.elnonix.android.apiclient.type.CustomType;
import de.elnonix.android.apiclient.type.CustomerProductPricingRecurringPeriod;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class CustomerProductOption {
    /**
     * Shared stateless reader, created once through the marker constructor because the no-argument
     * constructor is private.
     */
    public static final CustomerProductOptionMapper mapper = new CustomerProductOptionMapper(null);

    /**
     * Fifteen field descriptors filled by the static block; the indices are positional and must
     * match the order used in read() and marshal().
     */
    private static final ResponseField[] RESPONSE_FIELDS;

    private static final String FRAGMENT_DEFINITION;

    /**
     * Schema type names this fragment applies to; here only CustomerProductOption.
     */
    private static final String[] POSSIBLE_TYPES;

    /**
     * __typename and id are the only fields the constructor checks for null; all the others hold
     * nullable String, Boolean, Date, Integer or Pricing values.
     */
    private final String __typename;

    private final String id;

    /**
     * Boxed, so a value the response omits stays null rather than defaulting to false.
     */
    private final Boolean isSelected;

    private final Boolean isSelectable;

    private final String label;

    private final String additionalInfo;

    private final Boolean isValid;

    private final String marketingName;

    /**
     * Null when the response carries no pricing object; marshal() then writes a null object for
     * slot 8.
     */
    private final Pricing pricing;

    /**
     * Filled by casting readCustomType's result to Date for the DATETIME slots 9, 10 and 12.
     */
    private final Date startDate;

    private final Date endDate;

    private final Integer runtime;

    private final Date firstDeactivationDate;

    private final String productFlyerURL;

    private final String productImageURL;

    public static final class CustomerProductOptionMapper {
        private CustomerProductOptionMapper() {
        }

        /**
         * Called from the readObject callback in read() with the reader for the nested pricing
         * object. The null check on that reader fails fast before Pricing.mapper parses the four
         * pricing slots.
         */
        private static final Pricing readPricing(ResponseReader responseReader) {
            Pricing.PricingMapper pricingMapper = Pricing.mapper;
            Intrinsics.checkNotNullExpressionValue(responseReader, "reader");
            return pricingMapper.read(responseReader);
        }

        /**
         * Public marker constructor, which lets the static mapper field be initialised even though
         * the no-argument constructor is private.
         */
        public CustomerProductOptionMapper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the fifteen slots strictly in index order and builds nothing until all values are
         * in hand. The required-field checks on __typename and id run only after every slot has
         * been read, so a null in either still costs a full read before the exception. For
         * example, a response whose id is null throws from checkNotNullExpressionValue instead of
         * producing an object with a null id.
         */
        public final CustomerProductOption read(ResponseReader responseReader) {
            Intrinsics.checkNotNullParameter(responseReader, "reader");
            String __typename = responseReader.readString(CustomerProductOption.getResponseFields()[0]);
            // Slots 1, 9, 10 and 12 hold the ResponseField.CustomTypeField values built in the static block. Any other
            // kind of value in these slots fails this cast with a ClassCastException.
            String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) CustomerProductOption.getResponseFields()[1]);
            Boolean isSelected = responseReader.readBoolean(CustomerProductOption.getResponseFields()[2]);
            Boolean isSelectable = responseReader.readBoolean(CustomerProductOption.getResponseFields()[3]);
            String label = responseReader.readString(CustomerProductOption.getResponseFields()[4]);
            String additionalInfo = responseReader.readString(CustomerProductOption.getResponseFields()[5]);
            Boolean isValid = responseReader.readBoolean(CustomerProductOption.getResponseFields()[6]);
            String marketingName = responseReader.readString(CustomerProductOption.getResponseFields()[7]);
            // The lambda forwards the nested reader to readPricing, which parses the pricing
            // subfields against Pricing.RESPONSE_FIELDS rather than the outer array.
            Pricing pricing = responseReader.readObject(CustomerProductOption.getResponseFields()[8], reader -> readPricing(reader));
            Date startDate = (Date) responseReader.readCustomType((ResponseField.CustomTypeField) CustomerProductOption.getResponseFields()[9]);
            Date endDate = (Date) responseReader.readCustomType((ResponseField.CustomTypeField) CustomerProductOption.getResponseFields()[10]);
            Integer runtime = responseReader.readInt(CustomerProductOption.getResponseFields()[11]);
            Date firstDeactivationDate = (Date) responseReader.readCustomType((ResponseField.CustomTypeField) CustomerProductOption.getResponseFields()[12]);
            String productFlyerURL = responseReader.readString(CustomerProductOption.getResponseFields()[13]);
            String productImageURL = responseReader.readString(CustomerProductOption.getResponseFields()[14]);
            // Both required fields are checked here, after the reads, so the constructor never
            // receives a null __typename or id from this path.
            Intrinsics.checkNotNullExpressionValue(__typename, "__typename");
            Intrinsics.checkNotNullExpressionValue(id, "id");
            return new CustomerProductOption(__typename, id, isSelected, isSelectable, label, additionalInfo, isValid, marketingName, pricing, startDate, endDate, runtime, firstDeactivationDate, productFlyerURL, productImageURL);
        }
    }

    /**
     * Value object for the nested pricing selection, with its own descriptor array, mapper and
     * marshaller laid out like the outer class.
     */
    public static final class Pricing {

        /**
         * Shared reader used by CustomerProductOptionMapper.readPricing for every pricing object.
         */
        public static final PricingMapper mapper = new PricingMapper(null);

        private static final ResponseField[] RESPONSE_FIELDS;

        private final String __typename;

        private final String nonRecurringPrice;

        private final String recurringPrice;

        /**
         * Held as an enum, but carried in the response as its raw string: read() converts it
         * through safeValueOf, and marshal() converts it back through getRawValue().
         */
        private final CustomerProductPricingRecurringPeriod recurringPeriod;

        public static final class PricingMapper {

            private PricingMapper() {
            }

            public PricingMapper(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Reads the four slots in order. recurringPeriod is fetched with readString even
             * though slot 3 is declared with forEnum, and only __typename is checked for null.
             */
            public final Pricing read(ResponseReader responseReader) {
                Intrinsics.checkNotNullParameter(responseReader, "reader");
                String __typename = responseReader.readString(Pricing.getResponseFields()[0]);
                String nonRecurringPrice = responseReader.readString(Pricing.getResponseFields()[1]);
                String recurringPrice = responseReader.readString(Pricing.getResponseFields()[2]);
                String rawRecurringPeriod = responseReader.readString(Pricing.getResponseFields()[3]);
                // Only a non-null raw value reaches safeValueOf, so a missing period stays null
                // instead of being converted.
                CustomerProductPricingRecurringPeriod recurringPeriod = rawRecurringPeriod == null ? null : CustomerProductPricingRecurringPeriod.Companion.safeValueOf(rawRecurringPeriod);
                Intrinsics.checkNotNullExpressionValue(__typename, "__typename");
                return new Pricing(__typename, nonRecurringPrice, recurringPrice, recurringPeriod);
            }
        }

        static {
            // Slot 0 is built with optional set to false and slots 1 to 3 with optional set to
            // true, matching the constructor, which null-checks only __typename.
            ResponseField[] responseFields = new ResponseField[4];
            ResponseField typenameField = ResponseField.forString("__typename", "__typename", null, false, null);
            Intrinsics.checkNotNullExpressionValue(typenameField, "forString(\"__typename\", \u2026name\", null, false, null)");
            responseFields[0] = typenameField;
            ResponseField nonRecurringPriceField = ResponseField.forString("nonRecurringPrice", "nonRecurringPrice", null, true, null);
            Intrinsics.checkNotNullExpressionValue(nonRecurringPriceField, "forString(\"nonRecurringP\u2026Price\", null, true, null)");
            responseFields[1] = nonRecurringPriceField;
            ResponseField recurringPriceField = ResponseField.forString("recurringPrice", "recurringPrice", null, true, null);
            Intrinsics.checkNotNullExpressionValue(recurringPriceField, "forString(\"recurringPric\u2026Price\", null, true, null)");
            responseFields[2] = recurringPriceField;
            ResponseField recurringPeriodField = ResponseField.forEnum("recurringPeriod", "recurringPeriod", null, true, null);
            Intrinsics.checkNotNullExpressionValue(recurringPeriodField, "forEnum(\"recurringPeriod\u2026eriod\", null, true, null)");
            responseFields[3] = recurringPeriodField;
            RESPONSE_FIELDS = responseFields;
        }

        public Pricing(String __typename, String nonRecurringPrice, String recurringPrice, CustomerProductPricingRecurringPeriod recurringPeriod) {
            Intrinsics.checkNotNullParameter(__typename, "__typename");
            this.__typename = __typename;
            this.nonRecurringPrice = nonRecurringPrice;
            this.recurringPrice = recurringPrice;
            this.recurringPeriod = recurringPeriod;
        }

        public static final ResponseField[] getResponseFields() {
            return RESPONSE_FIELDS;
        }

        /**
         * Writes the same four slots in read() order. recurringPeriod goes out through writeString
         * as its raw value, or null when unset, mirroring the readString used by read().
         */
        private static final void marshal(Pricing pricing, ResponseWriter responseWriter) {
            Intrinsics.checkNotNullParameter(pricing, "this$0");
            ResponseField[] responseFields = RESPONSE_FIELDS;
            responseWriter.writeString(responseFields[0], pricing.__typename);
            responseWriter.writeString(responseFields[1], pricing.nonRecurringPrice);
            responseWriter.writeString(responseFields[2], pricing.recurringPrice);
            ResponseField recurringPeriodField = responseFields[3];
            CustomerProductPricingRecurringPeriod recurringPeriod = pricing.recurringPeriod;
            responseWriter.writeString(recurringPeriodField, recurringPeriod == null ? null : recurringPeriod.getRawValue());
        }

        public final String getNonRecurringPrice() {
            return this.nonRecurringPrice;
        }

        public final CustomerProductPricingRecurringPeriod getRecurringPeriod() {
            return this.recurringPeriod;
        }

        public final String getRecurringPrice() {
            return this.recurringPrice;
        }

        /**
         * Compares all four fields. recurringPeriod uses == because each enum constant is a single
         * instance.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Pricing)) {
                return false;
            }
            Pricing pricing = (Pricing) other;
            if (!Intrinsics.areEqual(this.__typename, pricing.__typename)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nonRecurringPrice, pricing.nonRecurringPrice)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.recurringPrice, pricing.recurringPrice)) {
                return false;
            }
            return this.recurringPeriod == pricing.recurringPeriod;
        }

        /**
         * Returns a new lambda on each call, bound to this instance. Because every field is final,
         * all marshallers from the same instance write identical output.
         */
        public final ResponseFieldMarshaller marshaller() {
            Pricing self = this;
            return responseWriter -> marshal(self, responseWriter);
        }

        /**
         * Folds the four fields with multiplier 31, using 0 for null. With only __typename set, to
         * t, the result is t.hashCode() * 31 * 31 * 31, wrapping on int overflow. The enum term
         * uses Enum's identity hash, so the value can differ between JVM runs, while equals() does
         * not change.
         */
        public int hashCode() {
            int withTypename = this.__typename.hashCode() * 31;
            String nonRecurringPrice = this.nonRecurringPrice;
            int i = 0;
            int withNonRecurringPrice = (withTypename + (nonRecurringPrice == null ? 0 : nonRecurringPrice.hashCode())) * 31;
            String recurringPrice = this.recurringPrice;
            int withRecurringPrice = (withNonRecurringPrice + (recurringPrice == null ? 0 : recurringPrice.hashCode())) * 31;
            CustomerProductPricingRecurringPeriod recurringPeriod = this.recurringPeriod;
            if (recurringPeriod != null) {
                i = recurringPeriod.hashCode();
            }
            return withRecurringPrice + i;
        }

        /**
         * StringBuilder.append prints null fields as the text null, for example
         * Pricing(__typename=T, nonRecurringPrice=null, recurringPrice=null, recurringPeriod=null)
         * when only __typename is set.
         */
        public String toString() {
            StringBuilder b = new StringBuilder("Pricing(__typename=");
            b.append(this.__typename);
            b.append(", nonRecurringPrice=");
            b.append(this.nonRecurringPrice);
            b.append(", recurringPrice=");
            b.append(this.recurringPrice);
            b.append(", recurringPeriod=");
            b.append(this.recurringPeriod);
            b.append(')');
            return b.toString();
        }
    }

    static {
        // Builds descriptors for slots 0 to 14 in the order read() and marshal() use. Only
        // __typename and id are created with optional set to false; all the others are optional.
        // Each checkNotNullExpressionValue guards the factory's return value before it is stored.
        ResponseField[] responseFields = new ResponseField[15];
        ResponseField typenameField = ResponseField.forString("__typename", "__typename", null, false, null);
        Intrinsics.checkNotNullExpressionValue(typenameField, "forString(\"__typename\", \u2026name\", null, false, null)");
        responseFields[0] = typenameField;
        // id is built with CustomType.ID as a ResponseField.CustomTypeField. This is why read() and marshal() cast slot
        // 1.
        ResponseField.CustomTypeField idField = ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null);
        Intrinsics.checkNotNullExpressionValue(idField, "forCustomType(\"id\", \"id\"\u2026lse, CustomType.ID, null)");
        responseFields[1] = idField;
        ResponseField isSelectedField = ResponseField.forBoolean("isSelected", "isSelected", null, true, null);
        Intrinsics.checkNotNullExpressionValue(isSelectedField, "forBoolean(\"isSelected\",\u2026ected\", null, true, null)");
        responseFields[2] = isSelectedField;
        ResponseField isSelectableField = ResponseField.forBoolean("isSelectable", "isSelectable", null, true, null);
        Intrinsics.checkNotNullExpressionValue(isSelectableField, "forBoolean(\"isSelectable\u2026table\", null, true, null)");
        responseFields[3] = isSelectableField;
        ResponseField labelField = ResponseField.forString("label", "label", null, true, null);
        Intrinsics.checkNotNullExpressionValue(labelField, "forString(\"label\", \"label\", null, true, null)");
        responseFields[4] = labelField;
        ResponseField additionalInfoField = ResponseField.forString("additionalInfo", "additionalInfo", null, true, null);
        Intrinsics.checkNotNullExpressionValue(additionalInfoField, "forString(\"additionalInf\u2026lInfo\", null, true, null)");
        responseFields[5] = additionalInfoField;
        ResponseField isValidField = ResponseField.forBoolean("isValid", "isValid", null, true, null);
        Intrinsics.checkNotNullExpressionValue(isValidField, "forBoolean(\"isValid\", \"isValid\", null, true, null)");
        responseFields[6] = isValidField;
        ResponseField marketingNameField = ResponseField.forString("marketingName", "marketingName", null, true, null);
        Intrinsics.checkNotNullExpressionValue(marketingNameField, "forString(\"marketingName\u2026gName\", null, true, null)");
        responseFields[7] = marketingNameField;
        // pricing is a plain object field. Its subfields are described by Pricing.RESPONSE_FIELDS
        // and are read when read() hands the nested reader to readPricing.
        ResponseField pricingField = ResponseField.forObject("pricing", "pricing", null, true, null);
        Intrinsics.checkNotNullExpressionValue(pricingField, "forObject(\"pricing\", \"pricing\", null, true, null)");
        responseFields[8] = pricingField;
        // The three date fields use CustomType.DATETIME, and read() treats their decoded values as
        // Date.
        ResponseField.CustomTypeField startDateField = ResponseField.forCustomType("startDate", "startDate", null, true, CustomType.DATETIME, null);
        Intrinsics.checkNotNullExpressionValue(startDateField, "forCustomType(\"startDate\u2026TETIME,\n            null)");
        responseFields[9] = startDateField;
        ResponseField.CustomTypeField endDateField = ResponseField.forCustomType("endDate", "endDate", null, true, CustomType.DATETIME, null);
        Intrinsics.checkNotNullExpressionValue(endDateField, "forCustomType(\"endDate\",\u2026ustomType.DATETIME, null)");
        responseFields[10] = endDateField;
        ResponseField runtimeField = ResponseField.forInt("runtime", "runtime", null, true, null);
        Intrinsics.checkNotNullExpressionValue(runtimeField, "forInt(\"runtime\", \"runtime\", null, true, null)");
        responseFields[11] = runtimeField;
        ResponseField.CustomTypeField firstDeactivationDateField = ResponseField.forCustomType("firstDeactivationDate", "firstDeactivationDate", null, true, CustomType.DATETIME, null);
        Intrinsics.checkNotNullExpressionValue(firstDeactivationDateField, "forCustomType(\"firstDeac\u2026ustomType.DATETIME, null)");
        responseFields[12] = firstDeactivationDateField;
        ResponseField productFlyerURLField = ResponseField.forString("productFlyerURL", "productFlyerURL", null, true, null);
        Intrinsics.checkNotNullExpressionValue(productFlyerURLField, "forString(\"productFlyerU\u2026erURL\", null, true, null)");
        responseFields[13] = productFlyerURLField;
        ResponseField productImageURLField = ResponseField.forString("productImageURL", "productImageURL", null, true, null);
        Intrinsics.checkNotNullExpressionValue(productImageURLField, "forString(\"productImageU\u2026geURL\", null, true, null)");
        responseFields[14] = productImageURLField;
        RESPONSE_FIELDS = responseFields;
        // The fragment text names the same fields in the same order as RESPONSE_FIELDS, and nests
        // pricing's four subfields in the order of Pricing.RESPONSE_FIELDS.
        FRAGMENT_DEFINITION = "fragment customerProductOption on CustomerProductOption {\n  __typename\n  id\n  isSelected\n  isSelectable\n  label\n  additionalInfo\n  isValid\n  marketingName\n  pricing {\n    __typename\n    nonRecurringPrice\n    recurringPrice\n    recurringPeriod\n  }\n  startDate\n  endDate\n  runtime\n  firstDeactivationDate\n  productFlyerURL\n  productImageURL\n}";
        POSSIBLE_TYPES = new String[]{"CustomerProductOption"};
    }

    /**
     * Only __typename and id are null-checked. The thirteen remaining arguments are stored as
     * given, so a directly constructed instance may carry null in any of them.
     */
    public CustomerProductOption(String __typename, String id, Boolean isSelected, Boolean isSelectable, String label, String additionalInfo, Boolean isValid, String marketingName, Pricing pricing, Date startDate, Date endDate, Integer runtime, Date firstDeactivationDate, String productFlyerURL, String productImageURL) {
        Intrinsics.checkNotNullParameter(__typename, "__typename");
        Intrinsics.checkNotNullParameter(id, "id");
        this.__typename = __typename;
        this.id = id;
        this.isSelected = isSelected;
        this.isSelectable = isSelectable;
        this.label = label;
        this.additionalInfo = additionalInfo;
        this.isValid = isValid;
        this.marketingName = marketingName;
        this.pricing = pricing;
        this.startDate = startDate;
        this.endDate = endDate;
        this.runtime = runtime;
        this.firstDeactivationDate = firstDeactivationDate;
        this.productFlyerURL = productFlyerURL;
        this.productImageURL = productImageURL;
    }

    /**
     * Returns the shared array itself, not a copy, so writing into it would change how every later
     * read() and marshal() addresses fields.
     */
    public static final ResponseField[] getResponseFields() {
        return RESPONSE_FIELDS;
    }

    /**
     * Mirrors read(): the same fifteen slots in the same order, casting slots 1, 9, 10 and 12 to
     * CustomTypeField for writeCustom. A null pricing writes a null object; otherwise
     * Pricing.marshaller() writes the nested four fields.
     */
    private static final void marshal(CustomerProductOption customerProductOption, ResponseWriter responseWriter) {
        Intrinsics.checkNotNullParameter(customerProductOption, "this$0");
        ResponseField[] responseFields = RESPONSE_FIELDS;
        responseWriter.writeString(responseFields[0], customerProductOption.__typename);
        responseWriter.writeCustom((ResponseField.CustomTypeField) responseFields[1], customerProductOption.id);
        responseWriter.writeBoolean(responseFields[2], customerProductOption.isSelected);
        responseWriter.writeBoolean(responseFields[3], customerProductOption.isSelectable);
        responseWriter.writeString(responseFields[4], customerProductOption.label);
        responseWriter.writeString(responseFields[5], customerProductOption.additionalInfo);
        responseWriter.writeBoolean(responseFields[6], customerProductOption.isValid);
        responseWriter.writeString(responseFields[7], customerProductOption.marketingName);
        ResponseField pricingField = responseFields[8];
        Pricing pricing = customerProductOption.pricing;
        responseWriter.writeObject(pricingField, pricing == null ? null : pricing.marshaller());
        responseWriter.writeCustom((ResponseField.CustomTypeField) responseFields[9], customerProductOption.startDate);
        responseWriter.writeCustom((ResponseField.CustomTypeField) responseFields[10], customerProductOption.endDate);
        responseWriter.writeInt(responseFields[11], customerProductOption.runtime);
        responseWriter.writeCustom((ResponseField.CustomTypeField) responseFields[12], customerProductOption.firstDeactivationDate);
        responseWriter.writeString(responseFields[13], customerProductOption.productFlyerURL);
        responseWriter.writeString(responseFields[14], customerProductOption.productImageURL);
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final Date getEndDate() {
        return this.endDate;
    }

    public final Date getFirstDeactivationDate() {
        return this.firstDeactivationDate;
    }

    /**
     * Never null for instances built through the constructor, which rejects a null id.
     */
    public final String getId() {
        return this.id;
    }

    /**
     * Compares the fields in declaration order, with Intrinsics.areEqual treating two nulls as
     * equal. Date fields compare through Date.equals, that is, by their millisecond time, and
     * pricing compares through Pricing.equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerProductOption)) {
            return false;
        }
        CustomerProductOption customerProductOption = (CustomerProductOption) other;
        if (!Intrinsics.areEqual(this.__typename, customerProductOption.__typename)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, customerProductOption.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isSelected, customerProductOption.isSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isSelectable, customerProductOption.isSelectable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, customerProductOption.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalInfo, customerProductOption.additionalInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isValid, customerProductOption.isValid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketingName, customerProductOption.marketingName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pricing, customerProductOption.pricing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, customerProductOption.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDate, customerProductOption.endDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.runtime, customerProductOption.runtime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstDeactivationDate, customerProductOption.firstDeactivationDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productFlyerURL, customerProductOption.productFlyerURL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productImageURL, customerProductOption.productImageURL)) {
            return false;
        }
        return true;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getMarketingName() {
        return this.marketingName;
    }

    /**
     * Null when the response had no pricing object; otherwise holds the four nested values.
     */
    public final Pricing getPricing() {
        return this.pricing;
    }

    /**
     * Folds all fifteen fields with multiplier 31, using 0 for null, and adds the last field
     * without a final multiply. With every nullable field null, the result is (typename.hashCode()
     * * 31 + id.hashCode()) * 31^13, wrapping on int overflow. A non-null pricing contributes
     * Pricing.hashCode(), which carries that method's per-run variation from the enum.
     */
    public int hashCode() {
        int withId = ((this.__typename.hashCode() * 31) + this.id.hashCode()) * 31;
        Boolean isSelected = this.isSelected;
        int i = 0;
        int withIsSelected = (withId + (isSelected == null ? 0 : isSelected.hashCode())) * 31;
        Boolean isSelectable = this.isSelectable;
        int withIsSelectable = (withIsSelected + (isSelectable == null ? 0 : isSelectable.hashCode())) * 31;
        String label = this.label;
        int withLabel = (withIsSelectable + (label == null ? 0 : label.hashCode())) * 31;
        String additionalInfo = this.additionalInfo;
        int withAdditionalInfo = (withLabel + (additionalInfo == null ? 0 : additionalInfo.hashCode())) * 31;
        Boolean isValid = this.isValid;
        int withIsValid = (withAdditionalInfo + (isValid == null ? 0 : isValid.hashCode())) * 31;
        String marketingName = this.marketingName;
        int withMarketingName = (withIsValid + (marketingName == null ? 0 : marketingName.hashCode())) * 31;
        Pricing pricing = this.pricing;
        int withPricing = (withMarketingName + (pricing == null ? 0 : pricing.hashCode())) * 31;
        Date startDate = this.startDate;
        int withStartDate = (withPricing + (startDate == null ? 0 : startDate.hashCode())) * 31;
        Date endDate = this.endDate;
        int withEndDate = (withStartDate + (endDate == null ? 0 : endDate.hashCode())) * 31;
        Integer runtime = this.runtime;
        int withRuntime = (withEndDate + (runtime == null ? 0 : runtime.hashCode())) * 31;
        Date firstDeactivationDate = this.firstDeactivationDate;
        int withFirstDeactivationDate = (withRuntime + (firstDeactivationDate == null ? 0 : firstDeactivationDate.hashCode())) * 31;
        String productFlyerURL = this.productFlyerURL;
        int withProductFlyerURL = (withFirstDeactivationDate + (productFlyerURL == null ? 0 : productFlyerURL.hashCode())) * 31;
        String productImageURL = this.productImageURL;
        if (productImageURL != null) {
            i = productImageURL.hashCode();
        }
        return withProductFlyerURL + i;
    }

    public final String getProductFlyerURL() {
        return this.productFlyerURL;
    }

    /**
     * Boxed Integer read with readInt; null when the response omits runtime.
     */
    public final Integer getRuntime() {
        return this.runtime;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    /**
     * Returns the boxed value, which is null when the response omitted it; a caller that unboxes
     * it must check for null first, or it gets a NullPointerException. isSelected() and isValid()
     * behave the same way.
     */
    public final Boolean isSelectable() {
        return this.isSelectable;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final Boolean isValid() {
        return this.isValid;
    }

    /**
     * Like Pricing.marshaller(), returns a new lambda per call, bound to this instance, which
     * delegates to the private static marshal().
     */
    public ResponseFieldMarshaller marshaller() {
        CustomerProductOption self = this;
        return responseWriter -> marshal(self, responseWriter);
    }

    /**
     * Lists all fifteen fields in declaration order. pricing is rendered through
     * Pricing.toString() inside the outer parentheses, and null fields appear as the text null.
     */
    public String toString() {
        StringBuilder b = new StringBuilder("CustomerProductOption(__typename=");
        b.append(this.__typename);
        b.append(", id=");
        b.append(this.id);
        b.append(", isSelected=");
        b.append(this.isSelected);
        b.append(", isSelectable=");
        b.append(this.isSelectable);
        b.append(", label=");
        b.append(this.label);
        b.append(", additionalInfo=");
        b.append(this.additionalInfo);
        b.append(", isValid=");
        b.append(this.isValid);
        b.append(", marketingName=");
        b.append(this.marketingName);
        b.append(", pricing=");
        b.append(this.pricing);
        b.append(", startDate=");
        b.append(this.startDate);
        b.append(", endDate=");
        b.append(this.endDate);
        b.append(", runtime=");
        b.append(this.runtime);
        b.append(", firstDeactivationDate=");
        b.append(this.firstDeactivationDate);
        b.append(", productFlyerURL=");
        b.append(this.productFlyerURL);
        b.append(", productImageURL=");
        b.append(this.productImageURL);
        b.append(')');
        return b.toString();
    }
}
