/*
 * Single-method contract for triggering a widget refresh; DataUsageWidgetRefresher implements it
 * with a broadcast.
 */
package de.elnonix.android.base.widgets;

public interface WidgetRefresher {

    void refresh();
}
