/*
 * Singleton for the PDF_LINK event, logged as pdf_link, with one parameter, pdf_document. Only the
 * first value passed is used, and a missing one is logged as "---". The private constructor keeps
 * instance the only object.
 */
package de.elnonix.android.base.analytics.events;

import de.elnonix.android.base.analytics.AnalyticsEvent;
import de.elnonix.android.base.analytics.EventType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PdfLinkEvent implements AnalyticsEvent {
    public static final PdfLinkEvent instance = new PdfLinkEvent();
    private static final EventType type = EventType.PDF_LINK;
    private static final List<String> parameterNames = CollectionsKt.listOf("pdf_document");

    private PdfLinkEvent() {
    }

    @Override
    public EventType getType() {
        return type;
    }

    @Override
    public List<String> getParameterNames() {
        return parameterNames;
    }
}
