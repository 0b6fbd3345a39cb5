/*
 * Draws a home-screen app widget that shows data, SMS and voice usage from values carried in
 * broadcast intents. An update request, from the system or from the widget's refresh button, only
 * schedules a job on DataUsageWidgetService. Drawing happens when an ACTION_DATA_FETCHED broadcast
 * arrives with preformatted string extras, or when one of the status actions arrives. Each render
 * builds a fresh RemoteViews from widget_layout and binds the two buttons through
 * setupCommonViews. It then fills the text views with SpannableStrings whose value parts are
 * coloured textPrimary and pushes the whole tree with updateAppWidget. onReceive ignores any
 * broadcast that lacks a nonzero EXTRA_APPWIDGET_ID.
 */
package de.elnonix.android.base.widgets

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import de.elnonix.android.base.R
import de.elnonix.android.base.util.PendingIntentFlags
import de.elnonix.android.base.util.isMeaningfulValue
import de.elnonix.android.base.util.withImmutableFlag

class DataUsageWidgetProvider : AppWidgetProvider() {

    /**
     * Intent keys and actions read by onReceive. The usage extras are read with getStringExtra, so
     * senders must put already formatted text. The exception is EXTRA_PROGRESS_BAR_PERCENT, which
     * is read as an Int.
     */
    companion object {
        const val EXTRA_ALLOTTED_DATA = "de.elnonix.android.base.widgets.EXTRA_ALLOTTED_DATA"
        const val EXTRA_COMBINED_SMS_VOICE_QUOTA = "de.elnonix.android.base.widgets.EXTRA_COMBINED_SMS_VOICE_QUOTA"
        const val EXTRA_COMBINED_SMS_VOICE_CONSUMPTION =
            "de.elnonix.android.base.widgets.EXTRA_COMBINED_SMS_VOICE_CONSUMPTION"
        const val EXTRA_USED_DATA = "de.elnonix.android.base.widgets.EXTRA_USED_DATA"
        const val EXTRA_SMS = "de.elnonix.android.base.widgets.EXTRA_SMS"
        const val EXTRA_VOICE = "de.elnonix.android.base.widgets.EXTRA_VOICE"
        const val EXTRA_VOICE_VOLUME = "de.elnonix.android.base.widgets.EXTRA_VOICE_VOLUME"
        const val EXTRA_PROGRESS_BAR_PERCENT = "de.elnonix.android.base.widgets.EXTRA_PROGRESS_BAR_PERCENT"

        const val ACTION_DATA_FETCHED = "de.elnonix.android.base.widgets.DATA_FETCHED"
        const val ACTION_ERROR = "de.elnonix.android.base.widgets.ERROR"
        const val ACTION_LOADING = "de.elnonix.android.base.widgets.LOADING"
        const val ACTION_INACTIVE = "de.elnonix.android.base.widgets.INACTIVE"
        const val ACTION_NOT_LOGGED_IN = "de.elnonix.android.base.widgets.NOT_LOGGED_IN"
    }

