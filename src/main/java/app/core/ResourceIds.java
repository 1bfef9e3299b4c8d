/*
 * Defines named int identifiers as static constants for other code to read; it has no methods and
 * no instance state. Each field is either an integer literal or is initialized from the R.id field
 * of the same name, and the two kinds are interleaved in one list sorted by name in character-code
 * order, so digits and capitals sort before underscores and lowercase letters. Read in declaration
 * order, the literal values rise strictly from first to last, so no two literal fields share a
 * number; nothing here checks the R.id-based values against them.
 */
package app.core;

/**
 * Being final, it cannot be subclassed; it declares no constructor, so the implicit public one
 * remains, though an instance carries nothing since every member is static.
 */
public final class ResourceIds {
  /**
   * A static final field with a literal initializer is a constant variable: javac copies the
   * number into every class that reads it, so a changed value reaches those classes only once they
   * are recompiled too.
   */
  public static final int action_bar = 2131230761;
  
  public static final int action_bar_activity_content = 2131230762;
  
  public static final int action_bar_container = 2131230763;
  
  public static final int action_bar_root = 2131230764;
  
  public static final int action_bar_spinner = 2131230765;
  
  public static final int action_bar_subtitle = 2131230766;
  
  /**
   * action_bar_title holds the largest literal of this first run; action_container, the next
   * literal field, holds a larger one, keeping the rising order across the R.id-based fields
   * between them.
   */
  public static final int action_bar_title = 2131230767;
  
  /**
   * This field and the four action_btn fields after it read R.id; each is a constant expression,
   * usable as a switch case label, only if the R.id field it reads is itself a constant variable.
   */
  public static final int action_bottom_shadow = R.id.action_bottom_shadow;
  
  public static final int action_btn_back = R.id.action_btn_back;
  
  public static final int action_btn_finish = R.id.action_btn_finish;
  
  public static final int action_btn_next = R.id.action_btn_next;
  
  public static final int action_btn_pre = R.id.action_btn_pre;
  
  /**
   * Literals resume here; a new literal field inserted in name order keeps the rising sequence
   * only if its number lies between those of the nearest literal fields around it.
   */
  public static final int action_container = 2131230773;
  
  public static final int action_context_bar = 2131230774;
  
  /**
   * A lone R.id-based field among literals; it sits here by name, since its value plays no part in
   * the ordering.
   */
  public static final int action_debug_fab_finish = R.id.action_debug_fab_finish;
  
  public static final int action_divider = 2131230777;
  
  public static final int action_fab_pause = R.id.action_fab_pause;
  
  public static final int action_image = 2131230779;
  
  /**
   * From action_iv_action to action_main_container, seven fields in a row read R.id.
   */
  public static final int action_iv_action = R.id.action_iv_action;
  
  public static final int action_iv_help = R.id.action_iv_help;
  
  public static final int action_iv_sound = R.id.action_iv_sound;
  
  public static final int action_iv_video = R.id.action_iv_video;
  
  public static final int action_ly_finish = R.id.action_ly_finish;
  
  public static final int action_ly_progress = R.id.action_ly_progress;
  
  public static final int action_main_container = R.id.action_main_container;
  
  /**
   * These five literals, action_menu_divider to action_mode_close_button, go up by exactly one
   * each.
   */
  public static final int action_menu_divider = 2131230788;
  
  public static final int action_menu_presenter = 2131230789;
  
  public static final int action_mode_bar = 2131230790;
  
  public static final int action_mode_bar_stub = 2131230791;
  
  public static final int action_mode_close_button = 2131230792;
  
  /**
   * Six fields, action_progress_bar to action_progress_tv_total, read R.id.
   */
  public static final int action_progress_bar = R.id.action_progress_bar;
  
  public static final int action_progress_next_btn = R.id.action_progress_next_btn;
  
  public static final int action_progress_pause_btn = R.id.action_progress_pause_btn;
  
  public static final int action_progress_pre_btn = R.id.action_progress_pre_btn;
  
  public static final int action_progress_tv = R.id.action_progress_tv;
  
  public static final int action_progress_tv_total = R.id.action_progress_tv_total;
  
  /**
   * action_text is the only literal between the two R.id-based action runs.
   */
  public static final int action_text = 2131230799;
  
  /**
   * The eight fields from action_top_progress_bar to action_tv_times read R.id.
   */
  public static final int action_top_progress_bar = R.id.action_top_progress_bar;
  
  public static final int action_top_progress_bg_layout = R.id.action_top_progress_bg_layout;
  
  public static final int action_tv_action_name = R.id.action_tv_action_name;
  
