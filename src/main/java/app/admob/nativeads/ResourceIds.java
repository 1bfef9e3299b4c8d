/*
 * Holds named integer id constants and no behavior. Each is a static final int set from a literal,
 * so it is a compile-time constant that javac copies into every class reading it; changing a value
 * here has no effect on already compiled callers until they are rebuilt. Each field holds a
 * distinct value, and the values are not contiguous, so none may be computed from another by an
 * offset.
 */
package app.admob.nativeads;

/**
 * Final, with only static members, so the class acts purely as a namespace and no instance state
 * exists.
 */
public final class ResourceIds {
    /**
     * In the main list, values rise strictly as names go up in plain character order.
     * accessibility_action_clickable_span precedes accessibility_custom_action_0 because 'a' sorts
     * before 'c', and it holds 2131230728 against 2131230729.
     */
    public static final int accessibility_action_clickable_span = 2131230728;
    /**
     * Numbered names follow string order, not numeric order: _0 is 2131230729, _1 is 2131230730,
     * then _10 through _19 take 2131230731 to 2131230740 before _2 appears.
     */
    public static final int accessibility_custom_action_0 = 2131230729;
    public static final int accessibility_custom_action_1 = 2131230730;
    public static final int accessibility_custom_action_10 = 2131230731;
    public static final int accessibility_custom_action_11 = 2131230732;
    public static final int accessibility_custom_action_12 = 2131230733;
    public static final int accessibility_custom_action_13 = 2131230734;
    public static final int accessibility_custom_action_14 = 2131230735;
    public static final int accessibility_custom_action_15 = 2131230736;
    public static final int accessibility_custom_action_16 = 2131230737;
    public static final int accessibility_custom_action_17 = 2131230738;
    public static final int accessibility_custom_action_18 = 2131230739;
    public static final int accessibility_custom_action_19 = 2131230740;
    /**
     * A name that is a prefix of a longer one sorts first, so _2 at 2131230741 comes just before
     * _20 at 2131230742.
     */
    public static final int accessibility_custom_action_2 = 2131230741;
    public static final int accessibility_custom_action_20 = 2131230742;
    public static final int accessibility_custom_action_21 = 2131230743;
    public static final int accessibility_custom_action_22 = 2131230744;
    public static final int accessibility_custom_action_23 = 2131230745;
    public static final int accessibility_custom_action_24 = 2131230746;
    public static final int accessibility_custom_action_25 = 2131230747;
    public static final int accessibility_custom_action_26 = 2131230748;
    public static final int accessibility_custom_action_27 = 2131230749;
    public static final int accessibility_custom_action_28 = 2131230750;
    public static final int accessibility_custom_action_29 = 2131230751;
    /**
     * _3 falls between _29 and _30, and after _31 at 2131230754 the single digits _4 through _9
     * take 2131230755 to 2131230760.
     */
    public static final int accessibility_custom_action_3 = 2131230752;
    public static final int accessibility_custom_action_30 = 2131230753;
    public static final int accessibility_custom_action_31 = 2131230754;
    public static final int accessibility_custom_action_4 = 2131230755;
    public static final int accessibility_custom_action_5 = 2131230756;
    public static final int accessibility_custom_action_6 = 2131230757;
    public static final int accessibility_custom_action_7 = 2131230758;
    public static final int accessibility_custom_action_8 = 2131230759;
    public static final int accessibility_custom_action_9 = 2131230760;
    /**
     * action_bar at 2131230761 is one above accessibility_custom_action_9, continuing the same
     * ascending run.
     */
    public static final int action_bar = 2131230761;
    /**
     * A shorter prefix again sorts first: action_bar precedes action_bar_activity_content, which
     * precedes action_bar_container since 'a' comes before 'c'.
     */
    public static final int action_bar_activity_content = 2131230762;
    public static final int action_bar_container = 2131230763;
    public static final int action_bar_root = 2131230764;
    public static final int action_bar_spinner = 2131230765;
    public static final int action_bar_subtitle = 2131230766;
    public static final int action_bar_title = 2131230767;
    /**
     * Adjacent names need not hold adjacent values: action_bar_title is 2131230767 but
     * action_container is 2131230773, a step of 6.
     */
    public static final int action_container = 2131230773;
    public static final int action_context_bar = 2131230774;
    public static final int action_divider = 2131230777;
    public static final int action_image = 2131230779;
    public static final int action_menu_divider = 2131230788;
    public static final int action_menu_presenter = 2131230789;
    public static final int action_mode_bar = 2131230790;
    public static final int action_mode_bar_stub = 2131230791;
    public static final int action_mode_close_button = 2131230792;
    public static final int action_text = 2131230799;
    public static final int actions = 2131230808;
    public static final int activity_chooser_view_content = 2131230809;
    /**
     * The ad_ names span 2131230810 to 2131230838 in name order, with small steps such as 3 from
     * ad_describe_textview to ad_full_loading_view.
     */
    public static final int ad_action_button = 2131230810;
    public static final int ad_admob_splash_frame = 2131230811;
    public static final int ad_admob_splash_icon = 2131230812;
    public static final int ad_admob_splash_name = 2131230813;
    public static final int ad_button_layout = 2131230814;
    public static final int ad_choices_linearLayout = 2131230815;
    public static final int ad_consent_continue_btn = 2131230816;
    public static final int ad_consent_tip = 2131230817;
    public static final int ad_consent_title = 2131230818;
    public static final int ad_consent_webview = 2131230819;
    public static final int ad_cover_imageview = 2131230820;
    public static final int ad_cover_layout = 2131230821;
    public static final int ad_cover_mediaview = 2131230822;
    public static final int ad_des_layout = 2131230823;
    public static final int ad_describe_textview = 2131230824;
    public static final int ad_full_loading_view = 2131230827;
    public static final int ad_icon = 2131230828;
    public static final int ad_icon_container = 2131230829;
    public static final int ad_icon_imageview = 2131230830;
    public static final int ad_icon_layout = 2131230831;
    public static final int ad_lottie_view = 2131230835;
    public static final int ad_native_banner_root_linearLayout = 2131230836;
    public static final int ad_native_layout = 2131230837;
    public static final int ad_title_textview = 2131230838;
    public static final int add = 2131230839;
    public static final int adjust_height = 2131230840;
    public static final int adjust_width = 2131230841;
    /**
     * Mixed-case names still fit the run because an earlier differing lower-case letter decides
     * the order, so alertTitle sits between adjust_width and always.
     */
    public static final int alertTitle = 2131230842;
    public static final int always = 2131230844;
    public static final int async = 2131230849;
    public static final int auto = 2131230850;
    public static final int automatic = 2131230851;
    public static final int beginning = 2131230853;
    public static final int blocking = 2131230854;
    public static final int bottom = 2131230855;
    public static final int browser_actions_header_text = 2131230856;
    public static final int browser_actions_menu_item_icon = 2131230857;
    public static final int browser_actions_menu_item_text = 2131230858;
    public static final int browser_actions_menu_items = 2131230859;
    public static final int browser_actions_menu_view = 2131230860;
    /**
     * buttonPanel at 2131230877 follows browser_actions_menu_view at 2131230860 because 'r' sorts
     * before 'u' in the second character.
     */
    public static final int buttonPanel = 2131230877;
    public static final int center_vertical = 2131230882;
    public static final int checkbox = 2131230897;
    public static final int chronometer = 2131230898;
    public static final int collapseActionView = 2131230902;
    public static final int content = 2131230905;
    public static final int contentPanel = 2131230906;
    public static final int custom = 2131230909;
    public static final int customPanel = 2131230910;
    public static final int dark = 2131230911;
    public static final int decor_content_parent = 2131230913;
    public static final int default_activity_button = 2131230914;
    public static final int dialog_button = 2131230925;
    public static final int disableHome = 2131230929;
    public static final int edit_query = 2131230933;
    public static final int end = 2131230936;
    public static final int expand_activities_button = 2131230940;
    public static final int expanded_menu = 2131230941;
    public static final int forever = 2131230958;
    public static final int group_divider = 2131230963;
    public static final int hardware = 2131230965;
    public static final int home = 2131230966;
    /**
     * homeAsUp comes right after home because home is its prefix, so the values differ by one:
     * 2131230966 and 2131230967.
     */
    public static final int homeAsUp = 2131230967;
    public static final int icon = 2131230969;
    public static final int icon_group = 2131230970;
    public static final int icon_only = 2131230971;
    public static final int ifRoom = 2131230972;
    public static final int image = 2131230973;
    public static final int info = 2131230975;
    public static final int italic = 2131230992;
    /**
     * Steps can be large: italic is 2131230992 and left is 2131231080, a difference of 88, with no
     * field between them.
     */
    public static final int left = 2131231080;
    public static final int light = 2131231082;
    /**
     * line1 and line3 hold consecutive values, 2131231083 and 2131231084, so the digit in a name
     * says nothing about its value.
     */
    public static final int line1 = 2131231083;
    public static final int line3 = 2131231084;
    public static final int listMode = 2131231085;
    public static final int list_item = 2131231086;
    public static final int lottie_layer_name = 2131231121;
    /**
     * message precedes middle since 'e' sorts before 'i', and their values 2131231133 and
     * 2131231134 are consecutive.
     */
    public static final int message = 2131231133;
    public static final int middle = 2131231134;
    public static final int multiply = 2131231138;
    public static final int native_layout = 2131231140;
    public static final int never = 2131231154;
    public static final int none = 2131231155;
    public static final int normal = 2131231156;
    public static final int notification_background = 2131231157;
    public static final int notification_main_column = 2131231158;
    public static final int notification_main_column_container = 2131231159;
    public static final int parentPanel = 2131231164;
    public static final int progress_bar = 2131231182;
    public static final int progress_circular = 2131231183;
    public static final int progress_horizontal = 2131231184;
    public static final int radio = 2131231188;
    public static final int restart = 2131231234;
    public static final int reverse = 2131231235;
    public static final int right = 2131231236;
    public static final int right_icon = 2131231237;
    public static final int right_side = 2131231238;
    public static final int screen = 2131231317;
    /**
     * scrollIndicatorDown and scrollIndicatorUp, 2131231319 and 2131231320, precede scrollView at
     * 2131231321 because 'I' sorts before 'V'.
     */
    public static final int scrollIndicatorDown = 2131231319;
    public static final int scrollIndicatorUp = 2131231320;
    public static final int scrollView = 2131231321;
    public static final int search_badge = 2131231323;
    public static final int search_bar = 2131231324;
    public static final int search_button = 2131231325;
    public static final int search_close_btn = 2131231326;
    public static final int search_edit_frame = 2131231327;
    public static final int search_go_btn = 2131231328;
    public static final int search_mag_icon = 2131231329;
    public static final int search_plate = 2131231330;
    /**
     * search_src_text at 2131231331 and search_voice_btn at 2131231332 close a run of ten
     * consecutive search_ values starting at 2131231323.
     */
    public static final int search_src_text = 2131231331;
    public static final int search_voice_btn = 2131231332;
    public static final int select_dialog_listview = 2131231334;
    public static final int shortcut = 2131231337;
    public static final int showCustom = 2131231338;
    public static final int showHome = 2131231339;
    public static final int showTitle = 2131231340;
    public static final int software = 2131231347;
    public static final int spacer = 2131231348;
    public static final int split_action_bar = 2131231349;
    public static final int src_atop = 2131231353;
    public static final int src_in = 2131231354;
    public static final int src_over = 2131231355;
    public static final int standard = 2131231356;
    public static final int start = 2131231358;
    public static final int submenuarrow = 2131231360;
    public static final int submit_area = 2131231361;
    /**
     * tabMode at 2131231365 comes before the tag_ group starting at 2131231380 because 'b' sorts
     * before 'g'.
     */
    public static final int tabMode = 2131231365;
    public static final int tag_accessibility_actions = 2131231380;
    public static final int tag_accessibility_clickable_spans = 2131231381;
    public static final int tag_accessibility_heading = 2131231382;
    public static final int tag_accessibility_pane_title = 2131231383;
    public static final int tag_screen_reader_focusable = 2131231384;
    public static final int tag_transition_group = 2131231385;
    public static final int tag_unhandled_key_event_manager = 2131231386;
    public static final int tag_unhandled_key_listeners = 2131231387;
    /**
     * Character codes decide the order after a shared prefix: text, then text2 ('2'), then
     * textSpacerNoButtons ('S'), then text_layout ('_'). These hold 2131231389, 2131231390,
     * 2131231391 and 2131231395.
     */
    public static final int text = 2131231389;
    public static final int text2 = 2131231390;
    public static final int textSpacerNoButtons = 2131231391;
    public static final int textSpacerNoTitle = 2131231392;
    public static final int text_layout = 2131231395;
    public static final int time = 2131231400;
    /**
     * The same order holds for title at 2131231401, titleDividerNoCustom at 2131231402 and
     * title_template at 2131231404.
     */
    public static final int title = 2131231401;
    public static final int titleDividerNoCustom = 2131231402;
    public static final int title_template = 2131231404;
    public static final int top = 2131231406;
    public static final int topPanel = 2131231407;
    public static final int uniform = 2131231489;
    public static final int up = 2131231491;
    public static final int useLogo = 2131231492;
    public static final int wide = 2131231511;
    public static final int withText = 2131231512;
    /**
     * wrap_content holds the largest value in the class, 2131231515. That is still below the int
     * maximum of 2147483647, so every field fits a signed int and all are positive.
     */
    public static final int wrap_content = 2131231515;

    /**
     * ALT through SYM are listed last yet hold the lowest values, 2131230720 to 2131230727, so
     * declaration order here does not follow value order. Their all upper-case names sort before
     * any lower-case name, which is consistent with those smaller values.
     */
    public static final int ALT = 2131230720;
    public static final int CTRL = 2131230721;
    public static final int FUNCTION = 2131230723;
    public static final int META = 2131230724;
    public static final int SHIFT = 2131230725;
    /**
     * SYM at 2131230727 is one below accessibility_action_clickable_span at 2131230728, where the
     * main list begins.
     */
    public static final int SYM = 2131230727;
}
