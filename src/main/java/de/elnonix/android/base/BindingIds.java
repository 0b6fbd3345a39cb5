/*
 * Gives the binding classes a second name for each BR id: every field copies its BR constant, so
 * both classes agree once they are compiled together. The values are constants, so a binding class
 * compiled against an older BindingIds keeps the old numbers until it is rebuilt, and a new BR
 * field needs a matching line here before code can use it under this name.
 */
package de.elnonix.android.base;

/**
 * The binding variable ids (BR) under the name the binding classes import. all and _all are both
 * BR._all; the capitalised names are the same variables as their lower-case forms.
 */
public final class BindingIds {
  /**
   * _all and all both resolve to 0, so code written with either name compiles, and at run time the
   * two cannot be told apart.
   */
  public static final int _all = BR._all;

  /**
   * all exists only as a second spelling of _all and carries no id of its own.
   */
  public static final int all = BR._all;

  public static final int activity = BR.activity;

  public static final int bankAccount = BR.bankAccount;

  public static final int bordered = BR.bordered;

  public static final int callback = BR.callback;

  public static final int cancelListener = BR.cancelListener;

  public static final int caption = BR.caption;

  public static final int change = BR.change;

  public static final int checkedListener = BR.checkedListener;

  public static final int clickHandler = BR.clickHandler;

  /**
   * clickListener takes 42 through BR; the lockscreen module has that same 42 inlined, so the two
   * stay in step only as long as BR.clickListener is not renumbered.
   */
  public static final int clickListener = BR.clickListener;

  public static final int continueListener = BR.continueListener;

  public static final int contract = BR.contract;

  public static final int dashboardState = BR.dashboardState;

  public static final int enabled = BR.enabled;

  public static final int error = BR.error;

  public static final int highlighted = BR.highlighted;

  public static final int hint = BR.hint;

  public static final int isFirst = BR.isFirst;

  public static final int isLast = BR.isLast;

  public static final int item = BR.item;

  public static final int items = BR.items;

  public static final int label = BR.label;

  public static final int line1 = BR.line1;

  public static final int line2 = BR.line2;

  public static final int line3 = BR.line3;

  public static final int line4 = BR.line4;

  public static final int listener = BR.listener;

  public static final int loading = BR.loading;

  public static final int login = BR.login;

  public static final int nextClickListener = BR.nextClickListener;

  public static final int onBackClick = BR.onBackClick;

  public static final int onCancelListener = BR.onCancelListener;

  public static final int onCloseClick = BR.onCloseClick;

  public static final int onDetailsClick = BR.onDetailsClick;

  public static final int onForwardClick = BR.onForwardClick;

  public static final int onOffersClick = BR.onOffersClick;

  public static final int onReloadClick = BR.onReloadClick;

  public static final int onSaveListener = BR.onSaveListener;

  public static final int onSettingsClick = BR.onSettingsClick;

  /**
   * onShareClickListener carries 65, the id BR gave it after the alphabetical run.
   */
  public static final int onShareClickListener = BR.onShareClickListener;

  public static final int order = BR.order;

  public static final int position = BR.position;

  public static final int presenter = BR.presenter;

  public static final int primary = BR.primary;

  public static final int primaryClickListener = BR.primaryClickListener;

  public static final int productOptions = BR.productOptions;

  public static final int reason = BR.reason;

  public static final int required = BR.required;

  public static final int rowViewModel = BR.rowViewModel;

  public static final int secondary = BR.secondary;

  public static final int secondaryClickListener = BR.secondaryClickListener;

  public static final int section = BR.section;

  public static final int selected = BR.selected;

  public static final int selectedCallback = BR.selectedCallback;

  public static final int settings = BR.settings;

  public static final int subtitle = BR.subtitle;

  public static final int tabsViewModel = BR.tabsViewModel;

  public static final int termination = BR.termination;

  public static final int text = BR.text;

  public static final int tileState = BR.tileState;

  public static final int title = BR.title;

  public static final int usage = BR.usage;

  public static final int value = BR.value;

  /**
   * viewModel carries 73 for the same reason as clickListener: renumbering BR.viewModel would
   * split it from the value the lockscreen module already holds.
   */
  public static final int viewModel = BR.viewModel;

  public static final int visible = BR.visible;

  public static final int webViewModel = BR.webViewModel;

  /**
   * The capitalised aliases CheckedListener 8, ClickListener 42, Item 19, Section 51, Settings 54
   * and Title 60 each equal their lower-case field, so passing either spelling to setVariable sets
   * one and the same variable; no separate variable exists under the capitalised name.
   */
  public static final int CheckedListener = BR.checkedListener;

  public static final int ClickListener = BR.clickListener;

  public static final int Item = BR.item;

  public static final int Section = BR.section;

  public static final int Settings = BR.settings;

  public static final int Title = BR.title;

  // dashboard, bills and product selection
  public static final int onBillsClickListener = BR.onBillsClickListener;
  /**
   * The later block mirrors BR's ids 120 to 128 in the same order as BR declares them,
   * onBillsClickListener above included.
   */
  public static final int headerState = BR.headerState;
  public static final int onEditClick = BR.onEditClick;
  public static final int itemizedBills = BR.itemizedBills;
  public static final int dashboard = BR.dashboard;
  public static final int model = BR.model;
  public static final int expanded = BR.expanded;
  public static final int details = BR.details;
  public static final int summary = BR.summary;
  // debug menu (wt-misc)
  public static final int debugAction = BR.debugAction;

  /**
   * debugAction and debugState copy 160 and 161; together with state below they end the list, so
   * new fields can follow here.
   */
  public static final int debugState = BR.debugState;
  // contract extension
  public static final int state = BR.state;
}