  public static final int action_tv_alternation = R.id.action_tv_alternation;
  
  public static final int action_tv_countdown = R.id.action_tv_countdown;
  
  public static final int action_tv_introduce = R.id.action_tv_introduce;
  
  public static final int action_tv_step_num = R.id.action_tv_step_num;
  
  public static final int action_tv_times = R.id.action_tv_times;
  
  /**
   * actions and activity_chooser_view_content are adjacent literals one apart.
   */
  public static final int actions = 2131230808;
  
  public static final int activity_chooser_view_content = 2131230809;
  
  /**
   * All sixteen ad_ fields, ad_choices_linearLayout to ad_title_textview, read R.id; none holds a
   * literal.
   */
  public static final int ad_choices_linearLayout = R.id.ad_choices_linearLayout;
  
  public static final int ad_consent_continue_btn = R.id.ad_consent_continue_btn;
  
  public static final int ad_consent_tip = R.id.ad_consent_tip;
  
  public static final int ad_consent_webview = R.id.ad_consent_webview;
  
  public static final int ad_cover_imageview = R.id.ad_cover_imageview;
  
  public static final int ad_cover_layout = R.id.ad_cover_layout;
  
  public static final int ad_cover_mediaview = R.id.ad_cover_mediaview;
  
  public static final int ad_des_layout = R.id.ad_des_layout;
  
  public static final int ad_describe_textview = R.id.ad_describe_textview;
  
  public static final int ad_icon = R.id.ad_icon;
  
  public static final int ad_icon_container = R.id.ad_icon_container;
  
  public static final int ad_icon_imageview = R.id.ad_icon_imageview;
  
  public static final int ad_icon_layout = R.id.ad_icon_layout;
  
  public static final int ad_native_banner_root_linearLayout = R.id.ad_native_banner_root_linearLayout;
  
  public static final int ad_native_layout = R.id.ad_native_layout;
  
  public static final int ad_title_textview = R.id.ad_title_textview;
  
  /**
   * add through bottom are literals; their numbers rise with uneven gaps, for instance alertTitle
   * is 2131230842 and async is 2131230849.
   */
  public static final int add = 2131230839;
  
  public static final int adjust_height = 2131230840;
  
  public static final int adjust_width = 2131230841;
  
  public static final int alertTitle = 2131230842;
  
  public static final int async = 2131230849;
  
  public static final int auto = 2131230850;
  
  public static final int barrier = 2131230852;
  
  public static final int blocking = 2131230854;
  
  public static final int bottom = 2131230855;
  
  /**
   * The btn_ fields alternate: btn_continue, btn_quit and btn_snooze read R.id, while
   * btn_download_tts and btn_select_tts hold literals.
   */
  public static final int btn_continue = R.id.btn_continue;
  
  public static final int btn_download_tts = 2131230863;
  
  public static final int btn_quit = R.id.btn_quit;
  
  public static final int btn_select_tts = 2131230873;
  
  public static final int btn_snooze = R.id.btn_snooze;
  
  /**
   * buttonPanel, button_layout, center and chains are literals; buttonPanel precedes button_layout
   * because a capital letter has a lower character code than an underscore.
   */
  public static final int buttonPanel = 2131230877;
  
  public static final int button_layout = 2131230878;
  
  public static final int center = 2131230880;
  
  public static final int chains = 2131230883;
  
  /**
   * All eleven challenge_ fields read R.id.
   */
  public static final int challenge_btn_back = R.id.challenge_btn_back;
  
  public static final int challenge_iv_action = R.id.challenge_iv_action;
  
  public static final int challenge_iv_sound = R.id.challenge_iv_sound;
  
  public static final int challenge_main_container = R.id.challenge_main_container;
  
  public static final int challenge_progress_bar = R.id.challenge_progress_bar;
  
  public static final int challenge_swipe_view = R.id.challenge_swipe_view;
  
  public static final int challenge_tv_action_name = R.id.challenge_tv_action_name;
  
  public static final int challenge_tv_countdown = R.id.challenge_tv_countdown;
  
  public static final int challenge_tv_debug_tts = R.id.challenge_tv_debug_tts;
  
  public static final int challenge_tv_time = R.id.challenge_tv_time;
  
  public static final int challenge_tv_total_time = R.id.challenge_tv_total_time;
  
  /**
   * checkbox through dark hold literals; content and contentPanel show a shorter name sorting
   * before its extension.
   */
  public static final int checkbox = 2131230897;
  
  public static final int chronometer = 2131230898;
  
  public static final int container = 2131230904;
  
  public static final int content = 2131230905;
  
  public static final int contentPanel = 2131230906;
  
  public static final int coordinator = 2131230907;
  
