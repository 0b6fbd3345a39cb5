package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor

/**
 * Setting for a user consent used to integrate emitters.
 *
 * Contains the [enabled] flag to indicate if a layer has been accepted or not.
 *
 * @property item tracker to manage
 * @property enabled if the tracker has been accepted
 */
public data class ConsentItemSetting(
    val item: ConsentItem,
    var enabled: Boolean
) {

    /**
     * Tracker id, shortcut for [item.id].
     */
    public val id: ConsentItem.Id get() = item.id

    /**
     * Name of the tracker, shortcut for [item.name].
     */
    public val name: String get() = item.title

    /**
     * Description of the tracker, shortcut for [item.description].
     */
    public val description: String get() = item.description

    /**
     * Partners of the tracker, shortcut for [item.partners].
     */
    public val partners: Set<Vendor> get() = item.partners

}
