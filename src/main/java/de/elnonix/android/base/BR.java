/*
 * Holds the integer ids that tie data-binding variables to layouts: a binding's setVariable
 * receives one of these ids and sets the variable that carries it, so no two names may share a
 * value. The fields are compile-time constants, so every class compiled against them, BindingIds
 * among them, keeps its own copy of each number, and changing a value means rebuilding every user.
 */
package de.elnonix.android.base;

/**
 * Generated: the binding variable ids of the app (BR). _all is 0. clickListener and viewModel keep
 * the ids the lockscreen module inlined (42, 73); the other names are numbered alphabetically around
 * them, and onShareClickListener takes the next free id (65).
 */
public class BR {
  /**
   * The data-binding library uses 0 to signal that every bound property changed at once, not a
   * single variable, so no named variable may take it.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int bankAccount = 2;

  public static final int bordered = 3;

  public static final int callback = 4;

  public static final int cancelListener = 5;

  public static final int caption = 6;

  public static final int change = 7;

  public static final int checkedListener = 8;

  public static final int clickHandler = 9;

  /**
   * Because 42 is taken here, the numbering runs from clickHandler 9 straight on to
   * continueListener 10, and from presenter 41 on to primary 43.
   */
  public static final int clickListener = 42;

  public static final int continueListener = 10;

  public static final int contract = 11;

  public static final int dashboardState = 12;

  public static final int enabled = 13;

  public static final int error = 14;

  public static final int highlighted = 15;

  public static final int hint = 16;

  public static final int isFirst = 17;

  public static final int isLast = 18;

  public static final int item = 19;

  public static final int items = 20;

  public static final int label = 21;

  public static final int line1 = 22;

  public static final int line2 = 23;

  public static final int line3 = 24;

  public static final int line4 = 25;

  public static final int listener = 26;

  public static final int loading = 27;

  public static final int login = 28;

  public static final int nextClickListener = 29;

  public static final int onBackClick = 30;

  public static final int onCancelListener = 31;

  public static final int onCloseClick = 32;

  public static final int onDetailsClick = 33;

  public static final int onForwardClick = 34;

  public static final int onOffersClick = 35;

  public static final int onReloadClick = 36;

  public static final int onSaveListener = 37;

  public static final int onSettingsClick = 38;

  /**
   * 65 follows webViewModel 64, the last id of the alphabetical run; no field in this class holds
   * 66 to 72.
   */
  public static final int onShareClickListener = 65;

  public static final int order = 39;

  public static final int position = 40;

  public static final int presenter = 41;

  public static final int primary = 43;

  public static final int primaryClickListener = 44;

  public static final int productOptions = 45;

  public static final int reason = 46;

  public static final int required = 47;

  public static final int rowViewModel = 48;

  public static final int secondary = 49;

  public static final int secondaryClickListener = 50;

  public static final int section = 51;

  public static final int selected = 52;

  public static final int selectedCallback = 53;

  public static final int settings = 54;

  public static final int subtitle = 55;

  public static final int tabsViewModel = 56;

  public static final int termination = 57;

  public static final int text = 58;

  public static final int tileState = 59;

  public static final int title = 60;

  public static final int usage = 61;

  public static final int value = 62;

  /**
   * 73 lies outside the run from 0 to 65; the free values around it, 66 to 72 and 74 to 90, are
   * open for new names.
   */
  public static final int viewModel = 73;

  public static final int visible = 63;

  public static final int webViewModel = 64;

  // dashboard, bills and product selection
  public static final int onBillsClickListener = 120;
  /**
   * The ids from 120 to 128, starting with onBillsClickListener above, form a separate block
   * numbered in the order the fields were added, not alphabetically.
   */
  public static final int headerState = 121;
  public static final int onEditClick = 122;
  public static final int itemizedBills = 123;
  public static final int dashboard = 124;
  public static final int model = 125;
  public static final int expanded = 126;
  public static final int details = 127;
  public static final int summary = 128;
  // debug menu (wt-misc)
  public static final int debugAction = 160;

  /**
   * debugAction 160 and debugState 161 form another block, and state below takes 91, between
   * viewModel 73 and the 120 block, so a new id must be checked against every block for a clash.
   */
  public static final int debugState = 161;
  // contract extension
  public static final int state = 91;
}
