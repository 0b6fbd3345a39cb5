package de.elnonix.consent.domain

import de.elnonix.consent.BuildConfig
import de.elnonix.consent.ConsentTracker
import de.elnonix.consent.tcf.TCModel
import de.elnonix.consent.tcf.Vendor
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Interactor on the user's consent.
 *
 * Encapsulates access to the [ApiRepository] and provides methods to the outside
 * and high level access to the [LocalRepository].
 *
 * Provides functions to save consent and break down essential logic.
 *
 * @property stringsProvider provide strings on the language
 */
internal class ConsentInteractor(
    private val tracker: ConsentTracker,
    private val apiRepository: ApiRepository,
    private val localRepository: LocalRepository,
    val stringsProvider: StringsProvider
) {

    internal val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Returns the [Date] to be updated afterwards based on the [consentItemSettings].
     */
    private fun getUpdateAfter(consentItemSettings: List<ConsentItemSetting>): Date {
        val delayConfitg = tracker.delayConfig
        // An empty list counts as all enabled, so it gets the allAccepted delay.
        val delay = if (consentItemSettings.all { it.enabled }) {
            // if no tracker disabled
            delayConfitg.allAccepted
        } else {
            // if any tracker disabled
            delayConfitg.partiallyAccepted
        }

        val calendar = Calendar.getInstance()
        // Adds the configured delay to the current time; for example, a field of Calendar.MONTH
        // with value 6 gives a date six months from now.
        calendar.add(delay.field, delay.value)
        return calendar.time
    }

    private fun isAfterSetTime(trackerConfig: ConsentStoreModel): Boolean {
        val now = Calendar.getInstance().time
        // The comparison is strict, so consent that expires exactly now is not yet treated as
        // expired.
        return now.time > trackerConfig.updateAfter.time
    }

    private fun isTCFOutDated(): Boolean {
        if (!tracker.enableTCF) return false
        // With TCF enabled but no stored TC string, the user must be asked again.
        if (!localRepository.hasTCString) return true
        val lastSavedVendorList = localRepository.lastSavedVendorList
        // Without a current vendor list there is nothing to compare against, so the check reports
        // no change.
        val currentVendorList = localRepository.currentVendorList ?: return false
        consentConfiguration.settings.forEach {
            if (it.enabled) {
                // Only accepted trackers are compared, so vendor changes behind declined trackers
                // never prompt. If no list was saved yet, any accepted tracker makes this true.
                if (lastSavedVendorList?.getVendors(it.id) != currentVendorList.getVendors(it.id)) {
                    return true
                }
            }
        }
        return false
    }

    private fun newTrackerAdded(storedTrackerSettings: ConsentStoreModel): Boolean {
        // id added or removed in latest configuration
        val storedTrackerSettingsIds = storedTrackerSettings.entries.map { it.itemId }.toSet()
        val initializedTrackerIds = tracker.items.map { it.id }.toSet()

        // Set comparison ignores order and duplicates, and a removed id counts as a change just
        // like an added one.
        val newTrackerAdded = storedTrackerSettingsIds != initializedTrackerIds
        return newTrackerAdded
    }

    /**
     * Save the TCF consent on [TCModel].
     */
    private fun saveTCFConsent(
        consentItemSettings: List<ConsentItemSetting>,
        saveDate: Date
    ) {
        if (!tracker.enableTCF) {
            removeTCF()
            return
        }
        // set string on tc data format
        val vendorList = localRepository.currentVendorList ?: VendorList.fallback
        val enabledVendors = consentItemSettings.filter { it.enabled }
        // distinct because vendors can match on more than one tracker
        val acceptedPartners = enabledVendors.flatMap { vendorList.getVendors(it.id) }.toSet()
        val tcString = TCModel(saveDate, acceptedPartners, vendorList.vendorListVersion)

        localRepository.save(tcString)
        // Keeps the exact list used for this TC string so isTCFOutDated can detect later vendor
        // changes.
        localRepository.lastSavedVendorList = vendorList
    }

    private fun showOnVersionUpdate(
        storedTrackerSettings: ConsentStoreModel,
        storedVersion: Int,
        currentVersion: Int
    ): Boolean {
        // A version bump only prompts users who declined at least one tracker.
        if (currentVersion > storedVersion
            && storedTrackerSettings.entries.any { item -> !item.enabled }
        ) {
            return true
        }
        return false
    }

    internal val consentConfiguration: ConsentConfiguration
        get() {
            val storedSettings = localRepository.trackerConfig
            val items = tracker.items.map {
                ConsentItemSetting(
                    item = it,
                    enabled = storedSettings.isEnabled(it.id)
                )
            }
            return ConsentConfiguration(
                lastUpdate = storedSettings.lastUpdate,
                settings = items
            )
        }

    /**
     * Returns if a consent notification has to be displayed. This is true if the stored tracker
     * config has changed or new tracker have been registered.
     */
    internal val shouldDisplayConsentNotification: Boolean
        get() {
            val storedTrackerSettings = localRepository.trackerConfig
            val storedVersion = localRepository.storedVersion
            val currentVersion = BuildConfig.LIB_VERSION
            // The stored version is overwritten before the check, so the version-update trigger
            // fires on one read only. Later reads compare equal versions.
            localRepository.storedVersion = currentVersion

            // The checks short-circuit, so isTCFOutDated runs only when the earlier ones are
            // false.
            return isAfterSetTime(storedTrackerSettings)
                || newTrackerAdded(storedTrackerSettings)
                || showOnVersionUpdate(storedTrackerSettings, storedVersion, currentVersion)
                || isTCFOutDated()
        }

    /**
     * Returns all vendors behind a tracker based on the current vendor list.
     */
    internal fun getVendors(itemId: ConsentItem.Id): Set<Vendor> {
        return localRepository.currentVendorList?.getVendors(itemId)
            ?: VendorList.fallback.getVendors(itemId)
    }

    internal suspend fun refreshVendorList() {
        if (!tracker.enableTCF) return
        val currentVendorList = localRepository.currentVendorList
        if (currentVendorList == null || currentVendorList.isOutDated()) {
            // refresh vendor list in repository
            apiRepository.refreshVendorList()
        }
    }

    internal fun removeConsent() {
        val consentItemSettings = tracker.items.map {
            ConsentItemSetting(it, false)
        }
        saveVendorSettings(consentItemSettings)
        // This runs after saveVendorSettings, so any TC string that call just wrote is removed.
        removeTCF()
    }

    internal fun removeTCF() {
        localRepository.removeTCF()
    }

    /**
     * Save the new [ConsentStoreModel] in the repository and send to the api.
     */
    internal fun saveVendorSettings(settings: List<ConsentItemSetting>) {
        // One timestamp serves as both lastUpdate and the TC string date.
        val now = Calendar.getInstance().time
        val updateAfter = getUpdateAfter(settings)

        val entries = settings.map { ConsentStoreEntry(it.id, it.enabled) }
        val trackerSettings = ConsentStoreModel(now, updateAfter, entries)
        localRepository.trackerConfig = trackerSettings
        // also set TC string for TCF compatibility
        saveTCFConsent(settings, now)

        tracker.performCallbacks(settings)

        // This returns before the upload finishes. Local state and callbacks are already updated.
        scope.launch { apiRepository.sendUpdateTrackers(trackerSettings) }
    }

    internal suspend fun sendCurrentConsent() {
        val trackerSettings = localRepository.trackerConfig
        apiRepository.sendUpdateTrackers(trackerSettings)
    }

}
