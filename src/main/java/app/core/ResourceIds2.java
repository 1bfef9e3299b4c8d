/*
 * Groups named int constants in one final class. Each is a compile-time constant, so Java copies
 * its value into every class that reads it, and a changed value reaches such a class only after
 * that class is recompiled. Names are listed in sorted order, and values strictly increase down
 * the list, so all values are distinct.
 */
package app.core;

/**
 * No field depends on another, and nothing here is computed at run time.
 */
public final class ResourceIds2 {
    /**
     * This first run of 39 names, from here through abc_toolbar_collapse_description, takes
     * consecutive values 2131623938 to 2131623976, one per line.
     */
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
    /**
     * Values jump here: the line above ends at 2131623976 and this one starts at 2131623981, so
     * the step of one per line does not hold across groups; the ad_ names then run 2131623981 to
     * 2131623984.
     */
    public static final int ad_consent_dialog_title = 2131623981;
    public static final int ad_consent_tip = 2131623982;
    public static final int ad_continue = 2131623983;
    public static final int ad_privacy_policy = 2131623984;
    /**
     * app_name and appbar_scrolling_view_behavior take adjacent values, 2131623988 and 2131623989,
     * with 2131623985 to 2131623987 skipped before them.
     */
    public static final int app_name = 2131623988;
    public static final int appbar_scrolling_view_behavior = 2131623989;
    /**
     * Another jump, from 2131623989 to 2131624003; from here on values keep rising but with
     * irregular gaps, and character_counter_ names take the adjacent pair 2131624010 and
     * 2131624011.
     */
    public static final int bottom_sheet_behavior = 2131624003;
    public static final int character_counter_content_description = 2131624010;
    public static final int character_counter_pattern = 2131624011;
    /**
     * The 18 common_ names from here to common_signin_button_text_long take consecutive values
     * 2131624015 to 2131624032.
     */
    public static final int common_google_play_services_enable_button = 2131624015;
    public static final int common_google_play_services_enable_text = 2131624016;
    public static final int common_google_play_services_enable_title = 2131624017;
    public static final int common_google_play_services_install_button = 2131624018;
    public static final int common_google_play_services_install_text = 2131624019;
    public static final int common_google_play_services_install_title = 2131624020;
    public static final int common_google_play_services_notification_channel_name = 2131624021;
    public static final int common_google_play_services_notification_ticker = 2131624022;
    public static final int common_google_play_services_unknown_issue = 2131624023;
    public static final int common_google_play_services_unsupported_text = 2131624024;
    public static final int common_google_play_services_update_button = 2131624025;
    public static final int common_google_play_services_update_text = 2131624026;
    public static final int common_google_play_services_update_title = 2131624027;
    public static final int common_google_play_services_updating_text = 2131624028;
    public static final int common_google_play_services_wear_update_text = 2131624029;
    public static final int common_open_on_phone = 2131624030;
    public static final int common_signin_button_text = 2131624031;
    public static final int common_signin_button_text_long = 2131624032;
    /**
     * The fab_ pair is consecutive at 2131624049 and 2131624050;
     * hide_bottom_view_on_scroll_behavior follows at 2131624069 and install at 2131624075.
     */
    public static final int fab_transformation_scrim_behavior = 2131624049;
    public static final int fab_transformation_sheet_behavior = 2131624050;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624069;
    public static final int install = 2131624075;
    /**
     * mtrl_chip_close_icon_content_description and multi_language_default_text are consecutive,
     * then password_toggle_content_description skips one value to land on 2131624118.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131624115;
    public static final int multi_language_default_text = 2131624116;
    public static final int password_toggle_content_description = 2131624118;
    /**
     * The four path_ names continue directly after 2131624118, taking 2131624119 through
     * 2131624122.
     */
    public static final int path_password_eye = 2131624119;
    public static final int path_password_eye_mask_strike_through = 2131624120;
    public static final int path_password_eye_mask_visible = 2131624121;
    public static final int path_password_strike_through = 2131624122;
    /**
     * The four roboto_ names take consecutive values 2131624144 to 2131624147.
     */
    public static final int roboto_condensed = 2131624144;
    public static final int roboto_light = 2131624145;
    public static final int roboto_medium = 2131624146;
    public static final int roboto_regular = 2131624147;
    /**
     * search_menu_title and status_bar_notification_info_overflow each stand alone, at 2131624157
     * and 2131624172.
     */
    public static final int search_menu_title = 2131624157;
    public static final int status_bar_notification_info_overflow = 2131624172;
    /**
     * The 16 ttslib_ names run consecutively from 2131624199 to 2131624214; ttslib_OK sorts first
     * because uppercase letters order before lowercase ones.
     */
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
    /**
     * The 29 wp_ names, the last group, run consecutively from 2131624228 to 2131624256; with no
     * gaps inside this run, keeping values ascending in name order after inserting a name here
     * would mean renumbering every constant after it.
     */
    public static final int wp_add_time = 2131624228;
    public static final int wp_animation = 2131624229;
    public static final int wp_challenge_almost_there = 2131624230;
    public static final int wp_challenge_cheer = 2131624231;
    public static final int wp_challenge_go = 2131624232;
    public static final int wp_challenge_half_complte = 2131624233;
    public static final int wp_come_back_in_30_min = 2131624234;
    public static final int wp_continue_text = 2131624235;
    public static final int wp_each_side = 2131624236;
    public static final int wp_have_a_rest = 2131624237;
    public static final int wp_minute = 2131624238;
    public static final int wp_next = 2131624239;
    public static final int wp_quit = 2131624240;
    /**
     * The seven wp_quit_text_ constants are consecutive, 2131624241 to 2131624247, the seventh
     * carrying an _en suffix the others lack.
     */
    public static final int wp_quit_text_1 = 2131624241;
    public static final int wp_quit_text_2 = 2131624242;
    public static final int wp_quit_text_3 = 2131624243;
    public static final int wp_quit_text_4 = 2131624244;
    public static final int wp_quit_text_5 = 2131624245;
    public static final int wp_quit_text_6 = 2131624246;
    public static final int wp_quit_text_7_en = 2131624247;
    public static final int wp_ready_to_go = 2131624248;
    public static final int wp_seconds = 2131624249;
    public static final int wp_skip = 2131624250;
    public static final int wp_slide_right = 2131624251;
    public static final int wp_start = 2131624252;
    public static final int wp_the_next = 2131624253;
    public static final int wp_tip_add_rest_time = 2131624254;
    public static final int wp_v_half_time = 2131624255;
    public static final int wp_video = 2131624256;
}
