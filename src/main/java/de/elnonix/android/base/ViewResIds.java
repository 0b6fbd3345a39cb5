/*
 * Collects view id constants of two kinds. The first kind is int literals named by a letter and a
 * suffix. The second kind is aliases read from the generated R.id class. The class has no state
 * and no methods; callers read the fields statically. Several aliases share one R.id value, so
 * those names cannot be told apart by value.
 */
package de.elnonix.android.base;

/**
 * Every member is a static final int and there are no methods, so nothing here changes at run
 * time.
 */
public final class ViewResIds {
    /**
     * Each literal is a constant expression, so javac copies the number into each caller, and
     * changing a value here means rebuilding those callers. Each capital letter heads a triplet
     * whose values rise with the suffix; for A these are 2131296462, 2131296731 and 2131297033.
     */
    public static final int resA = 2131296462;

    public static final int resA0 = 2131296731;

    public static final int resA1 = 2131297033;

    public static final int resB = 2131296465;

    public static final int resB0 = 2131296732;

    public static final int resB1 = 2131297034;

    public static final int resC = 2131296469;

    public static final int resC0 = 2131296734;

    public static final int resC1 = 2131297035;

    /**
     * The plain capital names also rise letter by letter, for example resC 2131296469 and then
     * resD 2131296470. No two of them share a value.
     */
    public static final int resD = 2131296470;

    public static final int resD0 = 2131296735;

    public static final int resD1 = 2131297036;

    public static final int resE = 2131296472;

    public static final int resE0 = 2131296739;

    public static final int resE1 = 2131297037;

    public static final int resF = 2131296478;

    public static final int resF0 = 2131296740;

    public static final int resF1 = 2131297055;

    public static final int resG = 2131296480;

    public static final int resG0 = 2131296746;

    public static final int resG1 = 2131297072;

    public static final int resH = 2131296481;

    public static final int resH0 = 2131296747;

    public static final int resH1 = 2131297077;

    public static final int resI = 2131296485;

    public static final int resI0 = 2131296748;

    public static final int resI1 = 2131297078;

    public static final int resJ = 2131296487;

    public static final int resJ0 = 2131296774;

    public static final int resJ1 = 2131297080;

    public static final int resK = 2131296499;

    public static final int resK0 = 2131296776;

    public static final int resK1 = 2131297093;

    public static final int resL = 2131296500;

    public static final int resL0 = 2131296782;

    public static final int resL1 = 2131297094;

    /**
     * Lower-case letters have four members instead of three, adding a 2 suffix. resLowerA through
     * resLowerA2 rise from 2131296329 to 2131297147.
     */
    public static final int resLowerA = 2131296329;

    public static final int resLowerA0 = 2131296589;

    public static final int resLowerA1 = 2131296898;

    public static final int resLowerA2 = 2131297147;

    public static final int resLowerB = 2131296330;

    public static final int resLowerB0 = 2131296590;

    public static final int resLowerB1 = 2131296903;

    public static final int resLowerB2 = 2131297151;

    public static final int resLowerC = 2131296331;

    public static final int resLowerC0 = 2131296591;

    public static final int resLowerC1 = 2131296904;

    public static final int resLowerC2 = 2131297158;

    public static final int resLowerD = 2131296333;

    public static final int resLowerD0 = 2131296596;

    public static final int resLowerD1 = 2131296905;

    public static final int resLowerD2 = 2131297159;

    /**
     * Every plain lower-case value, from resLowerA 2131296329 up to resLowerZ 2131296447, is
     * smaller than every plain capital value, the lowest of which is resA 2131296462.
     */
    public static final int resLowerE = 2131296341;

    public static final int resLowerE0 = 2131296607;

    public static final int resLowerE1 = 2131296906;

    public static final int resLowerE2 = 2131297160;

    public static final int resLowerF = 2131296351;

    public static final int resLowerF0 = 2131296609;

    public static final int resLowerF1 = 2131296907;

    public static final int resLowerF2 = 2131297162;

    public static final int resLowerG = 2131296358;

    public static final int resLowerG0 = 2131296611;

    public static final int resLowerG1 = 2131296910;

    public static final int resLowerG2 = 2131297163;

    public static final int resLowerH = 2131296360;

    public static final int resLowerH0 = 2131296613;

    public static final int resLowerH1 = 2131296915;

    public static final int resLowerH2 = 2131297164;

    public static final int resLowerI = 2131296366;

    public static final int resLowerI0 = 2131296635;

    public static final int resLowerI1 = 2131296916;

    public static final int resLowerI2 = 2131297167;

    public static final int resLowerJ = 2131296371;

    public static final int resLowerJ0 = 2131296638;

    public static final int resLowerJ1 = 2131296918;

    public static final int resLowerJ2 = 2131297170;

    public static final int resLowerK = 2131296373;

