package de.elnonix.android.base.dashboard.overview;

import androidx.lifecycle.ViewModel;

import de.elnonix.android.apiclient.CustomerQuery.UsageQuota;
import de.elnonix.android.apiclient.CustomerQuery.UsageTotal;
import de.elnonix.android.apiclient.fragments.CustomerUsageQuota;
import de.elnonix.android.apiclient.fragments.CustomerUsageTotals;
import de.elnonix.android.apiclient.type.AmountType;
import de.elnonix.android.apiclient.type.CustomerProductState;
import de.elnonix.android.base.feature.FeatureFlags;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.util.DateFormatter;
import de.elnonix.android.base.util.units.DataVolume;
import de.elnonix.android.base.util.units.PrefixedQuantity;
import de.elnonix.android.base.util.units.ServiceType;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.Instant;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds its dependencies in final fields and exposes read methods plus one preference write. The
 * productInfo reference is never replaced, so every result is derived from the object passed in.
 */
public final class ProductUsageViewModel extends ViewModel {

    /**
     * Returned by getProductTitle as the whole title while billing is inactive.
     */
    private final String noDataText;

    /**
     * Single source of every quota, total, status and billing field read here.
     */
    private final ProductInfo productInfo;

    /**
     * Written by getDataUsageAngle and read by getSavedPreference, so the saved angle is the one
     * from the latest getDataUsageAngle call, or whatever the store held before it.
     */
    private final AppPreferences appPreferences;

    /**
     * Consulted only by isUsageFeatureEnabled.
     */
    private final FeatureFlags featureFlags;

    /**
     * Renders an instant as a two-digit day, a two-digit month and a four-digit year, separated by
     * dots; formatCycleStart is its only user.
     */
    private final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");

    /**
     * Holds the billing deadline from productInfo, or the construction instant when there is none.
     * A construction instant is never after a later now, so that fallback makes
     * formatDataUsageProjection skip its projection.
     */
    private final Instant cycleStart;

    /**
     * The Intrinsics checks throw as soon as any argument is null, before any field is assigned.
     */
    public ProductUsageViewModel(String noDataAvailableText, ProductInfo productInfo, AppPreferences appPreferences, FeatureFlags featureFlags) {
        Intrinsics.checkNotNullParameter(noDataAvailableText, "noDataAvailableText");
        Intrinsics.checkNotNullParameter(productInfo, "productInfo");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(featureFlags, "featureFlags");
        this.noDataText = noDataAvailableText;
        this.productInfo = productInfo;
        this.appPreferences = appPreferences;
        this.featureFlags = featureFlags;
        // The deadline is read as epoch milliseconds. The fallback to Instant.now() happens once
        // here, so the value does not move with later calls.
        Long billingDeadline = productInfo.getBillingDeadline();
        Instant instant = billingDeadline != null ? Instant.ofEpochMilli(billingDeadline.longValue()) : null;
        if (instant == null) {
            instant = Instant.now();
        }
        this.cycleStart = instant;
    }

    /**
     * True only when at least one data quota is active now and its formatted initial volume is not
     * blank. activeDataQuotas() is evaluated here and again inside formatDataVolume().
     */
    public final boolean hasDataQuotaText() {
        return CollectionsKt.any(activeDataQuotas()) && !StringsKt.isBlank(formatDataVolume());
    }

    /**
     * Formats the initial amount of the first active data quota as a DataVolume converted by
     * toGiga(). With no active quota the result is the "---" placeholder.
     */
    private final CharSequence formatDataVolume() {
        Double initialAmount;
        // The active list is rebuilt for the emptiness test and again for first(), each time
        // against the current time and in productInfo's order.
        return CollectionsKt.any(activeDataQuotas()) ? new DataVolume((initialAmount = ((UsageQuota) CollectionsKt.first(activeDataQuotas())).getFragments().getCustomerUsageQuotas().getInitialAmount()) != null ? initialAmount.doubleValue() : 0.0d, "k", "B").toGiga().toString() : "---";
    }

    /**
     * Shows usedDataVolume() through the same DataVolume and toGiga() conversion as
     * formatDataVolume, so both texts are built the same way. With no active quota this converts
     * 0.0.
     */
    private final CharSequence formatUsedData() {
        return new DataVolume(usedDataVolume(), "k", "B").toGiga().toString();
    }

