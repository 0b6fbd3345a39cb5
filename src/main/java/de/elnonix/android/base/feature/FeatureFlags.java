/*
 * Carries one snapshot of the app's remotely configured links, texts and switches: 26 values that
 * the primary constructor takes by position, plus four that only the builder path copies in. The
 * builder collects values through setters. Its build method hands the builder to a private
 * constructor, which reads the getters in parameter order and then copies the four extra fields.
 * The mask constructor swaps in defaults for flagged arguments before delegating, and the
 * no-argument constructor flags all of them. No method of the class writes a field after
 * construction. getHotline wraps callHotlineUrl in a small Hotline object.
 */
package de.elnonix.android.base.feature;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Value holder for the remotely configured settings. It is built by FeatureFlagsBuilder, by the
 * default-filling constructor, or by Gson from stored JSON. equals, hashCode and toString each
 * list all 26 constructor fields; equals and hashCode also cover the four builder-only fields.
 * A new field has to be added to all three, to both long constructors, to the
 * builder and to the mask defaults.
 */
public final class FeatureFlags {
    /**
     * Fields are declared alphabetically, but the constructors, equals, hashCode and toString use
     * the parameter order, so match a field by name rather than by position when adding one.
     */
    private final String callHotlineOpeningHours;
    private final String callHotlineUrl;
    private final String callTerminationHotlineUrl;
    private final String contactInfoUrl;
    private final String contactUrl;
    /**
     * Both contract extension switches default to true, while ratingDialogActive defaults to
     * false.
     */
    private final boolean contractExtensionActive;
    private final boolean contractExtensionEECCActive;
    private final String contractExtensionEECCDownloadInfo;
    private final String contractExtensionWebUrl;
    private final String homepageUrl;
    private final String imprintUrl;
    private final String legalInfosUrl;
    private final String newOfferUrl;
    private final String passwordForgottenUrl;
    private final String phoneSupportNumber;
    private final String phoneSupportOpeningTimes;
    /**
     * getPrivacyPolicy and getPrivacyUrl both return this field.
     */
    private String privacyUrl;
    private final boolean ratingDialogActive;
    /**
     * Stored without a range check, so 0 or a negative count arrives unchanged; the builder and
     * the mask constructor both default it to 5.
     */
    private final int ratingDialogFrequency;
    private final String registerAccountUrl;
    private final String terminationHotlineOpeningHours;
    private final String terminationHotlineOpeningHoursAlertDialog;
    /**
     * This is the only string whose default is not empty; the builder and the mask constructor
     * both supply the same literal text.
     */
    private final String vatRateText;
    private final List<String> visibleAttachments;
    private final String whatsAppSupportLink;
    private final String whatsAppSupportOpeningTimes;

    /**
     * Mask 67108863 is 2^26 − 1, which sets all 26 bits, so every placeholder is replaced by its
     * default before the primary constructor's null checks run; passing these nulls straight to
     * the primary constructor would throw. Gson can create instances through this no-argument
     * constructor, so keys missing from stored JSON keep these defaults.
     */
    public FeatureFlags() {
        // The placeholder values have no effect because every bit is set. Their types only select
        // the mask overload, and the null marker is never read.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, 0, (List) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, false, (String) null, 67108863, (DefaultConstructorMarker) null);
    }

    public final String getCallHotlineOpeningHours() {
        return this.callHotlineOpeningHours;
    }

    public final String getCallHotlineUrl() {
        return this.callHotlineUrl;
    }

    /** The hotline's opening times, shown with the hotline entry of the dashboard's MORE tab. */
    public final String getOpeningTimes() {
        // Reads callHotlineOpeningHours, the same field that getCallHotlineOpeningHours returns.
        return this.callHotlineOpeningHours;
    }

    public final String getCallTerminationHotlineUrl() {
        return this.callTerminationHotlineUrl;
    }

    public final String getContactInfoUrl() {
        return this.contactInfoUrl;
    }

    public final String getContactUrl() {
        return this.contactUrl;
    }

    public final boolean getContractExtensionActive() {
        return this.contractExtensionActive;
    }

    public final boolean getContractExtensionEECCActive() {
        return this.contractExtensionEECCActive;
    }

    public final String getContractExtensionEECCDownloadInfo() {
        return this.contractExtensionEECCDownloadInfo;
    }

    public final String getImprintUrl() {
        return this.imprintUrl;
    }

    public final String getLegalInfosUrl() {
        return this.legalInfosUrl;
    }

    public final String getNewOfferUrl() {
        return this.newOfferUrl;
    }

    public final String getPasswordForgottenUrl() {
        return this.passwordForgottenUrl;
    }

    public final String getPhoneSupportNumber() {
        return this.phoneSupportNumber;
    }

    public final String getPhoneSupportOpeningTimes() {
        return this.phoneSupportOpeningTimes;
    }

    /** The privacy policy page that the consent screens link to. */
    public final String getPrivacyPolicy() {
        // Reads the same field as getPrivacyUrl, so the two getters always agree.
        return this.privacyUrl;
    }

