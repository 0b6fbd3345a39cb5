/*
 * Opens ShopFinderActivity under Robolectric for a logged-in user and checks which shops are found
 * for a city, a postal code, a device location and a place without shops. Searches go through the
 * real SearchView. Each search is awaited by watching the component's searchResults until a new
 * object appears. Results are read from the map fragment's marker views and, after switching to
 * the list, from the expanded rows.
 */
package de.elnonix.android.base.dashboard

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import de.elnonix.android.base.LoggedInAsAnna
import de.elnonix.android.base.StandInSession.Companion.shownTexts
import de.elnonix.android.base.StandInSession.Companion.waitUntil
import de.elnonix.android.base.ViewResIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop finder, opened as Android starts it, searching the stand-in's shops. */
@RunWith(RobolectricTestRunner::class)
class ShopFinderTest : LoggedInAsAnna() {
    /**
     * Builds the activity from an explicit intent aimed at it and runs waitUntil once before
     * returning.
     */
    private fun open(): ShopFinderActivity =
        Robolectric.buildActivity(ShopFinderActivity::class.java, Intent(context, ShopFinderActivity::class.java)).setup().get()
            .also { waitUntil { true } }

    /** The shop markers on the map (the user's own marker has no title). */
    private fun markers(finder: ShopFinderActivity): List<String> {
        // Only direct children of the map fragment's view are read, and the ones without a content
        // description are dropped.
        val map = finder.supportFragmentManager.findFragmentById(ViewResIds.map)!!.requireView() as ViewGroup
        return (0 until map.childCount).mapNotNull { map.getChildAt(it).contentDescription?.toString() }
    }

    private fun search(finder: ShopFinderActivity, text: String) {
        // The previous result object is kept so that the wait needs a new reference (!==). A
        // repeated search with equal contents still counts once a fresh object arrives.
        val before = finder.appComponent.searchResults.value
        // Passing true submits the query, as pressing search would.
        finder.findViewById<SearchView>(ViewResIds.shopFinderSearch).setQuery(text, true)
        waitUntil { finder.appComponent.searchResults.value.let { it != null && it !== before } }
    }

    /** Switches to the list as the user does and expands each row. */
    private fun listTexts(finder: ShopFinderActivity): List<String> {
        // The swap button shows the list, and waitUntil lets it appear before the list is looked
        // up as the container's first child.
        finder.findViewById<View>(de.elnonix.android.base.R.id.shop_finder_swap).performClick()
        waitUntil { true }
        val list = finder.findViewById<ViewGroup>(ViewResIds.listContainer).getChildAt(0) as RecyclerView
        // Measuring and laying out gives the RecyclerView its rows without a window, and each row
        // is clicked so that it expands before its texts are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        (0 until list.childCount).forEach { list.getChildAt(it).performClick() }
        return shownTexts(list)
    }

    @Test
    fun cityListsItsShopsWithOpeningHours() {
        val finder = open()
        search(finder, "Hamburg")
        assertEquals(listOf("Shop Hamburg Mönckebergstraße", "Shop Hamburg Schanze"), markers(finder))
        val texts = listTexts(finder)
        assertTrue(texts.toString(), texts.contains("Shop Hamburg Schanze"))
        // The day text and the hours text have four lines each and line up line by line, so the
        // empty day line sits beside the second range of hours.
        assertTrue(texts.toString(), texts.contains("Montag\n\nMittwoch\nFreitag"))
        assertTrue(texts.toString(), texts.contains("09:00 - 12:30\n14:00 - 19:00\n09:00 - 12:30\n09:00 - 18:00"))
    }

    @Test
    fun postalCodeListsTheShopsAroundItNearestFirst() {
        val finder = open().also { search(it, "Hamburg") }
        // The city search runs first, so this result has to replace an earlier one, and the order
        // it checks is nearest first.
        search(finder, "20357")
        assertEquals(listOf("Shop Hamburg Schanze", "Shop Hamburg Mönckebergstraße"), markers(finder))
    }

    @Test
    fun locationListsTheNearestShops() {
        // Fine location is granted and a fix is simulated before the finder opens, so shops are
        // listed by distance from that point without any search.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val leipzig = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.3397; longitude = 12.3731; time = 1 }
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(leipzig)
        val finder = open()
        // Waits for six markers and then checks only the order of the first two.
        waitUntil { markers(finder).size == 6 }
        assertEquals(listOf("Shop Leipzig Petersstraße", "Shop Berlin Friedrichstraße"), markers(finder).take(2))
    }

    @Test
    fun placeWithoutShopsShowsNone() {
        val finder = open()
        search(finder, "Zeven")
        // An empty result leaves both the map and the list without shops.
        assertEquals(emptyList<String>(), markers(finder))
        assertEquals(emptyList<String>(), listTexts(finder))
    }
}
