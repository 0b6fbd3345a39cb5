/*
 * Carries one tariff offer as an immutable value: identifiers, two price strings, a recommendation
 * flag, descriptive text, three optional attachments, dates, three Pair values, and data, voice
 * and SMS details. Nothing is computed; every getter returns a stored field as is. A group of
 * getters near the end exposes several of the same fields under other names. Strings are kept as
 * given, without parsing, so prices, speeds and dates compare as text.
 */
package de.elnonix.android.base.model;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TariffItem {

    /**
     * The three identifiers are stored as text and used in this class only for equality, hashing
     * and printing.
     */
    private final String extensionProductId;
    private final String detailGroupId;
    private final String productOfferingId;
    /**
     * Held and compared as text, so "9.90" and "9.9" make two items unequal. No rule here ties
     * discountedPrice to price.
     */
    private final String discountedPrice;
    private final String price;
    /**
     * One of four primitive booleans: they need no null check and count as 1 or 0 in hashCode.
     */
    private final boolean isRecommendation;
    private final String tariffName;
    private final String tariffDescription;
    /**
     * Kept as the list passed in; its getter hands back the same reference.
     */
    private final List<String> tariffProperties;
    /**
     * The only reference fields that may be null: the constructor skips their null checks, and
     * hashCode maps null to 0.
     */
    private final Attachment infoSheet;
    private final Attachment roamingPdf;
    private final Attachment productInfoSheet;
    private final String startDate;
    private final String extensionFromDate;
    /**
     * kotlin.Pair's equals compares both first and second, so two items with the same first text
     * but different lists are unequal.
     */
    private final Pair<String, List<String>> minRuntime;
    private final Pair<String, List<String>> extensionTime;
    private final Pair<String, List<String>> cancellationPeriod;
    private final String operatorName;
    private final String runtimeAndCancellationInfo;
    /**
     * dataFlatrate, telephoneFlatrate and smsFlatrate are each followed by string fields. Flags
     * and strings are stored independently, and nothing here checks one against the other.
     */
    private final boolean dataFlatrate;
    private final String maxDownloadSpeedThrottled;
    private final String throttlingStart;
    private final String maxDownloadSpeed;
    private final String maxUploadSpeed;
    private final String maxUploadSpeedThrottled;
    private final String radioStandard;
    private final String dataTiming;
    private final boolean telephoneFlatrate;
    private final String freeMinutes;
    private final String voiceNetworkInternRate;
    private final String voiceNetworkExternRate;
    private final String timing;
    private final boolean smsFlatrate;
    private final String freeSms;
    private final String smsNetworkInternRate;
    private final String smsNetworkExternRate;

    /**
     * Every reference argument except infoSheet, roamingPdf and productInfoSheet is passed to
     * Intrinsics.checkNotNullParameter with its name. Those three skip that step, and hashCode treats them as possibly
     * null. The four booleans are primitives.
     */
    public TariffItem(String extensionProductId, String detailGroupId, String productOfferingId,
                      String discountedPrice, String price, boolean isRecommendation,
                      String tariffName, String tariffDescription, List<String> tariffProperties,
                      Attachment infoSheet, Attachment roamingPdf, Attachment productInfoSheet,
                      String startDate, String extensionFromDate,
                      Pair<String, ? extends List<String>> minRuntime,
                      Pair<String, ? extends List<String>> extensionTime,
                      Pair<String, ? extends List<String>> cancellationPeriod,
                      String operatorName, String runtimeAndCancellationInfo, boolean dataFlatrate,
                      String maxDownloadSpeedThrottled, String throttlingStart,
                      String maxDownloadSpeed, String maxUploadSpeed,
                      String maxUploadSpeedThrottled, String radioStandard, String dataTiming,
                      boolean telephoneFlatrate, String freeMinutes, String voiceNetworkInternRate,
                      String voiceNetworkExternRate, String timing, boolean smsFlatrate,
                      String freeSms, String smsNetworkInternRate, String smsNetworkExternRate) {
        super();
        // All 29 checks run before any field is assigned, so a null argument throws before the
        // object is filled in.
        Intrinsics.checkNotNullParameter(extensionProductId, "extensionProductId");
        Intrinsics.checkNotNullParameter(detailGroupId, "detailGroupId");
        Intrinsics.checkNotNullParameter(productOfferingId, "productOfferingId");
        Intrinsics.checkNotNullParameter(discountedPrice, "discountedPrice");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(tariffName, "tariffName");
        Intrinsics.checkNotNullParameter(tariffDescription, "tariffDescription");
        Intrinsics.checkNotNullParameter(tariffProperties, "tariffProperties");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(extensionFromDate, "extensionFromDate");
        Intrinsics.checkNotNullParameter(minRuntime, "minRuntime");
        Intrinsics.checkNotNullParameter(extensionTime, "extensionTime");
        Intrinsics.checkNotNullParameter(cancellationPeriod, "cancellationPeriod");
        Intrinsics.checkNotNullParameter(operatorName, "operatorName");
        Intrinsics.checkNotNullParameter(runtimeAndCancellationInfo, "runtimeAndCancellationInfo");
        Intrinsics.checkNotNullParameter(maxDownloadSpeedThrottled, "maxDownloadSpeedThrottled");
        Intrinsics.checkNotNullParameter(throttlingStart, "throttlingStart");
        Intrinsics.checkNotNullParameter(maxDownloadSpeed, "maxDownloadSpeed");
        Intrinsics.checkNotNullParameter(maxUploadSpeed, "maxUploadSpeed");
        Intrinsics.checkNotNullParameter(maxUploadSpeedThrottled, "maxUploadSpeedThrottled");
        Intrinsics.checkNotNullParameter(radioStandard, "radioStandard");
        Intrinsics.checkNotNullParameter(dataTiming, "dataTiming");
        Intrinsics.checkNotNullParameter(freeMinutes, "freeMinutes");
        Intrinsics.checkNotNullParameter(voiceNetworkInternRate, "voiceNetworkInternRate");
        Intrinsics.checkNotNullParameter(voiceNetworkExternRate, "voiceNetworkExternRate");
        Intrinsics.checkNotNullParameter(timing, "timing");
        Intrinsics.checkNotNullParameter(freeSms, "freeSms");
        Intrinsics.checkNotNullParameter(smsNetworkInternRate, "smsNetworkInternRate");
        Intrinsics.checkNotNullParameter(smsNetworkExternRate, "smsNetworkExternRate");
        // Assignments follow the parameter list; the booleans and attachments are stored without
        // checks.
        this.extensionProductId = extensionProductId;
        this.detailGroupId = detailGroupId;
        this.productOfferingId = productOfferingId;
        this.discountedPrice = discountedPrice;
        this.price = price;
        this.isRecommendation = isRecommendation;
        this.tariffName = tariffName;
        this.tariffDescription = tariffDescription;
        this.tariffProperties = tariffProperties;
        this.infoSheet = infoSheet;
        this.roamingPdf = roamingPdf;
        this.productInfoSheet = productInfoSheet;
        this.startDate = startDate;
        this.extensionFromDate = extensionFromDate;
        // The double cast goes through the raw type Pair to turn Pair<String, ? extends
        // List<String>> into Pair<String, List<String>>. Generics are erased, so nothing is checked
        // at run time and the same object is stored.
        this.minRuntime = (Pair<String, List<String>>) (Pair) minRuntime;
        this.extensionTime = (Pair<String, List<String>>) (Pair) extensionTime;
        this.cancellationPeriod = (Pair<String, List<String>>) (Pair) cancellationPeriod;
        this.operatorName = operatorName;
        this.runtimeAndCancellationInfo = runtimeAndCancellationInfo;
        this.dataFlatrate = dataFlatrate;
        this.maxDownloadSpeedThrottled = maxDownloadSpeedThrottled;
        this.throttlingStart = throttlingStart;
        this.maxDownloadSpeed = maxDownloadSpeed;
        this.maxUploadSpeed = maxUploadSpeed;
        this.maxUploadSpeedThrottled = maxUploadSpeedThrottled;
        this.radioStandard = radioStandard;
        this.dataTiming = dataTiming;
        this.telephoneFlatrate = telephoneFlatrate;
        this.freeMinutes = freeMinutes;
        this.voiceNetworkInternRate = voiceNetworkInternRate;
        this.voiceNetworkExternRate = voiceNetworkExternRate;
        this.timing = timing;
        this.smsFlatrate = smsFlatrate;
        this.freeSms = freeSms;
        this.smsNetworkInternRate = smsNetworkInternRate;
        this.smsNetworkExternRate = smsNetworkExternRate;
    }

    public final String getTariffName() {
        return this.tariffName;
    }

    /**
     * Returns the stored list itself, so any change to that list, if it is mutable, shows up in
     * this item's equals and hashCode.
     */
    public final List<String> getTariffProperties() {
        return this.tariffProperties;
    }

    public final boolean hasTelephoneFlatrate() {
        return this.telephoneFlatrate;
    }

    public final String getThrottlingStart() {
        return this.throttlingStart;
    }

    public final String getTiming() {
        return this.timing;
    }

    public final String getVoiceNetworkExternRate() {
        return this.voiceNetworkExternRate;
    }

    public final String getVoiceNetworkInternRate() {
        return this.voiceNetworkInternRate;
    }

    /**
     * Keeps the field name as the getter name, unlike the has-prefixed getters for the three
     * flatrate flags.
     */
    public final boolean isRecommendation() {
        return this.isRecommendation;
    }

    /**
     * The stored Pair object is returned as is, as are minRuntime and extensionTime from their
     * getters.
     */
    public final Pair<String, List<String>> getCancellationPeriod() { return this.cancellationPeriod; }

    public final boolean hasDataFlatrate() {
        return this.dataFlatrate;
    }

    public final String getDataTiming() {
        return this.dataTiming;
    }

    public final String getDetailGroupId() {
        return this.detailGroupId;
    }

    /**
     * Returns the raw stored text; a caller comparing it with getPrice or getLaterPrice has to
     * parse both values itself.
     */
    public final String getDiscountedPrice() {
        return this.discountedPrice;
    }

    /**
     * Compares all 36 fields, the booleans with != and everything else through Intrinsics.areEqual. A field
     * added to the class has to be added here and in hashCode, or equal items could hash
     * differently.
     */
    public boolean equals(Object other) {
        if(this==other) return true;
        if(!(other instanceof TariffItem)) return false;
        TariffItem other_2 = (TariffItem) other;
        if(!Intrinsics.areEqual(this.extensionProductId, other_2.extensionProductId)) return false;
        if(!Intrinsics.areEqual(this.detailGroupId, other_2.detailGroupId)) return false;
        if(!Intrinsics.areEqual(this.productOfferingId, other_2.productOfferingId)) return false;
        if(!Intrinsics.areEqual(this.discountedPrice, other_2.discountedPrice)) return false;
        if(!Intrinsics.areEqual(this.price, other_2.price)) return false;
        // Booleans cannot be null, so they are compared with != and need no Intrinsics call.
        if(this.isRecommendation!=other_2.isRecommendation) return false;
        if(!Intrinsics.areEqual(this.tariffName, other_2.tariffName)) return false;
        if(!Intrinsics.areEqual(this.tariffDescription, other_2.tariffDescription)) return false;
        if(!Intrinsics.areEqual(this.tariffProperties, other_2.tariffProperties)) return false;
        // areEqual also handles the nullable attachments: null equals only null, and otherwise
        // Attachment.equals decides.
        if(!Intrinsics.areEqual(this.infoSheet, other_2.infoSheet)) return false;
        if(!Intrinsics.areEqual(this.roamingPdf, other_2.roamingPdf)) return false;
        if(!Intrinsics.areEqual(this.productInfoSheet, other_2.productInfoSheet)) return false;
        if(!Intrinsics.areEqual(this.startDate, other_2.startDate)) return false;
        if(!Intrinsics.areEqual(this.extensionFromDate, other_2.extensionFromDate)) return false;
        // Pair equality covers both the first string and the list.
        if(!Intrinsics.areEqual(this.minRuntime, other_2.minRuntime)) return false;
        if(!Intrinsics.areEqual(this.extensionTime, other_2.extensionTime)) return false;
        if(!Intrinsics.areEqual(this.cancellationPeriod, other_2.cancellationPeriod)) return false;
        if(!Intrinsics.areEqual(this.operatorName, other_2.operatorName)) return false;
        if(!Intrinsics.areEqual(this.runtimeAndCancellationInfo, other_2.runtimeAndCancellationInfo)) return false;
        if(this.dataFlatrate!=other_2.dataFlatrate) return false;
        if(!Intrinsics.areEqual(this.maxDownloadSpeedThrottled, other_2.maxDownloadSpeedThrottled)) return false;
        if(!Intrinsics.areEqual(this.throttlingStart, other_2.throttlingStart)) return false;
        if(!Intrinsics.areEqual(this.maxDownloadSpeed, other_2.maxDownloadSpeed)) return false;
        if(!Intrinsics.areEqual(this.maxUploadSpeed, other_2.maxUploadSpeed)) return false;
        if(!Intrinsics.areEqual(this.maxUploadSpeedThrottled, other_2.maxUploadSpeedThrottled)) return false;
        if(!Intrinsics.areEqual(this.radioStandard, other_2.radioStandard)) return false;
        if(!Intrinsics.areEqual(this.dataTiming, other_2.dataTiming)) return false;
        if(this.telephoneFlatrate!=other_2.telephoneFlatrate) return false;
        if(!Intrinsics.areEqual(this.freeMinutes, other_2.freeMinutes)) return false;
        if(!Intrinsics.areEqual(this.voiceNetworkInternRate, other_2.voiceNetworkInternRate)) return false;
        if(!Intrinsics.areEqual(this.voiceNetworkExternRate, other_2.voiceNetworkExternRate)) return false;
        if(!Intrinsics.areEqual(this.timing, other_2.timing)) return false;
        if(this.smsFlatrate!=other_2.smsFlatrate) return false;
        if(!Intrinsics.areEqual(this.freeSms, other_2.freeSms)) return false;
        if(!Intrinsics.areEqual(this.smsNetworkInternRate, other_2.smsNetworkInternRate)) return false;
        if(!Intrinsics.areEqual(this.smsNetworkExternRate, other_2.smsNetworkExternRate)) return false;
        return true;
    }

    public final String getExtensionFromDate() {
        return this.extensionFromDate;
    }

    public final String getExtensionProductId() {
        return this.extensionProductId;
    }

    /**
     * The same Pair is also returned by getExtensionDuration.
     */
    public final Pair<String, List<String>> getExtensionTime() {
        return this.extensionTime;
    }

    /**
     * Starts from extensionProductId's hash. For each later field, in the order equals uses, it
     * multiplies by 31 and adds that field's hash. Overflow wraps silently, so negative results
     * are normal.
     */
    public int hashCode() {
        int result = this.extensionProductId.hashCode();
        result = result * 31 + this.detailGroupId.hashCode();
        result = result * 31 + this.productOfferingId.hashCode();
        result = result * 31 + this.discountedPrice.hashCode();
        result = result * 31 + this.price.hashCode();
        // A boolean step multiplies first and then adds 1 for true or 0 for false. For example, a
        // running value of 2 with isRecommendation true becomes 2 * 31 + 1 = 63.
        result = result * 31;
        int _tmp = this.isRecommendation? 1 : 0;
        // Both branches of the conditional yield _tmp, so the added value is simply 1 or 0.
        result = result + (_tmp == 1? 1 : _tmp);
        result = result * 31 + this.tariffName.hashCode();
        result = result * 31 + this.tariffDescription.hashCode();
        result = result * 31 + this.tariffProperties.hashCode();
        // A null attachment adds 0 after the multiply, in line with equals, where two nulls are
        // equal.
        result = result * 31 + (this.infoSheet==null? 0 : this.infoSheet.hashCode());
        result = result * 31 + (this.roamingPdf==null? 0 : this.roamingPdf.hashCode());
        result = result * 31 + (this.productInfoSheet==null? 0 : this.productInfoSheet.hashCode());
        result = result * 31 + this.startDate.hashCode();
        result = result * 31 + this.extensionFromDate.hashCode();
        // Pair's hashCode mixes first and second. With standard List implementations, equal lists
        // hash alike, which keeps this in line with equals.
        result = result * 31 + this.minRuntime.hashCode();
        result = result * 31 + this.extensionTime.hashCode();
        result = result * 31 + this.cancellationPeriod.hashCode();
        result = result * 31 + this.operatorName.hashCode();
        result = result * 31 + this.runtimeAndCancellationInfo.hashCode();
        result = result * 31;
        int _tmp_2 = this.dataFlatrate? 1 : 0;
        result = result + (_tmp_2 == 1? 1 : _tmp_2);
        result = result * 31 + this.maxDownloadSpeedThrottled.hashCode();
        result = result * 31 + this.throttlingStart.hashCode();
        result = result * 31 + this.maxDownloadSpeed.hashCode();
        result = result * 31 + this.maxUploadSpeed.hashCode();
        result = result * 31 + this.maxUploadSpeedThrottled.hashCode();
        result = result * 31 + this.radioStandard.hashCode();
        result = result * 31 + this.dataTiming.hashCode();
        result = result * 31;
        int _tmp_3 = this.telephoneFlatrate? 1 : 0;
        result = result + (_tmp_3 == 1? 1 : _tmp_3);
        result = result * 31 + this.freeMinutes.hashCode();
        result = result * 31 + this.voiceNetworkInternRate.hashCode();
        result = result * 31 + this.voiceNetworkExternRate.hashCode();
        result = result * 31 + this.timing.hashCode();
        result = result * 31;
        int _tmp_4 = this.smsFlatrate? 1 : 0;
        result = result + (_tmp_4 == 1? 1 : _tmp_4);
        result = result * 31 + this.freeSms.hashCode();
        result = result * 31 + this.smsNetworkInternRate.hashCode();
        result = result * 31 + this.smsNetworkExternRate.hashCode();
        return result;
    }

    public final String getFreeMinutes() {
        return this.freeMinutes;
    }

    public final String getFreeSms() {
        return this.freeSms;
    }

    /**
     * May return null, because the constructor does not reject a null infoSheet.
     */
    public final Attachment getInfoSheet() {
        return this.infoSheet;
    }

    public final String getMaxDownloadSpeed() {
        return this.maxDownloadSpeed;
    }

    public final String getMaxDownloadSpeedThrottled() {
        return this.maxDownloadSpeedThrottled;
    }

    public final String getMaxUploadSpeed() {
        return this.maxUploadSpeed;
    }

    public final String getMaxUploadSpeedThrottled() {
        return this.maxUploadSpeedThrottled;
    }

    /**
     * Returns the Pair stored at construction; getContractDuration is a second way to read it.
     */
    public final Pair<String, List<String>> getMinRuntime() {
        return this.minRuntime;
    }

    public final String getOperatorName() {
        return this.operatorName;
    }

    /**
     * The stored price text; getLaterPrice returns this same field.
     */
    public final String getPrice() {
        return this.price;
    }

    /**
     * May return null for the same reason as getInfoSheet.
     */
    public final Attachment getProductInfoSheet() {
        return this.productInfoSheet;
    }

    public final String getProductOfferingId() {
        return this.productOfferingId;
    }

    public final String getRadioStandard() {
        return this.radioStandard;
    }

    public final String getRuntimeAndCancellationInfo() {
        return this.runtimeAndCancellationInfo;
    }

    public final boolean hasSmsFlatrate() {
        return this.smsFlatrate;
    }

    public final String getSmsNetworkInternRate() {
        return this.smsNetworkInternRate;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getTariffDescription() {
        return this.tariffDescription;
    }

    /**
     * Prints every field in declaration order. Attachments show their own toString or "null", and
     * Pairs print in Kotlin's (first, second) form.
     */
    public String toString() {
        return "TariffItem(extensionProductId=" + this.extensionProductId + ", detailGroupId=" + this.detailGroupId + ", productOfferingId=" + this.productOfferingId + ", discountedPrice=" + this.discountedPrice + ", price=" + this.price + ", isRecommendation=" + this.isRecommendation + ", tariffName=" + this.tariffName + ", tariffDescription=" + this.tariffDescription + ", tariffProperties=" + this.tariffProperties + ", infoSheet=" + this.infoSheet + ", roamingPdf=" + this.roamingPdf + ", productInfoSheet=" + this.productInfoSheet + ", startDate=" + this.startDate + ", extensionFromDate=" + this.extensionFromDate + ", minRuntime=" + this.minRuntime + ", extensionTime=" + this.extensionTime + ", cancellationPeriod=" + this.cancellationPeriod + ", operatorName=" + this.operatorName + ", runtimeAndCancellationInfo=" + this.runtimeAndCancellationInfo + ", dataFlatrate=" + this.dataFlatrate + ", maxDownloadSpeedThrottled=" + this.maxDownloadSpeedThrottled + ", throttlingStart=" + this.throttlingStart + ", maxDownloadSpeed=" + this.maxDownloadSpeed + ", maxUploadSpeed=" + this.maxUploadSpeed + ", maxUploadSpeedThrottled=" + this.maxUploadSpeedThrottled + ", radioStandard=" + this.radioStandard + ", dataTiming=" + this.dataTiming + ", telephoneFlatrate=" + this.telephoneFlatrate + ", freeMinutes=" + this.freeMinutes + ", voiceNetworkInternRate=" + this.voiceNetworkInternRate + ", voiceNetworkExternRate=" + this.voiceNetworkExternRate + ", timing=" + this.timing + ", smsFlatrate=" + this.smsFlatrate + ", freeSms=" + this.freeSms + ", smsNetworkInternRate=" + this.smsNetworkInternRate + ", smsNetworkExternRate=" + this.smsNetworkExternRate + ")";
    }

    // The names the order overview (fragment_order_overview) reads: the later price is the regular
    // price after the discounted commitment period, the note the earliest start.
    public final String getName() {
        return this.tariffName;
    }

    /**
     * This getter and getInfo, getLaterPrice, getNote and getAttachment are further aliases. Each
     * returns one stored field unchanged: tariffDescription, runtimeAndCancellationInfo, price,
     * startDate and infoSheet.
     */
    public final String getDescription() {
        return this.tariffDescription;
    }

    public final String getInfo() {
        return this.runtimeAndCancellationInfo;
    }

    /**
     * Same value as getPrice; the discounted price is read only through getDiscountedPrice.
     */
    public final String getLaterPrice() {
        return this.price;
    }

    public final String getNote() {
        return this.startDate;
    }

    /**
     * Returns infoSheet, so the result may be null.
     */
    public final Attachment getAttachment() {
        return this.infoSheet;
    }

    /**
     * getContractDuration, getExtensionDuration and getNoticePeriod return the same Pair objects
     * as getMinRuntime, getExtensionTime and getCancellationPeriod.
     */
    public final Pair<String, List<String>> getContractDuration() {
        return this.minRuntime;
    }

    public final Pair<String, List<String>> getExtensionDuration() {
        return this.extensionTime;
    }

    public final Pair<String, List<String>> getNoticePeriod() {
        return this.cancellationPeriod;
    }
}
