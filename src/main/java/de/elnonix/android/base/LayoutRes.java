/*
 * Collects layout resource ids under the names that bindings and screens use; several names point
 * to the same R.layout, so one layout can be reached under its file name and under one or more
 * aliases. Because the values are int constants, two names of one layout are equal and cannot be
 * told apart by comparing ids. Repointing an alias changes only what code using that alias
 * inflates, while the snake_case entry keeps its layout.
 */
package de.elnonix.android.base;

/**
 * Layout ids of the base module. Each name is R.layout of the same name; the camelCase names that
 * abstract bindings inflate stand for the layout their implementation is mapped to in
 * DataBinderMapperImpl (snake_case key).
 */
public final class LayoutRes {
    public static final int activity_app_lock = R.layout.activity_app_lock;

    /**
     * activity_bank_details is an alias, not a layout of its own: it holds the same id as
     * activity_change_bank_details, so both names inflate one screen.
     */
    public static final int activity_bank_details = R.layout.activity_change_bank_details;

    public static final int activity_change_address = R.layout.activity_change_address;

    public static final int activity_change_bank_details = R.layout.activity_change_bank_details;

    public static final int activity_change_email = R.layout.activity_change_email;

    public static final int activity_change_password = R.layout.activity_change_password;

    public static final int activity_contract_extension = R.layout.activity_contract_extension;

    public static final int activity_dashboard = R.layout.activity_dashboard;

    public static final int activity_deactivate_account = R.layout.activity_deactivate_account;

    public static final int activity_debug_log_details = R.layout.activity_debug_log_details;

    public static final int activity_debug_menu = R.layout.activity_debug_menu;

    public static final int activity_invoice_details = R.layout.activity_invoice_details;

    public static final int activity_login = R.layout.activity_login;

    public static final int activity_online_inbox = R.layout.activity_online_inbox;

    public static final int activity_order_details = R.layout.activity_order_details;

    public static final int activity_orders = R.layout.activity_orders;

    public static final int activity_product_options = R.layout.activity_product_options;

    public static final int activity_product_selection = R.layout.activity_product_selection;

    public static final int activity_register = R.layout.activity_register;

    public static final int activity_settings = R.layout.activity_settings;

    public static final int activity_shop_finder = R.layout.activity_shop_finder;

    public static final int activity_terminate_contract = R.layout.activity_terminate_contract;

    public static final int activity_web_view = R.layout.activity_web_view;

    /**
     * addressFormLayout and address_form point at two different fragments, the billing-address one
     * and the residential-address one; swapping their targets would swap the forms their users
     * show.
     */
    public static final int addressFormLayout = R.layout.fragment_change_billing_address;

    public static final int address_form = R.layout.fragment_change_residential_address;

    public static final int address_wizard_adapter_item = R.layout.address_wizard_adapter_item;

    /**
     * bankAccount and bankDetails point at fragment_change_bank_details and its confirmation
     * fragment; fragment_change_bank_details_summary has no alias.
     */
    public static final int bankAccount = R.layout.fragment_change_bank_details;

    public static final int bankDetails = R.layout.fragment_change_bank_details_confirmation;

    public static final int bank_account_item = R.layout.bank_account_item;

    /**
     * clickable_label, contractForm and contract_list stand for fragment_online_inbox_terms,
     * fragment_order_overview and fragment_tariff_selection in that order.
     */
    public static final int clickable_label = R.layout.fragment_online_inbox_terms;

    public static final int contractForm = R.layout.fragment_order_overview;

    public static final int contract_list = R.layout.fragment_tariff_selection;

    public static final int cost_item = R.layout.cost_item;

    /**
     * dashboardLayout, dashboard_3 and dashboard_content lead to three different fragments: more,
     * account and tariff.
     */
    public static final int dashboardLayout = R.layout.fragment_more;

    public static final int dashboard_3 = R.layout.fragment_account;

    public static final int dashboard_content = R.layout.fragment_tariff;

    /**
     * debug_buttons and edit_form reuse fragment_debug_main and shop_list_item, both of which also
     * appear here under their own names.
     */
    public static final int debug_buttons = R.layout.fragment_debug_main;

    public static final int edit_form = R.layout.shop_list_item;

    public static final int email_header = R.layout.email_header;

    /**
     * emptyState and empty_state share one id, as do maintenanceBox and maintenance_box and the
     * two spellings of each start-contract fragment below.
     */
    public static final int emptyState = R.layout.empty_state;

    public static final int empty_state = R.layout.empty_state;

    public static final int fragmentStartActiveContract = R.layout.fragment_start_active_contract;

    public static final int fragmentStartInactiveContract = R.layout.fragment_start_inactive_contract;

    public static final int fragment_account = R.layout.fragment_account;

    public static final int fragment_bills = R.layout.fragment_bills;

    public static final int fragment_change_bank_details = R.layout.fragment_change_bank_details;

