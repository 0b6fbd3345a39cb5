/*
 * Inflates two layouts through DataBindingUtil in a bare ComponentActivity. For each, it checks
 * that the binding returned is the concrete generated class, and that setting a model and then
 * executing pending bindings updates the views. The plain Application in Config keeps the app's
 * own Application class out of the test.
 */
package de.elnonix.android.base.binding

import android.graphics.Typeface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import de.elnonix.android.base.LayoutRes
import de.elnonix.android.base.model.InboxItem
import de.elnonix.lockscreen.LockScreenPrefs
import de.elnonix.lockscreen.PinEntryViewModel
import de.elnonix.lockscreen.R
import de.elnonix.lockscreen.databinding.LockscreenBinding
import de.elnonix.lockscreen.databinding.LockscreenBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Layouts inflated through DataBindingUtil reach their binding class through the app's mapper chain. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataBindingTest {

    @Test
    fun inboxRowShowsTheSubjectAndMarksUnseenItems() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<StatusRowBindingBase>(
            LayoutInflater.from(activity), LayoutRes.item_online_inbox, null, false)
        // The declared type is the base class, so this checks that the mapper chain chose
        // StatusRowBinding for this layout.
        assertTrue(binding is StatusRowBinding)

        // Of the two items, only the fourth argument flips from true to false, and the title style
        // and highlight icon change with it below.
        binding.setItem(InboxItem("1", "01.02.2024", "Ihre Rechnung", true, null, false))
        binding.executePendingBindings()
        assertEquals("Ihre Rechnung", binding.titleText.text.toString())
        assertEquals("01.02.2024", binding.subtitleText.text.toString())
        assertEquals(Typeface.BOLD, binding.titleText.typeface.style)
        assertEquals(View.VISIBLE, binding.highlightIcon.visibility)

        binding.setItem(InboxItem("2", "03.04.2024", "Vertrag", false, null, false))
        binding.executePendingBindings()
        // typeface may be null after rebinding, and the elvis operator counts null as not bold.
        assertEquals(false, binding.titleText.typeface?.isBold ?: false)
        // An unmarked item hides the icon as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, binding.highlightIcon.visibility)
    }

    @Test
    fun pinScreenTitleFollowsTheEntryStep() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<LockscreenBinding>(
            LayoutInflater.from(activity), R.layout.activity_set_pin_lock, null, false)
        assertTrue(binding is LockscreenBindingImpl)
        val viewModel = PinEntryViewModel(4, 3, LockScreenPrefs(activity))
        // A binding needs a lifecycle owner to observe LiveData values; without one the title
        // would not follow the view model.
        binding.lifecycleOwner = activity
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.titleEnter), binding.titleText.text.toString())

        // Four presses move the title from titleEnter to titleIdle.
        for (digit in 1..4) {
            viewModel.onDigitPressed(digit)
            // Idling the main looper after each press runs posted work before the next digit.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The view model's changes reach the views only once pending bindings are executed.
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.titleIdle), binding.titleText.text.toString())
        assertEquals(activity.getString(R.string.subtitleIdle), binding.subtitleText.text.toString())
    }
}