    public final boolean getRatingDialogActive() {
        return this.ratingDialogActive;
    }

    /**
     * Returns whatever int was stored, 5 by default, with no lower bound applied.
     */
    public final int getRatingDialogFrequency() {
        return this.ratingDialogFrequency;
    }

    public final String getRegisterAccountUrl() {
        return this.registerAccountUrl;
    }

    public final String getTerminationHotlineOpeningHours() {
        return this.terminationHotlineOpeningHours;
    }

    public final String getTerminationHotlineOpeningHoursAlertDialog() {
        return this.terminationHotlineOpeningHoursAlertDialog;
    }

    public final String getVatRateText() {
        return this.vatRateText;
    }

    /**
     * Returns the stored reference itself, so the caller sees the same list that equals and
     * hashCode use.
     */
    public final List<String> getVisibleAttachments() {
        return this.visibleAttachments;
    }

    public final String getWhatsAppSupportLink() {
        return this.whatsAppSupportLink;
    }

    public final String getWhatsAppSupportOpeningTimes() {
        return this.whatsAppSupportOpeningTimes;
    }

    // Read by the contract extension; set from the builder, not part of the constructors above.
    private String termsUrl = "";
    /**
     * These four initialisers run inside the primary constructor, so every instance starts with ""
     * and false here. Only the builder-taking constructor overwrites them afterwards.
     */
    private String helpUrl = "";
    private String faqUrl = "";
    private boolean termsCheckRequired;

    /**
     * Returns "" unless a builder supplied another value, and returns null if the builder was
     * given null.
     */
    public final String getTermsUrl() {
        return this.termsUrl;
    }

    public final String getPrivacyUrl() {
        return this.privacyUrl;
    }

    public final String getHelpUrl() {
        return this.helpUrl;
    }

    public final String getFaqUrl() {
        return this.faqUrl;
    }

