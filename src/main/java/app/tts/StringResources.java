/*
 * Int constants named after string resources, one per name, listed alphabetically with values
 * rising down the list.
 */
package app.tts;

/**
 * As static final ints set to literals, these are compile-time constants, so Java copies each
 * value into every class that uses it. Changing a value means recompiling those classes, or they
 * keep the old number.
 */
public final class StringResources
{
  public static final int abc_action_bar_home_description = 2131623938;
  public static final int abc_action_bar_up_description = 2131623939;
  public static final int abc_action_menu_overflow_description = 2131623940;
  public static final int abc_action_mode_done = 2131623941;
  public static final int abc_activity_chooser_view_see_all = 2131623942;
  public static final int abc_activitychooserview_choose_application = 2131623943;
  public static final int abc_capital_off = 2131623944;
  public static final int abc_capital_on = 2131623945;
  public static final int abc_font_family_body_1_material = 2131623946;
  public static final int abc_font_family_body_2_material = 2131623947;
  public static final int abc_font_family_button_material = 2131623948;
  public static final int abc_font_family_caption_material = 2131623949;
  public static final int abc_font_family_display_1_material = 2131623950;
  public static final int abc_font_family_display_2_material = 2131623951;
  public static final int abc_font_family_display_3_material = 2131623952;
  public static final int abc_font_family_display_4_material = 2131623953;
  public static final int abc_font_family_headline_material = 2131623954;
  public static final int abc_font_family_menu_material = 2131623955;
  public static final int abc_font_family_subhead_material = 2131623956;
  public static final int abc_font_family_title_material = 2131623957;
  public static final int abc_menu_alt_shortcut_label = 2131623958;
  public static final int abc_menu_ctrl_shortcut_label = 2131623959;
  public static final int abc_menu_delete_shortcut_label = 2131623960;
  public static final int abc_menu_enter_shortcut_label = 2131623961;
  public static final int abc_menu_function_shortcut_label = 2131623962;
  public static final int abc_menu_meta_shortcut_label = 2131623963;
  public static final int abc_menu_shift_shortcut_label = 2131623964;
  public static final int abc_menu_space_shortcut_label = 2131623965;
  public static final int abc_menu_sym_shortcut_label = 2131623966;
  public static final int abc_prepend_shortcut_label = 2131623967;
  public static final int abc_search_hint = 2131623968;
  public static final int abc_searchview_description_clear = 2131623969;
  public static final int abc_searchview_description_query = 2131623970;
  public static final int abc_searchview_description_search = 2131623971;
  public static final int abc_searchview_description_submit = 2131623972;
  public static final int abc_searchview_description_voice = 2131623973;
  public static final int abc_shareactionprovider_share_with = 2131623974;
  public static final int abc_shareactionprovider_share_with_application = 2131623975;
  public static final int abc_toolbar_collapse_description = 2131623976;
  public static final int app_name = 2131623988;
  public static final int key_sound_effect_volume = 2131624081;
  public static final int key_tts_voice_volume = 2131624082;
  public static final int roboto_condensed = 2131624144;
  public static final int roboto_light = 2131624145;
  public static final int roboto_medium = 2131624146;
  public static final int roboto_regular = 2131624147;
  public static final int search_menu_title = 2131624157;
  public static final int status_bar_notification_info_overflow = 2131624172;
  public static final int ttslib_OK = 2131624199;
  public static final int ttslib_cancel = 2131624200;
  public static final int ttslib_download = 2131624201;
  public static final int ttslib_download_audio_file = 2131624202;
  public static final int ttslib_download_tts = 2131624203;
  public static final int ttslib_initialize_tts = 2131624204;
  public static final int ttslib_loading = 2131624205;
  public static final int ttslib_no = 2131624206;
  public static final int ttslib_no_tts_engine = 2131624207;
  public static final int ttslib_select_tts = 2131624208;
  public static final int ttslib_setting = 2131624209;
  public static final int ttslib_test_result_tip = 2131624210;
  public static final int ttslib_tip = 2131624211;
  public static final int ttslib_tts_engine_list_title = 2131624212;
  public static final int ttslib_tts_not_hear_tip = 2131624213;
  public static final int ttslib_yes = 2131624214;
}