  public static final int custom = 2131230909;
  
  public static final int customPanel = 2131230910;
  
  public static final int dark = 2131230911;
  
  /**
   * debug_tip_tv is the only R.id-based field between dark and fragment_container.
   */
  public static final int debug_tip_tv = R.id.debug_tip_tv;
  
  /**
   * Seventeen literal fields run from decor_content_parent to forever.
   */
  public static final int decor_content_parent = 2131230913;
  
  public static final int default_activity_button = 2131230914;
  
  /**
   * The five design_ fields hold consecutive literals.
   */
  public static final int design_bottom_sheet = 2131230916;
  
  public static final int design_menu_item_action_area = 2131230917;
  
  public static final int design_menu_item_action_area_stub = 2131230918;
  
  public static final int design_menu_item_text = 2131230919;
  
  public static final int design_navigation_view = 2131230920;
  
  public static final int dimensions = 2131230927;
  
  public static final int direct = 2131230928;
  
  public static final int edit_query = 2131230933;
  
  public static final int end = 2131230936;
  
  public static final int expand_activities_button = 2131230940;
  
  public static final int expanded_menu = 2131230941;
  
  public static final int fill = 2131230950;
  
  public static final int filled = 2131230953;
  
  public static final int fixed = 2131230955;
  
  public static final int forever = 2131230958;
  
  /**
   * fragment_container reads R.id; the fields from ghost_view to info return to literals.
   */
  public static final int fragment_container = R.id.fragment_container;
  
  public static final int ghost_view = 2131230961;
  
  public static final int gone = 2131230962;
  
  public static final int group_divider = 2131230963;
  
  public static final int home = 2131230966;
  
  public static final int icon = 2131230969;
  
  public static final int icon_group = 2131230970;
  
  public static final int icon_only = 2131230971;
  
  public static final int image = 2131230973;
  
  public static final int info = 2131230975;
  
  /**
   * Of the fifteen info_ fields, info_header_placeHolder and info_webview_placeHolder hold
   * literals and the other thirteen read R.id.
   */
  public static final int info_btn_back = R.id.info_btn_back;
  
  public static final int info_btn_watch_video = R.id.info_btn_watch_video;
  
  public static final int info_header_placeHolder = 2131230978;
  
  public static final int info_iv_action = R.id.info_iv_action;
  
  public static final int info_iv_watch_video = R.id.info_iv_watch_video;
  
  public static final int info_main_container = R.id.info_main_container;
  
  public static final int info_native_ad_layout = R.id.info_native_ad_layout;
  
  public static final int info_progress_bar = R.id.info_progress_bar;
  
  public static final int info_progress_bg_layout = R.id.info_progress_bg_layout;
  
  public static final int info_tv_action_name = R.id.info_tv_action_name;
  
  public static final int info_tv_alternation = R.id.info_tv_alternation;
  
  public static final int info_tv_introduce = R.id.info_tv_introduce;
  
  public static final int info_tv_watch_video = R.id.info_tv_watch_video;
  
  public static final int info_webview_container = R.id.info_webview_container;
  
  public static final int info_webview_placeHolder = 2131230990;
  
  /**
   * invisible, italic and item_touch_helper_previous_elevation are consecutive literals.
   */
  public static final int invisible = 2131230991;
  
  public static final int italic = 2131230992;
  
  public static final int item_touch_helper_previous_elevation = 2131230993;
  
  /**
   * iv_bg and iv_close read R.id.
   */
  public static final int iv_bg = R.id.iv_bg;
  
  public static final int iv_close = R.id.iv_close;
  
  /**
   * labeled through list_item are literals; listMode sorts before list_item because M precedes the
   * underscore in character codes.
   */
  public static final int labeled = 2131231078;
  
  public static final int largeLabel = 2131231079;
  
  public static final int left = 2131231080;
  
  public static final int light = 2131231082;
  
  public static final int line1 = 2131231083;
  
  public static final int line3 = 2131231084;
  
  public static final int listMode = 2131231085;
  
  public static final int list_item = 2131231086;
  
  /**
   * ly_root reads R.id; it is followed by nineteen literal fields, masked to parent_matrix.
   */
  public static final int ly_root = R.id.ly_root;
  
  public static final int masked = 2131231132;
  
  public static final int message = 2131231133;
  
  public static final int mini = 2131231135;
  
  public static final int mtrl_child_content_container = 2131231136;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231137;
  
  public static final int multiply = 2131231138;
  
  public static final int native_layout = 2131231140;
  
  public static final int navigation_header_container = 2131231153;
  
  public static final int none = 2131231155;
  
