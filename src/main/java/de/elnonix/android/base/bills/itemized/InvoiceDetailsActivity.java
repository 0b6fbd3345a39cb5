/*
 * Shows the line items of one invoice in a list, lets the user re-sort them through a popup menu,
 * and can open an attached document in an in-app web view. onCreate binds the layout and reads the
 * phone number, invoice id and product id from the launching Intent built by Companion.newIntent.
 * It asks the view model to load data, then setupItemList observes the view model's item list and
 * pushes each change into the adapter. The view model sits in a lazy delegate and is reached only
 * through getAppComponent, so the binding, the observer and the menu handlers all share one
 * instance. The sort order lives in the view model's sortBy value: the popup reads it to choose
 * its icons, and the click handler reads it to pick the next order.
 */
package de.elnonix.android.base.bills.itemized;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.R;
import de.elnonix.android.base.binding.BillsListBinding;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.view.OnMenuClickListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both listener interfaces itself, because onMenuClicked registers this activity as the
 * item listener of each popup it builds.
 */
public final class InvoiceDetailsActivity
extends BaseActivity
implements OnMenuClickListener,
PopupMenu.OnMenuItemClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Created once in the constructor and fed only by the item observer that setupItemList
     * installs.
     */
    private final InvoiceItemAdapter adapter;
    /**
     * The three document fields are assigned together in onCreate, and only when all three extras
     * are present, so they are either all null or all set; onEditClicked does nothing while any of
     * them is null.
     */
    private String documentFileName;
    private String documentName;
    private String documentUrl;
    /**
     * Created in the constructor and read through getValue in getAppComponent, so every caller
     * gets the same view model.
     */
    private final Lazy viewModel$delegate;
    /**
     * Caches views by id for _$_findCachedViewById; an entry is added only after a successful
     * lookup.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public InvoiceDetailsActivity() {
        Function0<j.b.b.e.a> parameters = j.b.b.e.b_2.a();
        this.viewModel$delegate = j.b.a.c.a.a.a.e(this, Reflection.getOrCreateKotlinClass(InvoiceDetailsViewModel.class), null, null, null, parameters);
        this.adapter = new InvoiceItemAdapter();
    }

    /**
     * Sets up a vertical, non-reversed list (orientation 1) with vertical dividers and the shared
     * adapter, then observes the view model's items with this activity as lifecycle owner. It must
     * run after the layout is bound in onCreate, or the view lookups would find nothing.
     */
    private final void setupItemList() {
        ((RecyclerView)_$_findCachedViewById(R.id.invoice_items)).setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView)_$_findCachedViewById(R.id.invoice_items)).addItemDecoration(new DividerItemDecoration(this, 1));
        ((RecyclerView)_$_findCachedViewById(R.id.invoice_items)).setAdapter(this.adapter);
        this.getAppComponent().getItems().observe(this, list -> onItemsChanged(this, list));
    }

    /**
     * Observer callback that hands each emitted list to the adapter; the not-null check throws if
     * the source emits null instead of passing it on.
     */
    private static final void onItemsChanged(InvoiceDetailsActivity activity, List list) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        InvoiceItemAdapter adapter = activity.adapter;
        Intrinsics.checkNotNullExpressionValue(list, "items");
        adapter.submitItems(list);
    }

    private static final void onBackClicked(InvoiceDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * Opens the document only when URL, file name and display name are all set, and otherwise
     * ignores the click with no feedback. The fixed "EVN" argument is passed through to
     * openWebViewInApp unchanged.
     */
    private static final void onEditClicked(InvoiceDetailsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String url = activity.documentUrl;
        if (url != null) {
            String fileName = activity.documentFileName;
            if (fileName != null) {
                String name = activity.documentName;
                if (name != null) {
                    activity.openWebViewInApp(url, name, "EVN", fileName);
                }
            }
        }
    }

    /**
     * Finds the view with findViewById on first use and returns the cached one afterwards. A
     * failed lookup returns null and is not cached, so the next call tries findViewById again.
     */
    public View _$_findCachedViewById(int n) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(n);
        if (view == null) {
            view = this.findViewById(n);
            if (view != null) {
                map.put(n, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public InvoiceDetailsViewModel getAppComponent() {
        return (InvoiceDetailsViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be bound before setMainView and setupItemList, which look up views
        // inside it.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_details);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l\u2026activity_invoice_details)");
        // The cast throws ClassCastException if the binding generated for this layout is not a
        // BillsListBinding.
        BillsListBinding billsListBinding = (BillsListBinding)binding;
        billsListBinding.setLifecycleOwner(this);
        billsListBinding.setOnBackClick(view -> onBackClicked(this, view));
        billsListBinding.setHeaderState(this);
        billsListBinding.setItemizedBills(this.getAppComponent());
        this.setMainView(this.findViewById(R.id.main_content));
        // loadData runs only when all three ids are present; if any extra is missing, the call is
        // skipped with no error.
        String phoneNumber = this.getIntent().getStringExtra("EXTRA_SRC_PHONE_NUMBER");
        if (phoneNumber != null) {
            String invoiceId = this.getIntent().getStringExtra("EXTRA_INVOICE_ID");
            if (invoiceId != null) {
                String productId = this.getIntent().getStringExtra("EXTRA_PRODUCT_ID");
                if (productId != null) {
                    InvoiceDetailsViewModel invoiceDetailsViewModel = this.getAppComponent();
                    Intrinsics.checkNotNullExpressionValue(invoiceId, "invoiceId");
                    Intrinsics.checkNotNullExpressionValue(productId, "productId");
                    invoiceDetailsViewModel.loadData(phoneNumber, invoiceId, productId);
                }
            }
        }
        // The document extras are optional, since newIntent writes them only when an attachment is
        // given; if any one of the three is null, none of the fields is set.
        String url = this.getIntent().getStringExtra("EXTRA_EVN_DOCUMENT_URL");
        if (url != null) {
            String fileName = this.getIntent().getStringExtra("EXTRA_EVN_DOCUMENT_FILE_NAME");
            if (fileName != null) {
                String name = this.getIntent().getStringExtra("EXTRA_EVN_DOCUMENT_NAME");
                if (name != null) {
                    this.documentUrl = url;
                    this.documentFileName = fileName;
                    this.documentName = name;
                }
            }
        }
        // The handler reads the document fields at click time, so it sees whatever onCreate stored
        // above.
        billsListBinding.setOnEditClick(view -> onEditClicked(this, view));
        this.setupItemList();
    }

    /**
     * Builds a fresh popup on every click, anchored to the tapped view. Only the entry matching
     * the current sort gets an ascending or descending icon, and when sortBy has no value no entry
     * gets one. The suppressed lint warning covers the call to
     * MenuBuilder.setOptionalIconsVisible, which the library marks as restricted.
     */
    @Override
    @SuppressLint(value={"RestrictedApi"})
    public void onMenuClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PopupMenu popup = new PopupMenu(this, view);
        popup.setOnMenuItemClickListener(this);
        MenuInflater menuInflater = popup.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "popup.menuInflater");
        menuInflater.inflate(R.menu.menu_main, popup.getMenu());
        SortType sortType = (SortType)this.getAppComponent().getSortBy().getValue();
        // Mark the currently active sort entry with its direction icon
        if (sortType != null) {
            switch (sortType) {
                case DATE_ASCENDING: {
                    popup.getMenu().findItem(R.id.menu_date).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_ascending));
                    break;
                }
                case DATE_DESCENDING: {
                    popup.getMenu().findItem(R.id.menu_date).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_descending));
                    break;
                }
                case AMOUNT_ASCENDING: {
                    popup.getMenu().findItem(R.id.menu_amount).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_ascending));
                    break;
                }
                case AMOUNT_DESCENDING: {
                    popup.getMenu().findItem(R.id.menu_amount).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_descending));
                    break;
                }
                case DURATION_ASCENDING: {
                    popup.getMenu().findItem(R.id.menu_duration).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_ascending));
                    break;
                }
                case DURATION_DESCENDING: {
                    popup.getMenu().findItem(R.id.menu_duration).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_descending));
                    break;
                }
                case TARGET_ASCENDING: {
                    popup.getMenu().findItem(R.id.menu_targetNumber).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_ascending));
                    break;
                }
                case TARGET_DESCENDING: {
                    popup.getMenu().findItem(R.id.menu_targetNumber).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_icon_descending));
                    break;
                }
                default:
                    break;
            }
        }
        Menu menu = popup.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "popup.menu");
        // Popup menus hide item icons unless explicitly enabled
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder)menu).setOptionalIconsVisible(true);
        }
        popup.show();
    }

    /**
     * Maps a tapped entry to its sort column and picks the direction from the current value. For
     * example, with sortBy at DATE_ASCENDING, tapping Date gives DATE_DESCENDING; DATE_DESCENDING,
     * another column's order or no value at all gives DATE_ASCENDING. Unknown ids return false,
     * which leaves the click unhandled; handled ones call sortItems and return true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        SortType sortType;
        // Selecting the active column again flips the sort direction
        if (itemId == R.id.menu_date) {
            Object current = getAppComponent().getSortBy().getValue();
            sortType = current == SortType.DATE_ASCENDING ? SortType.DATE_DESCENDING : SortType.DATE_ASCENDING;
        } else if (itemId == R.id.menu_amount) {
            Object current = getAppComponent().getSortBy().getValue();
            sortType = current == SortType.AMOUNT_ASCENDING ? SortType.AMOUNT_DESCENDING : SortType.AMOUNT_ASCENDING;
        } else if (itemId == R.id.menu_duration) {
            Object current = getAppComponent().getSortBy().getValue();
            sortType = current == SortType.DURATION_ASCENDING ? SortType.DURATION_DESCENDING : SortType.DURATION_ASCENDING;
        } else {
            if (itemId != R.id.menu_targetNumber) {
                return false;
            }
            Object current = getAppComponent().getSortBy().getValue();
            sortType = current == SortType.TARGET_ASCENDING ? SortType.TARGET_DESCENDING : SortType.TARGET_ASCENDING;
        }
        getAppComponent().sortItems(sortType);
        return true;
    }

    /**
     * Tracking runs on every resume, not only on creation, so each return to this screen from
     * another activity is counted again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.getPreferenceStore().trackScreen("itemised_bill", "itemised_bill");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the Intent that onCreate reads, so the extra keys here must match the ones used
         * there. The three ids are required and the not-null checks throw on null. The document is
         * optional, and when given it adds its URL, file name and name.
         */
        public final Intent newIntent(Context context, String sourcePhoneNumber, String invoiceId, String productId, Attachment evnDocument) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(sourcePhoneNumber, "sourcePhoneNumber");
            Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
            Intrinsics.checkNotNullParameter(productId, "productId");
            Intent intent = new Intent(context, InvoiceDetailsActivity.class);
            intent.putExtra("EXTRA_SRC_PHONE_NUMBER", sourcePhoneNumber);
            intent.putExtra("EXTRA_INVOICE_ID", invoiceId);
            intent.putExtra("EXTRA_PRODUCT_ID", productId);
            if (evnDocument != null) {
                intent.putExtra("EXTRA_EVN_DOCUMENT_URL", evnDocument.getUrl());
                intent.putExtra("EXTRA_EVN_DOCUMENT_FILE_NAME", evnDocument.getFilename());
                intent.putExtra("EXTRA_EVN_DOCUMENT_NAME", evnDocument.getName());
            }
            return intent;
        }
    }
}