    public static final int resLowerK0 = 2131296655;

    public static final int resLowerK1 = 2131296920;

    public static final int resLowerK2 = 2131297172;

    public static final int resLowerL = 2131296374;

    public static final int resLowerL0 = 2131296657;

    public static final int resLowerL1 = 2131296921;

    public static final int resLowerL2 = 2131297189;

    public static final int resLowerM = 2131296377;

    public static final int resLowerM0 = 2131296679;

    public static final int resLowerM1 = 2131296922;

    public static final int resLowerM2 = 2131297192;

    /**
     * The lower-case 0 band starts at resLowerA0 2131296589, one above resZ 2131296588, and ends
     * at resLowerZ0 2131296728, just below resA0 2131296731.
     */
    public static final int resLowerN = 2131296415;

    public static final int resLowerN0 = 2131296681;

    public static final int resLowerN1 = 2131296923;

    public static final int resLowerN2 = 2131297202;

    public static final int resLowerO = 2131296418;

    public static final int resLowerO0 = 2131296682;

    public static final int resLowerO1 = 2131296930;

    public static final int resLowerO2 = 2131297203;

    public static final int resLowerP = 2131296420;

    public static final int resLowerP0 = 2131296683;

    public static final int resLowerP1 = 2131296937;

    public static final int resLowerP2 = 2131297204;

    public static final int resLowerQ = 2131296427;

    public static final int resLowerQ0 = 2131296688;

    public static final int resLowerQ1 = 2131296964;

    public static final int resLowerQ2 = 2131297205;

    public static final int resLowerR = 2131296429;

    public static final int resLowerR0 = 2131296689;

    public static final int resLowerR1 = 2131296985;

    public static final int resLowerR2 = 2131297206;

    public static final int resLowerS = 2131296432;

    public static final int resLowerS0 = 2131296692;

    public static final int resLowerS1 = 2131296986;

    public static final int resLowerS2 = 2131297207;

    public static final int resLowerT = 2131296433;

    public static final int resLowerT0 = 2131296693;

    public static final int resLowerT1 = 2131296987;

    public static final int resLowerT2 = 2131297213;

    public static final int resLowerU = 2131296436;

    public static final int resLowerU0 = 2131296694;

    public static final int resLowerU1 = 2131296992;

    public static final int resLowerU2 = 2131297214;

    public static final int resLowerV = 2131296437;

    public static final int resLowerV0 = 2131296695;

    public static final int resLowerV1 = 2131296993;

    public static final int resLowerV2 = 2131297217;

    public static final int resLowerW = 2131296439;

    public static final int resLowerW0 = 2131296702;

    public static final int resLowerW1 = 2131296994;

    public static final int resLowerW2 = 2131297219;

    public static final int resLowerX = 2131296443;

    public static final int resLowerX0 = 2131296705;

    public static final int resLowerX1 = 2131296995;

    public static final int resLowerX2 = 2131297220;

    public static final int resLowerY = 2131296444;

    public static final int resLowerY0 = 2131296716;

    public static final int resLowerY1 = 2131296996;

    public static final int resLowerY2 = 2131297224;

    public static final int resLowerZ = 2131296447;

    public static final int resLowerZ0 = 2131296728;

    /**
     * resLowerZ1, at 2131297031, is the largest lower-case 1 value and still sits below resA1 at
     * 2131297033, so the bands never overlap.
     */
    public static final int resLowerZ1 = 2131297031;

    public static final int resLowerZ2 = 2131297228;

    /**
     * In the source, M to Z of the capitals come after the whole lower-case block, but their
     * values continue the A to L run: resL is 2131296500 and resM is 2131296516.
     */
    public static final int resM = 2131296516;

    public static final int resM0 = 2131296791;

    public static final int resM1 = 2131297095;

    public static final int resN = 2131296517;

    public static final int resN0 = 2131296827;

    public static final int resN1 = 2131297101;

    public static final int resO = 2131296523;

    public static final int resO0 = 2131296833;

    public static final int resO1 = 2131297103;

    public static final int resP = 2131296525;

    public static final int resP0 = 2131296845;

    public static final int resP1 = 2131297104;

    public static final int resQ = 2131296526;

    public static final int resQ0 = 2131296847;

    public static final int resQ1 = 2131297111;

    public static final int resR = 2131296527;

    public static final int resR0 = 2131296855;

    public static final int resR1 = 2131297112;

    public static final int resS = 2131296531;

    public static final int resS0 = 2131296857;

    public static final int resS1 = 2131297117;

    public static final int resT = 2131296534;

    public static final int resT0 = 2131296876;

    public static final int resT1 = 2131297122;

    public static final int resU = 2131296535;

    public static final int resU0 = 2131296886;

    public static final int resU1 = 2131297124;

