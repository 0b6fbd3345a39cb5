/*
 * Checks the text output of PriceFormatter and DataVolume.toGiga under a German default locale.
 * german sets that locale before each test, and restore puts back the locale captured when the
 * test object was built.
 */
package de.elnonix.android.base.util

import de.elnonix.android.base.util.units.DataVolume
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The price and data-volume formatting that the usage and tariff screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattingTest {
    /**
     * Captured while the test object is constructed, before german() changes the default.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun german() = Locale.setDefault(Locale.GERMANY)

    @After
    fun restore() = Locale.setDefault(defaultLocale)

    @Test
    fun pricesUseTheLocaleSeparatorAndTheScale() {
        assertEquals("3,50", PriceFormatter.formatPrice("3.5"))
        // At scale 3, 9.9999 rounds up to 10,000, with a comma as the decimal separator.
        assertEquals("10,000", PriceFormatter.formatPrice("9.9999", 3))
        // Text that is not a number gives an empty string rather than an exception.
        assertEquals("", PriceFormatter.formatPrice("n/a"))
    }

    @Test
    fun dataVolumesConvertThroughTheBaseUnitToGiga() {
        // 1500 MB with a factor of 1000 gives 1.5 GB, shown with two decimals as "1,50 GB".
        assertEquals("1,50 GB", DataVolume(1500.0, "M", "B").toGiga().toString())
        // 2 kB is 0.000002 GB, which rounds to "0,00 GB" at two decimals.
        assertEquals("0,00 GB", DataVolume(2.0, "k", "B").toGiga().toString())
        val giga = DataVolume(3.0, "G", "B")
        // A volume that is already in gigabytes compares equal to its toGiga result.
        assertEquals(giga, giga.toGiga())
    }
}
