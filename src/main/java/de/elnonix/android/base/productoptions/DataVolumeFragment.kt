/*
 * Shows the currently selected data-volume option and lets the user act on it, reading that option
 * from a ProductOptionsViewModel scoped to the host activity. onCreateView inflates the binding,
 * hands it the view model and wires two click listeners to the companion handlers. The secondary
 * listener opens the option's product flyer in an in-app web view. The primary one opens a confirm
 * dialog: for an active option it offers deactivation and calls confirmOrder, and for an inactive
 * one it offers ordering and calls orderProduct. Neither view model call is made unless the user
 * confirms.
 */
package de.elnonix.android.base.productoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import de.elnonix.android.base.BaseActivity
import de.elnonix.android.base.R
import de.elnonix.android.base.binding.ProductOptionOrderBinding as ProductOptionsBinding
import de.elnonix.android.base.util.DialogHelper
import de.elnonix.android.base.view.runOnFragmentHostActivity
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DataVolumeFragment : Fragment() {

    // Shared with the host activity
    private val viewModel: ProductOptionsViewModel by sharedViewModel()

    companion object {

        // Does nothing when no option is selected or the selected option has no productFlyer.
        private fun onDataSheetClick(fragment: DataVolumeFragment, view: View) {
            fragment.runOnFragmentHostActivity { activity: BaseActivity ->
                fragment.viewModel.selectedOption.value?.productFlyer?.let {
                    activity.openWebViewInApp(
                            it.url,
                            fragment.getString(R.string.data_sheet_link),
                            "Datenvolumen Upgrade - Datenblatt",
                            it.filename
                    )
                }
            }
        }

        private fun onActionButtonClick(fragment: DataVolumeFragment, binding: ProductOptionsBinding, view: View) {
            // With no selected option the click is ignored and no dialog appears.
            fragment.viewModel.selectedOption.value?.let { selectedOption ->
                val view = binding.root
                val title = fragment.getString(R.string.customer_confirmation_dialog_title)
                val negativeButtonTitle = fragment.getString(R.string.abort_button_label)
                val message: String
                val positiveButtonTitle: String
                val resultHandler: (Boolean) -> Unit
                // An active option leads to deactivation and an inactive one to activation.
                // isSelectable is compared with true, so an active option with isSelectable false
                // or null returns without showing a dialog.
                if (selectedOption.isActive) {
                    if (selectedOption.isSelectable != true) {
                        return
                    }
                    // The deactivation text gets firstDeactivationDate through a format
                    // placeholder, while the activation text below gets startDate.
                    message = String.format(
                        fragment.getString(R.string.data_volume_deactivation_dialog_message),
                        selectedOption.firstDeactivationDate
                    )
                    positiveButtonTitle = fragment.getString(R.string.deactivate_button_label)
                    // Only a positive result triggers the call; cancelling with the abort button
                    // leaves the view model untouched.
                    resultHandler = { result ->
                        if (result) {
                            fragment.viewModel.confirmOrder()
                        }
                    }
                } else {
                    message = String.format(
                        fragment.getString(R.string.data_volume_activation_dialog_message),
                        selectedOption.startDate
                    )
                    positiveButtonTitle = fragment.getString(R.string.order_button_label)
                    resultHandler = { result ->
                        if (result) {
                            fragment.viewModel.orderProduct()
                        }
                    }
                }
                DialogHelper.showConfirmDialog(
                        view,
                        title,
                        message,
                        positiveButtonTitle,
                        negativeButtonTitle,
                        resultHandler
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProductOptionsBinding.inflate(inflater, container, false).apply {
            // Gives the layout expressions the view model so they can read the option data from
            // it.
            productOptions = viewModel
        }
        binding.secondaryClickListener = View.OnClickListener { view ->
            onDataSheetClick(this, view)
        }
        binding.primaryClickListener = View.OnClickListener { view ->
            onActionButtonClick(this, binding, view)
        }
        // Uses the view's lifecycle so LiveData updates stop when the view is destroyed, even if
        // the fragment instance lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