    public static final int resV = 2131296536;

    public static final int resV0 = 2131296889;

    public static final int resV1 = 2131297129;

    public static final int resW = 2131296537;

    public static final int resW0 = 2131296892;

    public static final int resW1 = 2131297130;

    public static final int resX = 2131296570;

    public static final int resX0 = 2131296894;

    public static final int resX1 = 2131297132;

    public static final int resY = 2131296580;

    public static final int resY0 = 2131296896;

    public static final int resY1 = 2131297134;

    public static final int resZ = 2131296588;

    public static final int resZ0 = 2131296897;

    /**
     * resZ1, at 2131297139, closes the capital 1 band. From smallest to largest the bands run:
     * plain lower-case, plain capital, lower-case 0, capital 0, lower-case 1, capital 1,
     * lower-case 2. So all literal fields are distinct, and only the lower-case 2 band, starting
     * at 2131297147, lies above this one.
     */
    public static final int resZ1 = 2131297139;

    // Names used by the code, each the id of R.id of the same name.
    public static final int acceptSwitch = R.id.acceptSwitch;
    /**
     * Unlike the literals above, these values come from R.id, so regenerating the resources
     * updates them without any edit to this class.
     */
    public static final int account_mandate = R.id.account_mandate;
    public static final int actionIcon = R.id.actionIcon;
    public static final int addressInfo = R.id.addressInfo;
    public static final int addressText = R.id.addressText;
    public static final int address_info_text = R.id.address_info_text;
    public static final int address_title = R.id.address_title;
    public static final int app_lock_root = R.id.app_lock_root;
    public static final int bank_details_pager = R.id.bank_details_pager;
    public static final int bank_details_root = R.id.bank_details_root;
    public static final int cancellationRightLink = R.id.cancellationRightLink;
    public static final int change_address_main_layout = R.id.change_address_main_layout;
    public static final int change_address_pager = R.id.change_address_pager;
    public static final int change_email_main_layout = R.id.change_email_main_layout;
    public static final int change_residential_address_main_layout = R.id.change_residential_address_main_layout;
    public static final int check_text_container = R.id.check_text_container;
    public static final int check_text_title = R.id.check_text_title;
    /**
     * confirmPasswordInput and confirm_pw_et read two different R.id entries, so they are two ids,
     * not two spellings of one. The same holds for the new and old password pairs below.
     */
    public static final int confirmPasswordInput = R.id.confirmPasswordInput;
    public static final int confirm_pw_et = R.id.confirm_pw_et;
    public static final int contact_active_icon = R.id.contact_active_icon;
    public static final int contact_error_icon = R.id.contact_error_icon;
    public static final int contact_open_icon = R.id.contact_open_icon;
    /**
     * contentLayout and content_layout likewise read two different R.id entries.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int content_layout = R.id.content_layout;
    public static final int contractSummaryLink = R.id.contractSummaryLink;
    public static final int contractsContent = R.id.contractsContent;
    public static final int debugLogText = R.id.debugLogText;
    public static final int divider = R.id.divider;
    public static final int durationLabel = R.id.durationLabel;
    public static final int edit_text_customer_address_affix = R.id.edit_text_customer_address_affix;
    public static final int emailText = R.id.emailText;
    public static final int footerText = R.id.footerText;
    public static final int frameText = R.id.frameText;
    public static final int guideline = R.id.guideline;
    public static final int iconImage = R.id.iconImage;
    public static final int inboxItemBadge = R.id.inboxItemBadge;
    public static final int inboxItemDate = R.id.inboxItemDate;
    public static final int inboxItemIcon = R.id.inboxItemIcon;
    public static final int inboxItemImage = R.id.inboxItemImage;
    public static final int inboxItemIndicator = R.id.inboxItemIndicator;
    public static final int inboxItemMarker = R.id.inboxItemMarker;
    public static final int inboxItemSubtitle = R.id.inboxItemSubtitle;
    public static final int inboxItemTitle = R.id.inboxItemTitle;
    public static final int inboxRecyclerView = R.id.inboxRecyclerView;
    public static final int inboxSecondText = R.id.inboxSecondText;
    public static final int initial_focus_view = R.id.initial_focus_view;
    public static final int inputEdit = R.id.inputEdit;
    public static final int introText = R.id.introText;
    public static final int itemList = R.id.itemList;
    public static final int listContainer = R.id.listContainer;
    /**
     * loginHint holds R.id.register_item_2 rather than an entry of its own name, so it has the
     * same value as register_item_2 below.
     */
    public static final int loginHint = R.id.register_item_2;
    public static final int loginLabel = R.id.loginLabel;
    /**
     * loginMessage likewise has the same value as register_item_3.
     */
    public static final int loginMessage = R.id.register_item_3;
    /**
     * loginSubtitle has the same value as register_item_1. This completes the three login aliases
     * of the register_item ids.
     */
    public static final int loginSubtitle = R.id.register_item_1;
    /**
     * loginToolbar holds R.id.toolbar, the same value as the toolbar field, so any lookup or
     * comparison by value treats the two names as one id.
     */
    public static final int loginToolbar = R.id.toolbar;
    public static final int login_email = R.id.login_email;
    public static final int login_email_input = R.id.login_email_input;
    public static final int login_header = R.id.login_header;
    public static final int login_password = R.id.login_password;
    public static final int login_password_input = R.id.login_password_input;
    public static final int login_progress = R.id.login_progress;
    public static final int main_view = R.id.main_view;
    public static final int map = R.id.map;
    public static final int newPasswordInput = R.id.newPasswordInput;
    public static final int new_pw_et = R.id.new_pw_et;
    public static final int oldPasswordInput = R.id.oldPasswordInput;
    public static final int old_pw_et = R.id.old_pw_et;
    public static final int option_four = R.id.option_four;
    public static final int option_one = R.id.option_one;
    public static final int option_three = R.id.option_three;
    public static final int option_two = R.id.option_two;
    public static final int pager = R.id.pager;
    public static final int passwordDescription = R.id.passwordDescription;
    public static final int pdf_view = R.id.pdf_view;
    public static final int preContractInfoLink = R.id.preContractInfoLink;
    public static final int priceLabel = R.id.priceLabel;
    public static final int priceText = R.id.priceText;
    public static final int productBrochureLink = R.id.productBrochureLink;
    public static final int productOptionIcon = R.id.productOptionIcon;
    /**
     * These three are the entries that loginSubtitle, loginHint and loginMessage copy. Any change
     * to these R.id values moves both names of each pair together.
     */
    public static final int register_item_1 = R.id.register_item_1;
    public static final int register_item_2 = R.id.register_item_2;
    public static final int register_item_3 = R.id.register_item_3;
    public static final int register_root = R.id.register_root;
    public static final int second_section = R.id.second_section;
    public static final int sectionHeader = R.id.sectionHeader;
    public static final int sectionTitle = R.id.sectionTitle;
    public static final int shopAddress = R.id.shopAddress;
    public static final int shopDetails = R.id.shopDetails;
    public static final int shopFinderContainer = R.id.shopFinderContainer;
    public static final int shopFinderPanel = R.id.shopFinderPanel;
    public static final int shopFinderSearch = R.id.shopFinderSearch;
    public static final int shopHeader = R.id.shopHeader;
    public static final int shopInfo = R.id.shopInfo;
    public static final int shopName = R.id.shopName;
    public static final int shopNote = R.id.shopNote;
    public static final int strikethroughPrice = R.id.strikethroughPrice;
    public static final int subtitleText = R.id.subtitleText;
    public static final int subtitleView = R.id.subtitleView;
    public static final int summaryImage = R.id.summaryImage;
    public static final int summaryTitle = R.id.summaryTitle;
    public static final int tab_layout = R.id.tab_layout;
    public static final int tariffLabel = R.id.tariffLabel;
    public static final int third_label = R.id.third_label;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int toggle_description = R.id.toggle_description;
    /**
     * Shares its value with loginToolbar.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarContentLayout = R.id.toolbarContentLayout;
    /**
     * toolbarRightText holds R.id.toolbar_label_right, so it equals toolbar_label_right further
     * down.
     */
    public static final int toolbarRightText = R.id.toolbar_label_right;
    public static final int toolbar_btn_back = R.id.toolbar_btn_back;
    public static final int toolbar_btn_inbox = R.id.toolbar_btn_inbox;
    public static final int toolbar_btn_phone = R.id.toolbar_btn_phone;
    public static final int toolbar_btn_share = R.id.toolbar_btn_share;
    public static final int toolbar_btn_sort = R.id.toolbar_btn_sort;
    public static final int toolbar_label_left = R.id.toolbar_label_left;
    /**
     * toolbarRightText copies this same entry; toolbar_label_left has no alias in this class.
     */
    public static final int toolbar_label_right = R.id.toolbar_label_right;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int totalText = R.id.totalText;
    public static final int username_active_icon = R.id.username_active_icon;
    public static final int username_error_icon = R.id.username_error_icon;
    public static final int username_open_icon = R.id.username_open_icon;
    public static final int valueText = R.id.valueText;
    /**
     * viewPager, view_pager and pager read three different R.id entries, so they are three
     * separate ids.
     */
    public static final int viewPager = R.id.viewPager;
    public static final int view_pager = R.id.view_pager;
    /**
     * webview is the last alias in this block; product_options_container follows under its own
     * heading.
     */
    public static final int webview = R.id.webview;

    // product options and online inbox
    public static final int product_options_container = R.id.product_options_container;
}