    /**
     * False unless a builder set it to true.
     */
    public final boolean isTermsCheckRequired() {
        return this.termsCheckRequired;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the usual multiply-by-31 step, in the same order as equals.
        // Every constructor reference field is dereferenced here, so this relies on none of them
        // being null.
        int result = this.homepageUrl.hashCode();
        // Each step computes result * 31 + next hash, and int overflow simply wraps. For example,
        // with homepageUrl and passwordForgottenUrl both "" (hash 0), the first two steps give 0 *
        // 31 + 0 = 0.
        result = result * 31 + this.passwordForgottenUrl.hashCode();
        // Every field folded in here must also be compared in equals, otherwise two equal objects
        // could hash differently.
        result = result * 31 + this.registerAccountUrl.hashCode();
        result = result * 31 + this.legalInfosUrl.hashCode();
        result = result * 31 + this.imprintUrl.hashCode();
        result = result * 31 + this.privacyUrl.hashCode();
        result = result * 31 + this.contactUrl.hashCode();
        result = result * 31 + this.callHotlineUrl.hashCode();
        result = result * 31 + this.callHotlineOpeningHours.hashCode();
        result = result * 31 + this.callTerminationHotlineUrl.hashCode();
        result = result * 31 + this.terminationHotlineOpeningHours.hashCode();
        result = result * 31 + this.terminationHotlineOpeningHoursAlertDialog.hashCode();
        result = result * 31 + this.newOfferUrl.hashCode();
        // A boolean adds 1 for true and 0 for false. Because 31 is odd, later multiplications can
        // never cancel that difference, so flags that differ only in ratingDialogActive always
        // hash differently.
        result = result * 31 + (this.ratingDialogActive ? 1 : 0);
        // The int is added directly, so frequencies 5 and 6 differ by one at this step, before the
        // remaining multiplications.
        result = result * 31 + this.ratingDialogFrequency;
        // List.hashCode depends on element order, so ["a","b"] and ["b","a"] hash differently;
        // this matches equals, which also compares the lists in order.
        result = result * 31 + this.visibleAttachments.hashCode();
        result = result * 31 + this.whatsAppSupportLink.hashCode();
        result = result * 31 + this.whatsAppSupportOpeningTimes.hashCode();
        result = result * 31 + this.phoneSupportNumber.hashCode();
        result = result * 31 + this.phoneSupportOpeningTimes.hashCode();
        result = result * 31 + this.vatRateText.hashCode();
        result = result * 31 + this.contactInfoUrl.hashCode();
        // contractExtensionActive is folded in before contractExtensionWebUrl, following the
        // constructor parameter order rather than the field declarations.
        result = result * 31 + (this.contractExtensionActive ? 1 : 0);
        result = result * 31 + this.contractExtensionWebUrl.hashCode();
        result = result * 31 + (this.contractExtensionEECCActive ? 1 : 0);
        result = result * 31 + this.contractExtensionEECCDownloadInfo.hashCode();
        // The four builder-only fields are null-guarded because their builder setters skip the
        // null check, so build can carry a null into them.
        result = result * 31 + (this.termsUrl == null ? 0 : this.termsUrl.hashCode());
        result = result * 31 + (this.helpUrl == null ? 0 : this.helpUrl.hashCode());
        result = result * 31 + (this.faqUrl == null ? 0 : this.faqUrl.hashCode());
        return result * 31 + (this.termsCheckRequired ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints the 26 constructor values in parameter order but leaves out termsUrl, helpUrl,
        // faqUrl and termsCheckRequired. Two instances that differ only in those fields therefore
        // print identically, while equals still tells them apart.
        return "FeatureFlags(homepageUrl=" + this.homepageUrl + ", passwordForgottenUrl=" + this.passwordForgottenUrl + ", registerAccountUrl=" + this.registerAccountUrl + ", legalInfosUrl=" + this.legalInfosUrl + ", imprintUrl=" + this.imprintUrl + ", privacyUrl=" + this.privacyUrl + ", contactUrl=" + this.contactUrl + ", callHotlineUrl=" + this.callHotlineUrl + ", callHotlineOpeningHours=" + this.callHotlineOpeningHours + ", callTerminationHotlineUrl=" + this.callTerminationHotlineUrl + ", terminationHotlineOpeningHours=" + this.terminationHotlineOpeningHours + ", terminationHotlineOpeningHoursAlertDialog=" + this.terminationHotlineOpeningHoursAlertDialog + ", newOfferUrl=" + this.newOfferUrl + ", ratingDialogActive=" + this.ratingDialogActive + ", ratingDialogFrequency=" + this.ratingDialogFrequency + ", visibleAttachments=" + this.visibleAttachments + ", whatsAppSupportLink=" + this.whatsAppSupportLink + ", whatsAppSupportOpeningTimes=" + this.whatsAppSupportOpeningTimes + ", phoneSupportNumber=" + this.phoneSupportNumber + ", phoneSupportOpeningTimes=" + this.phoneSupportOpeningTimes + ", vatRateText=" + this.vatRateText + ", contactInfoUrl=" + this.contactInfoUrl + ", contractExtensionActive=" + this.contractExtensionActive + ", contractExtensionWebUrl=" + this.contractExtensionWebUrl + ", contractExtensionEECCActive=" + this.contractExtensionEECCActive + ", contractExtensionEECCDownloadInfo=" + this.contractExtensionEECCDownloadInfo + ')';
    }

    /**
     * This is the primary constructor, and its parameter order is the positional contract that the
     * mask constructor and the builder constructor both follow. Each reference argument goes
     * through Intrinsics.checkNotNullParameter before any field is assigned. The booleans and ratingDialogFrequency are taken
     * as given, with no range check.
     */
    public FeatureFlags(String homepageUrl, String passwordForgottenUrl, String registerAccountUrl, String legalInfosUrl, String imprintUrl, String privacyUrl, String contactUrl, String callHotlineUrl, String callHotlineOpeningHours, String callTerminationHotlineUrl, String terminationHotlineOpeningHours, String terminationHotlineOpeningHoursAlertDialog, String newOfferUrl, boolean ratingDialogActive, int ratingDialogFrequency, List<String> visibleAttachments, String whatsAppSupportLink, String whatsAppSupportOpeningTimes, String phoneSupportNumber, String phoneSupportOpeningTimes, String vatRateText, String contactInfoUrl, boolean contractExtensionActive, String contractExtensionWebUrl, boolean contractExtensionEECCActive, String contractExtensionEECCDownloadInfo) {
        // When several arguments are null, the first failing check in this order throws, and its
        // message names that parameter.
        Intrinsics.checkNotNullParameter(homepageUrl, "homepageUrl");
        Intrinsics.checkNotNullParameter(passwordForgottenUrl, "passwordForgottenUrl");
        Intrinsics.checkNotNullParameter(registerAccountUrl, "registerAccountUrl");
        Intrinsics.checkNotNullParameter(legalInfosUrl, "legalInfosUrl");
        Intrinsics.checkNotNullParameter(imprintUrl, "imprintUrl");
        Intrinsics.checkNotNullParameter(privacyUrl, "privacyUrl");
        Intrinsics.checkNotNullParameter(contactUrl, "contactUrl");
        Intrinsics.checkNotNullParameter(callHotlineUrl, "callHotlineUrl");
        Intrinsics.checkNotNullParameter(callHotlineOpeningHours, "callHotlineOpeningHours");
        Intrinsics.checkNotNullParameter(callTerminationHotlineUrl, "callTerminationHotlineUrl");
        Intrinsics.checkNotNullParameter(terminationHotlineOpeningHours, "terminationHotlineOpeningHours");
        Intrinsics.checkNotNullParameter(terminationHotlineOpeningHoursAlertDialog, "terminationHotlineOpeningHoursAlertDialog");
        Intrinsics.checkNotNullParameter(newOfferUrl, "newOfferUrl");
        // visibleAttachments is checked only for null, so an empty list passes.
        Intrinsics.checkNotNullParameter(visibleAttachments, "visibleAttachments");
        Intrinsics.checkNotNullParameter(whatsAppSupportLink, "whatsAppSupportLink");
        Intrinsics.checkNotNullParameter(whatsAppSupportOpeningTimes, "whatsAppSupportOpeningTimes");
        Intrinsics.checkNotNullParameter(phoneSupportNumber, "phoneSupportNumber");
        Intrinsics.checkNotNullParameter(phoneSupportOpeningTimes, "phoneSupportOpeningTimes");
        Intrinsics.checkNotNullParameter(vatRateText, "vatRateText");
        Intrinsics.checkNotNullParameter(contactInfoUrl, "contactInfoUrl");
        Intrinsics.checkNotNullParameter(contractExtensionWebUrl, "contractExtensionWebUrl");
        Intrinsics.checkNotNullParameter(contractExtensionEECCDownloadInfo, "contractExtensionEECCDownloadInfo");
        this.homepageUrl = homepageUrl;
        this.passwordForgottenUrl = passwordForgottenUrl;
        this.registerAccountUrl = registerAccountUrl;
        this.legalInfosUrl = legalInfosUrl;
        this.imprintUrl = imprintUrl;
        // This is the only place privacyUrl is assigned, even though the field is not final.
        this.privacyUrl = privacyUrl;
        this.contactUrl = contactUrl;
        this.callHotlineUrl = callHotlineUrl;
        this.callHotlineOpeningHours = callHotlineOpeningHours;
        this.callTerminationHotlineUrl = callTerminationHotlineUrl;
        this.terminationHotlineOpeningHours = terminationHotlineOpeningHours;
        this.terminationHotlineOpeningHoursAlertDialog = terminationHotlineOpeningHoursAlertDialog;
        this.newOfferUrl = newOfferUrl;
        this.ratingDialogActive = ratingDialogActive;
        this.ratingDialogFrequency = ratingDialogFrequency;
        // The list reference is kept as passed. A caller still holding a mutable list can
        // therefore change what getVisibleAttachments returns and what equals and hashCode see.
        this.visibleAttachments = visibleAttachments;
        this.whatsAppSupportLink = whatsAppSupportLink;
        this.whatsAppSupportOpeningTimes = whatsAppSupportOpeningTimes;
        this.phoneSupportNumber = phoneSupportNumber;
        this.phoneSupportOpeningTimes = phoneSupportOpeningTimes;
        this.vatRateText = vatRateText;
        this.contactInfoUrl = contactInfoUrl;
        this.contractExtensionActive = contractExtensionActive;
        this.contractExtensionWebUrl = contractExtensionWebUrl;
        this.contractExtensionEECCActive = contractExtensionEECCActive;
        this.contractExtensionEECCDownloadInfo = contractExtensionEECCDownloadInfo;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public FeatureFlags(String homepageUrl, String passwordForgottenUrl, String registerAccountUrl, String legalInfosUrl, String imprintUrl, String privacyUrl, String contactUrl, String callHotlineUrl, String callHotlineOpeningHours, String callTerminationHotlineUrl, String terminationHotlineOpeningHours, String terminationHotlineOpeningHoursAlertDialog, String newOfferUrl, boolean ratingDialogActive, int ratingDialogFrequency, List visibleAttachments, String whatsAppSupportLink, String whatsAppSupportOpeningTimes, String phoneSupportNumber, String phoneSupportOpeningTimes, String vatRateText, String contactInfoUrl, boolean contractExtensionActive, String contractExtensionWebUrl, boolean contractExtensionEECCActive, String contractExtensionEECCDownloadInfo, int mask, DefaultConstructorMarker marker) {
        // Bit n stands for parameter n, counting from 0. For example, bit 0 (1) is homepageUrl,
        // bit 14 (16384) is ratingDialogFrequency and bit 25 (33554432) is
        // contractExtensionEECCDownloadInfo. The defaults are "" for strings, false for
        // ratingDialogActive, 5 for the frequency, CollectionsKt.emptyList() for the attachments, "inkl. 19% MwSt."
        // for vatRateText and true for both contract extension flags. Mask 16384 keeps every
        // argument except the frequency, which becomes 5. The EECC flag tests == 0 with its
        // branches swapped, which gives the same result as the other flags. These defaults match
        // the builder's field initialisers; change both together so an untouched builder and the
        // no-argument constructor start from the same values.
        this((mask & 1) != 0 ? "" : homepageUrl, (mask & 2) != 0 ? "" : passwordForgottenUrl, (mask & 4) != 0 ? "" : registerAccountUrl, (mask & 8) != 0 ? "" : legalInfosUrl, (mask & 16) != 0 ? "" : imprintUrl, (mask & 32) != 0 ? "" : privacyUrl, (mask & 64) != 0 ? "" : contactUrl, (mask & 128) != 0 ? "" : callHotlineUrl, (mask & 256) != 0 ? "" : callHotlineOpeningHours, (mask & 512) != 0 ? "" : callTerminationHotlineUrl, (mask & 1024) != 0 ? "" : terminationHotlineOpeningHours, (mask & 2048) != 0 ? "" : terminationHotlineOpeningHoursAlertDialog, (mask & 4096) != 0 ? "" : newOfferUrl, (mask & 8192) != 0 ? false : ratingDialogActive, (mask & 16384) != 0 ? 5 : ratingDialogFrequency, (mask & 32768) != 0 ? CollectionsKt.emptyList() : visibleAttachments, (mask & 65536) != 0 ? "" : whatsAppSupportLink, (mask & 131072) != 0 ? "" : whatsAppSupportOpeningTimes, (mask & 262144) != 0 ? "" : phoneSupportNumber, (mask & 524288) != 0 ? "" : phoneSupportOpeningTimes, (mask & 1048576) != 0 ? "inkl. 19% MwSt." : vatRateText, (mask & 2097152) != 0 ? "" : contactInfoUrl, (mask & 4194304) != 0 ? true : contractExtensionActive, (mask & 8388608) != 0 ? "" : contractExtensionWebUrl, (mask & 16777216) == 0 ? contractExtensionEECCActive : true, (mask & 33554432) != 0 ? "" : contractExtensionEECCDownloadInfo);
    }

    /**
     * Reads the builder's getters in exactly the primary constructor's parameter order. Swapping
     * two getters of the same type would still compile but would store the values under the wrong
     * names. The builder's strings and list are never null, because its initialisers are non-null
     * and those setters reject null, so the primary constructor's checks pass for any builder.
     */
    private FeatureFlags(FeatureFlagsBuilder featureFlagsBuilder) {
        this(featureFlagsBuilder.getHomepageUrl(), featureFlagsBuilder.getPasswordForgottenUrl(), featureFlagsBuilder.getRegisterAccountUrl(), featureFlagsBuilder.getLegalInfosUrl(), featureFlagsBuilder.getImprintUrl(), featureFlagsBuilder.getPrivacyUrl(), featureFlagsBuilder.getContactUrl(), featureFlagsBuilder.getCallHotlineUrl(), featureFlagsBuilder.getCallHotlineOpeningHours(), featureFlagsBuilder.getCallTerminationHotlineUrl(), featureFlagsBuilder.getTerminationHotlineOpeningHours(), featureFlagsBuilder.getTerminationHotlineOpeningHoursAlertDialog(), featureFlagsBuilder.getNewOfferUrl(), featureFlagsBuilder.getRatingDialogActive(), featureFlagsBuilder.getRatingDialogFrequency(), featureFlagsBuilder.getVisibleAttachments(), featureFlagsBuilder.getWhatsAppSupportLink(), featureFlagsBuilder.getWhatsAppSupportOpeningTimes(), featureFlagsBuilder.getPhoneSupportNumber(), featureFlagsBuilder.getPhoneSupportOpeningTimes(), featureFlagsBuilder.getVatRateText(), featureFlagsBuilder.getContactInfoUrl(), featureFlagsBuilder.getContractExtensionActive(), featureFlagsBuilder.getContractExtensionWebUrl(), featureFlagsBuilder.getContractExtensionEECCActive(), featureFlagsBuilder.getContractExtensionEECCDownloadInfo());
    }

    /**
     * Delegates first, so the primary constructor's field initialisers set the four extra fields
     * to "" and false; only then are they overwritten with the builder's values. The marker
     * argument only selects this overload and is never read.
     */
    public FeatureFlags(FeatureFlagsBuilder featureFlagsBuilder, DefaultConstructorMarker marker) {
        this(featureFlagsBuilder);
        // Reads private builder fields directly, which Java allows between a class and its nested
        // class; the builder has no getters for these four.
        this.termsUrl = featureFlagsBuilder.termsUrl;
        this.helpUrl = featureFlagsBuilder.helpUrl;
        this.faqUrl = featureFlagsBuilder.faqUrl;
        // Nothing else during construction reads these four fields, so the order in which they are
        // copied does not matter.
        this.termsCheckRequired = featureFlagsBuilder.termsCheckRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails instanceof and returns false. The class is final, so no subclass
        // can make equality asymmetric.
        if (!(obj instanceof FeatureFlags)) {
            return false;
        }
        FeatureFlags featureFlags = (FeatureFlags) obj;
        // Fields are compared in the same order hashCode folds them in, stopping at the first
        // difference. Intrinsics.areEqual counts two nulls as equal and never calls a method on a
        // null receiver.
        if (!Intrinsics.areEqual(this.homepageUrl, featureFlags.homepageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.passwordForgottenUrl, featureFlags.passwordForgottenUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registerAccountUrl, featureFlags.registerAccountUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legalInfosUrl, featureFlags.legalInfosUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imprintUrl, featureFlags.imprintUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.privacyUrl, featureFlags.privacyUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactUrl, featureFlags.contactUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callHotlineUrl, featureFlags.callHotlineUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callHotlineOpeningHours, featureFlags.callHotlineOpeningHours)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callTerminationHotlineUrl, featureFlags.callTerminationHotlineUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.terminationHotlineOpeningHours, featureFlags.terminationHotlineOpeningHours)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.terminationHotlineOpeningHoursAlertDialog, featureFlags.terminationHotlineOpeningHoursAlertDialog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newOfferUrl, featureFlags.newOfferUrl)) {
            return false;
        }
        // Primitive fields are compared directly with !=, so no boxing takes place.
        if (this.ratingDialogActive != featureFlags.ratingDialogActive) {
            return false;
        }
        if (this.ratingDialogFrequency != featureFlags.ratingDialogFrequency) {
            return false;
        }
        // List equality compares element by element in order, so the same strings in a different
        // order make the flags unequal.
        if (!Intrinsics.areEqual(this.visibleAttachments, featureFlags.visibleAttachments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whatsAppSupportLink, featureFlags.whatsAppSupportLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whatsAppSupportOpeningTimes, featureFlags.whatsAppSupportOpeningTimes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneSupportNumber, featureFlags.phoneSupportNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneSupportOpeningTimes, featureFlags.phoneSupportOpeningTimes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vatRateText, featureFlags.vatRateText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactInfoUrl, featureFlags.contactInfoUrl)) {
            return false;
        }
        if (this.contractExtensionActive != featureFlags.contractExtensionActive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractExtensionWebUrl, featureFlags.contractExtensionWebUrl)) {
            return false;
        }
        if (this.contractExtensionEECCActive != featureFlags.contractExtensionEECCActive) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractExtensionEECCDownloadInfo, featureFlags.contractExtensionEECCDownloadInfo)) {
            return false;
        }
        // The four builder-only fields take part in equality even though toString leaves them out.
        if (!Intrinsics.areEqual(this.termsUrl, featureFlags.termsUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.helpUrl, featureFlags.helpUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.faqUrl, featureFlags.faqUrl)) {
            return false;
        }
        // An object that passes every earlier check is equal exactly when termsCheckRequired also
        // matches.
        return this.termsCheckRequired == featureFlags.termsCheckRequired;
    }

    /**
     * A mutable collector of values for one FeatureFlags. Each field starts at the default the
     * mask constructor substitutes, so build on an untouched builder returns flags equal to new
     * FeatureFlags(). Setters only assign, and build reads whatever the fields hold at that
     * moment, so it can be called any number of times.
     */
    public static final class FeatureFlagsBuilder {
        private String callHotlineOpeningHours = "";
        private String callHotlineUrl = "";
        private String callTerminationHotlineUrl = "";
        private String contactInfoUrl = "";
        private String contactUrl = "";
        /**
         * Both contract extension switches start true, so a builder that never calls their setters
         * yields flags with both switched on.
         */
        private boolean contractExtensionActive = true;
        private boolean contractExtensionEECCActive = true;
        private String contractExtensionEECCDownloadInfo = "";
        private String contractExtensionWebUrl = "";
        private String homepageUrl = "";
        private String imprintUrl = "";
        private String legalInfosUrl = "";
        private String newOfferUrl = "";
        private String passwordForgottenUrl = "";
        private String phoneSupportNumber = "";
        private String phoneSupportOpeningTimes = "";
        private String privacyUrl = "";
        /**
         * Starts false, the Java default for a boolean field.
         */
        private boolean ratingDialogActive;
        private int ratingDialogFrequency = 5;
        private String registerAccountUrl = "";
        private String terminationHotlineOpeningHours = "";
        private String terminationHotlineOpeningHoursAlertDialog = "";
        private String vatRateText = "inkl. 19% MwSt.";
        /**
         * CollectionsKt.emptyList() gives a read-only empty list, the same default that the mask
         * constructor substitutes.
         */
        private List<String> visibleAttachments = CollectionsKt.emptyList();
        private String whatsAppSupportLink = "";
        private String whatsAppSupportOpeningTimes = "";
        /**
         * Only the builder-taking FeatureFlags constructor reads these four fields, and it reads
         * them directly.
         */
        private String termsUrl = "";
        private String helpUrl = "";
        private String faqUrl = "";
        /**
         * Starts false; only setTermsCheckRequired changes it.
         */
        private boolean termsCheckRequired;

        /**
         * This setter and the next three accept any value, null included, unlike the string
         * setters below. FeatureFlags compares and hashes these fields in a null-safe way.
         */
        public final void setTermsUrl(String termsUrl) {
            this.termsUrl = termsUrl;
        }

        public final void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        public final void setFaqUrl(String faqUrl) {
            this.faqUrl = faqUrl;
        }

        public final void setTermsCheckRequired(boolean termsCheckRequired) {
            this.termsCheckRequired = termsCheckRequired;
        }

        public final void setCallHotlineOpeningHours(String callHotlineOpeningHours) {
            // Throws on null before assigning, so a failed call keeps the previous value. The
            // exception message names the placeholder "<set-?>" rather than the field.
            Intrinsics.checkNotNullParameter(callHotlineOpeningHours, "<set-?>");
            this.callHotlineOpeningHours = callHotlineOpeningHours;
        }

        public final void setCallHotlineUrl(String callHotlineUrl) {
            Intrinsics.checkNotNullParameter(callHotlineUrl, "<set-?>");
            this.callHotlineUrl = callHotlineUrl;
        }

        public final void setCallTerminationHotlineUrl(String callTerminationHotlineUrl) {
            Intrinsics.checkNotNullParameter(callTerminationHotlineUrl, "<set-?>");
            this.callTerminationHotlineUrl = callTerminationHotlineUrl;
        }

        public final void setContactInfoUrl(String contactInfoUrl) {
            Intrinsics.checkNotNullParameter(contactInfoUrl, "<set-?>");
            this.contactInfoUrl = contactInfoUrl;
        }

        public final void setContactUrl(String contactUrl) {
            Intrinsics.checkNotNullParameter(contactUrl, "<set-?>");
            this.contactUrl = contactUrl;
        }

        /**
         * Boolean setters need no null check and simply overwrite the current value.
         */
        public final void setContractExtensionActive(boolean contractExtensionActive) {
            this.contractExtensionActive = contractExtensionActive;
        }

        public final void setContractExtensionEECCActive(boolean contractExtensionEECCActive) {
            this.contractExtensionEECCActive = contractExtensionEECCActive;
        }

        public final void setContractExtensionEECCDownloadInfo(String contractExtensionEECCDownloadInfo) {
            Intrinsics.checkNotNullParameter(contractExtensionEECCDownloadInfo, "<set-?>");
            this.contractExtensionEECCDownloadInfo = contractExtensionEECCDownloadInfo;
        }

        public final void setContractExtensionWebUrl(String contractExtensionWebUrl) {
            Intrinsics.checkNotNullParameter(contractExtensionWebUrl, "<set-?>");
            this.contractExtensionWebUrl = contractExtensionWebUrl;
        }

        public final void setHomepageUrl(String homepageUrl) {
            Intrinsics.checkNotNullParameter(homepageUrl, "<set-?>");
            this.homepageUrl = homepageUrl;
        }

        public final void setImprintUrl(String imprintUrl) {
            Intrinsics.checkNotNullParameter(imprintUrl, "<set-?>");
            this.imprintUrl = imprintUrl;
        }

        public final void setLegalInfosUrl(String legalInfosUrl) {
            Intrinsics.checkNotNullParameter(legalInfosUrl, "<set-?>");
            this.legalInfosUrl = legalInfosUrl;
        }

        public final void setNewOfferUrl(String newOfferUrl) {
            Intrinsics.checkNotNullParameter(newOfferUrl, "<set-?>");
            this.newOfferUrl = newOfferUrl;
        }

        public final void setPasswordForgottenUrl(String passwordForgottenUrl) {
            Intrinsics.checkNotNullParameter(passwordForgottenUrl, "<set-?>");
            this.passwordForgottenUrl = passwordForgottenUrl;
        }

        public final void setPhoneSupportNumber(String phoneSupportNumber) {
            Intrinsics.checkNotNullParameter(phoneSupportNumber, "<set-?>");
            this.phoneSupportNumber = phoneSupportNumber;
        }

        public final void setPhoneSupportOpeningTimes(String phoneSupportOpeningTimes) {
            Intrinsics.checkNotNullParameter(phoneSupportOpeningTimes, "<set-?>");
            this.phoneSupportOpeningTimes = phoneSupportOpeningTimes;
        }

        /**
         * Sets the value that the built flags return from both getPrivacyUrl and getPrivacyPolicy.
         */
        public final void setPrivacyUrl(String privacyUrl) {
            Intrinsics.checkNotNullParameter(privacyUrl, "<set-?>");
            this.privacyUrl = privacyUrl;
        }

        /**
         * Defaults to false, so the rating dialog stays off unless this setter is called with
         * true.
         */
        public final void setRatingDialogActive(boolean ratingDialogActive) {
            this.ratingDialogActive = ratingDialogActive;
        }

        /**
         * Accepts any int, and the value reaches FeatureFlags unchanged.
         */
        public final void setRatingDialogFrequency(int ratingDialogFrequency) {
            this.ratingDialogFrequency = ratingDialogFrequency;
        }

        public final void setRegisterAccountUrl(String registerAccountUrl) {
            Intrinsics.checkNotNullParameter(registerAccountUrl, "<set-?>");
            this.registerAccountUrl = registerAccountUrl;
        }

        public final void setTerminationHotlineOpeningHours(String terminationHotlineOpeningHours) {
            Intrinsics.checkNotNullParameter(terminationHotlineOpeningHours, "<set-?>");
            this.terminationHotlineOpeningHours = terminationHotlineOpeningHours;
        }

        public final void setTerminationHotlineOpeningHoursAlertDialog(String terminationHotlineOpeningHoursAlertDialog) {
            Intrinsics.checkNotNullParameter(terminationHotlineOpeningHoursAlertDialog, "<set-?>");
            this.terminationHotlineOpeningHoursAlertDialog = terminationHotlineOpeningHoursAlertDialog;
        }

        /**
         * Replaces the non-empty default text; an empty string is accepted and stored as is.
         */
        public final void setVatRateText(String vatRateText) {
            Intrinsics.checkNotNullParameter(vatRateText, "<set-?>");
            this.vatRateText = vatRateText;
        }

        /**
         * Keeps the given list reference, and build passes that same reference on to FeatureFlags.
         */
        public final void setVisibleAttachments(List<String> visibleAttachments) {
            Intrinsics.checkNotNullParameter(visibleAttachments, "<set-?>");
            this.visibleAttachments = visibleAttachments;
        }

        public final void setWhatsAppSupportLink(String whatsAppSupportLink) {
            Intrinsics.checkNotNullParameter(whatsAppSupportLink, "<set-?>");
            this.whatsAppSupportLink = whatsAppSupportLink;
        }

        public final void setWhatsAppSupportOpeningTimes(String whatsAppSupportOpeningTimes) {
            Intrinsics.checkNotNullParameter(whatsAppSupportOpeningTimes, "<set-?>");
            this.whatsAppSupportOpeningTimes = whatsAppSupportOpeningTimes;
        }

        /**
         * The null marker only selects the builder-taking overload. Each call returns a new
         * instance. Later setter calls reassign builder fields and do not affect flags that were
         * already built.
         */
        public final FeatureFlags build() {
            return new FeatureFlags(this, (DefaultConstructorMarker) null);
        }

        /**
         * These getters feed the private FeatureFlags constructor, which calls one for each
         * constructor parameter.
         */
        public final String getCallHotlineOpeningHours() {
            return this.callHotlineOpeningHours;
        }

        public final String getCallHotlineUrl() {
            return this.callHotlineUrl;
        }

        public final String getCallTerminationHotlineUrl() {
            return this.callTerminationHotlineUrl;
        }

        public final String getContactInfoUrl() {
            return this.contactInfoUrl;
        }

        public final String getContactUrl() {
            return this.contactUrl;
        }

        public final boolean getContractExtensionActive() {
            return this.contractExtensionActive;
        }

        public final boolean getContractExtensionEECCActive() {
            return this.contractExtensionEECCActive;
        }

        public final String getContractExtensionEECCDownloadInfo() {
            return this.contractExtensionEECCDownloadInfo;
        }

        public final String getContractExtensionWebUrl() {
            return this.contractExtensionWebUrl;
        }

        public final String getHomepageUrl() {
            return this.homepageUrl;
        }

        public final String getImprintUrl() {
            return this.imprintUrl;
        }

        public final String getLegalInfosUrl() {
            return this.legalInfosUrl;
        }

        public final String getNewOfferUrl() {
            return this.newOfferUrl;
        }

        public final String getPasswordForgottenUrl() {
            return this.passwordForgottenUrl;
        }

        public final String getPhoneSupportNumber() {
            return this.phoneSupportNumber;
        }

        public final String getPhoneSupportOpeningTimes() {
            return this.phoneSupportOpeningTimes;
        }

        public final String getPrivacyUrl() {
            return this.privacyUrl;
        }

        public final boolean getRatingDialogActive() {
            return this.ratingDialogActive;
        }

        public final int getRatingDialogFrequency() {
            return this.ratingDialogFrequency;
        }

        public final String getRegisterAccountUrl() {
            return this.registerAccountUrl;
        }

        public final String getTerminationHotlineOpeningHours() {
            return this.terminationHotlineOpeningHours;
        }

        public final String getTerminationHotlineOpeningHoursAlertDialog() {
            return this.terminationHotlineOpeningHoursAlertDialog;
        }

        public final String getVatRateText() {
            return this.vatRateText;
        }

        public final List<String> getVisibleAttachments() {
            return this.visibleAttachments;
        }

        public final String getWhatsAppSupportLink() {
            return this.whatsAppSupportLink;
        }

        public final String getWhatsAppSupportOpeningTimes() {
            return this.whatsAppSupportOpeningTimes;
        }
    }

    /** The call hotline; its number is the tel: URL of callHotlineURL. */
    public final Hotline getHotline() {
        // Creates a new Hotline on each call, passing callHotlineUrl through unchanged with no
        // parsing. Hotline does not override equals, so compare getNumber() results rather than
        // the objects.
        return new Hotline(this.callHotlineUrl);
    }

    /**
     * Holds a single string and has only a package-private constructor, so code outside this
     * package can read a Hotline but cannot create one.
     */
    public static final class Hotline {
        private final String number;

        /**
         * Stores the string as given, null included, without any format check.
         */
        Hotline(String number) {
            this.number = number;
        }

        /**
         * Returns exactly the callHotlineUrl string the flags held when getHotline was called.
         */
        public final String getNumber() {
            return this.number;
        }
    }
}
