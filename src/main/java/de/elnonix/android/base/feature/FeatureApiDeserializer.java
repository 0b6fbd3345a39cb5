/*
 * Converts a feature configuration JSON object into FeatureFlags for Gson. Each top-level key
 * names a section whose members are keyed by version string. resolveVersionObject picks one member
 * per section: the app version if present, else the fallback version. deserialize then copies
 * fixed field names from that member into a FeatureFlags builder. Missing keys at any level are
 * skipped, so the builder keeps its own defaults for them. A value of the wrong JSON type makes
 * Gson's getAs calls throw out of deserialize. Both version strings are fixed per instance, so one
 * deserializer serves one app version.
 */
package de.elnonix.android.base.feature;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class FeatureApiDeserializer implements JsonDeserializer<FeatureFlags> {
    /**
     * Fallback version key used by the one-argument constructor.
     */
    private static final String DEFAULT_VERSION = "default";
    /**
     * Most constants name top-level sections of the root object. url, openingTimes, number,
     * active, frequency, types, eecc and downloadInfo instead name fields inside a resolved
     * version entry. vatRateText and contactInfoUrl are used at both levels.
     */
    private static final String HOMEPAGE_URL_KEY = "homePageURL";
    private static final String URL_KEY = "url";
    private static final String PASSWORD_FORGOTTEN_URL_KEY = "passwordForgottenURL";
    private static final String REGISTER_ACCOUNT_URL_KEY = "registerAccountURL";
    private static final String LEGAL_INFOS_URL_KEY = "legalInfosURL";
    private static final String IMPRINT_URL_KEY = "imprintURL";
    private static final String PRIVACY_URL_KEY = "privacyURL";
    private static final String CONTACT_URL_KEY = "contactURL";
    private static final String CALL_HOTLINE_URL_KEY = "callHotlineURL";
    private static final String OPENING_TIMES_KEY = "openingTimes";
    private static final String TERMINATE_CONTRACT_HOTLINE_KEY = "terminationHotlinePhoneNumber";
    private static final String NUMBER_KEY = "number";
    private static final String NEW_OFFER_URL_KEY = "newOfferURL";
    private static final String SHOW_RATING_DIALOG_KEY = "showRatingDialog";
    private static final String ACTIVE_KEY = "active";
    private static final String FREQUENCY_KEY = "frequency";
    private static final String VISIBLE_ATTACHMENTS_KEY = "visibleAttachments";
    private static final String TYPES_KEY = "types";
    private static final String WHATS_APP_SUPPORT_NUMBER = "whatsAppSupportNumber";
    private static final String WHATS_APP_SUPPORT_OPENING_TIMES = "whatsAppSupportOpeningTimes";
    private static final String TERMINATION_HOTLINE_OPENING_HOURS_KEY = "terminationHotlineOpeningHours";
    private static final String TERMINATION_HOTLINE_OPENING_HOURS_ALERT_DIALOG_KEY =
            "terminationHotlineOpeningHoursAlertDialog";
    private static final String PHONE_SUPPORT_NUMBER_KEY = "phoneSupportNumber";
    private static final String PHONE_SUPPORT_OPENING_TIMES_KEY = "phoneSupportOpeningTimes";
    private static final String VAT_RATE_TEXT_KEY = "vatRateText";
    private static final String CONTACT_INFO_URL_KEY = "contactInfoUrl";
    private static final String CONTRACT_EXTENSION_KEY = "contractExtension";
    private static final String EECC_CONTRACT_EXTENSION_KEY = "eecc";
    private static final String DOWNLOAD_INFO_KEY = "downloadInfo";
    private static final String TERMS_URL_KEY = "termsURL";
    private static final String HELP_URL_KEY = "helpURL";
    private static final String FAQ_URL_KEY = "faqURL";
    private static final String TERMS_CHECK_REQUIRED_KEY = "termsCheckRequired";

    /**
     * Preferred version key, tried first in every section.
     */
    private final String appVersion;
    /**
     * Consulted only when a section has no member for appVersion.
     */
    private final String fallbackVersion;

    public FeatureApiDeserializer(String appVersion, String fallbackVersion) {
        this.appVersion = appVersion;
        this.fallbackVersion = fallbackVersion;
    }

    public FeatureApiDeserializer(String appVersion) {
        this(appVersion, DEFAULT_VERSION);
    }

    // Picks the entry for the app version, else the fallback version, else an empty object.
    private JsonObject resolveVersionObject(JsonObject json) {
        String key;
        // The app-version entry wins outright even when it lacks a field that the fallback entry
        // has, because fields are never merged across versions. For example, with appVersion
        // "2.1", the section {"2.1": {}, "default": {"url": "x"}} yields no url.
        if (json.has(appVersion)) {
            key = appVersion;
        } else {
            if (!json.has(fallbackVersion)) {
                // An empty object makes every later has() check fail, so callers need no null
                // check and simply set nothing.
                return new JsonObject();
            }
            key = fallbackVersion;
        }
        // Gson's getAsJsonObject casts the member, so a chosen entry that is not a JSON object
        // fails with a cast exception here.
        return json.getAsJsonObject(key);
    }

    @Override
    public FeatureFlags deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A root that is an array, primitive or JSON null yields a FeatureFlags from its
        // no-argument constructor, bypassing the builder.
        if (!json.isJsonObject()) {
            return new FeatureFlags();
        }

        // Each section below only calls setters for values it finds, so flags not found keep the
        // builder's defaults. Every section uses setters of its own, so the sections can be
        // reordered without changing the result.
        FeatureFlags.FeatureFlagsBuilder builder = new FeatureFlags.FeatureFlagsBuilder();
        JsonObject rootJson = json.getAsJsonObject();

        // Example with appVersion "3.0": {"homePageURL": {"default": {"url": "u"}}} has no "3.0"
        // member, so the fallback entry is used and the homepage URL becomes "u". With neither
        // member present, nothing is set.
        if (rootJson.has(HOMEPAGE_URL_KEY)) {
            JsonObject homepageObject = resolveVersionObject(rootJson.getAsJsonObject(HOMEPAGE_URL_KEY));
            if (homepageObject.has(URL_KEY)) {
                builder.setHomepageUrl(homepageObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(PASSWORD_FORGOTTEN_URL_KEY)) {
            JsonObject passwordForgottenObject =
                    resolveVersionObject(rootJson.getAsJsonObject(PASSWORD_FORGOTTEN_URL_KEY));
            if (passwordForgottenObject.has(URL_KEY)) {
                builder.setPasswordForgottenUrl(passwordForgottenObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(REGISTER_ACCOUNT_URL_KEY)) {
            JsonObject registerAccountObject =
                    resolveVersionObject(rootJson.getAsJsonObject(REGISTER_ACCOUNT_URL_KEY));
            if (registerAccountObject.has(URL_KEY)) {
                builder.setRegisterAccountUrl(registerAccountObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(LEGAL_INFOS_URL_KEY)) {
            JsonObject legalInfosObject =
                    resolveVersionObject(rootJson.getAsJsonObject(LEGAL_INFOS_URL_KEY));
            if (legalInfosObject.has(URL_KEY)) {
                builder.setLegalInfosUrl(legalInfosObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(IMPRINT_URL_KEY)) {
            JsonObject imprintObject = resolveVersionObject(rootJson.getAsJsonObject(IMPRINT_URL_KEY));
            if (imprintObject.has(URL_KEY)) {
                builder.setImprintUrl(imprintObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(PRIVACY_URL_KEY)) {
            JsonObject imprintObject = resolveVersionObject(rootJson.getAsJsonObject(PRIVACY_URL_KEY));
            if (imprintObject.has(URL_KEY)) {
                builder.setPrivacyUrl(imprintObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(CONTACT_URL_KEY)) {
            JsonObject contactObject = resolveVersionObject(rootJson.getAsJsonObject(CONTACT_URL_KEY));
            if (contactObject.has(URL_KEY)) {
                builder.setContactUrl(contactObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(CALL_HOTLINE_URL_KEY)) {
            JsonObject callHotlineObject =
                    resolveVersionObject(rootJson.getAsJsonObject(CALL_HOTLINE_URL_KEY));
            if (callHotlineObject.has(URL_KEY)) {
                builder.setCallHotlineUrl(callHotlineObject.get(URL_KEY).getAsString());
            }
            // Opening times come from the same resolved entry as the hotline URL, so both follow
            // one version choice.
            if (callHotlineObject.has(OPENING_TIMES_KEY)) {
                builder.setCallHotlineOpeningHours(callHotlineObject.get(OPENING_TIMES_KEY).getAsString());
            }
        }

        if (rootJson.has(TERMINATE_CONTRACT_HOTLINE_KEY)) {
            JsonObject callHotlineObject =
                    resolveVersionObject(rootJson.getAsJsonObject(TERMINATE_CONTRACT_HOTLINE_KEY));
            // This section stores the entry's number field through the termination hotline URL
            // setter.
            if (callHotlineObject.has(NUMBER_KEY)) {
                builder.setCallTerminationHotlineUrl(callHotlineObject.get(NUMBER_KEY).getAsString());
            }
        }

        if (rootJson.has(NEW_OFFER_URL_KEY)) {
            JsonObject newOfferObject = resolveVersionObject(rootJson.getAsJsonObject(NEW_OFFER_URL_KEY));
            if (newOfferObject.has(URL_KEY)) {
                builder.setNewOfferUrl(newOfferObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(SHOW_RATING_DIALOG_KEY)) {
            JsonObject ratingDialogObject =
                    resolveVersionObject(rootJson.getAsJsonObject(SHOW_RATING_DIALOG_KEY));
            // Both fields are optional and set independently, so an entry may give a frequency
            // without an active flag, or the reverse.
            if (ratingDialogObject.has(ACTIVE_KEY)) {
                builder.setRatingDialogActive(ratingDialogObject.get(ACTIVE_KEY).getAsBoolean());
            }
            if (ratingDialogObject.has(FREQUENCY_KEY)) {
                builder.setRatingDialogFrequency(ratingDialogObject.get(FREQUENCY_KEY).getAsInt());
            }
        }

        if (rootJson.has(VISIBLE_ATTACHMENTS_KEY)) {
            JsonObject visibleAttachments =
                    resolveVersionObject(rootJson.getAsJsonObject(VISIBLE_ATTACHMENTS_KEY));
            if (visibleAttachments.has(TYPES_KEY)) {
                // A fresh list is filled by converting each array element to a string. An empty
                // types array still sets an empty list, while a missing types field sets nothing.
                List<String> incomeStatementVisible = new ArrayList<>();
                for (JsonElement element : visibleAttachments.get(TYPES_KEY).getAsJsonArray()) {
                    incomeStatementVisible.add(element.getAsString());
                }
                builder.setVisibleAttachments(incomeStatementVisible);
            }
        }

        if (rootJson.has(WHATS_APP_SUPPORT_NUMBER)) {
            JsonObject whatsAppSupportLink =
                    resolveVersionObject(rootJson.getAsJsonObject(WHATS_APP_SUPPORT_NUMBER));
            if (whatsAppSupportLink.has(URL_KEY)) {
                builder.setWhatsAppSupportLink(whatsAppSupportLink.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(WHATS_APP_SUPPORT_OPENING_TIMES)) {
            JsonObject whatsAppSupportOpeningTimes =
                    resolveVersionObject(rootJson.getAsJsonObject(WHATS_APP_SUPPORT_OPENING_TIMES));
            if (whatsAppSupportOpeningTimes.has(OPENING_TIMES_KEY)) {
                builder.setWhatsAppSupportOpeningTimes(
                        whatsAppSupportOpeningTimes.get(OPENING_TIMES_KEY).getAsString()
                );
            }
        }

        // The opening hours and their alert dialog text are separate sections, so each resolves
        // its own version entry.
        if (rootJson.has(TERMINATION_HOTLINE_OPENING_HOURS_KEY)) {
            JsonObject terminationHotlineOpeningTimes =
                    resolveVersionObject(rootJson.getAsJsonObject(TERMINATION_HOTLINE_OPENING_HOURS_KEY));
            if (terminationHotlineOpeningTimes.has(OPENING_TIMES_KEY)) {
                builder.setTerminationHotlineOpeningHours(
                        terminationHotlineOpeningTimes.get(OPENING_TIMES_KEY).getAsString()
                );
            }
        }

        if (rootJson.has(TERMINATION_HOTLINE_OPENING_HOURS_ALERT_DIALOG_KEY)) {
            JsonObject terminationHotlineOpeningTimes =
                    resolveVersionObject(rootJson.getAsJsonObject(TERMINATION_HOTLINE_OPENING_HOURS_ALERT_DIALOG_KEY));
            if (terminationHotlineOpeningTimes.has(OPENING_TIMES_KEY)) {
                builder.setTerminationHotlineOpeningHoursAlertDialog(
                        terminationHotlineOpeningTimes.get(OPENING_TIMES_KEY).getAsString()
                );
            }
        }

        // Number and opening times of phone support are separate sections, so a version may supply
        // one without the other.
        if (rootJson.has(PHONE_SUPPORT_NUMBER_KEY)) {
            JsonObject phoneSupportNumber =
                    resolveVersionObject(rootJson.getAsJsonObject(PHONE_SUPPORT_NUMBER_KEY));
            if (phoneSupportNumber.has(NUMBER_KEY)) {
                builder.setPhoneSupportNumber(phoneSupportNumber.get(NUMBER_KEY).getAsString());
            }
        }

        if (rootJson.has(PHONE_SUPPORT_OPENING_TIMES_KEY)) {
            JsonObject phoneSupportOpeningTimes =
                    resolveVersionObject(rootJson.getAsJsonObject(PHONE_SUPPORT_OPENING_TIMES_KEY));
            if (phoneSupportOpeningTimes.has(OPENING_TIMES_KEY)) {
                builder.setPhoneSupportOpeningTimes(
                        phoneSupportOpeningTimes.get(OPENING_TIMES_KEY).getAsString()
                );
            }
        }

        if (rootJson.has(VAT_RATE_TEXT_KEY)) {
            JsonObject vatRateTextObject = resolveVersionObject(rootJson.getAsJsonObject(VAT_RATE_TEXT_KEY));
            // Here the inner field repeats the section name, e.g. {"vatRateText": {"default":
            // {"vatRateText": "t"}}}.
            if (vatRateTextObject.has(VAT_RATE_TEXT_KEY)) {
                builder.setVatRateText(vatRateTextObject.get(VAT_RATE_TEXT_KEY).getAsString());
            }
        }

        if (rootJson.has(CONTACT_INFO_URL_KEY)) {
            JsonObject contactInfoObj = resolveVersionObject(rootJson.getAsJsonObject(CONTACT_INFO_URL_KEY));
            // Same pattern as the VAT text: the inner key repeats the section name.
            if (contactInfoObj.has(CONTACT_INFO_URL_KEY)) {
                builder.setContactInfoUrl(contactInfoObj.get(CONTACT_INFO_URL_KEY).getAsString());
            }
        }

        if (rootJson.has(CONTRACT_EXTENSION_KEY)) {
            JsonObject contractExtensionObj = resolveVersionObject(rootJson.getAsJsonObject(CONTRACT_EXTENSION_KEY));
            // The active flag and url are read from the resolved entry independently of each
            // other.
            if (contractExtensionObj.has(ACTIVE_KEY)) {
                builder.setContractExtensionActive(contractExtensionObj.get(ACTIVE_KEY).getAsBoolean());
            }
            if (contractExtensionObj.has(URL_KEY)) {
                builder.setContractExtensionWebUrl(contractExtensionObj.get(URL_KEY).getAsString());
            }
            // The eecc object is read straight from the already resolved contractExtension entry
            // and gets no version lookup of its own. Each of its two fields is optional.
            if (contractExtensionObj.has(EECC_CONTRACT_EXTENSION_KEY)) {
                JsonObject eeccObj = contractExtensionObj.getAsJsonObject(EECC_CONTRACT_EXTENSION_KEY);
                if (eeccObj.has(ACTIVE_KEY)) {
                    builder.setContractExtensionEECCActive(eeccObj.get(ACTIVE_KEY).getAsBoolean());
                }
                if (eeccObj.has(DOWNLOAD_INFO_KEY)) {
                    builder.setContractExtensionEECCDownloadInfo(eeccObj.get(DOWNLOAD_INFO_KEY).getAsString());
                }
            }
        }

        if (rootJson.has(TERMS_URL_KEY)) {
            JsonObject termsObject = resolveVersionObject(rootJson.getAsJsonObject(TERMS_URL_KEY));
            if (termsObject.has(URL_KEY)) {
                builder.setTermsUrl(termsObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(HELP_URL_KEY)) {
            JsonObject helpObject = resolveVersionObject(rootJson.getAsJsonObject(HELP_URL_KEY));
            if (helpObject.has(URL_KEY)) {
                builder.setHelpUrl(helpObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(FAQ_URL_KEY)) {
            JsonObject faqObject = resolveVersionObject(rootJson.getAsJsonObject(FAQ_URL_KEY));
            if (faqObject.has(URL_KEY)) {
                builder.setFaqUrl(faqObject.get(URL_KEY).getAsString());
            }
        }

        if (rootJson.has(TERMS_CHECK_REQUIRED_KEY)) {
            JsonObject termsCheckObject = resolveVersionObject(rootJson.getAsJsonObject(TERMS_CHECK_REQUIRED_KEY));
            // Only the active field of this section is read.
            if (termsCheckObject.has(ACTIVE_KEY)) {
                builder.setTermsCheckRequired(termsCheckObject.get(ACTIVE_KEY).getAsBoolean());
            }
        }

        // Built once, after all sections have been read.
        return builder.build();
    }
}
