package de.elnonix.consent

import android.content.Context
import android.content.Intent
import de.elnonix.consent.domain.ApiRepository
import de.elnonix.consent.domain.ConsentConfiguration
import de.elnonix.consent.domain.ConsentInteractor
import de.elnonix.consent.domain.ConsentItem
import de.elnonix.consent.domain.ConsentItemSetting
import de.elnonix.consent.domain.LocalRepository
import de.elnonix.consent.domain.StringsProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the only instance is the companion Default, and Builder.apply
 * reconfigures it by overwriting these fields.
 */
open class ConsentTracker private constructor(
    internal var items: List<ConsentItem>,
    internal var callbacks: Map<ConsentItem.Id, (Boolean) -> Unit>,
    internal var delayConfig: NotifyDelayConfig,
    internal var privacyPolicyUrl: String,
    internal var appIdentifier: String,
    internal var appVersion: String,
    internal var enableTCF: Boolean,
    internal var useInformalLanguage: Boolean
) {

    /**
     * Each call creates its own main-thread scope and returns at once, while the check runs
     * asynchronously.
     */
    fun checkAndDisplay(context: Context) {
        val requestScope = MainScope()
        requestScope.launch {
            checkAndDisplayAsync(context)
        }
    }

    /**
     * The vendor list refresh is awaited before the display check. When no notification is shown,
     * the stored consent is sent instead.
     */
    suspend fun checkAndDisplayAsync(context: Context) {
        val interactor = getInteractor(context)
        interactor.refreshVendorList()
        if (interactor.shouldDisplayConsentNotification) {
            val intent = Intent(context, ConsentActivity::class.java)
            context.startActivity(intent)
        } else {
            interactor.sendCurrentConsent()
        }
    }

    /**
     * This returns a fresh Builder and changes nothing until apply. The informal-language flag
     * defaults to the current setting.
     */
    fun configure(context: Context, useInformalLanguage: Boolean = this.useInformalLanguage): Builder = Builder(context, useInformalLanguage)

    fun getConsentConfiguration(context: Context): ConsentConfiguration {
        val interactor = getInteractor(context)
        return interactor.consentConfiguration
    }

    /**
     * New repositories are built on every call, and appIdentifier, appVersion and
     * useInformalLanguage are read now. Calls before apply therefore use the initial values from
     * Default.
     */
    internal fun getInteractor(context: Context): ConsentInteractor {
        val localRepository = LocalRepository(context)
        val apiRepository = ApiRepository(appIdentifier, appVersion, localRepository)
        val stringProvider = StringsProvider(context, this.useInformalLanguage)

        return ConsentInteractor(tracker = this, apiRepository, localRepository, stringProvider)
    }

    /**
     * This returns null when no callback is registered for the id, otherwise the callback's Unit.
     */
    internal fun performCallback(state: ConsentItemSetting): Unit? {
        val callback = callbacks[state.id]
        return callback?.invoke(state.enabled)
    }

    /**
     * This reads the stored configuration through a fresh interactor and notifies each setting.
     */
    internal fun performCallbacks(context: Context) {
        performCallbacks(getConsentConfiguration(context).settings)
    }

    /**
     * Settings run in list order, and a setting without a registered callback is skipped.
     */
    internal fun performCallbacks(settings: List<ConsentItemSetting>) {
        for (setting in settings) {
            performCallback(setting)
        }
    }

    fun removeConsent(context: Context) {
        val interactor = getInteractor(context)
        interactor.removeConsent()
    }

    fun removeTCF(context: Context) {
        val interactor = getInteractor(context)
        interactor.removeTCF()
    }

    /**
     * This opens the consent screen unconditionally, without the shouldDisplayConsentNotification
     * check.
     */
    fun showConsentScreen(context: Context) {
        val intent = Intent(context, ConsentActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * This is the shared instance. Until apply runs it has no items or callbacks and TCF is off.
     */
    companion object Default : ConsentTracker(
        items = listOf(),
        callbacks = mapOf(),
        delayConfig = NotifyDelayConfig(),
        privacyPolicyUrl = "",
        appIdentifier = "",
        appVersion = "",
        enableTCF = false,
        useInformalLanguage = false
    )

    /**
     * Here enableTCF defaults to true, unlike Default, so an applied tracker has TCF on unless
     * setEnableTCF(false) is called.
     */
    class Builder(val context: Context, private val useInformalLanguage: Boolean) {
        private val items: MutableList<ConsentItem> = mutableListOf()
        private val callbacks: MutableMap<ConsentItem.Id, (Boolean) -> Unit> = mutableMapOf()
        private var privacyPolicyUrl: String? = null
        private var notifyDelayConfig: NotifyDelayConfig = NotifyDelayConfig()
        private var enableTCF: Boolean = true

        /**
         * Item titles and descriptions are resolved when each add method runs, in the language
         * style given to this builder.
         */
        private val stringsProvider = StringsProvider(context, useInformalLanguage)

        /**
         * Adds a consent item associated with Google Ad Manager.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addGoogleAdManager(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.googleAdManager,
                title = stringsProvider.getString(R.string.consent_google_ad_manager_name),
                description = stringsProvider.getString(R.string.consent_google_ad_manager_description)
            )
            // Adding the same tracker twice appends two items. The callback map below keeps only
            // the last callback for that id.
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Adds a consent item associated with Firebase tracking.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addFirebaseTracker(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.firebase,
                title = stringsProvider.getString(R.string.consent_firebase_name),
                description = stringsProvider.getString(R.string.consent_firebase_description)
            )
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Adds a consent item associated with Adjust tracking.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addAdjustTracker(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.adjust,
                title = stringsProvider.getString(R.string.consent_adjust_name),
                description = stringsProvider.getString(R.string.consent_adjust_description)
            )
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Adds a custom consent item to the consent management system.
         *
         * This method adds the given [ConsentItem] to the configuration and
         * registers a corresponding callback to be invoked with the user's
         * consent state for this item.
         *
         * @param item The [ConsentItem] to be added.
         * @param callback A [TrackerCallback] triggered when the user's consent status changes.
         *                 Receives a Boolean indicating whether consent has been granted.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addCustom(item: ConsentItem, callback: TrackerCallback): Builder {
            items.add(item)
            // A custom item that reuses a built-in id replaces the callback registered for it.
            callbacks[item.id] = callback::enableTracker
            return this
        }

        /**
         * Adds a consent item for the "szm" trackers.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addSZMTracker(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.szm,
                title = stringsProvider.getString(R.string.consent_szm_name),
                description = stringsProvider.getString(R.string.consent_szm_description)
            )
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Adds a consent item for the IVW Survey trackers.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addIVWSurveyTracker(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.survey,
                title = stringsProvider.getString(R.string.consent_survey_name),
                description = stringsProvider.getString(R.string.consent_survey_description)
            )
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Adds a consent item for the "Taboola" tracker.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addTaboolaTracker(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.taboola,
                title = stringsProvider.getString(R.string.consent_taboola_name),
                description = stringsProvider.getString(R.string.consent_taboola_description)
            )
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Adds a consent item for the "Trusted Dialog" tracker.
         *
         * This method adds the item to the consent configuration and registers a callback
         * to be invoked with the user's consent state for this tracker.
         *
         * @param callback Callback to be triggered when consent changes. Receives a Boolean
         * indicating whether the user has given consent.
         * @return The current [Builder] instance for chaining method calls.
         */
        fun addTrustedDialogTracker(callback: TrackerCallback): Builder {
            val item = ConsentItem(
                id = ConsentItem.Id.trustedDialog,
                title = stringsProvider.getString(R.string.consent_trusted_dialog_name),
                description = stringsProvider.getString(R.string.consent_trusted_dialog_description)
            )
            items.add(item)

            callbacks[item.id] = callback::enableTracker

            return this
        }

        /**
         * Applies the configured settings to the shared [ConsentTracker] instance and returns it.
         *
         * This method updates the shared [ConsentTracker] with the [ConsentItem]s, callbacks,
         * and other configurations provided through the builder. Afterwards it immediately
         * performs the associated callbacks to notify the current status of each configured item.
         *
         * @return The configured [ConsentTracker] instance.
         * @throws IllegalStateException if no privacy policy URL has been provided.
         */
        fun apply(): ConsentTracker {
            // This is checked before any field of Default is touched, so a missing policy leaves
            // the shared tracker unchanged.
            val privacyPolicy = privacyPolicyUrl
                ?: throw IllegalStateException("Missing data privacy policy link")

            // versionName is cut to its first 20 characters, e.g. "1.2.3-beta-build-123456" (23
            // chars) becomes "1.2.3-beta-build-123".
            val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.take(20)
            val appIdentifier = context.packageName

            // This mutates the companion, so every holder of ConsentTracker.Default sees the new
            // configuration.
            val consentTracker = ConsentTracker.Default
            // The builder's own list and map are assigned without copying, so later add calls on
            // this builder also change the tracker.
            consentTracker.items = items
            consentTracker.callbacks = callbacks
            consentTracker.delayConfig = notifyDelayConfig
            consentTracker.privacyPolicyUrl = privacyPolicy
            consentTracker.appVersion = appVersion
            consentTracker.appIdentifier = appIdentifier
            consentTracker.enableTCF = enableTCF
            consentTracker.useInformalLanguage = useInformalLanguage
            // This must run after every field is set, because getInteractor reads the app
            // identifier, version and language flag. The callbacks fire synchronously on the
            // calling thread.
            consentTracker.performCallbacks(context)
            return consentTracker
        }

        /**
         * Set the data privacy policy
         *
         * @param privacyPolicyUrl The data privacy policy link
         */
        fun setPrivacyPolicy(privacyPolicyUrl: String): Builder {
            // The value is not checked, and apply rejects only a policy that was never set.
            this.privacyPolicyUrl = privacyPolicyUrl
            return this
        }

        /**
         * Sets a custom delay configuration for notifying users about updates or new consent requests.
         *
         * @param notifyDelay The [NotifyDelayConfig] instance containing the desired delay settings.
         * @return The current [Builder] instance to allow method chaining.
         */
        fun changeNotifyDelayConfig(notifyDelay: NotifyDelayConfig): Builder {
            this.notifyDelayConfig = notifyDelay
            return this
        }

        /**
         * Sets whether the TCF (Transparency and Consent Framework) should be enabled.
         *
         * By default, [enableTCF] is `true`.
         *
         * @param enableTCF Boolean indicating whether to enable or disable TCF compliance.
         * @return The current [Builder] instance to allow method chaining.
         */
        fun setEnableTCF(enableTCF: Boolean): Builder {
            // Passing false overrides the builder's default of true.
            this.enableTCF = enableTCF
            return this
        }
    }
}
