/*
 * Backs a debug screen whose layout is bound to DebugMenuViewModel and to this fragment, so its
 * buttons can call openDebugMenu and resetData. Each value that detailJson or selectedItemJson
 * emits is offered to other apps as plain text through the system share chooser. resetData first
 * asks the host activity to log out to login, then refreshes the view model's widgets.
 */
package de.elnonix.android.base.debug

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.binding.DebugButtonsBinding
import de.elnonix.android.base.view.runOnFragmentHostActivity
import j.b.b.e.b_2

class DebugAction : Fragment() {

    private lateinit var binding: DebugButtonsBinding

    private val viewModel: DebugMenuViewModel by j.b.a.c.a.a.e(
            this,
            DebugMenuViewModel::class,
            null,
            null,
            { activity ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner") },
            b_2.a())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DebugButtonsBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData expressions in the layout update while the view is
        // alive.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.debugState = viewModel
        binding.debugAction = this

        // These observers are registered in onCreateView with viewLifecycleOwner, so each new view
        // registers fresh ones, and a LiveData that already holds a value opens the chooser again
        // at once.
        viewModel.detailJson.observe(viewLifecycleOwner) {
            observeTitle(it)
        }

        viewModel.selectedItemJson.observe(viewLifecycleOwner) {
            observeMessage(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // With a null title, the chooser shows the system's default heading.
        startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * Casts the host to DebugMenuActivity; any other host throws ClassCastException.
     */
    fun openDebugMenu() {
        (activity as DebugMenuActivity).refreshAll()
    }

    fun resetData() {
        runOnFragmentHostActivity { it.logoutToLogin() }
        viewModel.refreshWidgets()
    }

    private fun observeMessage(text: String) = shareText(text)
    private fun observeTitle(text: String) = shareText(text)
}
