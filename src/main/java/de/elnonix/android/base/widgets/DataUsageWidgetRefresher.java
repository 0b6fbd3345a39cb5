package de.elnonix.android.base.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Widget refresher based on an Intent to all data volume widgets
 */
public final class DataUsageWidgetRefresher implements WidgetRefresher {

    private final Context context;

    public DataUsageWidgetRefresher(Context context) {
        this.context = context;
    }

    /**
     * Sends out an intent to the platform so that the data volume widgets update themselves.
     */
    @Override
    public void refresh() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetComponent = new ComponentName(context, DataUsageWidgetProvider.class);
        // Collects the ids of every placed widget of this provider. With none placed the broadcast
        // still goes out, carrying no ids.
        int[] widgetIds = appWidgetManager.getAppWidgetIds(widgetComponent);
        // An explicit intent to the provider class, so only this app's data volume widget provider
        // receives the update.
        Intent update = new Intent(context, DataUsageWidgetProvider.class);
        update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
        context.sendBroadcast(update);
    }

}
