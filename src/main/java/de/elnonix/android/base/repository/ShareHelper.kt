/*
 * Shares a local file through the system chooser, exposing it as a content URI from FileProvider.
 * Every app that can view the URI is added to the chooser as an extra open choice. A broadcast
 * PendingIntent to ShareChosenComponentReceiver reports which target the user picked, together
 * with the content type.
 */
package de.elnonix.android.base.repository

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import de.elnonix.android.base.ResourceIds
import de.elnonix.android.base.util.CompanionHolder
import de.elnonix.android.base.util.withImmutableFlag
import de.elnonix.android.base.web.ShareChosenComponentReceiver
import java.io.File
import java.util.Objects

object ShareHelper {

    /**
     * FileProvider.getUriForFile throws if the file lies outside the paths set up for this
     * authority.
     */
    private fun createFileUri(activity: Activity, fileUrl: String): Uri {
        val file = File(fileUrl)
        // It must equal the authority of the FileProvider declared in the manifest, or no URI can
        // be built.
        val authority = "de.elnonix.provider.km"
        return FileProvider.getUriForFile(Objects.requireNonNull(activity), authority, file)
    }

    fun shareFile(activity: Activity, fileUrl: String, contentType: String?) {
        val uri = createFileUri(activity, fileUrl)

        // Intent for sharing the file
        val shareIntent = Intent(Intent.ACTION_SEND)
                .setType(activity.contentResolver.getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, uri)

        // Intents for opening the file
        val baseViewIntent = Intent(Intent.ACTION_VIEW).setData(uri)
        // Each app that resolves the view intent gets its own intent, pinned to that package and
        // granted read access to the URI.
        val initialIntents = activity.packageManager.queryIntentActivities(baseViewIntent, 0).map { resolveInfo ->
            val openIntent = Intent(Intent.ACTION_VIEW)
            openIntent.setPackage(resolveInfo.activityInfo.packageName)
            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            openIntent.setData(uri)
        }

        // Callback for getting notified about what target the user chose
        val receiverIntent = Intent(activity, ShareChosenComponentReceiver::class.java).apply {
            // When contentType is null, the receiver gets "---" instead.
            putExtra("content_type", contentType ?: "---")
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras with the latest content type.
        val pendingIntent = PendingIntent.getBroadcast(
            activity,
            0,
            receiverIntent,
            // Mutable: the chooser fills in EXTRA_CHOSEN_COMPONENT, which an immutable PendingIntent
            // drops (Android 12 and later), so the receiver would never learn the chosen app.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // Final Intent to launch the chooser
        val finalIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The IntentSender overload of createChooser, which reports the chosen component,
            // exists only from API 22, so older devices get no callback.
            Intent.createChooser(shareIntent, activity.getString(ResourceIds.shareChooserTitle), pendingIntent.intentSender)
        } else {
            Intent.createChooser(shareIntent, activity.getString(ResourceIds.shareChooserTitle))
        }
        // From API 23, the open intents are sent as alternate intents. On older versions, they are
        // initial intents placed at the front of the chooser.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            finalIntent.putExtra(Intent.EXTRA_ALTERNATE_INTENTS, initialIntents.toTypedArray())
        } else {
            finalIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray())
        }

        activity.startActivity(finalIntent)
    }
}
