/*
 * Handles a tap on a dashboard attachment in the host activity: it tracks the tap, then opens the
 * attachment's URL in an in-app web view.
 */
package de.elnonix.android.base.dashboard;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.analytics.events.PdfLinkEvent;
import de.elnonix.android.base.model.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemClickAction extends Lambda implements Function1 {
    final Attachment item;
    final DashboardContentFragment fragment;

    ItemClickAction(Attachment attachment, DashboardContentFragment fragment) {
        super(1);
        this.item = attachment;
        this.fragment = fragment;
    }

    public final void accept(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "a");
        String name = item.getName();
        String str = null;
        // The name is compared with localized titles, so it follows the current locale's strings.
        // For example, a name equal to the pibDocumentTitle string yields "PIB".
        if (Intrinsics.areEqual(name, fragment.getString(ResourceIds.tariffDocumentTitle))) {
            str = "Tariff";
        } else if (Intrinsics.areEqual(name, fragment.getString(ResourceIds.pibDocumentTitle))) {
            str = "PIB";
        } else if (Intrinsics.areEqual(name, fragment.getString(ResourceIds.roamingCostsDocumentTitle))) {
            str = "Roaming-Kosten";
        }
        // A name that matches no title is tracked as "---", but it is still passed to
        // openWebViewInApp as null.
        baseActivity.getPreferenceStore().track(PdfLinkEvent.instance, str == null ? "---" : str);
        baseActivity.openWebViewInApp(item.getUrl(), item.getName(), str, item.getFilename());
    }

    @Override
    public Object invoke(Object obj) {
        accept((BaseActivity) obj);
        return Unit.INSTANCE;
    }
}
