/*
 * Shows the dashboard's bill list. onCreateView inflates a data-binding layout tied to the shared
 * view model. onViewCreated then finds the bills container through a per-view lookup cache and
 * observes the view model's bills, rebuilding one summary row per invoice on every emission. A
 * row's footer opens the invoice document in an in-app web view. Its body opens an invoice details
 * activity only when a product is selected and the invoice has an EVN document. onDestroyView
 * empties the cache so later lookups search the new view hierarchy instead of the destroyed one.
 */
package de.elnonix.android.base.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.elnonix.android.base.DashboardFragment;
import de.elnonix.android.base.R;
import de.elnonix.android.base.analytics.events.PdfLinkEvent;
import de.elnonix.android.base.binding.SummaryBinding3;
import de.elnonix.android.base.binding.DashboardBillsBinding;
import de.elnonix.android.base.bills.itemized.InvoiceDetailsActivity;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.Invoice;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.util.DialogHelper;
import de.elnonix.android.base.view.ViewExtensionsKt;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DashboardBillsFragment extends DashboardFragment {
    // Cache of views looked up by id in the fragment's view
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DashboardBillsBinding binding = DashboardBillsBinding.inflate(inflater, container, false);
        // Uses the view's lifecycle rather than the fragment's, so binding updates stop when the
        // view is destroyed even if the fragment survives.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getViewModel());
        binding.setOnBillsClickListener(view -> onMoreClicked(view));
        // The callback ignores the tapped position and always selects the BILLS tab.
        binding.tabs.setCallback(position -> {
            selectTab(DashboardBaseActivity.TabType.BILLS);
            return Unit.INSTANCE;
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the root, so getView() inside the lookup is
        // non-null here. The cast requires bills_list_bills to be a LinearLayout.
        LinearLayout layout = (LinearLayout) _$_findCachedViewById(R.id.bills_list_bills);
        bindBills(layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps a recreated view from getting views cached from the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    /**
     * A cache hit returns at once, otherwise the current root is searched and a found view is
     * stored. Misses and a missing root return null without caching, so a later call searches
     * again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    private void bindBills(ViewGroup layout) {
        // Each emission removes every row before adding new ones, so repeated updates never
        // duplicate rows. A null list leaves the container empty.
        getViewModel().getBills().observe(getViewLifecycleOwner(), items -> {
            layout.removeAllViews();
            if (items != null) {
                for (Invoice item : (List<Invoice>) items) {
                    SummaryBinding3 itemBinding =
                            SummaryBinding3.inflate(LayoutInflater.from(layout.getContext()), layout, true);
                    itemBinding.setSummary(item);
                    // The footer handler does nothing for an invoice without an invoice document.
                    itemBinding.footerContainer.setOnClickListener(view -> showInvoiceEmailDialog(item, view));
                    // The selected product is read once when the rows are built, not when one is
                    // clicked. With no product, the container gets no handler and the title stays
                    // as inflated.
                    ProductInfo product = getViewModel().getSelectedProduct().getValue();
                    if (product != null) {
                        Attachment evnDocument = item.getEvnDocument();
                        if (evnDocument != null) {
                            itemBinding.container.setOnClickListener(view ->
                                    openInvoiceDetails(product, item, evnDocument, view));
                        } else {
                            // Without an EVN document the row gets no container click, and the
                            // disabled title signals that.
                            itemBinding.titleText.setEnabled(false);
                        }
                    }
                }
            }
        });
    }

    private void openInvoiceDetails(ProductInfo product, Invoice item, Attachment evnDocument, View view) {
        // The intent is built inside the helper's callback, which receives the host activity and
        // uses it as the intent's context.
        ViewExtensionsKt.runOnFragmentHostActivity(this, activity -> {
            activity.startActivity(
                    InvoiceDetailsActivity.Companion.newIntent(
                            activity,
                            product.getPhoneNumber(),
                            item.getId(),
                            product.getId(),
                            evnDocument
                    )
            );
            return Unit.INSTANCE;
        });
    }

    private void showInvoiceEmailDialog(Invoice item, View view) {
        ViewExtensionsKt.runOnFragmentHostActivity(this, context -> {
            Attachment invoiceDocument = item.getInvoiceDocument();
            if (invoiceDocument != null) {
                // The tracking event labelled "Rechnung" is recorded before the document opens.
                context.getPreferenceStore().track(PdfLinkEvent.instance, "Rechnung");
                // The invoice_date format string takes the document's name as its only argument.
                String title = String.format(
                        getResources().getString(R.string.invoice_date),
                        invoiceDocument.getName()
                );
                context.openWebViewInApp(invoiceDocument.getUrl(), title, "EVN", invoiceDocument.getFilename());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The view model is told first, then the notice dialog is shown from the clicked view.
     */
    private void onMoreClicked(View view) {
        getViewModel().openMore();
        DialogHelper.INSTANCE.showNoticeDialog(view);
    }
}