  public static final int normal = 2131231156;
  
  /**
   * The three notification_ fields hold consecutive literals.
   */
  public static final int notification_background = 2131231157;
  
  public static final int notification_main_column = 2131231158;
  
  public static final int notification_main_column_container = 2131231159;
  
  public static final int outline = 2131231160;
  
  public static final int packed = 2131231161;
  
  public static final int parallax = 2131231162;
  
  public static final int parent = 2131231163;
  
  public static final int parentPanel = 2131231164;
  
  public static final int parent_matrix = 2131231165;
  
  /**
   * Of the twelve pause_ fields, only pause_progress_layout holds a literal; the rest read R.id.
   */
  public static final int pause_btn_next = R.id.pause_btn_next;
  
  public static final int pause_btn_resume = R.id.pause_btn_resume;
  
  public static final int pause_iv_action = R.id.pause_iv_action;
  
  public static final int pause_ly_bottom = R.id.pause_ly_bottom;
  
  public static final int pause_ly_native_ad = R.id.pause_ly_native_ad;
  
  public static final int pause_main_container = R.id.pause_main_container;
  
  public static final int pause_progress_bar = R.id.pause_progress_bar;
  
  public static final int pause_progress_bg_layout = R.id.pause_progress_bg_layout;
  
  public static final int pause_progress_layout = 2131231174;
  
  public static final int pause_tv_action_count = R.id.pause_tv_action_count;
  
  public static final int pause_tv_action_name = R.id.pause_tv_action_name;
  
  public static final int pause_tv_next = R.id.pause_tv_next;
  
  /**
   * percent to radio are literals; progress and its five progress_ extensions appear in name order
   * with rising values.
   */
  public static final int percent = 2131231179;
  
  public static final int pin = 2131231180;
  
  public static final int progress = 2131231181;
  
  public static final int progress_bar = 2131231182;
  
  public static final int progress_circular = 2131231183;
  
  public static final int progress_horizontal = 2131231184;
  
  public static final int progress_number = 2131231185;
  
  public static final int progress_percent = 2131231186;
  
  public static final int radio = 2131231188;
  
  /**
   * All twelve ready_ fields read R.id.
   */
  public static final int ready_btn_back = R.id.ready_btn_back;
  
  public static final int ready_countdown_view = R.id.ready_countdown_view;
  
  public static final int ready_fab_next = R.id.ready_fab_next;
  
  public static final int ready_fab_pause = R.id.ready_fab_pause;
  
  public static final int ready_iv_action = R.id.ready_iv_action;
  
  public static final int ready_iv_help = R.id.ready_iv_help;
  
  public static final int ready_iv_sound = R.id.ready_iv_sound;
  
  public static final int ready_iv_video = R.id.ready_iv_video;
  
  public static final int ready_main_container = R.id.ready_main_container;
  
  public static final int ready_tv_skip = R.id.ready_tv_skip;
  
  public static final int ready_tv_sub_title = R.id.ready_tv_sub_title;
  
  public static final int ready_tv_title = R.id.ready_tv_title;
  
  /**
   * Of the fifteen rest_ fields, rest_ly_countdown_and_skip, rest_progress_layout and rest_tv_time
   * hold literals; the other twelve read R.id.
   */
  public static final int rest_btn_skip = R.id.rest_btn_skip;
  
  public static final int rest_countdown_view = R.id.rest_countdown_view;
  
  public static final int rest_iv_action = R.id.rest_iv_action;
  
  public static final int rest_ly_bottom = R.id.rest_ly_bottom;
  
  public static final int rest_ly_countdown_and_skip = 2131231223;
  
  public static final int rest_main_container = R.id.rest_main_container;
  
  public static final int rest_native_ad_layout = R.id.rest_native_ad_layout;
  
  public static final int rest_progress_bar = R.id.rest_progress_bar;
  
  public static final int rest_progress_bg_layout = R.id.rest_progress_bg_layout;
  
  public static final int rest_progress_layout = 2131231228;
  
  public static final int rest_tv_action_count = R.id.rest_tv_action_count;
  
  public static final int rest_tv_action_name = R.id.rest_tv_action_name;
  
  public static final int rest_tv_add_time = R.id.rest_tv_add_time;
  
  public static final int rest_tv_next = R.id.rest_tv_next;
  
  public static final int rest_tv_time = 2131231233;
  
  /**
   * A long literal run follows, from right to tag_unhandled_key_listeners, with no R.id-based
   * field inside it.
   */
  public static final int right = 2131231236;
  
  public static final int right_icon = 2131231237;
  
  public static final int right_side = 2131231238;
  