    /**
     * Builds "<prefix> <allotted> <suffix>" when EXTRA_ALLOTTED_DATA is present, and the
     * noDataText string otherwise.
     */
    private fun buildAllottedText(context: Context, intent: Intent): SpannableString {
        val text: SpannableString
        if (intent.hasExtra(EXTRA_ALLOTTED_DATA)) {
            val allottedHumanReadable: String? = intent.getStringExtra(EXTRA_ALLOTTED_DATA)
            val FIXED_TEXT1 = context.getString(R.string.widget_allotted_text_prefix)
            val afterText1 = context.getString(R.string.widget_allotted_text_suffix)
            text = SpannableString(
                "$FIXED_TEXT1 $allottedHumanReadable $afterText1"
            )
            // The span starts at the space after the prefix and ends just after the value. With a
            // 3-character prefix and the value "5 GB", it covers indices 3 to 7, which is " 5 GB".
            // The suffix stays in the default colour.
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textPrimary)),
                FIXED_TEXT1.length,
                FIXED_TEXT1.length + (allottedHumanReadable?.length ?: 0) + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            text = SpannableString(context.resources.getString(R.string.noDataText))
        }
        return text
    }

    /**
     * Returns null unless both the quota and consumption extras are present. bindUsageViews uses
     * that null to choose between the combined layout and the separate SMS and voice views.
     */
    private fun buildCombinedSmsVoiceText(context: Context, intent: Intent): SpannableString? {
        var combinedString: SpannableString? = null
        var consumption: String? = null
        val quota: String? = if (intent.hasExtra(EXTRA_COMBINED_SMS_VOICE_QUOTA)) {
            intent.getStringExtra(EXTRA_COMBINED_SMS_VOICE_QUOTA)
        } else {
            null
        }
        if (intent.hasExtra(EXTRA_COMBINED_SMS_VOICE_CONSUMPTION)) {
            consumption = intent.getStringExtra(EXTRA_COMBINED_SMS_VOICE_CONSUMPTION)
        }
        if (consumption != null && quota != null) {
            val title = context.getString(R.string.widget_combined_sms_voice)
            // Layout: title at 0 until t, newline at t, consumption from t+1, then " / " and the
            // quota. With title length t=5, consumption "120" and quota "300", the string has 15
            // characters.
            val dataString = "$title\n$consumption / $quota"
            combinedString = SpannableString(dataString)
            // Colours the consumption alone. In the example above this is indices 6 until 9.
            combinedString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.textPrimary)
                ),
                title.length + 1,
                title.length + consumption.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Starts at the space after the slash (t+c+3) and runs to the end of the quota. In the
            // example this is indices 11 until 15, which is " 300".
            combinedString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.textPrimary)
                ),
                title.length + consumption.length + 3,
                title.length + consumption.length + 4 + quota.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The bold spans use the same ranges as the colour spans, so both numbers are coloured
            // and bold.
            combinedString.setSpan(
                StyleSpan(Typeface.BOLD),
                title.length + 1,
                title.length + consumption.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            combinedString.setSpan(
                StyleSpan(Typeface.BOLD),
                title.length + consumption.length + 3,
                title.length + consumption.length + 4 + quota.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return combinedString
    }

    /**
     * Yields an empty string when the extra is missing or null, so the used-data view is blanked
     * rather than keeping old text.
     */
    private fun getUsedDataText(intent: Intent): String {
        return if (intent.hasExtra(EXTRA_USED_DATA)) intent.getStringExtra(EXTRA_USED_DATA)
            ?: "" else ""
    }

    /**
     * "---" stands for a missing value. In that case the bare "---" is returned with no label, so
     * bindUsageViews can test the resulting text.
     */
    private fun buildSmsText(context: Context, intent: Intent): SpannableString {
        val sms: String =
            if (!intent.hasExtra(EXTRA_SMS)) "---" else intent.getStringExtra(EXTRA_SMS) ?: "---"
        val text: SpannableString
        if (sms != "---") {
            val smsText = context.getString(R.string.widget_sms_title)
            text = SpannableString("$smsText $sms")
            // With a slash, only the part before it is highlighted. For a title of length 3 and
            // "40/100", slashPosition is 2, so the span covers indices 3 until 6, which is " 40".
            // Without a slash, the span runs from the space to the end of the string.
            if (sms.contains("/")) {
                val slashPosition = sms.indexOf("/")
                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.textPrimary
                        )
                    ),
                    smsText.length,
                    smsText.length + slashPosition + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.textPrimary
                        )
                    ),
                    smsText.length,
                    smsText.length + sms.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            text = SpannableString("---")
        }
        return text
    }

    /**
     * Used only in the combined layout. The title and value sit on separate lines, and the span
     * from title length plus 1 covers exactly the value, in colour and bold.
     */
    private fun buildVoiceText(context: Context, intent: Intent): SpannableString {
        val voice: String =
            if (!intent.hasExtra(EXTRA_VOICE)) "---" else intent.getStringExtra(EXTRA_VOICE)
                ?: "---"
        val text: SpannableString
        if (voice != "---") {
            val voiceText = context.getString(R.string.widget_calls_title)
            text = SpannableString("$voiceText\n$voice")
            text.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.textPrimary
                    )
                ),
                voiceText.length + 1,
                voiceText.length + voice.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                voiceText.length + 1,
                voiceText.length + voice.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            text = SpannableString("---")
        }
        return text
    }

    /**
     * Used only in the separate layout. The label depends on the value's length: "12" gets
     * widget_calls_title, "120" or longer gets voiceTextLong, and an empty value gets no label.
     */
    private fun buildVoiceCountText(context: Context, intent: Intent): SpannableString {
        val voice: String =
            if (!intent.hasExtra(EXTRA_VOICE)) "---" else intent.getStringExtra(EXTRA_VOICE)
                ?: "---"
        val text: SpannableString
        if (voice != "---") {
            val voiceText: String = when {
                voice.length >= 3 -> context.getString(R.string.voiceTextLong)
                voice.isEmpty() -> ""
                else -> context.getString(R.string.widget_calls_title)
            }
            text = buildLabelValueText(
                label1 = voiceText,
                quota = voice,
                context = context
            )
        } else {
            text = SpannableString("---")
        }
        return text
    }

    /**
     * Same pattern as buildVoiceCountText, but reads EXTRA_VOICE_VOLUME and picks between
     * voiceTextLongVolume and voiceTextVolume by the same 3-character threshold.
     */
    private fun buildVoiceVolumeText(context: Context, intent: Intent): SpannableString {
        val voiceVolume: String =
            if (!intent.hasExtra(EXTRA_VOICE_VOLUME)) "---" else intent.getStringExtra(
                EXTRA_VOICE_VOLUME
            ) ?: "---"
        val text: SpannableString
        if (voiceVolume != "---") {
            val voiceText: String = when {
                voiceVolume.length >= 3 -> context.getString(R.string.voiceTextLongVolume)
                voiceVolume.isEmpty() -> ""
                else -> context.getString(R.string.voiceTextVolume)
            }
            text = buildLabelValueText(
                label1 = voiceText,
                quota = voiceVolume,
                context = context
            )
        } else {
            text = SpannableString("---")
        }
        return text
    }

    /**
     * Shared formatter for the count and volume lines. An empty label yields " value", and the
     * span then starts at index 0.
     */
    private fun buildLabelValueText(label1: String, quota: String, context: Context): SpannableString {
        val dataString = "$label1 $quota"
        val text = SpannableString(dataString)
        // Highlight the value up to the slash, or the whole value if there is none
        val valueEndIndex = if (quota.contains("/")) quota.indexOf("/") else quota.length
        // The span begins at the separating space. With label "Calls" and quota "30/60",
        // valueEndIndex is 2, so indices 5 until 8 (" 30") are coloured.
        text.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.textPrimary)),
            label1.length,
            label1.length + valueEndIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return text
    }

    private fun bindRefreshClick(
        context: Context,
        views: RemoteViews,
        appWidgetId: Int
    ) {
        // Sends this provider an APPWIDGET_UPDATE broadcast for just this widget. onReceive
        // answers it by scheduling the update job.
        val updateIntent = Intent(context, DataUsageWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // The request code is the widget id. Each widget instance therefore gets its own
        // PendingIntent instead of sharing one whose extras FLAG_UPDATE_CURRENT would overwrite.
        val updatePendingIntent = PendingIntent.getBroadcast(
            context,
            appWidgetId,
            updateIntent,
            PendingIntentFlags.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        views.setOnClickPendingIntent(
            R.id.refreshButton,
            updatePendingIntent
        )
    }

    private fun bindLaunchClick(context: Context, views: RemoteViews) {
        // Returns null if the package has no launcher activity. The category is then added only
        // when an intent exists.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        launchIntent?.addCategory(Intent.CATEGORY_LAUNCHER)
        val launchPendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntentFlags.withImmutableFlag(0)
        )
        views.setOnClickPendingIntent(R.id.launchButton, launchPendingIntent)
    }

    /**
     * Replaces the whole widget with a status text in allottedText. All value views are set to
     * "---" in textSecondary, and the progress bar is swapped for its placeholder.
     */
    private fun showStatusMessage(
        context: Context,
        appWidgetId: Int,
        message: String,
        requiresLogin: Boolean = false
    ) {
        val views = RemoteViews(context.packageName, R.layout.widget_layout)
        setupCommonViews(context, views, appWidgetId)

        views.setTextColor(R.id.voiceCountText, ContextCompat.getColor(context, R.color.textSecondary))
        views.setTextColor(R.id.voiceVolumeText, ContextCompat.getColor(context, R.color.textSecondary))
        views.setTextColor(R.id.smsText, ContextCompat.getColor(context, R.color.textSecondary))
        views.setTextColor(R.id.usedDataText, ContextCompat.getColor(context, R.color.textSecondary))
        views.setTextViewText(R.id.usedDataText, "---")
        views.setTextViewText(R.id.voiceCountText, "---")
        views.setTextViewText(R.id.voiceVolumeText, "---")
        views.setTextViewText(R.id.smsText, "---")
        views.setTextViewText(R.id.allottedText, message)

        views.setViewVisibility(R.id.progressBar, View.GONE)
        views.setViewVisibility(R.id.progressPlaceholder, View.VISIBLE)

        // Only the not-logged-in state makes the container and the message open the app. For the
        // other states, both click handlers are set to null so tapping them does nothing.
        if (requiresLogin) {
            val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            launchIntent?.addCategory(Intent.CATEGORY_LAUNCHER)
            val launchPendingIntent = PendingIntent.getActivity(
                context, 0, launchIntent, PendingIntentFlags.withImmutableFlag(0)
            )
            views.setOnClickPendingIntent(R.id.widgetContainer, launchPendingIntent)
            views.setOnClickPendingIntent(R.id.allottedText, launchPendingIntent)
        } else {
            views.setOnClickPendingIntent(R.id.widgetContainer, null)
            views.setOnClickPendingIntent(R.id.allottedText, null)
        }

        // updateAppWidget replaces the full view tree, so anything a previous render set is
        // dropped.
        val widgetManager = AppWidgetManager.getInstance(context)
        widgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Uses the fixed job id 11. Scheduling again while a job with that id is pending replaces it,
     * so repeated taps or system updates for several widgets collapse into one job.
     */
    private fun scheduleUpdateJob(context: Context) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // An override deadline of 0 lets the job run as soon as possible, whatever its
        // constraints.
        val jobInfo = JobInfo.Builder(11, ComponentName(context, DataUsageWidgetService::class.java))
            .setOverrideDeadline(0)
            .setBackoffCriteria(0, 0)
            .build()
        jobScheduler.schedule(jobInfo)
    }

    /**
     * Called by both renderWidget and showStatusMessage, so every state keeps working launch and
     * refresh buttons.
     */
    private fun setupCommonViews(context: Context, views: RemoteViews, appWidgetId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            views.setImageViewResource(R.id.launchButton, R.drawable.ic_launch_white_24dp)
            views.setImageViewResource(R.id.refreshButton, R.drawable.ic_refresh_white_24dp)
        } else {
            // Below Lollipop the drawables are rendered into bitmaps
            val launchDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_launch_white_24dp)
            if (launchDrawable != null) {
                val bitmap = Bitmap.createBitmap(
                    launchDrawable.intrinsicWidth, launchDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // The bounds are set to the bitmap size so the drawable fills the whole bitmap it
                // is drawn into.
                launchDrawable.setBounds(0, 0, canvas.width, canvas.height)
                launchDrawable.draw(canvas)
                views.setImageViewBitmap(R.id.launchButton, bitmap)
            }
            val refreshDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_refresh_white_24dp)
            if (refreshDrawable != null) {
                val bitmap = Bitmap.createBitmap(
                    refreshDrawable.intrinsicWidth, refreshDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                refreshDrawable.setBounds(0, 0, canvas.width, canvas.height)
                refreshDrawable.draw(canvas)
                views.setImageViewBitmap(R.id.refreshButton, bitmap)
            }
        }
        // The click bindings come after the icons because they are independent of which API path
        // set them.
        bindRefreshClick(context, views, appWidgetId)
        bindLaunchClick(context, views)
    }

    /**
     * Called only from renderWidget, so the bar is visible only after fetched data. Status
     * messages hide it again.
     */
    private fun updateProgressBar(views: RemoteViews, intent: Intent) {
        views.setViewVisibility(R.id.progressBar, View.VISIBLE)
        views.setViewVisibility(R.id.progressPlaceholder, View.GONE)
        val progressBarPercent = intent.getIntExtra(EXTRA_PROGRESS_BAR_PERCENT, -1)
        // A missing extra gives -1, and 0 is also skipped. In both cases no setProgress is sent
        // and the bar keeps the value from the layout.
        if (progressBarPercent > 0) {
            views.setInt(R.id.progressBar, "setProgress", progressBarPercent)
        }
    }

    private fun bindUsageViews(context: Context, views: RemoteViews, intent: Intent) {
        views.setTextColor(R.id.usedDataText, ContextCompat.getColor(context, R.color.textPrimary))
        views.setTextViewText(R.id.usedDataText, getUsedDataText(intent))
        views.setTextViewText(R.id.allottedText, buildAllottedText(context, intent))

        // A non-null combined text switches to the combined layout. The separate count, volume and
        // SMS views are then hidden, and the voice line appears only if its text passes
        // isMeaningfulValue.
        val combinedSmsVoiceText = buildCombinedSmsVoiceText(context, intent)
        if (combinedSmsVoiceText != null) {
            views.setViewVisibility(R.id.voiceCountText, View.GONE)
            views.setViewVisibility(R.id.voiceVolumeText, View.GONE)
            views.setViewVisibility(R.id.smsText, View.GONE)

            val voiceText = buildVoiceText(context, intent)
            if (isMeaningfulValue(voiceText.toString())) {
                views.setViewVisibility(R.id.voiceText, View.VISIBLE)
                views.setTextViewText(R.id.voiceText, voiceText)
            } else {
                views.setViewVisibility(R.id.voiceText, View.GONE)
            }

            views.setViewVisibility(R.id.combinedSmsVoiceText, View.VISIBLE)
            views.setTextViewText(R.id.combinedSmsVoiceText, combinedSmsVoiceText)
        } else {
            views.setViewVisibility(R.id.combinedSmsVoiceText, View.GONE)
            views.setViewVisibility(R.id.voiceText, View.GONE)

            val voiceCountText = buildVoiceCountText(context, intent)
            if (isMeaningfulValue(voiceCountText.toString())) {
                views.setViewVisibility(R.id.voiceCountText, View.VISIBLE)
                views.setTextViewText(R.id.voiceCountText, voiceCountText)
            } else {
                views.setViewVisibility(R.id.voiceCountText, View.GONE)
            }

            val voiceVolumeText = buildVoiceVolumeText(context, intent)
            if (isMeaningfulValue(voiceVolumeText.toString())) {
                views.setViewVisibility(R.id.voiceVolumeText, View.VISIBLE)
                views.setTextViewText(R.id.voiceVolumeText, voiceVolumeText)
            } else {
                views.setViewVisibility(R.id.voiceVolumeText, View.GONE)
            }

            val smsText = buildSmsText(context, intent)
            if (isMeaningfulValue(smsText.toString())) {
                views.setViewVisibility(R.id.smsText, View.VISIBLE)
                views.setTextViewText(R.id.smsText, buildSmsText(context, intent))
            } else {
                views.setViewVisibility(R.id.smsText, View.GONE)
            }
        }
    }

    /**
     * Order: buttons, then texts, then the progress bar. All changes go into one RemoteViews that
     * is sent once at the end.
     */
    private fun renderWidget(context: Context, appWidgetId: Int, intent: Intent) {
        val views = RemoteViews(context.packageName, R.layout.widget_layout)
        setupCommonViews(context, views, appWidgetId)
        bindUsageViews(context, views, intent)
        updateProgressBar(views, intent)
        val widgetManager = AppWidgetManager.getInstance(context)
        widgetManager.updateAppWidget(appWidgetId, views)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive runs first. For the system's update broadcast, which carries an id
        // array, it dispatches to onUpdate.
        super.onReceive(context, intent)
        val action = intent.action
        // Zero is AppWidgetManager.INVALID_APPWIDGET_ID, so broadcasts without a single widget id
        // end here. The system's plural-id update broadcast also stops here, after super has
        // handled it.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        if (action == null || appWidgetId == 0) return

        when (action) {
            // Reached by the refresh button's broadcast. It only schedules the job and does not
            // redraw.
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> scheduleUpdateJob(context)
            ACTION_DATA_FETCHED -> renderWidget(context, appWidgetId, intent)
            ACTION_LOADING ->
                showStatusMessage(context, appWidgetId, context.resources.getString(R.string.widget_loading_text))
            ACTION_NOT_LOGGED_IN -> {
                val loginRequiredText = context.resources.getString(R.string.widget_not_logged_in_text)
                showStatusMessage(context, appWidgetId, loginRequiredText, true)
            }
            ACTION_INACTIVE ->
                showStatusMessage(context, appWidgetId, context.resources.getString(R.string.widget_inactive_text))
            ACTION_ERROR ->
                showStatusMessage(context, appWidgetId, context.resources.getString(R.string.widget_error_text))
        }
    }

    /**
     * Ignores appWidgetIds and schedules one job for all instances.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        scheduleUpdateJob(context)
    }
}