    /**
     * Keeps the usage totals whose usage type equals the message label, in the order of
     * productInfo.getUsageTotals(). Intrinsics.areEqual compares without throwing, so a null usage
     * type simply does not match.
     */
    private final List<UsageTotal> messageTotals() {
        ProductInfo productInfo = this.productInfo;
        ArrayList arrayList = new ArrayList();
        for (Object obj : productInfo.getUsageTotals()) {
            // Assumes fragments and the totals fragment are present on every total; only the usage
            // type may be null.
            if (Intrinsics.areEqual(((UsageTotal) obj).getFragments().getCustomerUsageTotals().getUsageType(), ServiceType.Message.getLabel())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Keeps COUNT quotas first, then those whose usage types include the message label. A quota
     * that lists both the message and voice labels passes as well, so every quota from
     * messageVoiceQuotas() is also in this list.
     */
    private final List<UsageQuota> messageQuotas() {
        Iterable<UsageQuota> usageQuotas = this.productInfo.getUsageQuotas();
        ArrayList arrayList = new ArrayList();
        for (UsageQuota usageQuota : usageQuotas) {
            if (AmountType.COUNT == usageQuota.getFragments().getCustomerUsageQuotas().getAmountType()) {
                arrayList.add(usageQuota);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            List<String> usageTypes = ((UsageQuota) obj).getFragments().getCustomerUsageQuotas().getUsageTypes();
            // A null usage-type list excludes the quota instead of failing.
            if (usageTypes != null ? usageTypes.contains(ServiceType.Message.getLabel()) : false) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }

    /**
     * Reads used data from the first active data quota. When that quota has a details list, the
     * result is the sum over details that are DATA_VOLUME and valid now. When the list is missing,
     * the quota's own used amount is used. With no quota the result is 0.0.
     */
    private final double usedDataVolume() {
        UsageQuota quota = (UsageQuota) CollectionsKt.firstOrNull(activeDataQuotas());
        double total = 0.0d;
        if (quota != null) {
            UsageQuota.Fragments fragments = quota.getFragments();
            if (fragments != null) {
                CustomerUsageQuota customerUsageQuotas = fragments.getCustomerUsageQuotas();
                if (customerUsageQuotas != null) {
                    Iterable<CustomerUsageQuota.Detail> details = customerUsageQuotas.getDetails();
                    // A details list that is present but empty, or filtered down to nothing, still
                    // returns here with 0.0 and does not reach the quota-level fallback.
                    if (details != null) {
                        ArrayList<CustomerUsageQuota.Detail> arrayList = new ArrayList<>();
                        for (CustomerUsageQuota.Detail detail : details) {
                            CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                            Date startDate;
                            // A detail counts as started when its start is at or before now. A
                            // missing validFor or start date excludes it, unlike the voice and
                            // message filters, which treat missing dates as open.
                            boolean started = validFor != null && (startDate = validFor.getStartDate()) != null && !startDate.after(DateFormatter.INSTANCE.now());
                            boolean include = false;
                            if (started) {
                                CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                                Date endDate;
                                // The end must lie strictly after now, and the detail's own amount
                                // type must be DATA_VOLUME. The quota was already DATA_VOLUME, but
                                // its details are checked separately.
                                boolean running = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.after(DateFormatter.INSTANCE.now());
                                include = running && detail.getAmountType() == AmountType.DATA_VOLUME;
                            }
                            if (include) {
                                arrayList.add(detail);
                            }
                        }
                        total = 0.0d;
                        // Null used amounts add nothing. For example, two current details with
                        // 200.0 and 300.0 give 500.0.
                        for (CustomerUsageQuota.Detail detail : arrayList) {
                            Double usedAmount = detail.getUsedAmount();
                            total += usedAmount != null ? usedAmount.doubleValue() : 0.0d;
                        }
                        return total;
                    }
                }
            }
        }
        // Without details, fall back to the used amount of the quota itself.
        UsageQuota quota2 = (UsageQuota) CollectionsKt.firstOrNull(activeDataQuotas());
        UsageQuota.Fragments fragments2;
        CustomerUsageQuota customerUsageQuotas2;
        Double usedAmount2;
        // Reached only when there is no active quota, or when its fragments, quota fragment or
        // details list is null. The quota is looked up again against the current time.
        if (quota2 != null && (fragments2 = quota2.getFragments()) != null
                && (customerUsageQuotas2 = fragments2.getCustomerUsageQuotas()) != null) {
            usedAmount2 = customerUsageQuotas2.getUsedAmount();
        } else {
            usedAmount2 = null;
        }
        // A null used amount leaves total at 0.0.
        if (usedAmount2 != null) {
            total = usedAmount2.doubleValue();
        }
        return total;
    }

    /**
     * Uses the same filter as messageTotals() but matches the voice label. Both
     * formatMessageCount() and formatVoiceTime() start from this list.
     */
    private final List<UsageTotal> voiceTotals() {
        ProductInfo productInfo = this.productInfo;
        ArrayList arrayList = new ArrayList();
        for (Object obj : productInfo.getUsageTotals()) {
            if (Intrinsics.areEqual(((UsageTotal) obj).getFragments().getCustomerUsageTotals().getUsageType(), ServiceType.Voice.getLabel())) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Keeps TIME_VOLUME quotas whose usage types contain the voice label; a null usage-type list
     * excludes the quota. voiceTimePair() and getHasVoiceQuotas() build on this list.
     */
    private final List<UsageQuota> voiceQuotas() {
        Iterable<UsageQuota> usageQuotas = this.productInfo.getUsageQuotas();
        ArrayList arrayList = new ArrayList();
        for (UsageQuota usageQuota : usageQuotas) {
            if (AmountType.TIME_VOLUME == usageQuota.getFragments().getCustomerUsageQuotas().getAmountType()) {
                arrayList.add(usageQuota);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            List<String> usageTypes = ((UsageQuota) obj).getFragments().getCustomerUsageQuotas().getUsageTypes();
            if (usageTypes != null ? usageTypes.contains(ServiceType.Voice.getLabel()) : false) {
                arrayList2.add(obj);
            }
        }
        return arrayList2;
    }

    /**
     * Works like messageQuotas() but requires both the message and the voice label on one COUNT
     * quota. messageCountPair() sums over these quotas.
     */
    private final List<UsageQuota> messageVoiceQuotas() {
        Iterable<UsageQuota> usageQuotas = this.productInfo.getUsageQuotas();
        ArrayList arrayList = new ArrayList();
        for (UsageQuota usageQuota : usageQuotas) {
            if (AmountType.COUNT == usageQuota.getFragments().getCustomerUsageQuotas().getAmountType()) {
                arrayList.add(usageQuota);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            UsageQuota usageQuota2 = (UsageQuota) obj;
            List<String> usageTypes = usageQuota2.getFragments().getCustomerUsageQuotas().getUsageTypes();
            // The second label is checked only after the first matches; both lists come from the
            // same quota fragment.
            if (usageTypes != null ? usageTypes.contains(ServiceType.Message.getLabel()) : false) {
                List<String> usageTypes2 = usageQuota2.getFragments().getCustomerUsageQuotas().getUsageTypes();
                if (usageTypes2 != null ? usageTypes2.contains(ServiceType.Voice.getLabel()) : false) {
                    arrayList2.add(obj);
                }
            }
        }
        return arrayList2;
    }

    /**
     * Active here means DATA_VOLUME, a non-null initial amount, a start at or before now and an
     * end strictly after now. A quota with a null validFor, or with either date null, is left out.
     */
    private final List<UsageQuota> activeDataQuotas() {
        Iterable<UsageQuota> usageQuotas = this.productInfo.getUsageQuotas();
        ArrayList arrayList = new ArrayList();
        for (UsageQuota usageQuota : usageQuotas) {
            boolean include = false;
            // Amount type and initial amount are tested before any date, so quotas of other types
            // never reach the clock.
            if (usageQuota.getFragments().getCustomerUsageQuotas().getAmountType() == AmountType.DATA_VOLUME && usageQuota.getFragments().getCustomerUsageQuotas().getInitialAmount() != null) {
                CustomerUsageQuota.ValidFor validFor = usageQuota.getFragments().getCustomerUsageQuotas().getValidFor();
                Date startDate;
                boolean started = validFor != null && (startDate = validFor.getStartDate()) != null && !startDate.after(DateFormatter.INSTANCE.now());
                if (started) {
                    CustomerUsageQuota.ValidFor validFor2 = usageQuota.getFragments().getCustomerUsageQuotas().getValidFor();
                    Date endDate;
                    // An end exactly equal to now already excludes the quota, because after() is
                    // strict.
                    include = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.after(DateFormatter.INSTANCE.now());
                }
            }
            // Many callers take the first element, so productInfo's order decides which quota wins
            // when several are active.
            if (include) {
                arrayList.add(usageQuota);
            }
        }
        return arrayList;
    }

    /**
     * Sums COUNT amounts from voiceTotals() for the message summary. Entries whose period starts
     * or ends after the instant from DateFormatter.getTomorrowMidnight() are left out; a null
     * period or date counts as within range.
     */
    private final CharSequence formatMessageCount() {
        String result;
        // Without active billing no totals are read and the placeholder is returned.
        if (this.productInfo.isBillingActive()) {
            List<UsageTotal> totals = voiceTotals();
            ArrayList<CustomerUsageTotals.Detail> matchingDetails = new ArrayList<>();
            for (UsageTotal usageTotal : totals) {
                Iterable<CustomerUsageTotals.Detail> details = usageTotal.getFragments().getCustomerUsageTotals().getDetails();
                List<CustomerUsageTotals.Detail> countDetails;
                if (details != null) {
                    ArrayList<CustomerUsageTotals.Detail> pastDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : details) {
                        // The reference instant is fetched again for each detail.
                        Date tomorrowMidnight = DateFormatter.INSTANCE.getTomorrowMidnight();
                        CustomerUsageTotals.DetailPeriod period = detail.getPeriod();
                        Date startDate;
                        boolean startsLater = period != null && (startDate = period.getStartDate()) != null && startDate.after(tomorrowMidnight);
                        boolean include = false;
                        if (!startsLater) {
                            CustomerUsageTotals.DetailPeriod period2 = detail.getPeriod();
                            Date endDate;
                            boolean endsLater = period2 != null && (endDate = period2.getEndDate()) != null && endDate.after(tomorrowMidnight);
                            // A detail is kept only when neither date lies after the reference
                            // instant, so an end exactly on it is kept.
                            include = !endsLater;
                        }
                        if (include) {
                            pastDetails.add(detail);
                        }
                    }
                    // The amount type is checked after the date filter, per total.
                    countDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : pastDetails) {
                        if (detail.getAmountType() == AmountType.COUNT) {
                            countDetails.add(detail);
                        }
                    }
                } else {
                    // A total without a details list adds nothing here. Whether its own amounts
                    // are used depends on matchingDetails being empty across all totals.
                    countDetails = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(matchingDetails, countDetails);
            }
            List<Integer> usedAmounts;
            // Detail amounts win as soon as any one total has a qualifying detail, and totals
            // without details are then ignored. Null used amounts are skipped, so qualifying
            // details that all lack amounts give "0".
            if (!matchingDetails.isEmpty()) {
                usedAmounts = new ArrayList<>();
                for (CustomerUsageTotals.Detail detail : matchingDetails) {
                    Integer usedAmount = detail.getUsedAmount();
                    if (usedAmount != null) {
                        usedAmounts.add(usedAmount);
                    }
                }
            } else {
                // Fallback path: each total's own period and amount type decide, using the same
                // tomorrow-midnight rule as for details.
                ArrayList<CustomerUsageTotals> totalsFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(totals, 10));
                for (UsageTotal usageTotal : totals) {
                    totalsFragments.add(usageTotal.getFragments().getCustomerUsageTotals());
                }
                ArrayList<CustomerUsageTotals> pastTotals = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : totalsFragments) {
                    Date tomorrowMidnight = DateFormatter.INSTANCE.getTomorrowMidnight();
                    CustomerUsageTotals.Period period = customerUsageTotals.getPeriod();
                    Date startDate;
                    boolean startsLater = period != null && (startDate = period.getStartDate()) != null && startDate.after(tomorrowMidnight);
                    boolean include = false;
                    if (!startsLater) {
                        CustomerUsageTotals.Period period2 = customerUsageTotals.getPeriod();
                        Date endDate;
                        boolean endsLater = period2 != null && (endDate = period2.getEndDate()) != null && endDate.after(tomorrowMidnight);
                        include = !endsLater;
                    }
                    if (include) {
                        pastTotals.add(customerUsageTotals);
                    }
                }
                ArrayList<CustomerUsageTotals> countTotals = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : pastTotals) {
                    if (customerUsageTotals.getAmountType() == AmountType.COUNT) {
                        countTotals.add(customerUsageTotals);
                    }
                }
                // With no qualifying total this returns "0", unlike formatVoiceTime(), which keeps
                // "---" in that case.
                if (countTotals.isEmpty()) {
                    return "0";
                }
                // Each total may carry several used amounts, and all non-null ones are pooled. For
                // example, amounts 3 and 4 on one total and 5 on another sum to "12".
                usedAmounts = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : countTotals) {
                    Iterable<CustomerUsageTotals.UsedAmount> amounts = customerUsageTotals.getUsedAmounts();
                    List<Integer> values;
                    if (amounts != null) {
                        values = new ArrayList<>();
                        for (CustomerUsageTotals.UsedAmount amount : amounts) {
                            Integer value = amount.getUsedAmount();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else {
                        values = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(usedAmounts, values);
                }
            }
            // The sum is an int, printed without grouping or a unit.
            result = String.valueOf(CollectionsKt.sumOfInt(usedAmounts));
        } else {
            result = "---";
        }
        return result;
    }

    /**
     * Builds a pair of used and initial voice minutes from voiceQuotas(). A detail is dropped only
     * when its start is after now or its end is before now, so missing dates keep it and an end
     * equal to now still counts.
     */
    private final Pair<String, String> voiceTimePair() {
        List<UsageQuota> quotas = voiceQuotas();
        ArrayList<CustomerUsageQuota.Detail> validDetails = new ArrayList<>();
        for (UsageQuota usageQuota : quotas) {
            Iterable<CustomerUsageQuota.Detail> details = usageQuota.getFragments().getCustomerUsageQuotas().getDetails();
            List<CustomerUsageQuota.Detail> currentDetails;
            if (details != null) {
                currentDetails = new ArrayList<>();
                for (CustomerUsageQuota.Detail detail : details) {
                    Date now = DateFormatter.INSTANCE.now();
                    CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                    Date startDate;
                    boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                    boolean include = false;
                    if (!startsLater) {
                        CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                        Date endDate;
                        boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                        include = !ended;
                    }
                    if (include) {
                        currentDetails.add(detail);
                    }
                }
            } else {
                currentDetails = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(validDetails, currentDetails);
        }
        // The amount type is checked after the date filter, over the details of all voice quotas
        // together.
        ArrayList<CustomerUsageQuota.Detail> timeDetails = new ArrayList<>();
        for (CustomerUsageQuota.Detail detail : validDetails) {
            if (detail.getAmountType() == AmountType.TIME_VOLUME) {
                timeDetails.add(detail);
            }
        }
        Pair<String, String> pair;
        // When any quota has a current TIME_VOLUME detail, quota-level amounts are not used at
        // all, even for quotas without details.
        if (!timeDetails.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : timeDetails) {
                Double initialAmount = detail.getInitialAmount();
                if (initialAmount != null) {
                    initialAmounts.add(initialAmount);
                }
            }
            // Null initial amounts are skipped. For example, 3000 and 600 sum to 3600, which gives
            // 60.0 before MathKt.roundToInt.
            double initialMinutes = CollectionsKt.sumOfDouble(initialAmounts) / 60.0d;
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : timeDetails) {
                Double usedAmount = detail.getUsedAmount();
                if (usedAmount != null) {
                    usedAmounts.add(usedAmount);
                }
            }
            // For example, used amounts of 1500 and 30 give 1530 / 60 = 25.5 before MathKt.roundToInt.
            double usedMinutes = CollectionsKt.sumOfDouble(usedAmounts) / 60.0d;
            // The first value is used minutes and the second is initial minutes. With the sample
            // sums, 25.5 rounds up to 26 and 60.0 stays 60.
            pair = new Pair<>(String.valueOf(MathKt.roundToInt(usedMinutes)), String.valueOf(MathKt.roundToInt(initialMinutes)));
        } else {
            // Fallback over the quotas themselves, with the same now-based dates and TIME_VOLUME
            // check. With no voice quota every sum is 0.0, which yields the pair "0" and "0".
            ArrayList<CustomerUsageQuota> quotaFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quotas, 10));
            for (UsageQuota usageQuota : quotas) {
                quotaFragments.add(usageQuota.getFragments().getCustomerUsageQuotas());
            }
            ArrayList<CustomerUsageQuota> currentQuotas = new ArrayList<>();
            // The reference instant is fetched again for each quota.
            for (CustomerUsageQuota customerUsageQuota : quotaFragments) {
                Date now = DateFormatter.INSTANCE.now();
                CustomerUsageQuota.ValidFor validFor = customerUsageQuota.getValidFor();
                Date startDate;
                boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                boolean include = false;
                if (!startsLater) {
                    CustomerUsageQuota.ValidFor validFor2 = customerUsageQuota.getValidFor();
                    Date endDate;
                    boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                    include = !ended;
                }
                if (include) {
                    currentQuotas.add(customerUsageQuota);
                }
            }
            ArrayList<CustomerUsageQuota> timeQuotas = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : currentQuotas) {
                if (customerUsageQuota.getAmountType() == AmountType.TIME_VOLUME) {
                    timeQuotas.add(customerUsageQuota);
                }
            }
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : timeQuotas) {
                Double initialAmount = customerUsageQuota.getInitialAmount();
                if (initialAmount != null) {
                    initialAmounts.add(initialAmount);
                }
            }
            double initialMinutes = CollectionsKt.sumOfDouble(initialAmounts) / 60.0d;
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : timeQuotas) {
                Double usedAmount = customerUsageQuota.getUsedAmount();
                if (usedAmount != null) {
                    usedAmounts.add(usedAmount);
                }
            }
            double usedMinutes = CollectionsKt.sumOfDouble(usedAmounts) / 60.0d;
            // Uses the same pair order and division by 60 as the detail branch.
            pair = new Pair<>(String.valueOf(MathKt.roundToInt(usedMinutes)), String.valueOf(MathKt.roundToInt(initialMinutes)));
        }
        return pair;
    }

    /**
     * Computes used voice minutes from billing totals, for the case without a voice quota. It
     * follows formatMessageCount() step by step but keeps TIME_VOLUME entries and divides the
     * summed amounts by 60.
     */
    private final String formatVoiceTime() {
        boolean billingActive = this.productInfo.isBillingActive();
        // The placeholder is the return value both for inactive billing and for the case where no
        // total qualifies.
        String result = "---";
        if (billingActive) {
            List<UsageTotal> totals = voiceTotals();
            ArrayList<CustomerUsageTotals.Detail> matchingDetails = new ArrayList<>();
            for (UsageTotal usageTotal : totals) {
                Iterable<CustomerUsageTotals.Detail> details = usageTotal.getFragments().getCustomerUsageTotals().getDetails();
                List<CustomerUsageTotals.Detail> timeDetails;
                if (details != null) {
                    ArrayList<CustomerUsageTotals.Detail> pastDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : details) {
                        Date tomorrowMidnight = DateFormatter.INSTANCE.getTomorrowMidnight();
                        CustomerUsageTotals.DetailPeriod period = detail.getPeriod();
                        Date startDate;
                        boolean startsLater = period != null && (startDate = period.getStartDate()) != null && startDate.after(tomorrowMidnight);
                        boolean include = false;
                        if (!startsLater) {
                            CustomerUsageTotals.DetailPeriod period2 = detail.getPeriod();
                            Date endDate;
                            boolean endsLater = period2 != null && (endDate = period2.getEndDate()) != null && endDate.after(tomorrowMidnight);
                            include = !endsLater;
                        }
                        if (include) {
                            pastDetails.add(detail);
                        }
                    }
                    timeDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : pastDetails) {
                        // Only TIME_VOLUME details count here; COUNT details of the same totals
                        // are left to the message methods.
                        if (detail.getAmountType() == AmountType.TIME_VOLUME) {
                            timeDetails.add(detail);
                        }
                    }
                } else {
                    timeDetails = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(matchingDetails, timeDetails);
            }
            List<Integer> usedAmounts;
            // As in formatMessageCount(), a single qualifying detail anywhere switches off the
            // total-level fallback for all totals.
            if (!matchingDetails.isEmpty()) {
                usedAmounts = new ArrayList<>();
                for (CustomerUsageTotals.Detail detail : matchingDetails) {
                    Integer usedAmount = detail.getUsedAmount();
                    if (usedAmount != null) {
                        usedAmounts.add(usedAmount);
                    }
                }
            } else {
                // Fallback: each total's own period and type are checked with the
                // tomorrow-midnight rule.
                ArrayList<CustomerUsageTotals> totalsFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(totals, 10));
                for (UsageTotal usageTotal : totals) {
                    totalsFragments.add(usageTotal.getFragments().getCustomerUsageTotals());
                }
                ArrayList<CustomerUsageTotals> pastTotals = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : totalsFragments) {
                    Date tomorrowMidnight = DateFormatter.INSTANCE.getTomorrowMidnight();
                    CustomerUsageTotals.Period period = customerUsageTotals.getPeriod();
                    Date startDate;
                    boolean startsLater = period != null && (startDate = period.getStartDate()) != null && startDate.after(tomorrowMidnight);
                    boolean include = false;
                    if (!startsLater) {
                        CustomerUsageTotals.Period period2 = customerUsageTotals.getPeriod();
                        Date endDate;
                        boolean endsLater = period2 != null && (endDate = period2.getEndDate()) != null && endDate.after(tomorrowMidnight);
                        include = !endsLater;
                    }
                    if (include) {
                        pastTotals.add(customerUsageTotals);
                    }
                }
                ArrayList<CustomerUsageTotals> timeTotals = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : pastTotals) {
                    if (customerUsageTotals.getAmountType() == AmountType.TIME_VOLUME) {
                        timeTotals.add(customerUsageTotals);
                    }
                }
                // Returns "---" rather than "0" when no total qualifies. A qualifying total with
                // no amounts still reaches the sum and gives "0".
                if (timeTotals.isEmpty()) {
                    return result;
                }
                // Amounts are summed as integers before the division below. For example, 90 and 45
                // give 135, and 135 / 60 is 2.25 before MathKt.roundToInt.
                usedAmounts = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : timeTotals) {
                    Iterable<CustomerUsageTotals.UsedAmount> amounts = customerUsageTotals.getUsedAmounts();
                    List<Integer> values;
                    if (amounts != null) {
                        values = new ArrayList<>();
                        for (CustomerUsageTotals.UsedAmount amount : amounts) {
                            Integer value = amount.getUsedAmount();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else {
                        values = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(usedAmounts, values);
                }
            }
            // Seconds to minutes.
            result = String.valueOf(MathKt.roundToInt((float) CollectionsKt.sumOfInt(usedAmounts) / 60.0));
        }
        // A sum of 135 therefore prints "2", since 2.25 rounds down.
        return result;
    }

    /**
     * Builds a pair of used and initial message counts from messageVoiceQuotas(). It uses the same
     * now-based validity rules and detail-first order as voiceTimePair(), but keeps COUNT entries
     * and does no division.
     */
    private final Pair<String, String> messageCountPair() {
        List<UsageQuota> quotas = messageVoiceQuotas();
        ArrayList<CustomerUsageQuota.Detail> validDetails = new ArrayList<>();
        for (UsageQuota usageQuota : quotas) {
            Iterable<CustomerUsageQuota.Detail> details = usageQuota.getFragments().getCustomerUsageQuotas().getDetails();
            List<CustomerUsageQuota.Detail> currentDetails;
            if (details != null) {
                currentDetails = new ArrayList<>();
                for (CustomerUsageQuota.Detail detail : details) {
                    Date now = DateFormatter.INSTANCE.now();
                    CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                    Date startDate;
                    boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                    boolean include = false;
                    if (!startsLater) {
                        CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                        Date endDate;
                        boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                        include = !ended;
                    }
                    if (include) {
                        currentDetails.add(detail);
                    }
                }
            } else {
                currentDetails = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(validDetails, currentDetails);
        }
        // COUNT is checked per detail even though the quotas were already selected as COUNT,
        // because details carry their own amount type.
        ArrayList<CustomerUsageQuota.Detail> countDetails = new ArrayList<>();
        for (CustomerUsageQuota.Detail detail : validDetails) {
            if (detail.getAmountType() == AmountType.COUNT) {
                countDetails.add(detail);
            }
        }
        Pair<String, String> pair;
        // Any current COUNT detail in any combined quota switches off the quota-level fallback.
        if (!countDetails.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : countDetails) {
                Double initialAmount = detail.getInitialAmount();
                if (initialAmount != null) {
                    initialAmounts.add(initialAmount);
                }
            }
            double initial = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : countDetails) {
                Double usedAmount = detail.getUsedAmount();
                if (usedAmount != null) {
                    usedAmounts.add(usedAmount);
                }
            }
            double used = CollectionsKt.sumOfDouble(usedAmounts);
            // Counts pass to MathKt.roundToInt unscaled. For example, used 12.0 and initial 100.0 stay 12.0
            // and 100.0.
            pair = new Pair<>(String.valueOf(MathKt.roundToInt(used)), String.valueOf(MathKt.roundToInt(initial)));
        } else {
            // Fallback over the combined quotas themselves. With none, the pair is "0" and "0".
            ArrayList<CustomerUsageQuota> quotaFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quotas, 10));
            for (UsageQuota usageQuota : quotas) {
                quotaFragments.add(usageQuota.getFragments().getCustomerUsageQuotas());
            }
            ArrayList<CustomerUsageQuota> currentQuotas = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : quotaFragments) {
                Date now = DateFormatter.INSTANCE.now();
                CustomerUsageQuota.ValidFor validFor = customerUsageQuota.getValidFor();
                Date startDate;
                boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                boolean include = false;
                if (!startsLater) {
                    CustomerUsageQuota.ValidFor validFor2 = customerUsageQuota.getValidFor();
                    Date endDate;
                    boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                    include = !ended;
                }
                if (include) {
                    currentQuotas.add(customerUsageQuota);
                }
            }
            ArrayList<CustomerUsageQuota> countQuotas = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : currentQuotas) {
                if (customerUsageQuota.getAmountType() == AmountType.COUNT) {
                    countQuotas.add(customerUsageQuota);
                }
            }
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : countQuotas) {
                Double initialAmount = customerUsageQuota.getInitialAmount();
                if (initialAmount != null) {
                    initialAmounts.add(initialAmount);
                }
            }
            double initial = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : countQuotas) {
                Double usedAmount = customerUsageQuota.getUsedAmount();
                if (usedAmount != null) {
                    usedAmounts.add(usedAmount);
                }
            }
            double used = CollectionsKt.sumOfDouble(usedAmounts);
            pair = new Pair<>(String.valueOf(MathKt.roundToInt(used)), String.valueOf(MathKt.roundToInt(initial)));
        }
        return pair;
    }

    /**
     * Works like messageCountPair() but over messageQuotas(), which also includes quotas that list
     * only the message label. getMessageQuotaValue() and getMessageCountValue() read it.
     */
    private final Pair<String, String> messageQuotaPair() {
        List<UsageQuota> quotas = messageQuotas();
        ArrayList<CustomerUsageQuota.Detail> validDetails = new ArrayList<>();
        for (UsageQuota usageQuota : quotas) {
            Iterable<CustomerUsageQuota.Detail> details = usageQuota.getFragments().getCustomerUsageQuotas().getDetails();
            List<CustomerUsageQuota.Detail> currentDetails;
            if (details != null) {
                currentDetails = new ArrayList<>();
                for (CustomerUsageQuota.Detail detail : details) {
                    Date now = DateFormatter.INSTANCE.now();
                    CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                    Date startDate;
                    boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                    boolean include = false;
                    if (!startsLater) {
                        CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                        Date endDate;
                        boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                        include = !ended;
                    }
                    if (include) {
                        currentDetails.add(detail);
                    }
                }
            } else {
                currentDetails = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(validDetails, currentDetails);
        }
        ArrayList<CustomerUsageQuota.Detail> countDetails = new ArrayList<>();
        for (CustomerUsageQuota.Detail detail : validDetails) {
            if (detail.getAmountType() == AmountType.COUNT) {
                countDetails.add(detail);
            }
        }
        Pair<String, String> pair;
        if (!countDetails.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : countDetails) {
                Double initialAmount = detail.getInitialAmount();
                if (initialAmount != null) {
                    initialAmounts.add(initialAmount);
                }
            }
            double initial = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : countDetails) {
                Double usedAmount = detail.getUsedAmount();
                if (usedAmount != null) {
                    usedAmounts.add(usedAmount);
                }
            }
            double used = CollectionsKt.sumOfDouble(usedAmounts);
            // Used and initial are sums of doubles, so 2.5 and 3.0 give 5.5, which rounds to "6".
            pair = new Pair<>(String.valueOf(MathKt.roundToInt(used)), String.valueOf(MathKt.roundToInt(initial)));
        } else {
            // Reached when no message quota has a current COUNT detail.
            ArrayList<CustomerUsageQuota> quotaFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quotas, 10));
            for (UsageQuota usageQuota : quotas) {
                quotaFragments.add(usageQuota.getFragments().getCustomerUsageQuotas());
            }
            ArrayList<CustomerUsageQuota> currentQuotas = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : quotaFragments) {
                Date now = DateFormatter.INSTANCE.now();
                CustomerUsageQuota.ValidFor validFor = customerUsageQuota.getValidFor();
                Date startDate;
                boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                boolean include = false;
                if (!startsLater) {
                    CustomerUsageQuota.ValidFor validFor2 = customerUsageQuota.getValidFor();
                    Date endDate;
                    boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                    include = !ended;
                }
                if (include) {
                    currentQuotas.add(customerUsageQuota);
                }
            }
            ArrayList<CustomerUsageQuota> countQuotas = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : currentQuotas) {
                if (customerUsageQuota.getAmountType() == AmountType.COUNT) {
                    countQuotas.add(customerUsageQuota);
                }
            }
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : countQuotas) {
                Double initialAmount = customerUsageQuota.getInitialAmount();
                if (initialAmount != null) {
                    initialAmounts.add(initialAmount);
                }
            }
            double initial = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota customerUsageQuota : countQuotas) {
                Double usedAmount = customerUsageQuota.getUsedAmount();
                if (usedAmount != null) {
                    usedAmounts.add(usedAmount);
                }
            }
            double used = CollectionsKt.sumOfDouble(usedAmounts);
            pair = new Pair<>(String.valueOf(MathKt.roundToInt(used)), String.valueOf(MathKt.roundToInt(initial)));
        }
        return pair;
    }

    /**
     * Computes the message count from billing totals for when no message quota exists. It filters
     * messageTotals() by the tomorrow-midnight rule and COUNT, taking detail amounts first and
     * total amounts otherwise.
     */
    private final String formatMessageTotal() {
        String result;
        if (this.productInfo.isBillingActive()) {
            List<UsageTotal> totals = messageTotals();
            ArrayList<CustomerUsageTotals.Detail> matchingDetails = new ArrayList<>();
            for (UsageTotal usageTotal : totals) {
                Iterable<CustomerUsageTotals.Detail> details = usageTotal.getFragments().getCustomerUsageTotals().getDetails();
                List<CustomerUsageTotals.Detail> countDetails;
                if (details != null) {
                    ArrayList<CustomerUsageTotals.Detail> pastDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : details) {
                        Date tomorrowMidnight = DateFormatter.INSTANCE.getTomorrowMidnight();
                        CustomerUsageTotals.DetailPeriod period = detail.getPeriod();
                        Date startDate;
                        boolean startsLater = period != null && (startDate = period.getStartDate()) != null && startDate.after(tomorrowMidnight);
                        boolean include = false;
                        if (!startsLater) {
                            CustomerUsageTotals.DetailPeriod period2 = detail.getPeriod();
                            Date endDate;
                            boolean endsLater = period2 != null && (endDate = period2.getEndDate()) != null && endDate.after(tomorrowMidnight);
                            include = !endsLater;
                        }
                        if (include) {
                            pastDetails.add(detail);
                        }
                    }
                    countDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : pastDetails) {
                        if (detail.getAmountType() == AmountType.COUNT) {
                            countDetails.add(detail);
                        }
                    }
                } else {
                    countDetails = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(matchingDetails, countDetails);
            }
            List<Integer> usedAmounts;
            // One qualifying detail in any message total makes detail amounts the only source.
            if (!matchingDetails.isEmpty()) {
                usedAmounts = new ArrayList<>();
                for (CustomerUsageTotals.Detail detail : matchingDetails) {
                    Integer usedAmount = detail.getUsedAmount();
                    if (usedAmount != null) {
                        usedAmounts.add(usedAmount);
                    }
                }
            } else {
                ArrayList<CustomerUsageTotals> totalsFragments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(totals, 10));
                for (UsageTotal usageTotal : totals) {
                    totalsFragments.add(usageTotal.getFragments().getCustomerUsageTotals());
                }
                ArrayList<CustomerUsageTotals> pastTotals = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : totalsFragments) {
                    Date tomorrowMidnight = DateFormatter.INSTANCE.getTomorrowMidnight();
                    CustomerUsageTotals.Period period = customerUsageTotals.getPeriod();
                    Date startDate;
                    boolean startsLater = period != null && (startDate = period.getStartDate()) != null && startDate.after(tomorrowMidnight);
                    boolean include = false;
                    if (!startsLater) {
                        CustomerUsageTotals.Period period2 = customerUsageTotals.getPeriod();
                        Date endDate;
                        boolean endsLater = period2 != null && (endDate = period2.getEndDate()) != null && endDate.after(tomorrowMidnight);
                        include = !endsLater;
                    }
                    if (include) {
                        pastTotals.add(customerUsageTotals);
                    }
                }
                ArrayList<CustomerUsageTotals> countTotals = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : pastTotals) {
                    if (customerUsageTotals.getAmountType() == AmountType.COUNT) {
                        countTotals.add(customerUsageTotals);
                    }
                }
                // With no qualifying total this returns "0".
                if (countTotals.isEmpty()) {
                    return "0";
                }
                usedAmounts = new ArrayList<>();
                for (CustomerUsageTotals customerUsageTotals : countTotals) {
                    Iterable<CustomerUsageTotals.UsedAmount> amounts = customerUsageTotals.getUsedAmounts();
                    List<Integer> values;
                    if (amounts != null) {
                        values = new ArrayList<>();
                        for (CustomerUsageTotals.UsedAmount amount : amounts) {
                            Integer value = amount.getUsedAmount();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else {
                        values = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(usedAmounts, values);
                }
            }
            result = String.valueOf(CollectionsKt.sumOfInt(usedAmounts));
        } else {
            // With billing inactive the placeholder is returned without reading totals.
            result = "---";
        }
        return result;
    }

    /**
     * True when at least one TIME_VOLUME quota carries the voice label. Validity dates are not
     * checked here.
     */
    public final boolean getHasVoiceQuotas() {
        return CollectionsKt.any(voiceQuotas());
    }

    /**
     * Checks only type and labels, not dates, so an expired combined quota still counts.
     */
    public final boolean getHasMessageVoiceQuotas() {
        return CollectionsKt.any(messageVoiceQuotas());
    }

    /**
     * Includes combined message and voice quotas, since those also carry the message label.
     */
    public final boolean getHasMessageQuotas() {
        return CollectionsKt.any(messageQuotas());
    }

    /**
     * Leaves out getHasMessageVoiceQuotas(), but any combined quota also satisfies
     * getHasMessageQuotas().
     */
    public final boolean getHasAnyQuota() {
        return getHasVoiceQuotas() || getHasMessageQuotas();
    }

    /**
     * PENDING_TERMINATE counts as active alongside ACTIVE; every other status does not.
     */
    public final boolean isActive() {
        return this.productInfo.getStatus() == CustomerProductState.ACTIVE || this.productInfo.getStatus() == CustomerProductState.PENDING_TERMINATE;
    }

    /**
     * Returns the initial message count summed over current message quotas. With no message quota
     * this is "0", not "---".
     */
    public final String getMessageQuotaValue() {
        String value;
        Pair<String, String> messageQuotaPair = messageQuotaPair();
        return messageQuotaPair != null && (value = messageQuotaPair.getSecond()) != null ? value : "---";
    }

    /**
     * Chooses the source by whether a message quota exists: without one it returns the
     * billing-based formatMessageTotal(), otherwise the used count from messageQuotaPair().
     */
    public final String getMessageCountValue() {
        String formatMessageTotal;
        String value;
        // The pair is built before the choice, so it is computed on both paths.
        Pair<String, String> messageQuotaPair = messageQuotaPair();
        if (!getHasMessageQuotas()) {
            return formatMessageTotal();
        }
        if (!(messageQuotaPair == null || (value = messageQuotaPair.getFirst()) == null)) {
            formatMessageTotal = value;
        } else {
            formatMessageTotal = "---";
        }
        return formatMessageTotal;
    }

    /**
     * The product name shown is productInfo's phone number.
     */
    public final String getProductName() {
        return this.productInfo.getPhoneNumber();
    }

    // Extrapolates the data used so far to the end of the billing cycle.
    public final CharSequence formatDataUsageProjection() {
        // Holds current usage in giga form; it is returned unchanged whenever the projection
        // cannot be computed.
        PrefixedQuantity giga = new DataVolume(usedDataVolume(), "k", "B").toGiga();
        // Projects only while the billing deadline lies in the future. A past deadline, or the
        // constructor's now fallback, returns current usage.
        if (this.cycleStart.isAfterNow()) {
            Long l = this.productInfo.getBillingStartDate();
            // A missing billing start becomes epoch millisecond 0.
            Instant billingStart = Instant.ofEpochMilli(l != null ? l.longValue() : 0L);
            Instant instant = Instant.now();
            // Joda's Interval rejects an end before its start, so this check and the next keep
            // both intervals ordered. Equal instants also return early.
            if (!instant.isAfter(billingStart)) {
                return giga.toString();
            }
            long durationMillis = new Interval(billingStart, instant).toDurationMillis();
            long millisPerSecond = 1000;
            long sixty = 60;
            long hoursPerDay = 24;
            // Integer division truncates to whole days: 36 hours, or 129,600,000 ms, give 1, and
            // anything under 24 hours gives 0.
            long elapsedDays = durationMillis / millisPerSecond / sixty / sixty / hoursPerDay;
            if (!this.cycleStart.isAfter(billingStart)) {
                return giga.toString();
            }
            // Counts whole days from billing start to the deadline, truncated the same way.
            long cycleDays = new Interval(billingStart, this.cycleStart).toDurationMillis() / millisPerSecond / sixty / sixty / hoursPerDay;
            // Zero elapsed days would divide by zero, and zero cycle days would project nothing,
            // so usage is shown unprojected in either case.
            if (elapsedDays <= 0 || cycleDays <= 0) {
                return giga.toString();
            }
            // Scales linearly from elapsed days to the days between billing start and deadline:
            // 3.0 used after 10 days, with 30 days to the deadline, gives 9.0 before toGiga().
            // usedDataVolume() is read again here.
            giga = new DataVolume((usedDataVolume() / ((double) elapsedDays)) * ((double) cycleDays), "k", "B").toGiga();
        }
        return giga.toString();
    }

    /**
     * The subtitle is productInfo's usages-since text, passed through as given.
     */
    public final String getProductSubtitle() {
        return this.productInfo.getUsagesSinceDate();
    }

    /**
     * Shows the deadline instant only when an active data quota exists, otherwise "---".
     */
    public final CharSequence formatCycleStart() {
        String print;
        if (((UsageQuota) CollectionsKt.firstOrNull(activeDataQuotas())) != null) {
            print = this.dateFormatter.print(this.cycleStart);
        } else {
            print = null;
        }
        return print != null ? print : "---";
    }

    /**
     * Returns the message summary text; see formatMessageCount() for the placeholder and "0"
     * cases.
     */
    public final CharSequence getMessageSummary() {
        return formatMessageCount();
    }

    /**
     * Returns initial voice minutes. The result is "0" when no voice quota exists, because
     * voiceTimePair() then sums nothing.
     */
    public final String getVoiceTimeValue() {
        String value;
        Pair<String, String> voiceTimePair = voiceTimePair();
        return voiceTimePair != null && (value = voiceTimePair.getSecond()) != null ? value : "---";
    }

    /**
     * Returns used voice minutes: from voiceTimePair() when a voice quota exists, otherwise from
     * billing totals via formatVoiceTime(), which can give "---".
     */
    public final String getVoiceTimeLabel() {
        String formatVoiceTime;
        String value;
        // The pair is computed even when the billing path is taken.
        Pair<String, String> voiceTimePair = voiceTimePair();
        if (!getHasVoiceQuotas()) {
            return formatVoiceTime();
        }
        if (!(voiceTimePair == null || (value = voiceTimePair.getFirst()) == null)) {
            formatVoiceTime = value;
        } else {
            formatVoiceTime = "---";
        }
        return formatVoiceTime;
    }

    /**
     * Requires a positive used amount and an active data quota with non-blank text.
     * usedDataVolume() and activeDataQuotas() are evaluated independently, each against the
     * current time.
     */
    public final boolean hasDataVolumeUsage() {
        return usedDataVolume() > 0.0d && hasDataQuotaText();
    }

    /**
     * Joins the used and initial counts of combined quotas as "used / initial", for example "12 /
     * 100".
     */
    public final String formatMessageQuotas() {
        String first;
        String second;
        Pair<String, String> messageCountPair = messageCountPair();
        StringBuilder sb = new StringBuilder();
        sb.append((messageCountPair == null || (first = messageCountPair.getFirst()) == null) ? "-" : first);
        sb.append(" / ");
        sb.append((messageCountPair == null || (second = messageCountPair.getSecond()) == null) ? "-" : second);
        return sb.toString();
    }

    // Share of the data quota already used, in degrees of a full circle.
    public final int getDataUsageAngle() {
        // Returns 0 when the normalized quota is 0, which includes having no active quota. Returns
        // 360 when usage reaches or exceeds the quota. Otherwise the angle is proportional:
        // normalized 2.5 of 10 gives 0.25 * 360 = 90 before MathKt.roundToInt.
        boolean noQuota;
        // Looks up the first active quota again, separately from the lookup inside
        // usedDataVolume().
        UsageQuota quota = (UsageQuota) CollectionsKt.firstOrNull(activeDataQuotas());
        UsageQuota.Fragments fragments;
        CustomerUsageQuota customerUsageQuotas;
        Double initialAmount;
        double quotaAmount = 0.0d;
        if (quota != null && (fragments = quota.getFragments()) != null
                && (customerUsageQuotas = fragments.getCustomerUsageQuotas()) != null
                && (initialAmount = customerUsageQuotas.getInitialAmount()) != null) {
            quotaAmount = initialAmount.doubleValue();
        }
        // Both values go through DataVolume.normalize() separately, and only their getValue()
        // numbers are compared.
        PrefixedQuantity normalize = new DataVolume(usedDataVolume(), "k", "B").normalize();
        PrefixedQuantity normalize2 = new DataVolume(quotaAmount, "k", "B").normalize();
        if (normalize2.getValue() == 0.0d) {
            noQuota = true;
        } else {
            noQuota = false;
        }
        int i = 0;
        if (!noQuota) {
            // Using at least the quota caps the angle, so overuse never draws past a full circle.
            if (normalize.getValue() >= normalize2.getValue()) {
                i = 360;
            } else {
                i = MathKt.roundToInt((normalize.getValue() / normalize2.getValue()) * ((double) 360));
            }
        }
        // Every call stores the angle, so reading this getter has a side effect.
        // getSavedPreference() returns it later, including the 0 written when no quota is active.
        this.appPreferences.setLastDataCircleAngle(i);
        return i;
    }

    /**
     * Both the product's contract-extension permission and the feature flag must be set.
     */
    public final boolean isUsageFeatureEnabled() {
        return this.productInfo.isContractExtensionAllowed() && this.featureFlags.getContractExtensionActive();
    }

    /**
     * Returns the total volume of the first active data quota, or "---".
     */
    public final CharSequence getDataVolumeText() {
        return formatDataVolume();
    }

    /**
     * Returns used data in the same giga form as getDataVolumeText(), without the active-quota
     * check.
     */
    public final CharSequence getUsedDataText() {
        return formatUsedData();
    }

    /**
     * With billing active, joins total costs and currency with one space using their string forms,
     * for example "12.34 EUR". Otherwise it returns the no-data text from the constructor.
     */
    public final String getProductTitle() {
        if (this.productInfo.isBillingActive()) {
            // Arrays.copyOf only copies the two-element argument array. String.format does not
            // return null, so the following check passes.
            String format = String.format("%s %s", Arrays.copyOf(new Object[]{this.productInfo.getTotalCosts(), this.productInfo.getDefaultCurrency()}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            return format;
        }
        return this.noDataText;
    }

    /**
     * Returns the last angle stored by getDataUsageAngle(), without recomputing. If that method
     * was never called, it returns whatever AppPreferences already holds.
     */
    public final int getSavedPreference() {
        return this.appPreferences.getLastDataCircleAngle();
    }
}
