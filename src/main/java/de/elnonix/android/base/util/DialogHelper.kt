/*
 * Builds and shows themed AlertDialogs for messages, choices, confirmations and a data-usage
 * warning, taking strings and theme from the context of a View or Context. Every dialog is built
 * with StyleIds.themeStyle, gets a transparent window background and is shown at once; the buttons
 * that only close a dialog do so with cancel(). showDataUsageDialog picks between an error dialog
 * and a warning whose continue button opens the https-normalized address in WebViewActivity.
 */
package de.elnonix.android.base.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.StyleIds
import de.elnonix.android.base.view.runOnHostActivity
import de.elnonix.android.base.web.WebPage
import de.elnonix.android.base.web.WebViewActivity

object DialogHelper {

    /** The name Java callers reach this object by. */
    @JvmField
    val instance = this

    /** Tells the user on the login screen why the app logged them out (LoginActivity's "force" extra). */
    fun handleForcedLogin(activity: Activity) = showMessageDialog(activity.window.decorView,
        activity.getString(ResourceIds.forced_logout_title), activity.getString(ResourceIds.forced_logout_message))

    /**
     * Shows openingTimes as the message; only the call button runs onCallClicked, and cancel just
     * closes the dialog.
     */
    fun showOpeningHours(view: View, openingTimes: String, onCallClicked: () -> Unit) {
        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(view
                .context
                .resources
                .getString(ResourceIds.opening_times_dialog_title))
            .setNegativeButton(ResourceIds.cancel) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .setPositiveButton(view
                .context
                .resources
                .getString(ResourceIds.call_button_text)
            ) { _, _ ->
                onCallClicked()
            }.setMessage(
                openingTimes
            )
            .create()
        // A transparent window background is applied before show(); every dialog in this object
        // ends with these same two steps.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Shows fixed info text from resources with a single close button; it needs only a Context,
     * not a View.
     */
    fun showInfoDialog(context: Context) {

        val alertDialog = AlertDialog.Builder(context, StyleIds.themeStyle)
            .setTitle(context
                .resources
                .getString(ResourceIds.info_dialog_title))
            .setNegativeButton(ResourceIds.dialog_close_button_text) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .setMessage(context.resources
                .getString(ResourceIds.info_dialog_message))
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Used by showDataUsageDialog when the request is not usable; it reuses the data-usage title
     * with an error message.
     */
    private fun showErrorDialog(view: View) {
        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(view
                .context
                .resources
                .getString(ResourceIds.data_usage_dialog_title))
            .setNegativeButton(ResourceIds.dialog_close_button_text) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .setMessage(view
                .context
                .resources
                .getString(ResourceIds.data_usage_error_message))
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * onItemSelected receives the index of the tapped row in elements, for example 1 for the
     * second entry. Tapping a row also closes the dialog, while cancel closes it without a
     * callback.
     */
    fun showSelectionDialog(view: View, title: String, elements: List<String>, onItemSelected: (Int) -> Unit) {

        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(title)
            .setItems(elements.toTypedArray()) { _, index ->
                onItemSelected(index)
            }
            .setNegativeButton(ResourceIds.cancel) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * The callback gets true from the button labelled yesLabel and false from the one labelled
     * noLabel, and then the dialog closes. Closing it by back press or an outside touch calls
     * nothing.
     */
    fun showConfirmDialog(view: View, title: String, message: String, yesLabel: String, noLabel: String, callback: (Boolean) -> Unit) {
        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(title)
            .setPositiveButton(noLabel) { di, _ ->
                callback(false)
                di.cancel()
            }
            .setNegativeButton(yesLabel) { di, _ ->
                callback(true)
                di.cancel()
            }
            .setMessage(message)
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    fun showNoticeDialog(view: View) {
        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(view
                .context
                .resources
                .getString(ResourceIds.notice_dialog_title))
            .setNegativeButton(ResourceIds.dialog_close_button_text) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .setMessage(view
                .context
                .resources
                .getString(ResourceIds.notice_dialog_message))
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * Falls back to the error dialog when url is null or blank, or when withAutoLogin is not
     * exactly the string compared here. Otherwise it warns about data usage and opens the page
     * only after the continue button is tapped.
     */
    fun showDataUsageDialog(view: View, url: String?, withAutoLogin:String?) {
        if (url.isNullOrBlank() || withAutoLogin != "D1") {
            showErrorDialog(view)
        } else {
            // The scheme is fixed once, before the dialog is built, so the click handler captures
            // the final address.
            val urlWithHttps = withHttps(url)
            val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
                .setTitle(view
                    .context
                    .resources
                    .getString(ResourceIds.data_usage_dialog_title))
                .setNegativeButton(ResourceIds.dialog_close_button_text) { di, _ ->
                    // Cancel still causes alert dialog to be dismissed
                    di.cancel()
                }
                .setMessage(view
                    .context
                    .resources
                    .getString(ResourceIds.data_usage_dialog_message))
                .setPositiveButton(ResourceIds.data_usage_dialog_continue_btn_text) { _, _ ->
                    openUrlAfterWarning(view, urlWithHttps)
                }
                .create()
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.show()
        }
    }

    /**
     * Runs on the activity hosting the view and passes the url, the continue button text and a
     * fixed label to WebPage for WebViewActivity.
     */
    private fun openUrlAfterWarning(view: View, url: String) {
        view.runOnHostActivity {
            WebViewActivity.displayUrl(it, WebPage(
                url,
                it.getString(ResourceIds.data_usage_dialog_continue_btn_text),
                "Datenverbrauch Info"
            ))
        }
    }

    /**
     * Generic title and message with one button; handleForcedLogin calls this with the decor view
     * of the activity.
     */
    fun showMessageDialog(view: View, title: String, message: String) {
        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(title)
            .setNegativeButton(ResourceIds.message_dialog_button_text) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .setMessage(message)
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * negativeButtonText is a string resource id. onClose runs on every dismissal, whether by the
     * button (cancel leads to dismiss) or by back press or an outside touch.
     */
    fun showDismissableDialog(view: View, title: String, message: String, negativeButtonText: Int, onClose: () -> Unit) {
        val alertDialog = AlertDialog.Builder(view.context, StyleIds.themeStyle)
            .setTitle(title)
            .setNegativeButton(negativeButtonText) { di, _ ->
                // Cancel still causes alert dialog to be dismissed
                di.cancel()
            }
            .setMessage(message)
            .create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.setOnDismissListener { onDialogDismissed(onClose, it) }
        alertDialog.show()
    }

    /**
     * The DialogInterface argument is ignored; only onClose runs.
     */
    private fun onDialogDismissed(onClose: () -> Unit, it: DialogInterface?) {
        onClose()
    }

    private fun withHttps(url: String): String {
        return if (url.startsWith("http://", true) || url.startsWith("https://", true))
            url
        else
            "https://$url"
    }

}
