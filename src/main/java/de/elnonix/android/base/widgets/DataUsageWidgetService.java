/*
 * Background job that reads the selected product of the logged-in customer and sends its usage
 * figures to every widget id of DataUsageWidgetProvider as broadcasts. onStartJob checks the
 * login, fetchWidgetData asks the repository for the customer, and its callback turns each
 * Resource status into one broadcast kind; only the SUCCESS and ERROR branches end the job there.
 * On success the data figures come from the active DATA_VOLUME quota, while message and voice
 * figures come from a quota summary when one exists and otherwise from usage totals. Every send
 * method builds one explicit intent per widget id with a fixed action, and the two lazy fields are
 * the only state shared between calls.
 */
package de.elnonix.android.base.widgets;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import de.elnonix.android.apiclient.CustomerQuery;
import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.apiclient.fragments.CustomerUsageQuota;
import de.elnonix.android.apiclient.fragments.CustomerUsageTotals;
import de.elnonix.android.apiclient.type.AmountType;
import de.elnonix.android.apiclient.type.CustomerProductState;
import de.elnonix.android.base.model.CustomerInfo;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.repository.LocalCustomerRepository;
import de.elnonix.android.base.util.AppPreferences;
import de.elnonix.android.base.util.DateFormatter;
import de.elnonix.android.base.util.units.DataVolume;
import de.elnonix.android.base.util.units.PrefixedQuantity;
import de.elnonix.android.base.util.units.ServiceType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class DataUsageWidgetService extends JobService {
    /**
     * Repository created on the first getApiClient call through RepositoryProvider.invoke; the
     * empty name, null qualifier and the result of b_2.a() go unchanged into the d_2 that provider
     * builds. LazyKt.lazy without a mode is synchronized, so concurrent first reads still create
     * one instance.
     */
    private final Lazy apiClient = LazyKt.lazy(new DataUsageWidgetService$RepositoryProvider(this, "", null, j.b.b.e.b_2.a()));
    /**
     * AppPreferences supplier, read only for getSelectedProduct, whose value is used as an index
     * into the customer's product list.
     */
    private final Lazy selectionStore = LazyKt.lazy(new DataUsageWidgetService$PreferencesProvider(this, "", null, j.b.b.e.b_2.a()));

    /**
     * JobService calls this on the app's main thread. Returning true tells JobScheduler the job is
     * still running, so fetchWidgetData's callback has to call jobFinished itself; the logged-out
     * path finishes at once and returns false.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        // Login is checked before fetchCustomer; a logged-out user gets a NOT_LOGGED_IN broadcast
        // per widget instead of a fetch.
        if (this.getApiClient().isLoggedIn()) {
            this.fetchWidgetData(params);
            return true;
        }
        this.sendNotLoggedIn();
        // false asks for no reschedule, since the widgets have already been told about the
        // logged-out state.
        this.jobFinished(params, false);
        return false;
    }

    /**
     * Returning false means JobScheduler does not reschedule a job it stops early; nothing here
     * cancels the pending fetchCustomer callback, which can still broadcast afterwards.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    /**
     * params is captured by the callback so that the SUCCESS and ERROR branches can end the job;
     * the callback handles whichever Resource status it receives.
     */
    private void fetchWidgetData(JobParameters params) {
        this.getApiClient().fetchCustomer(new Function1() {

            // Kotlin calls the erased Function1.invoke(Object); this bridge casts to
            // Resource<CustomerInfo>, delegates to the typed overload and returns Unit as the
            // Function1 contract expects.
            @Override
            public Object invoke(Object o) {
                invoke((Resource<CustomerInfo>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Resource<CustomerInfo> it) {
                List<ProductInfo> productInfos;
                switch (it.getStatus()) {
                    case SUCCESS: {
                        CustomerInfo customer = it.getData();
                        // getOrNull gives null for a negative or too-large stored index, and the
                        // null checks cover a missing customer or product list; e.g. a stored
                        // index of 2 with two products gives null.
                        ProductInfo product = customer == null || (productInfos = customer.getProducts()) == null ? null : CollectionsKt.getOrNull(productInfos, DataUsageWidgetService.this.getSelectionStore().getSelectedProduct());
                        // No product means no broadcast at all, yet the break still reaches
                        // jobFinished.
                        if (product == null) break;
                        // Only ACTIVE and PENDING_TERMINATE products show figures; any other state
                        // sends INACTIVE and ends the job.
                        if (product.getStatus() != CustomerProductState.ACTIVE && product.getStatus() != CustomerProductState.PENDING_TERMINATE) {
                            DataUsageWidgetService.this.sendInactive();
                            break;
                        }
                        // sumUsedData returns a value on every path, falling back to zero, whereas
                        // buildDataQuota returns null when no active data quota exists.
                        PrefixedQuantity used = DataUsageWidgetService.this.sumUsedData(product);
                        PrefixedQuantity allotted = DataUsageWidgetService.this.buildDataQuota(product);
                        // A count summary wins when present: ("12", "100") becomes "12 / 100", and
                        // a null first part would print "-". Without a summary the plain total
                        // from formatMessageCount is shown instead, or "---" when billing is
                        // inactive.
                        Pair<String, String> countSummary = DataUsageWidgetService.this.buildCountSummary(product.getUsageQuotas());
                        String smsMetricText = countSummary != null ? (countSummary.getSecond() != null ? (countSummary.getFirst() != null ? countSummary.getFirst() : "-") + " / " + countSummary.getSecond() : DataUsageWidgetService.this.formatMessageCount(product.getUsageTotals(), product.isBillingActive())) : DataUsageWidgetService.this.formatMessageCount(product.getUsageTotals(), product.isBillingActive());
                        // The voice call count always comes from usage totals; there is no quota
                        // summary path for it.
                        String voiceMetricText = DataUsageWidgetService.this.formatVoiceCount(product.getUsageTotals(), product.isBillingActive());
                        // Voice minutes follow the same pattern as messages: ("16", "100") from
                        // buildVoiceSummary gives "16 / 100", otherwise formatVoiceMinutes is
                        // used, which can return null when no active TIME_VOLUME total exists.
                        Pair<String, String> voiceSummary = DataUsageWidgetService.this.buildVoiceSummary(product.getUsageQuotas());
                        String voiceVolumeMetricText = voiceSummary != null ? (voiceSummary.getSecond() != null ? (voiceSummary.getFirst() != null ? voiceSummary.getFirst() : "-") + " / " + voiceSummary.getSecond() : DataUsageWidgetService.this.formatVoiceMinutes(product.getUsageTotals(), product.isBillingActive())) : DataUsageWidgetService.this.formatVoiceMinutes(product.getUsageTotals(), product.isBillingActive());
                        // The combined message-and-voice quota is passed on as a raw pair, not
                        // formatted, and is null when no shared quota is active.
                        Pair<String, String> smsVoiceSummary = DataUsageWidgetService.this.buildSmsVoiceSummary(product.getUsageQuotas());
                        // allotted may be null, which drops EXTRA_ALLOTTED_DATA from the intent
                        // and makes computeUsagePercent return 100.
                        DataUsageWidgetService.this.sendDataFetched(voiceMetricText, voiceVolumeMetricText, smsMetricText, used.toString(), smsVoiceSummary, allotted != null ? allotted.toString() : null, DataUsageWidgetService.this.computeUsagePercent(used, allotted));
                        break;
                    }
                    // LOADING returns before jobFinished, so the job stays open; only a later
                    // SUCCESS or ERROR invocation of this callback ends it from here.
                    case LOADING: {
                        DataUsageWidgetService.this.sendLoading();
                        return;
                    }
                    case ERROR: {
                        DataUsageWidgetService.this.sendError();
                        break;
                    }
                    // Any other status is ignored and also leaves the job open.
                    default: {
                        return;
                    }
                }
                // Reached from SUCCESS, including the no-product and inactive cases, and from
                // ERROR; false requests no reschedule.
                DataUsageWidgetService.this.jobFinished(params, false);
            }
        });
    }

    // Returns the remaining share of the quota in percent.
    private int computeUsagePercent(Object used, Object quota) {
        // n only flags a zero-sized quota, which is reported as 100 so the division below never
        // runs with a zero divisor.
        int n = 0;
        // A null quota, meaning no active data quota, yields 100, the same as a zero-sized quota.
        if (quota == null) {
            return 100;
        }
        // Both values pass through normalize() before being compared; if either argument is not a
        // PrefixedQuantity the method returns 0.
        if (used instanceof PrefixedQuantity && quota instanceof PrefixedQuantity) {
            PrefixedQuantity usedScaled = ((PrefixedQuantity)used).normalize();
            PrefixedQuantity quotaScaled = ((PrefixedQuantity)quota).normalize();
            if (quotaScaled.getValue() == 0.0) {
                n = 1;
            }
            if (n == 0) {
                // Usage at or above the quota clamps to 0, keeping the result within 0..100.
                if (usedScaled.getValue() >= quotaScaled.getValue()) {
                    return 0;
                }
                // E.g. normalized used 2.5 and quota 10: 2.5 / 10 * 100 = 25, result 75.
                // roundToInt rounds halves up, so a ratio of 12.5 gives 13 and a result of 87.
                return 100 - MathKt.roundToInt(usedScaled.getValue() / quotaScaled.getValue() * (double)100);
            }
            return 100;
        }
        return 0;
    }

    /**
     * The first call runs PreferencesProvider.invoke through the lazy; the cast expects that
     * lookup to return an AppPreferences.
     */
    private AppPreferences getSelectionStore() {
        return (AppPreferences)this.selectionStore.getValue();
    }

    /**
     * Sums used voice call counts for the current period. Per-period details of the Voice totals
     * are preferred, and totals-level used amounts are read only when no detail qualifies. Returns
     * "---" without billing and "0" when neither level has an active COUNT entry.
     */
    private String formatVoiceCount(List<CustomerQuery.UsageTotal> usageTotals, boolean billingActive) {
        String voiceCount;
        if (billingActive) {
            List<CustomerQuery.UsageTotal> voiceUsageTotals = new ArrayList<>();
            for (CustomerQuery.UsageTotal usageTotal : usageTotals) {
                // Totals are matched by the Voice label string, so any other usage type is
                // skipped.
                if (Intrinsics.areEqual(usageTotal.getFragments().getCustomerUsageTotals().getUsageType(), ServiceType.Voice.getLabel())) {
                    voiceUsageTotals.add(usageTotal);
                }
            }
            // Qualifying details are pooled across all Voice totals, so several totals add up in
            // one sum.
            List<CustomerUsageTotals.Detail> detailedVoiceUsageTotals = new ArrayList<>();
            for (CustomerQuery.UsageTotal usageTotal : voiceUsageTotals) {
                // A total without details contributes nothing here, but still takes part in the
                // totals-level fallback below if no detail at all qualifies.
                List<CustomerUsageTotals.Detail> details = usageTotal.getFragments().getCustomerUsageTotals().getDetails();
                Collection<CustomerUsageTotals.Detail> countDetails;
                if (details != null) {
                    List<CustomerUsageTotals.Detail> activeDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : details) {
                        // neither date of the period may lie after tomorrow midnight
                        Date now = DateFormatter.INSTANCE.getTomorrowMidnight();
                        CustomerUsageTotals.DetailPeriod period = detail.getPeriod();
                        Date endDate;
                        // A null period or null end date counts as not ending later, so such a
                        // detail is kept.
                        boolean endsLater = period != null && (endDate = period.getEndDate()) != null && endDate.after(now);
                        if (!endsLater) {
                            CustomerUsageTotals.DetailPeriod period2 = detail.getPeriod();
                            Date startDate;
                            // Checked only when the end is not later; a start after tomorrow
                            // midnight is enough on its own to drop the detail.
                            boolean startsLater = period2 != null && (startDate = period2.getStartDate()) != null && startDate.after(now);
                            if (!startsLater) {
                                activeDetails.add(detail);
                            }
                        }
                    }
                    countDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : activeDetails) {
                        // Only COUNT details are counted; TIME_VOLUME details of the same total
                        // are left to formatVoiceMinutes.
                        if (detail.getAmountType() == AmountType.COUNT) {
                            countDetails.add(detail);
                        }
                    }
                } else {
                    // A total with a null details list adds no details.
                    countDetails = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(detailedVoiceUsageTotals, countDetails);
            }
            Collection<Integer> amount;
            // One qualifying detail anywhere switches the whole sum to detail level; e.g.
            // usedAmounts 3, null and 5 sum to "8". If every detail's usedAmount is null the
            // result is "0".
            if (!detailedVoiceUsageTotals.isEmpty()) {
                amount = new ArrayList<>();
                for (CustomerUsageTotals.Detail detail : detailedVoiceUsageTotals) {
                    Integer usedAmount = detail.getUsedAmount();
                    if (usedAmount != null) {
                        amount.add(usedAmount);
                    }
                }
            } else {
                // collectionSizeOrDefault returns the list's size here and only sets the initial
                // capacity.
                List<CustomerUsageTotals> voiceTotals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(voiceUsageTotals, 10));
                for (CustomerQuery.UsageTotal usageTotal : voiceUsageTotals) {
                    voiceTotals.add(usageTotal.getFragments().getCustomerUsageTotals());
                }
                // The totals-level window uses the same tomorrow-midnight bound and also keeps
                // undated totals.
                List<CustomerUsageTotals> activeTotals = new ArrayList<>();
                for (CustomerUsageTotals totals : voiceTotals) {
                    Date now = DateFormatter.INSTANCE.getTomorrowMidnight();
                    CustomerUsageTotals.Period period = totals.getPeriod();
                    Date endDate;
                    boolean endsLater = period != null && (endDate = period.getEndDate()) != null && endDate.after(now);
                    if (!endsLater) {
                        CustomerUsageTotals.Period period2 = totals.getPeriod();
                        Date startDate;
                        boolean startsLater = period2 != null && (startDate = period2.getStartDate()) != null && startDate.after(now);
                        if (!startsLater) {
                            activeTotals.add(totals);
                        }
                    }
                }
                List<CustomerUsageTotals> countUsageTotals = new ArrayList<>();
                for (CustomerUsageTotals totals : activeTotals) {
                    if (totals.getAmountType() == AmountType.COUNT) {
                        countUsageTotals.add(totals);
                    }
                }
                // No active COUNT total gives "0" rather than "---", so with billing active this
                // method returns a number on every path.
                if (countUsageTotals.isEmpty()) {
                    return "0";
                }
                amount = new ArrayList<>();
                for (CustomerUsageTotals totals : countUsageTotals) {
                    // Each total may carry several used amounts; all non-null ones are added, e.g.
                    // [4, null, 6] gives 10.
                    List<CustomerUsageTotals.UsedAmount> usedAmounts = totals.getUsedAmounts();
                    Collection<Integer> values;
                    if (usedAmounts != null) {
                        values = new ArrayList<>();
                        for (CustomerUsageTotals.UsedAmount usedAmount : usedAmounts) {
                            Integer value = usedAmount.getUsedAmount();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else {
                        // A null usedAmounts list adds nothing for that total.
                        values = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(amount, values);
                }
            }
            // sumOfInt of an empty collection is 0.
            voiceCount = String.valueOf(CollectionsKt.sumOfInt(amount));
        } else {
            voiceCount = "---";
        }
        return voiceCount;
    }

    /**
     * Same two-level search as formatVoiceCount but over TIME_VOLUME entries, summed in seconds
     * and shown in whole minutes. Unlike the count methods it returns null, not "0", when no
     * active TIME_VOLUME total exists, which leaves EXTRA_VOICE_VOLUME unset.
     */
    private String formatVoiceMinutes(List<CustomerQuery.UsageTotal> usageTotals, boolean billingActive) {
        String voiceVolume;
        if (billingActive) {
            List<CustomerQuery.UsageTotal> voiceUsageTotals = new ArrayList<>();
            for (CustomerQuery.UsageTotal usageTotal : usageTotals) {
                if (Intrinsics.areEqual(usageTotal.getFragments().getCustomerUsageTotals().getUsageType(), ServiceType.Voice.getLabel())) {
                    voiceUsageTotals.add(usageTotal);
                }
            }
            List<CustomerUsageTotals.Detail> detailedVoiceUsageTotals = new ArrayList<>();
            for (CustomerQuery.UsageTotal usageTotal : voiceUsageTotals) {
                List<CustomerUsageTotals.Detail> details = usageTotal.getFragments().getCustomerUsageTotals().getDetails();
                Collection<CustomerUsageTotals.Detail> timeDetails;
                if (details != null) {
                    List<CustomerUsageTotals.Detail> activeDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : details) {
                        Date now = DateFormatter.INSTANCE.getTomorrowMidnight();
                        CustomerUsageTotals.DetailPeriod period = detail.getPeriod();
                        Date endDate;
                        boolean endsLater = period != null && (endDate = period.getEndDate()) != null && endDate.after(now);
                        if (!endsLater) {
                            CustomerUsageTotals.DetailPeriod period2 = detail.getPeriod();
                            Date startDate;
                            boolean startsLater = period2 != null && (startDate = period2.getStartDate()) != null && startDate.after(now);
                            if (!startsLater) {
                                activeDetails.add(detail);
                            }
                        }
                    }
                    timeDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : activeDetails) {
                        // TIME_VOLUME selects durations; COUNT entries of the same Voice total
                        // belong to formatVoiceCount.
                        if (detail.getAmountType() == AmountType.TIME_VOLUME) {
                            timeDetails.add(detail);
                        }
                    }
                } else {
                    timeDetails = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(detailedVoiceUsageTotals, timeDetails);
            }
            Collection<Integer> amount;
            // Both branches fill amount with seconds; e.g. 90 + 60 = 150, which the final step
            // turns into 2.5 and rounds up to "3".
            if (!detailedVoiceUsageTotals.isEmpty()) {
                amount = new ArrayList<>();
                for (CustomerUsageTotals.Detail detail : detailedVoiceUsageTotals) {
                    Integer usedAmount = detail.getUsedAmount();
                    if (usedAmount != null) {
                        amount.add(usedAmount);
                    }
                }
            } else {
                List<CustomerUsageTotals> voiceTotals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(voiceUsageTotals, 10));
                for (CustomerQuery.UsageTotal usageTotal : voiceUsageTotals) {
                    voiceTotals.add(usageTotal.getFragments().getCustomerUsageTotals());
                }
                List<CustomerUsageTotals> activeTotals = new ArrayList<>();
                for (CustomerUsageTotals totals : voiceTotals) {
                    Date now = DateFormatter.INSTANCE.getTomorrowMidnight();
                    CustomerUsageTotals.Period period = totals.getPeriod();
                    Date endDate;
                    boolean endsLater = period != null && (endDate = period.getEndDate()) != null && endDate.after(now);
                    if (!endsLater) {
                        CustomerUsageTotals.Period period2 = totals.getPeriod();
                        Date startDate;
                        boolean startsLater = period2 != null && (startDate = period2.getStartDate()) != null && startDate.after(now);
                        if (!startsLater) {
                            activeTotals.add(totals);
                        }
                    }
                }
                List<CustomerUsageTotals> timeUsageTotals = new ArrayList<>();
                for (CustomerUsageTotals totals : activeTotals) {
                    if (totals.getAmountType() == AmountType.TIME_VOLUME) {
                        timeUsageTotals.add(totals);
                    }
                }
                // This null reaches voiceVolumeMetricText when no voice quota summary exists
                // either.
                if (timeUsageTotals.isEmpty()) {
                    return null;
                }
                amount = new ArrayList<>();
                for (CustomerUsageTotals totals : timeUsageTotals) {
                    List<CustomerUsageTotals.UsedAmount> usedAmounts = totals.getUsedAmounts();
                    Collection<Integer> values;
                    if (usedAmounts != null) {
                        values = new ArrayList<>();
                        for (CustomerUsageTotals.UsedAmount usedAmount : usedAmounts) {
                            Integer value = usedAmount.getUsedAmount();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else {
                        values = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(amount, values);
                }
            }
            // seconds to minutes
            voiceVolume = String.valueOf(MathKt.roundToInt((float)CollectionsKt.sumOfInt(amount) / 60.0));
        } else {
            // "---" marks inactive billing, as in the count methods.
            voiceVolume = "---";
        }
        return voiceVolume;
    }

    /**
     * Message counterpart of formatVoiceCount: the same detail-first search and tomorrow-midnight
     * window, filtered by the Message label and COUNT, giving "---" without billing and "0" when
     * nothing qualifies. fetchWidgetData uses it only when buildCountSummary gives no pair or a
     * pair with a null second part.
     */
    private String formatMessageCount(List<CustomerQuery.UsageTotal> usageTotals, boolean billingActive) {
        String messageCount;
        if (billingActive) {
            List<CustomerQuery.UsageTotal> messageUsageTotals = new ArrayList<>();
            for (CustomerQuery.UsageTotal usageTotal : usageTotals) {
                if (Intrinsics.areEqual(usageTotal.getFragments().getCustomerUsageTotals().getUsageType(), ServiceType.Message.getLabel())) {
                    messageUsageTotals.add(usageTotal);
                }
            }
            List<CustomerUsageTotals.Detail> detailedMessageUsageTotals = new ArrayList<>();
            for (CustomerQuery.UsageTotal usageTotal : messageUsageTotals) {
                List<CustomerUsageTotals.Detail> details = usageTotal.getFragments().getCustomerUsageTotals().getDetails();
                Collection<CustomerUsageTotals.Detail> countDetails;
                if (details != null) {
                    List<CustomerUsageTotals.Detail> activeDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : details) {
                        Date now = DateFormatter.INSTANCE.getTomorrowMidnight();
                        CustomerUsageTotals.DetailPeriod period = detail.getPeriod();
                        Date endDate;
                        boolean endsLater = period != null && (endDate = period.getEndDate()) != null && endDate.after(now);
                        if (!endsLater) {
                            CustomerUsageTotals.DetailPeriod period2 = detail.getPeriod();
                            Date startDate;
                            boolean startsLater = period2 != null && (startDate = period2.getStartDate()) != null && startDate.after(now);
                            if (!startsLater) {
                                activeDetails.add(detail);
                            }
                        }
                    }
                    countDetails = new ArrayList<>();
                    for (CustomerUsageTotals.Detail detail : activeDetails) {
                        if (detail.getAmountType() == AmountType.COUNT) {
                            countDetails.add(detail);
                        }
                    }
                } else {
                    countDetails = CollectionsKt.emptyList();
                }
                CollectionsKt.addAll(detailedMessageUsageTotals, countDetails);
            }
            Collection<Integer> amount;
            // Detail-level sum when any active COUNT detail exists across Message totals, e.g. 7
            // and 2 give "9"; otherwise the totals-level amounts below are summed.
            if (!detailedMessageUsageTotals.isEmpty()) {
                amount = new ArrayList<>();
                for (CustomerUsageTotals.Detail detail : detailedMessageUsageTotals) {
                    Integer usedAmount = detail.getUsedAmount();
                    if (usedAmount != null) {
                        amount.add(usedAmount);
                    }
                }
            } else {
                List<CustomerUsageTotals> messageTotals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messageUsageTotals, 10));
                for (CustomerQuery.UsageTotal usageTotal : messageUsageTotals) {
                    messageTotals.add(usageTotal.getFragments().getCustomerUsageTotals());
                }
                List<CustomerUsageTotals> activeTotals = new ArrayList<>();
                for (CustomerUsageTotals totals : messageTotals) {
                    Date now = DateFormatter.INSTANCE.getTomorrowMidnight();
                    CustomerUsageTotals.Period period = totals.getPeriod();
                    Date endDate;
                    boolean endsLater = period != null && (endDate = period.getEndDate()) != null && endDate.after(now);
                    if (!endsLater) {
                        CustomerUsageTotals.Period period2 = totals.getPeriod();
                        Date startDate;
                        boolean startsLater = period2 != null && (startDate = period2.getStartDate()) != null && startDate.after(now);
                        if (!startsLater) {
                            activeTotals.add(totals);
                        }
                    }
                }
                List<CustomerUsageTotals> countUsageTotals = new ArrayList<>();
                for (CustomerUsageTotals totals : activeTotals) {
                    if (totals.getAmountType() == AmountType.COUNT) {
                        countUsageTotals.add(totals);
                    }
                }
                if (countUsageTotals.isEmpty()) {
                    // As in formatVoiceCount, no active COUNT total gives "0".
                    return "0";
                }
                amount = new ArrayList<>();
                for (CustomerUsageTotals totals : countUsageTotals) {
                    List<CustomerUsageTotals.UsedAmount> usedAmounts = totals.getUsedAmounts();
                    Collection<Integer> values;
                    if (usedAmounts != null) {
                        values = new ArrayList<>();
                        for (CustomerUsageTotals.UsedAmount usedAmount : usedAmounts) {
                            Integer value = usedAmount.getUsedAmount();
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    } else {
                        values = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(amount, values);
                }
            }
            messageCount = String.valueOf(CollectionsKt.sumOfInt(amount));
        } else {
            messageCount = "---";
        }
        return messageCount;
    }

    /**
     * Summarises quotas shared by messages and voice as (used, total) counts, both rounded to
     * whole numbers. Quota details valid now are preferred, quota-level amounts are used only when
     * no detail qualifies, and null is returned when neither level has an active COUNT entry.
     */
    private Pair<String, String> buildSmsVoiceSummary(List<CustomerQuery.UsageQuota> usageQuotas) {
        Pair<String, String> latestMetricText3;
        List<CustomerQuery.UsageQuota> countQuotas = new ArrayList<>();
        for (CustomerQuery.UsageQuota usageQuota : usageQuotas) {
            // Only COUNT quotas are considered, before the usage-type check.
            if (usageQuota.getFragments().getCustomerUsageQuotas().getAmountType() == AmountType.COUNT) {
                countQuotas.add(usageQuota);
            }
        }
        // quotas shared between messages and voice
        List<CustomerQuery.UsageQuota> smsVoiceQuotas = new ArrayList<>();
        for (CustomerQuery.UsageQuota usageQuota : countQuotas) {
            List<String> list = usageQuota.getFragments().getCustomerUsageQuotas().getUsageTypes();
            // A null usageTypes list counts as not containing the label, so such a quota is
            // dropped; a quota must list both Message and Voice.
            if (list != null ? list.contains(ServiceType.Message.getLabel()) : false) {
                List<String> list2 = usageQuota.getFragments().getCustomerUsageQuotas().getUsageTypes();
                if (list2 != null ? list2.contains(ServiceType.Voice.getLabel()) : false) {
                    smsVoiceQuotas.add(usageQuota);
                }
            }
        }
        // Details from all shared quotas are pooled before the amount-type filter.
        List<CustomerUsageQuota.Detail> allDetails = new ArrayList<>();
        for (CustomerQuery.UsageQuota usageQuota : smsVoiceQuotas) {
            List<CustomerUsageQuota.Detail> details = usageQuota.getFragments().getCustomerUsageQuotas().getDetails();
            Collection<CustomerUsageQuota.Detail> activeDetails;
            if (details != null) {
                activeDetails = new ArrayList<>();
                for (CustomerUsageQuota.Detail detail : details) {
                    // Validity here is checked against now, not the tomorrow-midnight bound of the
                    // usage-total methods; a null validFor or null date keeps the detail.
                    Date now = DateFormatter.INSTANCE.now();
                    CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                    Date startDate;
                    boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                    if (!startsLater) {
                        CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                        Date endDate;
                        // before(now) is strict, so a detail ending exactly now is still active,
                        // and a start exactly now is kept because after(now) is false.
                        boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                        if (!ended) {
                            activeDetails.add(detail);
                        }
                    }
                }
            } else {
                activeDetails = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(allDetails, activeDetails);
        }
        List<CustomerUsageQuota.Detail> smsVoiceDetails = new ArrayList<>();
        for (CustomerUsageQuota.Detail detail : allDetails) {
            if (detail.getAmountType() == AmountType.COUNT) {
                smsVoiceDetails.add(detail);
            }
        }
        // E.g. two details with initial 100 and 50 and used 30.4 and 10 give ("40", "150"); null
        // amounts are skipped rather than counted.
        if (!smsVoiceDetails.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : smsVoiceDetails) {
                Double d = detail.getInitialAmount();
                if (d != null) {
                    initialAmounts.add(d);
                }
            }
            // Null initial amounts are skipped, so a detail without one adds nothing to the total.
            double total = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : smsVoiceDetails) {
                Double d = detail.getUsedAmount();
                if (d != null) {
                    usedAmounts.add(d);
                }
            }
            double consumption = CollectionsKt.sumOfDouble(usedAmounts);
            return new Pair<>(String.valueOf(MathKt.roundToInt(consumption)), String.valueOf(MathKt.roundToInt(total)));
        }
        // Fallback to the quota-level amounts of the same shared quotas when no detail qualifies.
        List<CustomerUsageQuota> quotas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(smsVoiceQuotas, 10));
        for (CustomerQuery.UsageQuota usageQuota : smsVoiceQuotas) {
            quotas.add(usageQuota.getFragments().getCustomerUsageQuotas());
        }
        List<CustomerUsageQuota> activeQuotas = new ArrayList<>();
        for (CustomerUsageQuota quota : quotas) {
            Date now = DateFormatter.INSTANCE.now();
            CustomerUsageQuota.ValidFor validFor = quota.getValidFor();
            Date startDate;
            boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
            if (!startsLater) {
                CustomerUsageQuota.ValidFor validFor2 = quota.getValidFor();
                Date endDate;
                boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                if (!ended) {
                    activeQuotas.add(quota);
                }
            }
        }
        List<CustomerUsageQuota> smsVoiceQuotas2 = new ArrayList<>();
        for (CustomerUsageQuota quota : activeQuotas) {
            if (quota.getAmountType() == AmountType.COUNT) {
                smsVoiceQuotas2.add(quota);
            }
        }
        // Quota-level pair, built and rounded like the detail-level pair above.
        if (!smsVoiceQuotas2.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota quota : smsVoiceQuotas2) {
                Double d = quota.getInitialAmount();
                if (d != null) {
                    initialAmounts.add(d);
                }
            }
            double total = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota quota : smsVoiceQuotas2) {
                Double d = quota.getUsedAmount();
                if (d != null) {
                    usedAmounts.add(d);
                }
            }
            double consumption = CollectionsKt.sumOfDouble(usedAmounts);
            latestMetricText3 = new Pair<>(String.valueOf(MathKt.roundToInt(consumption)), String.valueOf(MathKt.roundToInt(total)));
        } else {
            // null leaves the combined extras out of the DATA_FETCHED intent.
            latestMetricText3 = null;
        }
        return latestMetricText3;
    }

    /**
     * Same (used, total) summary as buildSmsVoiceSummary but over every quota whatever its usage
     * type, so any quota or detail with a COUNT amount is included. Details valid now come first,
     * quota-level amounts second, and null is returned when neither has an active COUNT entry. The
     * result feeds the message figure in fetchWidgetData.
     */
    private Pair<String, String> buildCountSummary(List<CustomerQuery.UsageQuota> usageQuotas) {
        Pair<String, String> latestMetricText3;
        List<CustomerUsageQuota.Detail> details = new ArrayList<>();
        for (CustomerQuery.UsageQuota usageQuota : usageQuotas) {
            // Details of every quota are pooled; a null details list contributes none.
            List<CustomerUsageQuota.Detail> quotaDetails = usageQuota.getFragments().getCustomerUsageQuotas().getDetails();
            Collection<CustomerUsageQuota.Detail> activeDetails;
            if (quotaDetails != null) {
                activeDetails = new ArrayList<>();
                for (CustomerUsageQuota.Detail detail : quotaDetails) {
                    // a detail is active unless it starts after now or ended before now
                    Date now = DateFormatter.INSTANCE.now();
                    CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                    Date startDate;
                    boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                    if (!startsLater) {
                        CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                        Date endDate;
                        boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                        if (!ended) {
                            activeDetails.add(detail);
                        }
                    }
                }
            } else {
                activeDetails = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(details, activeDetails);
        }
        List<CustomerUsageQuota.Detail> smsDetails = new ArrayList<>();
        for (CustomerUsageQuota.Detail detail : details) {
            // Selection is by amount type alone; the quota's usageTypes are not read.
            if (detail.getAmountType() == AmountType.COUNT) {
                smsDetails.add(detail);
            }
        }
        if (!smsDetails.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : smsDetails) {
                Double d = detail.getInitialAmount();
                if (d != null) {
                    initialAmounts.add(d);
                }
            }
            // Amounts are summed as doubles and rounded only at the end; e.g. used 2.6 + 2.6 = 5.2
            // gives "5", not 6.
            double total = CollectionsKt.sumOfDouble(initialAmounts);
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : smsDetails) {
                Double d = detail.getUsedAmount();
                if (d != null) {
                    usedAmounts.add(d);
                }
            }
            double consumption = CollectionsKt.sumOfDouble(usedAmounts);
            latestMetricText3 = new Pair<>(String.valueOf(MathKt.roundToInt(consumption)), String.valueOf(MathKt.roundToInt(total)));
        } else {
            // The quota-level fallback runs only when no active COUNT detail exists in any quota.
            List<CustomerUsageQuota> quotas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usageQuotas, 10));
            for (CustomerQuery.UsageQuota usageQuota : usageQuotas) {
                quotas.add(usageQuota.getFragments().getCustomerUsageQuotas());
            }
            List<CustomerUsageQuota> activeQuotas = new ArrayList<>();
            for (CustomerUsageQuota quota : quotas) {
                Date now = DateFormatter.INSTANCE.now();
                CustomerUsageQuota.ValidFor validFor = quota.getValidFor();
                Date startDate;
                boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                if (!startsLater) {
                    CustomerUsageQuota.ValidFor validFor2 = quota.getValidFor();
                    Date endDate;
                    boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                    if (!ended) {
                        activeQuotas.add(quota);
                    }
                }
            }
            List<CustomerUsageQuota> smsPrvQuotas = new ArrayList<>();
            for (CustomerUsageQuota quota : activeQuotas) {
                if (quota.getAmountType() == AmountType.COUNT) {
                    smsPrvQuotas.add(quota);
                }
            }
            if (!smsPrvQuotas.isEmpty()) {
                List<Double> initialAmounts = new ArrayList<>();
                for (CustomerUsageQuota quota : smsPrvQuotas) {
                    Double d = quota.getInitialAmount();
                    if (d != null) {
                        initialAmounts.add(d);
                    }
                }
                double total = CollectionsKt.sumOfDouble(initialAmounts);
                List<Double> usedAmounts = new ArrayList<>();
                for (CustomerUsageQuota quota : smsPrvQuotas) {
                    Double d = quota.getUsedAmount();
                    if (d != null) {
                        usedAmounts.add(d);
                    }
                }
                double consumption = CollectionsKt.sumOfDouble(usedAmounts);
                latestMetricText3 = new Pair<>(String.valueOf(MathKt.roundToInt(consumption)), String.valueOf(MathKt.roundToInt(total)));
            } else {
                // null makes fetchWidgetData fall back to formatMessageCount.
                latestMetricText3 = null;
            }
        }
        return latestMetricText3;
    }

    /**
     * Size of the first active data quota as a DataVolume in k-prefixed bytes converted with
     * toGiga. Returns null when there is none, which makes computeUsagePercent return 100 and
     * drops the allotted extra.
     */
    private PrefixedQuantity buildDataQuota(ProductInfo productInfo) {
        if (CollectionsKt.any(this.filterActiveDataQuotas(productInfo))) {
            // first() follows the any() check, which found at least one active quota; the list is
            // built again by this second call.
            CustomerQuery.UsageQuota dataQuota = CollectionsKt.first(this.filterActiveDataQuotas(productInfo));
            Double initialAmount = dataQuota.getFragments().getCustomerUsageQuotas().getInitialAmount();
            return new DataVolume(initialAmount != null ? initialAmount.doubleValue() : 0.0, "k", "B").toGiga();
        }
        return null;
    }

    /**
     * Used data of the first active data quota in k-prefixed bytes, converted with toGiga. If that
     * quota has a details list, only its DATA_VOLUME details running right now are summed;
     * otherwise the quota-level usedAmount is taken, and 0 when there is no active quota. The
     * result is never null.
     */
    private PrefixedQuantity sumUsedData(ProductInfo productInfo) {
        CustomerQuery.UsageQuota dataQuotaObj = CollectionsKt.firstOrNull(this.filterActiveDataQuotas(productInfo));
        double d = 0.0;
        CustomerQuery.UsageQuota.Fragments fragments;
        CustomerUsageQuota customerUsageQuotas;
        List<CustomerUsageQuota.Detail> details;
        // A non-null but empty details list still takes this branch and yields 0, even if the
        // quota itself carries a usedAmount.
        if (dataQuotaObj != null && (fragments = dataQuotaObj.getFragments()) != null
                && (customerUsageQuotas = fragments.getCustomerUsageQuotas()) != null
                && (details = customerUsageQuotas.getDetails()) != null) {
            // sum the used amounts of the data details valid right now
            List<CustomerUsageQuota.Detail> activeDetails = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : details) {
                CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                Date startDate;
                // This window is strict and needs both dates: a null validFor, a null date, or a
                // start equal to now excludes the detail, whereas the summary methods keep undated
                // details.
                boolean started = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.before(DateFormatter.INSTANCE.now());
                if (started) {
                    CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                    Date endDate;
                    boolean running = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.after(DateFormatter.INSTANCE.now());
                    if (running && detail.getAmountType() == AmountType.DATA_VOLUME) {
                        activeDetails.add(detail);
                    }
                }
            }
            d = 0.0;
            for (CustomerUsageQuota.Detail detail : activeDetails) {
                Double usedAmount = detail.getUsedAmount();
                // E.g. details with used 500000.0 and 250000.0 give d = 750000.0 before toGiga; a
                // null usedAmount adds 0.
                d += usedAmount != null ? usedAmount.doubleValue() : 0.0;
            }
        } else {
            // Same first active quota as above, reached when there is none or its details are
            // null.
            CustomerQuery.UsageQuota dataQuotaObj2 = CollectionsKt.firstOrNull(this.filterActiveDataQuotas(productInfo));
            CustomerQuery.UsageQuota.Fragments fragments2;
            CustomerUsageQuota customerUsageQuotas2;
            Double usedAmount;
            if (dataQuotaObj2 != null && (fragments2 = dataQuotaObj2.getFragments()) != null
                    && (customerUsageQuotas2 = fragments2.getCustomerUsageQuotas()) != null) {
                usedAmount = customerUsageQuotas2.getUsedAmount();
            } else {
                usedAmount = null;
            }
            if (usedAmount != null) {
                d = usedAmount;
            }
        }
        // d is in k-prefixed bytes; toGiga rescales it to the figure sent as used data and
        // compared in computeUsagePercent.
        return new DataVolume(d, "k", "B").toGiga();
    }

    /**
     * Voice-minute summary: active TIME_VOLUME details of all quotas, else active TIME_VOLUME
     * quotas, as (used, total) in whole minutes, or null when neither exists. Only the amount type
     * is checked, not the usage type.
     */
    private Pair<String, String> buildVoiceSummary(List<CustomerQuery.UsageQuota> usageQuotas) {
        Pair<String, String> latestMetricText3;
        List<CustomerUsageQuota.Detail> allDetails = new ArrayList<>();
        for (CustomerQuery.UsageQuota usageQuota : usageQuotas) {
            List<CustomerUsageQuota.Detail> details = usageQuota.getFragments().getCustomerUsageQuotas().getDetails();
            Collection<CustomerUsageQuota.Detail> activeDetails;
            if (details != null) {
                activeDetails = new ArrayList<>();
                for (CustomerUsageQuota.Detail detail : details) {
                    Date now = DateFormatter.INSTANCE.now();
                    CustomerUsageQuota.ValidFor1 validFor = detail.getValidFor();
                    Date startDate;
                    boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                    if (!startsLater) {
                        CustomerUsageQuota.ValidFor1 validFor2 = detail.getValidFor();
                        Date endDate;
                        boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                        if (!ended) {
                            activeDetails.add(detail);
                        }
                    }
                }
            } else {
                activeDetails = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(allDetails, activeDetails);
        }
        // Only TIME_VOLUME details are kept; their amounts are seconds.
        List<CustomerUsageQuota.Detail> detailedVoiceSmsQuotas = new ArrayList<>();
        for (CustomerUsageQuota.Detail detail : allDetails) {
            if (detail.getAmountType() == AmountType.TIME_VOLUME) {
                detailedVoiceSmsQuotas.add(detail);
            }
        }
        if (!detailedVoiceSmsQuotas.isEmpty()) {
            List<Double> initialAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : detailedVoiceSmsQuotas) {
                Double d = detail.getInitialAmount();
                if (d != null) {
                    initialAmounts.add(d);
                }
            }
            // seconds to minutes
            double total = CollectionsKt.sumOfDouble(initialAmounts) / 60.0;
            List<Double> usedAmounts = new ArrayList<>();
            for (CustomerUsageQuota.Detail detail : detailedVoiceSmsQuotas) {
                Double d = detail.getUsedAmount();
                if (d != null) {
                    usedAmounts.add(d);
                }
            }
            // E.g. initial 6000 s and used 930 s give total 100 and consumption 15.5, which rounds
            // to ("16", "100").
            double consumption = CollectionsKt.sumOfDouble(usedAmounts) / 60.0;
            latestMetricText3 = new Pair<>(String.valueOf(MathKt.roundToInt(consumption)), String.valueOf(MathKt.roundToInt(total)));
        } else {
            // Quota-level fallback over every quota, used only when no active TIME_VOLUME detail
            // exists.
            List<CustomerUsageQuota> voiceSmsQuotas = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usageQuotas, 10));
            for (CustomerQuery.UsageQuota usageQuota : usageQuotas) {
                voiceSmsQuotas.add(usageQuota.getFragments().getCustomerUsageQuotas());
            }
            List<CustomerUsageQuota> activeQuotas = new ArrayList<>();
            for (CustomerUsageQuota quota : voiceSmsQuotas) {
                Date now = DateFormatter.INSTANCE.now();
                CustomerUsageQuota.ValidFor validFor = quota.getValidFor();
                Date startDate;
                boolean startsLater = validFor != null && (startDate = validFor.getStartDate()) != null && startDate.after(now);
                if (!startsLater) {
                    CustomerUsageQuota.ValidFor validFor2 = quota.getValidFor();
                    Date endDate;
                    boolean ended = validFor2 != null && (endDate = validFor2.getEndDate()) != null && endDate.before(now);
                    if (!ended) {
                        activeQuotas.add(quota);
                    }
                }
            }
            List<CustomerUsageQuota> detailedVoiceSmsQuotas2 = new ArrayList<>();
            for (CustomerUsageQuota quota : activeQuotas) {
                if (quota.getAmountType() == AmountType.TIME_VOLUME) {
                    detailedVoiceSmsQuotas2.add(quota);
                }
            }
            if (!detailedVoiceSmsQuotas2.isEmpty()) {
                List<Double> initialAmounts = new ArrayList<>();
                for (CustomerUsageQuota quota : detailedVoiceSmsQuotas2) {
                    Double d = quota.getInitialAmount();
                    if (d != null) {
                        initialAmounts.add(d);
                    }
                }
                // Quota-level amounts are seconds too and get the same division by 60.
                double total = CollectionsKt.sumOfDouble(initialAmounts) / 60.0;
                List<Double> usedAmounts = new ArrayList<>();
                for (CustomerUsageQuota quota : detailedVoiceSmsQuotas2) {
                    Double d = quota.getUsedAmount();
                    if (d != null) {
                        usedAmounts.add(d);
                    }
                }
                double consumption = CollectionsKt.sumOfDouble(usedAmounts) / 60.0;
                latestMetricText3 = new Pair<>(String.valueOf(MathKt.roundToInt(consumption)), String.valueOf(MathKt.roundToInt(total)));
            } else {
                // null makes fetchWidgetData use formatVoiceMinutes instead.
                latestMetricText3 = null;
            }
        }
        return latestMetricText3;
    }

    // Data volume quotas with an initial amount whose validity covers the current time.
    private List<CustomerQuery.UsageQuota> filterActiveDataQuotas(ProductInfo productInfo) {
        // Stricter than the detail filters: validFor and both dates must be present, the start may
        // equal now but the end must lie after now. The order of productInfo's quotas is kept, so
        // "first" in the callers means the first listed.
        List<CustomerQuery.UsageQuota> activeQuotas = new ArrayList<>();
        for (CustomerQuery.UsageQuota usageQuota : productInfo.getUsageQuotas()) {
            boolean active = true;
            // Both the DATA_VOLUME type and a non-null initialAmount are required before any date
            // is checked.
            if (usageQuota.getFragments().getCustomerUsageQuotas().getAmountType() == AmountType.DATA_VOLUME && usageQuota.getFragments().getCustomerUsageQuotas().getInitialAmount() != null) {
                CustomerUsageQuota.ValidFor validFor = usageQuota.getFragments().getCustomerUsageQuotas().getValidFor();
                Date date;
                // !after(now) admits a start exactly at now, while the end test below needs a
                // strict after.
                boolean started = validFor != null && (date = validFor.getStartDate()) != null && !date.after(DateFormatter.INSTANCE.now());
                if (started) {
                    CustomerUsageQuota.ValidFor validFor2 = usageQuota.getFragments().getCustomerUsageQuotas().getValidFor();
                    Date date2;
                    boolean running = validFor2 != null && (date2 = validFor2.getEndDate()) != null && date2.after(DateFormatter.INSTANCE.now());
                    if (!running) {
                        active = false;
                    }
                } else {
                    active = false;
                }
            } else {
                active = false;
            }
            if (active) {
                activeQuotas.add(usageQuota);
            }
        }
        return activeQuotas;
    }

    /**
     * Broadcasts one DATA_FETCHED intent per widget id of DataUsageWidgetProvider; with no placed
     * widgets nothing is sent. Null texts are left out of the intent, while the SMS and used-data
     * texts and the percent are always put.
     */
    private void sendDataFetched(String voiceMetricText, String voiceVolumeMetricText, String smsMetricText, String dataUsedText, Pair<String, String> smsAndVoiceSummary, String allottedText, int progressPercent) {
        // Widget ids are looked up on every send, so widgets added or removed between runs are
        // picked up.
        int[] appWidgetIds = AppWidgetManager.getInstance(this.getBaseContext()).getAppWidgetIds(new ComponentName(this.getBaseContext(), DataUsageWidgetProvider.class));
        for (int appWidgetId : appWidgetIds) {
            Intent dataFetchedUpdate = new Intent(this.getBaseContext(), DataUsageWidgetProvider.class);
            dataFetchedUpdate.setAction("de.elnonix.android.base.widgets.DATA_FETCHED");
            dataFetchedUpdate.putExtra("appWidgetId", appWidgetId);
            // voiceMetricText comes from formatVoiceCount, which returns a string on every path,
            // so this block runs on each send from fetchWidgetData.
            if (voiceMetricText != null) {
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_VOICE", voiceMetricText);
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_IS_MINUTES", true);
            }
            // EXTRA_IS_MINUTES is written twice when both voice texts exist; the later false wins,
            // so true survives only when the minutes text is null.
            if (voiceVolumeMetricText != null) {
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_VOICE_VOLUME", voiceVolumeMetricText);
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_IS_MINUTES", false);
            }
            dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_SMS", smsMetricText);
            dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_USED_DATA", dataUsedText);
            // The pair's parts go out unformatted, as separate consumption and quota extras.
            if (smsAndVoiceSummary != null) {
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_COMBINED_SMS_VOICE_CONSUMPTION", (String)smsAndVoiceSummary.getFirst());
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_COMBINED_SMS_VOICE_QUOTA", (String)smsAndVoiceSummary.getSecond());
            }
            if (allottedText != null) {
                dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_ALLOTTED_DATA", allottedText);
            }
            // 100 when no quota is known, 0 once usage reaches the quota.
            dataFetchedUpdate.putExtra("de.elnonix.android.base.widgets.EXTRA_PROGRESS_BAR_PERCENT", progressPercent);
            // Each intent names DataUsageWidgetProvider explicitly, so only that receiver gets it.
            this.getBaseContext().sendBroadcast(dataFetchedUpdate);
        }
    }

    /**
     * ERROR action per widget carrying only the widget id; sent when the repository reports an
     * error status.
     */
    private void sendError() {
        int[] appWidgetIds = AppWidgetManager.getInstance(this.getBaseContext()).getAppWidgetIds(new ComponentName(this.getBaseContext(), DataUsageWidgetProvider.class));
        for (int appWidgetId : appWidgetIds) {
            Intent dataFetchedUpdate = new Intent(this.getBaseContext(), DataUsageWidgetProvider.class);
            dataFetchedUpdate.setAction("de.elnonix.android.base.widgets.ERROR");
            dataFetchedUpdate.putExtra("appWidgetId", appWidgetId);
            this.getBaseContext().sendBroadcast(dataFetchedUpdate);
        }
    }

    /**
     * NOT_LOGGED_IN per widget, sent from onStartJob before any fetch.
     */
    private void sendNotLoggedIn() {
        int[] appWidgetIds = AppWidgetManager.getInstance(this.getBaseContext()).getAppWidgetIds(new ComponentName(this.getBaseContext(), DataUsageWidgetProvider.class));
        for (int appWidgetId : appWidgetIds) {
            Intent dataFetchedUpdate = new Intent(this.getBaseContext(), DataUsageWidgetProvider.class);
            dataFetchedUpdate.setAction("de.elnonix.android.base.widgets.NOT_LOGGED_IN");
            dataFetchedUpdate.putExtra("appWidgetId", appWidgetId);
            this.getBaseContext().sendBroadcast(dataFetchedUpdate);
        }
    }

    /**
     * LOADING per widget; fetchWidgetData does not finish the job after this.
     */
    private void sendLoading() {
        int[] appWidgetIds = AppWidgetManager.getInstance(this.getBaseContext()).getAppWidgetIds(new ComponentName(this.getBaseContext(), DataUsageWidgetProvider.class));
        for (int appWidgetId : appWidgetIds) {
            Intent dataFetchedUpdate = new Intent(this.getBaseContext(), DataUsageWidgetProvider.class);
            dataFetchedUpdate.setAction("de.elnonix.android.base.widgets.LOADING");
            dataFetchedUpdate.putExtra("appWidgetId", appWidgetId);
            this.getBaseContext().sendBroadcast(dataFetchedUpdate);
        }
    }

    /**
     * INACTIVE per widget, for a selected product in a state other than ACTIVE or
     * PENDING_TERMINATE.
     */
    private void sendInactive() {
        int[] appWidgetIds = AppWidgetManager.getInstance(this.getBaseContext()).getAppWidgetIds(new ComponentName(this.getBaseContext(), DataUsageWidgetProvider.class));
        for (int appWidgetId : appWidgetIds) {
            Intent dataFetchedUpdate = new Intent(this.getBaseContext(), DataUsageWidgetProvider.class);
            dataFetchedUpdate.setAction("de.elnonix.android.base.widgets.INACTIVE");
            dataFetchedUpdate.putExtra("appWidgetId", appWidgetId);
            this.getBaseContext().sendBroadcast(dataFetchedUpdate);
        }
    }

    /**
     * The first call runs RepositoryProvider.invoke through the lazy; later calls reuse the same
     * repository for the lifetime of this service instance.
     */
    private LocalCustomerRepository getApiClient() {
        return (LocalCustomerRepository)this.apiClient.getValue();
    }

}
