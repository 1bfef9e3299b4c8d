/*
 * Int constants named after view ids, one per name, listed alphabetically with values rising down
 * the list. TtsDialogFragment passes two of them, btn_download_tts and btn_select_tts, to
 * findViewById to find its buttons.
 */
package app.tts;

/**
 * As static final ints set to literals, these are compile-time constants, so Java copies each
 * value into every class that uses it. Changing a value means recompiling those classes, or they
 * keep the old number.
 */
public final class IdResources
{
  public static final int action_bar = 2131230761;
  public static final int action_bar_activity_content = 2131230762;
  public static final int action_bar_container = 2131230763;
  public static final int action_bar_root = 2131230764;
  public static final int action_bar_spinner = 2131230765;
  public static final int action_bar_subtitle = 2131230766;
  public static final int action_bar_title = 2131230767;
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
  public static final int add = 2131230839;
  public static final int alertTitle = 2131230842;
  public static final int async = 2131230849;
  public static final int blocking = 2131230854;
  public static final int bottom = 2131230855;
  /**
   * Must match the download button's id in the ttslib_dialog_nothear layout. Otherwise
   * findViewById returns null, and the setOnClickListener call in TtsDialogFragment.onCreateView
   * throws a NullPointerException.
   */
  public static final int btn_download_tts = 2131230863;
  /**
   * Must match the select button's id in the same layout, for the same reason as btn_download_tts.
   */
  public static final int btn_select_tts = 2131230873;
  public static final int buttonPanel = 2131230877;
  public static final int button_layout = 2131230878;
  public static final int checkbox = 2131230897;
  public static final int chronometer = 2131230898;
  public static final int content = 2131230905;
  public static final int contentPanel = 2131230906;
  public static final int custom = 2131230909;
  public static final int customPanel = 2131230910;
  public static final int decor_content_parent = 2131230913;
  public static final int default_activity_button = 2131230914;
  public static final int edit_query = 2131230933;
  public static final int end = 2131230936;
  public static final int expand_activities_button = 2131230940;
  public static final int expanded_menu = 2131230941;
  public static final int forever = 2131230958;
  public static final int group_divider = 2131230963;
  public static final int home = 2131230966;
  public static final int icon = 2131230969;
  public static final int icon_group = 2131230970;
  public static final int image = 2131230973;
  public static final int info = 2131230975;
  public static final int italic = 2131230992;
  public static final int left = 2131231080;
  public static final int line1 = 2131231083;
  public static final int line3 = 2131231084;
  public static final int listMode = 2131231085;
  public static final int list_item = 2131231086;
  public static final int message = 2131231133;
  public static final int multiply = 2131231138;
  public static final int none = 2131231155;
  public static final int normal = 2131231156;
  public static final int notification_background = 2131231157;
  public static final int notification_main_column = 2131231158;
  public static final int notification_main_column_container = 2131231159;
  public static final int parentPanel = 2131231164;
  public static final int progress = 2131231181;
  public static final int progress_circular = 2131231183;
  public static final int progress_horizontal = 2131231184;
  public static final int progress_number = 2131231185;
  public static final int progress_percent = 2131231186;
  public static final int radio = 2131231188;
  public static final int right = 2131231236;
  public static final int right_icon = 2131231237;
  public static final int right_side = 2131231238;
  public static final int screen = 2131231317;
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
  public static final int search_src_text = 2131231331;
  public static final int search_voice_btn = 2131231332;
  public static final int select_dialog_listview = 2131231334;
  public static final int shortcut = 2131231337;
  public static final int spacer = 2131231348;
  public static final int split_action_bar = 2131231349;
  public static final int src_atop = 2131231353;
  public static final int src_in = 2131231354;
  public static final int src_over = 2131231355;
  public static final int start = 2131231358;
  public static final int submenuarrow = 2131231360;
  public static final int submit_area = 2131231361;
  public static final int tabMode = 2131231365;
  public static final int tag_transition_group = 2131231385;
  public static final int tag_unhandled_key_event_manager = 2131231386;
  public static final int tag_unhandled_key_listeners = 2131231387;
  public static final int text = 2131231389;
  public static final int text2 = 2131231390;
  public static final int textSpacerNoButtons = 2131231391;
  public static final int textSpacerNoTitle = 2131231392;
  public static final int time = 2131231400;
  public static final int title = 2131231401;
  public static final int titleDividerNoCustom = 2131231402;
  public static final int title_template = 2131231404;
  public static final int top = 2131231406;
  public static final int topPanel = 2131231407;
  public static final int uniform = 2131231489;
  public static final int up = 2131231491;
  public static final int wrap_content = 2131231515;
}