  /**
   * save_image_matrix, save_non_transition_alpha and save_scale_type are consecutive literals.
   */
  public static final int save_image_matrix = 2131231313;
  
  public static final int save_non_transition_alpha = 2131231314;
  
  public static final int save_scale_type = 2131231315;
  
  public static final int screen = 2131231317;
  
  public static final int scrollIndicatorDown = 2131231319;
  
  public static final int scrollIndicatorUp = 2131231320;
  
  public static final int scrollView = 2131231321;
  
  public static final int scrollable = 2131231322;
  
  /**
   * The ten search_ fields are consecutive literals, from search_badge to search_voice_btn.
   */
  public static final int search_badge = 2131231323;
  
  public static final int search_bar = 2131231324;
  
  public static final int search_button = 2131231325;
  
  public static final int search_close_btn = 2131231326;
  
  public static final int search_edit_frame = 2131231327;
  
  public static final int search_go_btn = 2131231328;
  
  public static final int search_mag_icon = 2131231329;
  
  public static final int search_plate = 2131231330;
  
  public static final int search_src_text = 2131231331;
  
  public static final int search_voice_btn = 2131231332;
  
  /**
   * select_dialog_listview sorts before selected because the underscore's code is below that of e.
   */
  public static final int select_dialog_listview = 2131231334;
  
  public static final int selected = 2131231335;
  
  public static final int shortcut = 2131231337;
  
  public static final int smallLabel = 2131231342;
  
  public static final int snackbar_action = 2131231343;
  
  public static final int snackbar_text = 2131231344;
  
  public static final int spacer = 2131231348;
  
  public static final int split_action_bar = 2131231349;
  
  public static final int spread = 2131231350;
  
  public static final int spread_inside = 2131231351;
  
  public static final int src_atop = 2131231353;
  
  public static final int src_in = 2131231354;
  
  public static final int src_over = 2131231355;
  
  public static final int standard = 2131231356;
  
  public static final int start = 2131231358;
  
  public static final int stretch = 2131231359;
  
  public static final int submenuarrow = 2131231360;
  
  public static final int submit_area = 2131231361;
  
  public static final int tabMode = 2131231365;
  
  /**
   * The three tag_ fields hold consecutive literals.
   */
  public static final int tag_transition_group = 2131231385;
  
  public static final int tag_unhandled_key_event_manager = 2131231386;
  
  public static final int tag_unhandled_key_listeners = 2131231387;
  
  /**
   * td_divide_line reads R.id between two literal runs.
   */
  public static final int td_divide_line = R.id.td_divide_line;
  
  public static final int text = 2131231389;
  
  /**
   * text2 sorts before textSpacerNoButtons because digits precede capital letters.
   */
  public static final int text2 = 2131231390;
  
  public static final int textSpacerNoButtons = 2131231391;
  
  public static final int textSpacerNoTitle = 2131231392;
  
  /**
   * text_input_password_toggle sorts before textinput_counter since the underscore precedes i.
   */
  public static final int text_input_password_toggle = 2131231394;
  
  public static final int text_layout = 2131231395;
  
  public static final int textinput_counter = 2131231396;
  
  public static final int textinput_error = 2131231397;
  
  public static final int textinput_helper_text = 2131231398;
  
  public static final int time = 2131231400;
  
  public static final int title = 2131231401;
  
  public static final int titleDividerNoCustom = 2131231402;
  
  public static final int title_template = 2131231404;
  
  /**
   * toolbar reads R.id between two literal runs.
   */
  public static final int toolbar = R.id.toolbar;
  
  public static final int top = 2131231406;
  
  public static final int topPanel = 2131231407;
  
  public static final int touch_outside = 2131231408;
  
  /**
   * The five transition_ fields hold consecutive literals.
   */
  public static final int transition_current_scene = 2131231409;
  
  public static final int transition_layout_save = 2131231410;
  
  public static final int transition_position = 2131231411;
  
  public static final int transition_scene_layoutid_cache = 2131231412;
  
  public static final int transition_transform = 2131231413;
  
  /**
   * tv_tip is the last R.id-based field; from uniform on, every field is a literal.
   */
  public static final int tv_tip = R.id.tv_tip;
  
  public static final int uniform = 2131231489;
  
  public static final int unlabeled = 2131231490;
  
  public static final int up = 2131231491;
  
  public static final int view_offset_helper = 2131231505;
  
  public static final int view_place_holder = 2131231506;
  
  public static final int visible = 2131231507;
  
  public static final int wide = 2131231511;
  
  public static final int wrap = 2131231514;
  
  /**
   * wrap_content holds the largest literal in the class.
   */
  public static final int wrap_content = 2131231515;
}