    public static final int fragment_change_bank_details_confirmation = R.layout.fragment_change_bank_details_confirmation;

    public static final int fragment_change_bank_details_summary = R.layout.fragment_change_bank_details_summary;

    public static final int fragment_change_billing_address = R.layout.fragment_change_billing_address;

    public static final int fragment_change_residential_address = R.layout.fragment_change_residential_address;

    public static final int fragment_debug_json_preview = R.layout.fragment_debug_json_preview;

    public static final int fragment_debug_logs = R.layout.fragment_debug_logs;

    public static final int fragment_debug_main = R.layout.fragment_debug_main;

    public static final int fragment_inbox_inactive = R.layout.fragment_inbox_inactive;

    public static final int fragment_inbox_list = R.layout.fragment_inbox_list;

    public static final int fragment_more = R.layout.fragment_more;

    public static final int fragment_online_inbox_terms = R.layout.fragment_online_inbox_terms;

    public static final int fragment_order_confirmation = R.layout.fragment_order_confirmation;

    public static final int fragment_order_overview = R.layout.fragment_order_overview;

    public static final int fragment_orders_list = R.layout.fragment_orders_list;

    public static final int fragment_product_option_order = R.layout.fragment_product_option_order;

    public static final int fragment_shop_finder_list = R.layout.fragment_shop_finder_list;

    public static final int fragment_start = R.layout.fragment_start;

    public static final int fragment_start_active_contract = R.layout.fragment_start_active_contract;

    public static final int fragment_start_inactive_contract = R.layout.fragment_start_inactive_contract;

    public static final int fragment_tariff = R.layout.fragment_tariff;

    public static final int fragment_tariff_details = R.layout.fragment_tariff_details;

    public static final int fragment_tariff_selection = R.layout.fragment_tariff_selection;

    /**
     * imageText, inbox_list, listLayout, orderList and recycler each reuse a layout that also has
     * its own snake_case entry in this class.
     */
    public static final int imageText = R.layout.layout_maps_window_info;

    public static final int inbox_list = R.layout.fragment_inbox_list;

    public static final int info = R.layout.info;

    public static final int invoice_detail_item = R.layout.invoice_detail_item;

    public static final int invoice_item = R.layout.invoice_item;

    public static final int item_data_option = R.layout.item_data_option;

    public static final int item_online_inbox = R.layout.item_online_inbox;

    public static final int item_order = R.layout.item_order;

    public static final int layout_maps_window_info = R.layout.layout_maps_window_info;

    public static final int listLayout = R.layout.fragment_shop_finder_list;

    public static final int log_list_item = R.layout.log_list_item;

    public static final int maintenanceBox = R.layout.maintenance_box;

    public static final int maintenance_box = R.layout.maintenance_box;

    public static final int number_header = R.layout.number_header;

    public static final int orderList = R.layout.fragment_orders_list;

    public static final int pdf_list_item = R.layout.pdf_list_item;

    /**
     * productOptions is the only name for product_options in this class.
     */
    public static final int productOptions = R.layout.product_options;

    public static final int product_selection_item = R.layout.product_selection_item;

    public static final int recycler = R.layout.fragment_debug_logs;

    /**
     * settings_item reuses pdf_list_item, and statusItem reuses item_order.
     */
    public static final int settings_item = R.layout.pdf_list_item;

    public static final int shop_list_item = R.layout.shop_list_item;

    public static final int statusItem = R.layout.item_order;

    /**
     * summary, summaryLayout and summary_3 go to three different list items:
     * product_selection_item, invoice_detail_item and invoice_item.
     */
    public static final int summary = R.layout.product_selection_item;

    public static final int summaryLayout = R.layout.invoice_detail_item;

    public static final int summary_3 = R.layout.invoice_item;

    public static final int tariff_selection_footer = R.layout.tariff_selection_footer;

    public static final int tariff_selection_item = R.layout.tariff_selection_item;

    /**
     * textPair, text_block and toggle_item reuse tariff_selection_footer, log_list_item and
     * address_wizard_adapter_item.
     */
    public static final int textPair = R.layout.tariff_selection_footer;

    public static final int text_block = R.layout.log_list_item;

    public static final int toggle = R.layout.toggle;

    public static final int toggle_item = R.layout.address_wizard_adapter_item;

    public static final int two_line_item = R.layout.two_line_item;

    public static final int view_check_text = R.layout.view_check_text;

    public static final int view_custom_toolbar = R.layout.view_custom_toolbar;

    // itemized bill placeholders
    public static final int loading_item = R.layout.loading_item;

    /**
     * loading_item above and empty_item have no alias; fragment_contract_brochure below likewise
     * stands only under its own name.
     */
    public static final int empty_item = R.layout.empty_item;
    // contract extension
    public static final int fragment_contract_brochure = R.layout.fragment_contract_brochure;

}
