/*
 * Maps this module's Android layout resource ids to generated data-binding objects. A static
 * SparseIntArray turns each LayoutRes id into a local number from 1 to 68. getDataBinder looks
 * that number up, requires the root view to carry a tag, and hands numbers 1 to 50 to
 * createFirstBinding and 51 to 68 to createSecondBinding. Each case there compares the tag with
 * its expected "layout/<name>_0" string and builds the matching binding, or throws if the tag
 * differs. collectDependencies returns two further mappers, one from the androidx base adapters
 * library and one from the lockscreen package.
 */
package de.elnonix.android.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.binding.AddressBinding;
import de.elnonix.android.base.binding.AddressFormBinding3;
import de.elnonix.android.base.binding.AddressFragmentBinding;
import de.elnonix.android.base.binding.ActivityBankDetailsBinding;
import de.elnonix.android.base.binding.ActivityChangeEmailBinding;
import de.elnonix.android.base.binding.ActivityInvoiceDetailsBinding;
import de.elnonix.android.base.binding.ActivityListBinding;
import de.elnonix.android.base.binding.ActivityLoginBinding;
import de.elnonix.android.base.binding.ActivityProductOptionsBinding;
import de.elnonix.android.base.binding.BankAccountBindingImpl;
import de.elnonix.android.base.binding.BankAccountFormBinding;
// no such class in the sources (README): import de.elnonix.android.base.binding.BankAccountItemBinding;
import de.elnonix.android.base.binding.BankDetailBinding;
import de.elnonix.android.base.binding.ButtonTextBinding2;
import de.elnonix.android.base.binding.ContractDetailBinding;
import de.elnonix.android.base.binding.ContractExtensionBindingImpl;
import de.elnonix.android.base.binding.ContractListBindingImpl;
import de.elnonix.android.base.binding.ContractsFragmentBinding;
// no such class in the sources (README): import de.elnonix.android.base.binding.CostItemBinding;
import de.elnonix.android.base.binding.DashboardBinding;
import de.elnonix.android.base.binding.DashboardBindingImpl;
import de.elnonix.android.base.binding.DashboardCardBinding;
import de.elnonix.android.base.binding.DashboardFragmentBinding;
import de.elnonix.android.base.binding.DashboardItemBinding;
import de.elnonix.android.base.binding.DebugLogDetailedBinding2;
import de.elnonix.android.base.binding.DebugMenuBindingImpl;
import de.elnonix.android.base.binding.FragmentAccountBinding;
import de.elnonix.android.base.binding.FragmentBillsBinding;
import de.elnonix.android.base.binding.FragmentDebugMainBinding;
import de.elnonix.android.base.binding.FragmentInboxInactiveBinding;
import de.elnonix.android.base.binding.FragmentOnlineInboxTermsBinding;
import de.elnonix.android.base.binding.FragmentStartBinding;
// no such class in the sources (README): import de.elnonix.android.base.binding.FragmentTariffDetailsBinding;
import de.elnonix.android.base.binding.FrameTextBinding;
import de.elnonix.android.base.binding.InboxItemBinding2;
import de.elnonix.android.base.binding.InboxListBindingImpl;
import de.elnonix.android.base.binding.InfoSectionBinding;
import de.elnonix.android.base.binding.InvoiceItemBinding;
import de.elnonix.android.base.binding.ItemImageBinding;
import de.elnonix.android.base.binding.ItemOrderBinding;
import de.elnonix.android.base.binding.LoginActionsBinding;
import de.elnonix.android.base.binding.OrderDetailsBindingImpl;
import de.elnonix.android.base.binding.OrderListBinding;
import de.elnonix.android.base.binding.OrderSummaryBinding;
import de.elnonix.android.base.binding.OrdersActivityBinding;
import de.elnonix.android.base.binding.OverviewItemBinding;
import de.elnonix.android.base.binding.PasswordChangeBinding;
import de.elnonix.android.base.binding.PdfListItemBinding;
import de.elnonix.android.base.binding.PdfWebBinding;
import de.elnonix.android.base.binding.ProductOptionsBinding;
import de.elnonix.android.base.binding.ProductSelectionItemBinding;
import de.elnonix.android.base.binding.RecyclerBindingImpl;
import de.elnonix.android.base.binding.RecyclerViewBinding;
import de.elnonix.android.base.binding.ScrollSummaryBinding;
import de.elnonix.android.base.binding.SettingsItemBinding2;
import de.elnonix.android.base.binding.SettingsItemBindingImpl;
import de.elnonix.android.base.binding.SimpleRowBindingImpl;
import de.elnonix.android.base.binding.StatusRowBinding;
import de.elnonix.android.base.binding.StatusTextBinding;
import de.elnonix.android.base.binding.TariffSelectionItemBinding;
import de.elnonix.android.base.binding.TerminateContractBinding;
import de.elnonix.android.base.binding.TerminationDetailBinding;
import de.elnonix.android.base.binding.TextDetailBinding;
import de.elnonix.android.base.binding.TextDetailBinding2;
import de.elnonix.android.base.binding.ToggleItemBindingImpl;
import de.elnonix.android.base.binding.ToolbarLayoutBindingImpl;
import de.elnonix.android.base.binding.TopBottomLabelBinding;
import de.elnonix.android.base.binding.ContractBrochureBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads the static table, so any instance behaves the same
 * as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". Each constant must equal the
   * literal value passed to the matching put in the static block, since the switches compare
   * against the constants while the table stores the literals.
   */
  private static final int LAYOUT_ACTIVITYAPPLOCK = 1;

  /**
   * Numbers rise by one in alphabetical order of the layout name, so layout
   * activity_change_address gets 2, directly after activity_app_lock.
   */
  private static final int LAYOUT_ACTIVITYCHANGEADDRESS = 2;

  private static final int LAYOUT_ACTIVITYCHANGEBANKDETAILS = 3;

  private static final int LAYOUT_ACTIVITYCHANGEEMAIL = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYCONTRACTEXTENSION = 6;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 7;

  private static final int LAYOUT_ACTIVITYDEACTIVATEACCOUNT = 8;

  private static final int LAYOUT_ACTIVITYDEBUGLOGDETAILS = 9;

  private static final int LAYOUT_ACTIVITYDEBUGMENU = 10;

  private static final int LAYOUT_ACTIVITYINVOICEDETAILS = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYONLINEINBOX = 13;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 14;

  private static final int LAYOUT_ACTIVITYORDERS = 15;

  private static final int LAYOUT_ACTIVITYPRODUCTOPTIONS = 16;

  private static final int LAYOUT_ACTIVITYPRODUCTSELECTION = 17;

  private static final int LAYOUT_ACTIVITYREGISTER = 18;

  private static final int LAYOUT_ACTIVITYSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYSHOPFINDER = 20;

  private static final int LAYOUT_ACTIVITYTERMINATECONTRACT = 21;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 22;

  /**
   * The activity layouts end at 22. From here the numbering continues alphabetically through item
   * and view layouts, all of which are still handled by createFirstBinding up to 50.
   */
  private static final int LAYOUT_ADDRESSWIZARDADAPTERITEM = 23;

  private static final int LAYOUT_BANKACCOUNTITEM = 24;

  private static final int LAYOUT_COSTITEM = 25;

  private static final int LAYOUT_EMAILHEADER = 26;

  private static final int LAYOUT_EMPTYSTATE = 27;

  /**
   * Fragment layouts begin at 28. Block 0 covers them up to fragment_tariff, because (28 - 1) / 50
   * = 0.
   */
  private static final int LAYOUT_FRAGMENTACCOUNT = 28;

  private static final int LAYOUT_FRAGMENTBILLS = 29;

  private static final int LAYOUT_FRAGMENTCHANGEBANKDETAILS = 30;

  private static final int LAYOUT_FRAGMENTCHANGEBANKDETAILSCONFIRMATION = 31;

  private static final int LAYOUT_FRAGMENTCHANGEBANKDETAILSSUMMARY = 32;

  private static final int LAYOUT_FRAGMENTCHANGEBILLINGADDRESS = 33;

  private static final int LAYOUT_FRAGMENTCHANGERESIDENTIALADDRESS = 34;

  private static final int LAYOUT_FRAGMENTDEBUGJSONPREVIEW = 35;

  private static final int LAYOUT_FRAGMENTDEBUGLOGS = 36;

  private static final int LAYOUT_FRAGMENTDEBUGMAIN = 37;

  private static final int LAYOUT_FRAGMENTINBOXINACTIVE = 38;

  private static final int LAYOUT_FRAGMENTINBOXLIST = 39;

  private static final int LAYOUT_FRAGMENTMORE = 40;

  private static final int LAYOUT_FRAGMENTONLINEINBOXTERMS = 41;

  private static final int LAYOUT_FRAGMENTORDERCONFIRMATION = 42;

  private static final int LAYOUT_FRAGMENTORDEROVERVIEW = 43;

  private static final int LAYOUT_FRAGMENTORDERSLIST = 44;

  private static final int LAYOUT_FRAGMENTPRODUCTOPTIONORDER = 45;

  private static final int LAYOUT_FRAGMENTSHOPFINDERLIST = 46;

  private static final int LAYOUT_FRAGMENTSTART = 47;

  private static final int LAYOUT_FRAGMENTSTARTACTIVECONTRACT = 48;

  private static final int LAYOUT_FRAGMENTSTARTINACTIVECONTRACT = 49;

  /**
   * 50 is the last number in block 0: (50 - 1) / 50 = 0, so fragment_tariff is built by
   * createFirstBinding.
   */
  private static final int LAYOUT_FRAGMENTTARIFF = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1, so this constant and every later one is handled by
   * createSecondBinding. Moving a constant across the 50/51 boundary means moving its case to the
   * other factory method as well.
   */
  private static final int LAYOUT_FRAGMENTTARIFFDETAILS = 51;

  private static final int LAYOUT_FRAGMENTTARIFFSELECTION = 52;

  private static final int LAYOUT_INVOICEDETAILITEM = 53;

  private static final int LAYOUT_INVOICEITEM = 54;

  private static final int LAYOUT_ITEMDATAOPTION = 55;

  private static final int LAYOUT_ITEMONLINEINBOX = 56;

  private static final int LAYOUT_ITEMORDER = 57;

  private static final int LAYOUT_LAYOUTMAPSWINDOWINFO = 58;

  private static final int LAYOUT_LOGLISTITEM = 59;

  private static final int LAYOUT_MAINTENANCEBOX = 60;

  private static final int LAYOUT_NUMBERHEADER = 61;

  private static final int LAYOUT_PDFLISTITEM = 62;

  private static final int LAYOUT_PRODUCTSELECTIONITEM = 63;

  private static final int LAYOUT_SHOPLISTITEM = 64;

  private static final int LAYOUT_TARIFFSELECTIONFOOTER = 65;

  private static final int LAYOUT_TARIFFSELECTIONITEM = 66;

  /**
   * 67 ends the alphabetical run: (67 - 1) / 50 = 1, so its case lives in createSecondBinding.
   */
  private static final int LAYOUT_VIEWCUSTOMTOOLBAR = 67;

  /**
   * The contract extension's "more info" page, after the alphabetical block.
   */
  private static final int LAYOUT_FRAGMENTCONTRACTBROCHURE = 68;

  /**
   * Keys are LayoutRes ids and values are the local numbers above. The constructor argument is
   * only a starting capacity; put grows the backing arrays when more entries arrive.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once at class load, before any getDataBinder call can read the table. A second put with
    // the same key replaces the earlier value, so each LayoutRes id must appear only once for its
    // number to stay reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_app_lock, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_change_address, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_change_bank_details, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_change_email, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_change_password, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_contract_extension, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_dashboard, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_deactivate_account, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_debug_log_details, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_debug_menu, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_invoice_details, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_login, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_online_inbox, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_order_details, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_orders, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_product_options, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_product_selection, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_register, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_settings, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_shop_finder, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_terminate_contract, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.activity_web_view, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.address_wizard_adapter_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.bank_account_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.cost_item, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.email_header, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.empty_state, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_account, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_bills, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_change_bank_details, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_change_bank_details_confirmation, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_change_bank_details_summary, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_change_billing_address, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_change_residential_address, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_debug_json_preview, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_debug_logs, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_debug_main, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_inbox_inactive, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_inbox_list, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_more, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_online_inbox_terms, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_order_confirmation, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_order_overview, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_orders_list, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_product_option_order, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_shop_finder_list, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_start, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_start_active_contract, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_start_inactive_contract, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_tariff, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_tariff_details, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_tariff_selection, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.invoice_detail_item, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.invoice_item, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_data_option, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_online_inbox, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.item_order, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.layout_maps_window_info, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.log_list_item, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.maintenance_box, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.number_header, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.pdf_list_item, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.product_selection_item, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.shop_list_item, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.tariff_selection_footer, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.tariff_selection_item, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.view_custom_toolbar, 67);
    // Worked example: (68 - 1) / 50 = 67 / 50 = 1. Although this entry sits outside the
    // alphabetical order, it is dispatched to createSecondBinding, where its case comes last.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragment_contract_brochure, 68);
  }

  /**
   * Supplies the mappers for layouts that this class's table does not contain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below. The list keeps them in insertion
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the lockscreen package. Its layouts have no entry in INTERNAL_LAYOUT_ID_LOOKUP
    // here.
    result.add(new de.elnonix.lockscreen.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for one inflated root view. The work runs in two stages: the table lookup
   * picks the factory method, and the tag check inside it picks the binding class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold, so a layout from another module
    // gives 0 here. For example, LayoutRes.fragment_bills gives 29.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this module. For 0, the tag check and dispatch are skipped
    // and the method falls through to null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view. The factory methods compare it with a string of the
      // form layout/<name>_0.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with a RuntimeException. It therefore never reaches the per-layout
        // check, which would throw IllegalArgumentException instead.
        throw new RuntimeException("view must have a tag");
      }
      // each factory method handles a block of 50 layouts
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50. For example, 29 gives (29 - 1) / 50 = 0, so fragment_bills goes to
        // createFirstBinding.
        case 0:  {
          return createFirstBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100. For example, 62 gives 61 / 50 = 1. The table stops at 68, so no block
        // above 1 occurs.
        case 1:  {
          return createSecondBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids that are not in the table. A null result means this mapper supplies
    // no binding for that layout.
    return null;
  }

  /**
   * Overload for layouts inflated into several root views. It uses the same table and the same
   * non-null tag rule as the single-view version.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not from this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Handles local numbers 1 to 50; any other number matches no case and returns null. Each tag is
   * compared by calling equals on the string literal. A tag that does not match, including one
   * meant for another layout, therefore throws IllegalArgumentException rather than building the
   * wrong binding.
   */
  private ViewDataBinding createFirstBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 1. The binding class in each case is fixed by the constructor call, not derived
      // from the layout name; here activity_app_lock yields SettingsItemBinding2.
      case  LAYOUT_ACTIVITYAPPLOCK: {
        if("layout/activity_app_lock_0".equals(tag)) {
          return new SettingsItemBinding2(component, view);
        }
        // The message echoes the received tag, which shows which layout the view was actually
        // inflated from.
        throw new IllegalArgumentException("The tag for activity_app_lock is invalid. Received: " + tag);
      }
      // Number 2. Its binding is AddressBinding, while fragment_change_billing_address (33) and
      // fragment_change_residential_address (34) each use a separate class.
      case  LAYOUT_ACTIVITYCHANGEADDRESS: {
        if("layout/activity_change_address_0".equals(tag)) {
          return new AddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEBANKDETAILS: {
        if("layout/activity_change_bank_details_0".equals(tag)) {
          return new ActivityBankDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_bank_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEEMAIL: {
        if("layout/activity_change_email_0".equals(tag)) {
          return new ActivityChangeEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if("layout/activity_change_password_0".equals(tag)) {
          return new PasswordChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTRACTEXTENSION: {
        if("layout/activity_contract_extension_0".equals(tag)) {
          return new ContractExtensionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contract_extension is invalid. Received: " + tag);
      }
      // Number 7. Searching for a class named after activity_dashboard finds nothing, because the
      // case builds ContractsFragmentBinding; the switch is the only link between the two.
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if("layout/activity_dashboard_0".equals(tag)) {
          return new ContractsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEACTIVATEACCOUNT: {
        if("layout/activity_deactivate_account_0".equals(tag)) {
          return new TerminationDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deactivate_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUGLOGDETAILS: {
        if("layout/activity_debug_log_details_0".equals(tag)) {
          return new DebugLogDetailedBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_log_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUGMENU: {
        if("layout/activity_debug_menu_0".equals(tag)) {
          return new DebugMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEDETAILS: {
        if("layout/activity_invoice_details_0".equals(tag)) {
          return new ActivityInvoiceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_details is invalid. Received: " + tag);
      }
      // Number 12, in block (12 - 1) / 50 = 0. Its tag must be exactly layout/activity_login_0.
      case  LAYOUT_ACTIVITYLOGIN: {
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Number 13. activity_online_inbox builds ToolbarLayoutBindingImpl, so a search for the
      // binding by the layout's name will not find it.
      case  LAYOUT_ACTIVITYONLINEINBOX: {
        if("layout/activity_online_inbox_0".equals(tag)) {
          return new ToolbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_online_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAILS: {
        if("layout/activity_order_details_0".equals(tag)) {
          return new OrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERS: {
        if("layout/activity_orders_0".equals(tag)) {
          return new OrdersActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTOPTIONS: {
        if("layout/activity_product_options_0".equals(tag)) {
          return new ActivityProductOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTSELECTION: {
        if("layout/activity_product_selection_0".equals(tag)) {
          return new ActivityListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_selection is invalid. Received: " + tag);
      }
      // Number 18. activity_register builds LoginActionsBinding, which is separate from
      // activity_login's ActivityLoginBinding at number 12.
      case  LAYOUT_ACTIVITYREGISTER: {
        if("layout/activity_register_0".equals(tag)) {
          return new LoginActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if("layout/activity_settings_0".equals(tag)) {
          return new SettingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPFINDER: {
        if("layout/activity_shop_finder_0".equals(tag)) {
          return new DashboardFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_finder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMINATECONTRACT: {
        if("layout/activity_terminate_contract_0".equals(tag)) {
          return new TerminateContractBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terminate_contract is invalid. Received: " + tag);
      }
      // Number 22, the last activity layout. Its tag must be layout/activity_web_view_0 for
      // PdfWebBinding to be built.
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if("layout/activity_web_view_0".equals(tag)) {
          return new PdfWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Number 23 begins the non-activity layouts. The cases follow the order of the constants,
      // but in a Java switch that order has no effect on which case matches.
      case  LAYOUT_ADDRESSWIZARDADAPTERITEM: {
        if("layout/address_wizard_adapter_item_0".equals(tag)) {
          return new ToggleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_wizard_adapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BANKACCOUNTITEM: {
        if("layout/bank_account_item_0".equals(tag)) {
          return null; // no such class in the sources (README): return new BankAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bank_account_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COSTITEM: {
        if("layout/cost_item_0".equals(tag)) {
          return null; // no such class in the sources (README): return new CostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cost_item is invalid. Received: " + tag);
      }
      // Number 26. email_header builds SimpleRowBindingImpl; the same tag rule applies as for the
      // activity cases.
      case  LAYOUT_EMAILHEADER: {
        if("layout/email_header_0".equals(tag)) {
          return new SimpleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for email_header is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYSTATE: {
        if("layout/empty_state_0".equals(tag)) {
          return new StatusTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_state is invalid. Received: " + tag);
      }
      // Number 28, the first fragment layout. Block (28 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTACCOUNT: {
        if("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      // Number 29, the running example: block (29 - 1) / 50 = 0, and tag layout/fragment_bills_0
      // gives FragmentBillsBinding.
      case  LAYOUT_FRAGMENTBILLS: {
        if("layout/fragment_bills_0".equals(tag)) {
          return new FragmentBillsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bills is invalid. Received: " + tag);
      }
      // Numbers 30 to 32 are the three bank-details fragments. Each has its own tag and binding
      // class, so a tag for one fails the other two cases.
      case  LAYOUT_FRAGMENTCHANGEBANKDETAILS: {
        if("layout/fragment_change_bank_details_0".equals(tag)) {
          return new BankAccountFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_bank_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEBANKDETAILSCONFIRMATION: {
        if("layout/fragment_change_bank_details_confirmation_0".equals(tag)) {
          return new BankDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_bank_details_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEBANKDETAILSSUMMARY: {
        if("layout/fragment_change_bank_details_summary_0".equals(tag)) {
          return new BankAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_bank_details_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEBILLINGADDRESS: {
        if("layout/fragment_change_billing_address_0".equals(tag)) {
          return new AddressFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_billing_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGERESIDENTIALADDRESS: {
        if("layout/fragment_change_residential_address_0".equals(tag)) {
          return new AddressFormBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_residential_address is invalid. Received: " + tag);
      }
      // Number 35. The debug JSON preview builds FrameTextBinding, and the debug logs at 36 build
      // RecyclerBindingImpl.
      case  LAYOUT_FRAGMENTDEBUGJSONPREVIEW: {
        if("layout/fragment_debug_json_preview_0".equals(tag)) {
          return new FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_json_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUGLOGS: {
        if("layout/fragment_debug_logs_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_logs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUGMAIN: {
        if("layout/fragment_debug_main_0".equals(tag)) {
          return new FragmentDebugMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINBOXINACTIVE: {
        if("layout/fragment_inbox_inactive_0".equals(tag)) {
          return new FragmentInboxInactiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_inactive is invalid. Received: " + tag);
      }
      // Number 39. fragment_inbox_list builds InboxListBindingImpl, while fragment_inbox_inactive
      // at 38 builds its own FragmentInboxInactiveBinding.
      case  LAYOUT_FRAGMENTINBOXLIST: {
        if("layout/fragment_inbox_list_0".equals(tag)) {
          return new InboxListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inbox_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if("layout/fragment_more_0".equals(tag)) {
          return new DashboardCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINEINBOXTERMS: {
        if("layout/fragment_online_inbox_terms_0".equals(tag)) {
          return new FragmentOnlineInboxTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_inbox_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCONFIRMATION: {
        if("layout/fragment_order_confirmation_0".equals(tag)) {
          return new ScrollSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDEROVERVIEW: {
        if("layout/fragment_order_overview_0".equals(tag)) {
          return new ContractDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERSLIST: {
        if("layout/fragment_orders_list_0".equals(tag)) {
          return new OrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders_list is invalid. Received: " + tag);
      }
      // Number 45. fragment_product_option_order builds OrderSummaryBinding, which is separate
      // from activity_product_options' ActivityProductOptionsBinding at 16.
      case  LAYOUT_FRAGMENTPRODUCTOPTIONORDER: {
        if("layout/fragment_product_option_order_0".equals(tag)) {
          return new OrderSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_option_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPFINDERLIST: {
        if("layout/fragment_shop_finder_list_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_finder_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTART: {
        if("layout/fragment_start_0".equals(tag)) {
          return new FragmentStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
      }
      // Numbers 48 and 49 split the start screen by contract state, and each builds a different
      // dashboard binding class.
      case  LAYOUT_FRAGMENTSTARTACTIVECONTRACT: {
        if("layout/fragment_start_active_contract_0".equals(tag)) {
          return new DashboardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_active_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTINACTIVECONTRACT: {
        if("layout/fragment_start_inactive_contract_0".equals(tag)) {
          return new DashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_inactive_contract is invalid. Received: " + tag);
      }
      // Last case of this method, at number 50. A case for 51 or higher placed here would never
      // run, because getDataBinder sends such numbers to createSecondBinding.
      case  LAYOUT_FRAGMENTTARIFF: {
        if("layout/fragment_tariff_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tariff is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above, so this line runs only if the method is called
    // with a number outside that range.
    return null;
  }

  /**
   * Handles numbers 51 to 68. fragment_contract_brochure (68) is handled here because of its
   * number, not because of its place in the alphabet.
   */
  private ViewDataBinding createSecondBinding(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTTARIFFDETAILS: {
        if("layout/fragment_tariff_details_0".equals(tag)) {
          return null; // no such class in the sources (README): return new FragmentTariffDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tariff_details is invalid. Received: " + tag);
      }
      // Number 52: (52 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTTARIFFSELECTION: {
        if("layout/fragment_tariff_selection_0".equals(tag)) {
          return new ContractListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tariff_selection is invalid. Received: " + tag);
      }
      // Number 53. invoice_detail_item builds InfoSectionBinding, while invoice_item at 54 builds
      // InvoiceItemBinding.
      case  LAYOUT_INVOICEDETAILITEM: {
        if("layout/invoice_detail_item_0".equals(tag)) {
          return new InfoSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INVOICEITEM: {
        if("layout/invoice_item_0".equals(tag)) {
          return new InvoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invoice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATAOPTION: {
        if("layout/item_data_option_0".equals(tag)) {
          return new ProductOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONLINEINBOX: {
        if("layout/item_online_inbox_0".equals(tag)) {
          return new StatusRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDER: {
        if("layout/item_order_0".equals(tag)) {
          return new ItemOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      // Number 58. The map info window layout builds ItemImageBinding; the tag must match
      // layout/layout_maps_window_info_0 exactly.
      case  LAYOUT_LAYOUTMAPSWINDOWINFO: {
        if("layout/layout_maps_window_info_0".equals(tag)) {
          return new ItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maps_window_info is invalid. Received: " + tag);
      }
      // Number 59. log_list_item builds TextDetailBinding2 and shop_list_item (64) builds
      // TextDetailBinding; the two are distinct classes.
      case  LAYOUT_LOGLISTITEM: {
        if("layout/log_list_item_0".equals(tag)) {
          return new TextDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for log_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINTENANCEBOX: {
        if("layout/maintenance_box_0".equals(tag)) {
          return new ButtonTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for maintenance_box is invalid. Received: " + tag);
      }
      // Number 61. number_header builds OverviewItemBinding.
      case  LAYOUT_NUMBERHEADER: {
        if("layout/number_header_0".equals(tag)) {
          return new OverviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for number_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PDFLISTITEM: {
        if("layout/pdf_list_item_0".equals(tag)) {
          return new PdfListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pdf_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTSELECTIONITEM: {
        if("layout/product_selection_item_0".equals(tag)) {
          return new ProductSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPLISTITEM: {
        if("layout/shop_list_item_0".equals(tag)) {
          return new TextDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_list_item is invalid. Received: " + tag);
      }
      // Numbers 65 and 66 are the tariff selection footer and item. They are numbered after
      // fragment_tariff_selection (52), whose binding is ContractListBindingImpl.
      case  LAYOUT_TARIFFSELECTIONFOOTER: {
        if("layout/tariff_selection_footer_0".equals(tag)) {
          return new TopBottomLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tariff_selection_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_TARIFFSELECTIONITEM: {
        if("layout/tariff_selection_item_0".equals(tag)) {
          return new TariffSelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tariff_selection_item is invalid. Received: " + tag);
      }
      // Number 67, the last of the alphabetical run. view_custom_toolbar builds InboxItemBinding2.
      case  LAYOUT_VIEWCUSTOMTOOLBAR: {
        if("layout/view_custom_toolbar_0".equals(tag)) {
          return new InboxItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_toolbar is invalid. Received: " + tag);
      }
      // Number 68. A layout added later needs three things: a new constant, a put in the static
      // block, and a case in this method or createFirstBinding, chosen by (number - 1) / 50.
      case  LAYOUT_FRAGMENTCONTRACTBROCHURE: {
        if("layout/fragment_contract_brochure_0".equals(tag)) {
          return new ContractBrochureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_brochure is invalid. Received: " + tag);
      }
    }
    // Reached only for a number that has no case in this method.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
