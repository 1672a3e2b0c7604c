package com.renrelio.Timebox;

import android.support.annotation.DrawableRes;

/**
 * Class containing all the application's resources' references. Platform <br>
 * resources' references are not included.
 */
public final class R2 {
	/**
	 * Nested class for resources of type drawable.
	 */
	public static final class drawable {
		/**
		 * Each field is a static final int set to a literal, so it is a compile-time constant. It
		 * can therefore go where Java requires a constant, such as annotation values and switch
		 * case labels. A non-final int cannot be used there. Each value must stay equal to the id
		 * the Android build gives the drawable of the same name. A stale value either loads a
		 * different drawable or makes Resources.getDrawable throw Resources.NotFoundException.
		 */
		@DrawableRes
		public static final int icon_gellery_1_w3x = 0x7f070122;
		/**
		 * The ids follow the Android 0xPPTTEEEE resource id layout. In 0x7f070122 the package byte
		 * is 0x7f, the type byte 0x07 is shared by every entry in this class, and 0x0122 is the
		 * entry index. So all fields here differ only in their low 16 bits.
		 */
		@DrawableRes
		public static final int icon_gellery_b_o3x = 0x7f070123;
		@DrawableRes
		public static final int icon_gellery_b_w3x = 0x7f070124;
		@DrawableRes
		public static final int icon_gellery_d_h3x = 0x7f070125;
		@DrawableRes
		public static final int icon_gellery_d_o3x = 0x7f070126;
		@DrawableRes
		public static final int icon_gellery_d_w3x = 0x7f070127;
		@DrawableRes
		public static final int icon_gellery_l_h3x = 0x7f070128;
		@DrawableRes
		public static final int icon_gellery_l_o3x = 0x7f070129;
		@DrawableRes
		public static final int icon_gellery_l_w3x = 0x7f07012a;
		@DrawableRes
		public static final int icon_gellery_q_h3x = 0x7f07012b;
		@DrawableRes
		public static final int icon_gellery_q_o3x = 0x7f07012c;
		@DrawableRes
		public static final int icon_gellery_q_w3x = 0x7f07012d;
		@DrawableRes
		public static final int icon_gellery_x_h3x = 0x7f07012e;
		@DrawableRes
		public static final int icon_gellery_x_o3x = 0x7f07012f;
		@DrawableRes
		public static final int icon_gellery_x_w3x = 0x7f070130;
		@DrawableRes
		public static final int icon_gellery_y_h3x = 0x7f070131;
		@DrawableRes
		public static final int icon_gellery_y_o3x = 0x7f070132;
		@DrawableRes
		public static final int icon_gellery_y_w3x = 0x7f070133;
		@DrawableRes
		public static final int icon_home_alarm_h3x = 0x7f070134;
		@DrawableRes
		public static final int icon_home_alarm_w3x = 0x7f070135;
		@DrawableRes
		public static final int icon_home_anim_w3x = 0x7f070136;
		@DrawableRes
		public static final int icon_home_cele_h3x = 0x7f070137;
		@DrawableRes
		public static final int icon_home_cele_w3x = 0x7f070138;
		@DrawableRes
		public static final int icon_home_design_w3x = 0x7f070139;
		@DrawableRes
		public static final int icon_home_fewcoluds_d_m3x = 0x7f07013a;
		@DrawableRes
		public static final int icon_home_fm_h3x = 0x7f07013b;
		@DrawableRes
		public static final int icon_home_fm_w3x = 0x7f07013c;
		@DrawableRes
		public static final int icon_home_gallery_w3x = 0x7f07013d;
		@DrawableRes
		public static final int icon_home_game_h3x = 0x7f07013e;
		@DrawableRes
		public static final int icon_home_game_w3x = 0x7f07013f;
		@DrawableRes
		public static final int icon_home_h3x = 0x7f070140;
		@DrawableRes
		public static final int icon_home_music_w3x = 0x7f070141;
		@DrawableRes
		public static final int icon_home_o3x = 0x7f070142;
		@DrawableRes
		public static final int icon_home_planner_h3x = 0x7f070143;
		@DrawableRes
		public static final int icon_home_planner_w3x = 0x7f070144;
		@DrawableRes
		public static final int icon_home_sleep_h3x = 0x7f070145;
		@DrawableRes
		public static final int icon_home_sleep_w3x = 0x7f070146;
		@DrawableRes
		public static final int icon_home_talk_h3x = 0x7f070147;
		@DrawableRes
		public static final int icon_home_talk_w3x = 0x7f070148;
		@DrawableRes
		public static final int icon_home_tool_w3x = 0x7f070149;
		@DrawableRes
		public static final int icon_home_w3x = 0x7f07014a;
		@DrawableRes
		public static final int icon_home_werther_w3x = 0x7f07014b;
		/**
		 * The ids rise by exactly one in name order with no gaps. For example,
		 * icon_home_werther_w3x is 0x7f07014b and icon_l_0 is 0x7f07014c. Across the class that
		 * gives 0x7f070240 - 0x7f070122 + 1 = 287 entries, one per field. Changing one value by
		 * hand without the others breaks that one-to-one match with the drawables.
		 */
		@DrawableRes
		public static final int icon_l_0 = 0x7f07014c;
		@DrawableRes
		public static final int icon_l_100 = 0x7f07014d;
		@DrawableRes
		public static final int icon_loading_3x = 0x7f07014e;
		@DrawableRes
		public static final int icon_love_h3x = 0x7f07014f;
		@DrawableRes
		public static final int icon_love_r3x = 0x7f070150;
		@DrawableRes
		public static final int icon_love_w3x = 0x7f070151;
		@DrawableRes
		public static final int icon_max_chat_desgin_h = 0x7f070152;
		@DrawableRes
		public static final int icon_max_chat_photo_h = 0x7f070153;
		@DrawableRes
		public static final int icon_more_o3x = 0x7f070154;
		@DrawableRes
		public static final int icon_more_w3x = 0x7f070155;
		@DrawableRes
		public static final int icon_nickname_h3x = 0x7f070156;
		@DrawableRes
		public static final int icon_ok = 0x7f070157;
		@DrawableRes
		public static final int icon_password_h3x = 0x7f070158;
		@DrawableRes
		public static final int icon_planner_baby6_c3x = 0x7f070159;
		@DrawableRes
		public static final int icon_planner_baby6_h3x = 0x7f07015a;
		@DrawableRes
		public static final int icon_planner_chil6_c3x = 0x7f07015b;
		@DrawableRes
		public static final int icon_planner_chil6_h3x = 0x7f07015c;
		@DrawableRes
		public static final int icon_planner_pl_c3x = 0x7f07015d;
		@DrawableRes
		public static final int icon_planner_pl_h3x = 0x7f07015e;
		@DrawableRes
		public static final int icon_planner_recommen_c3x = 0x7f07015f;
		@DrawableRes
		public static final int icon_planner_recommen_h3x = 0x7f070160;
		@DrawableRes
		public static final int icon_planner_w3x = 0x7f070161;
		@DrawableRes
		public static final int icon_planner_y_o3x = 0x7f070162;
		@DrawableRes
		public static final int icon_resrt_b_w3x = 0x7f070163;
		/**
		 * The order is by character, and '_' (0x5F) sorts before 'b' (0x62). So icon_sb__b3x
		 * (0x7f070164) and icon_sb__r3x come before icon_sb_b3x (0x7f070166). The double and
		 * single underscore names are distinct entries with distinct ids.
		 */
		@DrawableRes
		public static final int icon_sb__b3x = 0x7f070164;
		@DrawableRes
		public static final int icon_sb__r3x = 0x7f070165;
		@DrawableRes
		public static final int icon_sb_b3x = 0x7f070166;
		@DrawableRes
		public static final int icon_sb_r3x = 0x7f070167;
		@DrawableRes
		public static final int icon_search_s_h3x = 0x7f070168;
		@DrawableRes
		public static final int icon_set_w3x = 0x7f070169;
		@DrawableRes
		public static final int icon_sex_h3x = 0x7f07016a;
		@DrawableRes
		public static final int icon_tools_scoreboard3x = 0x7f07016b;
		@DrawableRes
		public static final int icon_weather_airp_c13x = 0x7f07016c;
		@DrawableRes
		public static final int icon_weather_airp_c3x = 0x7f07016d;
		/**
		 * icon_weather_airp_c3x2 is its own entry with id 0x7f07016e. It is not an alias of
		 * icon_weather_airp_c3x (0x7f07016d), so the two names are not interchangeable.
		 */
		@DrawableRes
		public static final int icon_weather_airp_c3x2 = 0x7f07016e;
		@DrawableRes
		public static final int icon_weather_duc3x = 0x7f07016f;
		@DrawableRes
		public static final int icon_weather_duf3x = 0x7f070170;
		@DrawableRes
		public static final int icon_weather_fewcoluds_d_m3x = 0x7f070171;
		@DrawableRes
		public static final int icon_weather_fewcoluds_d_s3x = 0x7f070172;
		@DrawableRes
		public static final int icon_weather_hum_c3x = 0x7f070173;
		@DrawableRes
		public static final int icon_weather_hum_c3x2 = 0x7f070174;
		@DrawableRes
		public static final int icon_weather_indoor_c13x = 0x7f070175;
		@DrawableRes
		public static final int icon_weather_indoor_c3x = 0x7f070176;
		@DrawableRes
		public static final int icon_weather_indoor_c3x2 = 0x7f070177;
		@DrawableRes
		public static final int icon_weather_nose_c13x = 0x7f070178;
		@DrawableRes
		public static final int icon_weather_nose_c3x = 0x7f070179;
		@DrawableRes
		public static final int journal_icon_xinjian = 0x7f07017a;
		@DrawableRes
		public static final int layer_btdown_back = 0x7f07017b;
		@DrawableRes
		public static final int layer_btdown_next = 0x7f07017c;
		@DrawableRes
		public static final int light_three_mode_1 = 0x7f07017d;
		@DrawableRes
		public static final int light_three_mode_2 = 0x7f07017e;
		@DrawableRes
		public static final int light_three_mode_3 = 0x7f07017f;
		@DrawableRes
		public static final int light_three_mode_4 = 0x7f070180;
		@DrawableRes
		public static final int line_shape_normal = 0x7f070181;
		@DrawableRes
		public static final int linear_seletor = 0x7f070182;
		@DrawableRes
		public static final int linear_shape_hover = 0x7f070183;
		@DrawableRes
		public static final int mix_sound_selector = 0x7f070184;
		@DrawableRes
		public static final int mix_sound_selector1 = 0x7f070185;
		@DrawableRes
		public static final int mix_sound_selector2 = 0x7f070186;
		@DrawableRes
		public static final int mix_sound_selector3 = 0x7f070187;
		@DrawableRes
		public static final int mix_sound_selector4 = 0x7f070188;
		@DrawableRes
		public static final int mix_sound_selector5 = 0x7f070189;
		@DrawableRes
		public static final int mix_sound_selector6 = 0x7f07018a;
		@DrawableRes
		public static final int mix_sound_selector7 = 0x7f07018b;
		@DrawableRes
		public static final int mix_sound_selector8 = 0x7f07018c;
		@DrawableRes
		public static final int music_play3x = 0x7f07018d;
		@DrawableRes
		public static final int music_playlist = 0x7f07018e;
		@DrawableRes
		public static final int music_volume_max3x = 0x7f07018f;
		@DrawableRes
		public static final int music_volume_min3x = 0x7f070190;
		@DrawableRes
		public static final int navigation_empty_icon = 0x7f070191;
		@DrawableRes
		public static final int notification1 = 0x7f070192;
		/**
		 * Names compare character by character, not numerically. That is why notification10
		 * (0x7f070193) sits between notification1 (0x7f070192) and notification2 (0x7f070194).
		 * Code that derives an id by adding an offset to notification1 would therefore pick the
		 * wrong entry.
		 */
		@DrawableRes
		public static final int notification10 = 0x7f070193;
		@DrawableRes
		public static final int notification2 = 0x7f070194;
		@DrawableRes
		public static final int notification3 = 0x7f070195;
		@DrawableRes
		public static final int notification4 = 0x7f070196;
		@DrawableRes
		public static final int notification5_1 = 0x7f070197;
		@DrawableRes
		public static final int notification6 = 0x7f070198;
		@DrawableRes
		public static final int notification7 = 0x7f070199;
		@DrawableRes
		public static final int notification8 = 0x7f07019a;
		@DrawableRes
		public static final int notification9 = 0x7f07019b;
		@DrawableRes
		public static final int notification_action_background = 0x7f07019c;
		@DrawableRes
		public static final int notification_bg = 0x7f07019d;
		@DrawableRes
		public static final int notification_bg_low = 0x7f07019e;
		@DrawableRes
		public static final int notification_bg_low_normal = 0x7f07019f;
		@DrawableRes
		public static final int notification_bg_low_pressed = 0x7f0701a0;
		@DrawableRes
		public static final int notification_bg_normal = 0x7f0701a1;
		@DrawableRes
		public static final int notification_bg_normal_pressed = 0x7f0701a2;
		@DrawableRes
		public static final int notification_icon_background = 0x7f0701a3;
		@DrawableRes
		public static final int notification_template_icon_bg = 0x7f0701a4;
		@DrawableRes
		public static final int notification_template_icon_low_bg = 0x7f0701a5;
		@DrawableRes
		public static final int notification_tile_bg = 0x7f0701a6;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg = 0x7f0701a7;
		@DrawableRes
		public static final int palette_bg_box_h = 0x7f0701a8;
		@DrawableRes
		public static final int palette_btn_c = 0x7f0701a9;
		@DrawableRes
		public static final int palette_icon_anjian = 0x7f0701aa;
		@DrawableRes
		public static final int pic_dis_103x = 0x7f0701ab;
		@DrawableRes
		public static final int pic_dis_5003x = 0x7f0701ac;
		@DrawableRes
		public static final int pic_dis_aurbulb3x = 0x7f0701ad;
		@DrawableRes
		public static final int pic_dis_outdoor3x = 0x7f0701ae;
		@DrawableRes
		public static final int pic_dis_party3x = 0x7f0701af;
		@DrawableRes
		public static final int pic_dis_timebox3x = 0x7f0701b0;
		@DrawableRes
		public static final int pic_dis_travel3x = 0x7f0701b1;
		@DrawableRes
		public static final int pic_game_mini3x = 0x7f0701b2;
		@DrawableRes
		public static final int pic_notifi_timeox_chat3x = 0x7f0701b3;
		@DrawableRes
		public static final int pic_sl_guitar3x = 0x7f0701b4;
		@DrawableRes
		public static final int pic_sl_nocturme3x = 0x7f0701b5;
		@DrawableRes
		public static final int pic_ss_timebox_s3x = 0x7f0701b6;
		@DrawableRes
		public static final int pic_stopwatch_s3x = 0x7f0701b7;
		@DrawableRes
		public static final int pic_stopwatch_timebox3x = 0x7f0701b8;
		@DrawableRes
		public static final int progress_web_states = 0x7f0701b9;
		@DrawableRes
		public static final int radio_bg_color1_select = 0x7f0701ba;
		@DrawableRes
		public static final int radio_bg_color2_select = 0x7f0701bb;
		@DrawableRes
		public static final int radio_bg_color3_select = 0x7f0701bc;
		@DrawableRes
		public static final int radio_bg_color4_select = 0x7f0701bd;
		@DrawableRes
		public static final int radio_bg_color5_select = 0x7f0701be;
		@DrawableRes
		public static final int radio_bg_color6_select = 0x7f0701bf;
		@DrawableRes
		public static final int radio_bg_color7_select = 0x7f0701c0;
		@DrawableRes
		public static final int radio_bg_color8_select = 0x7f0701c1;
		@DrawableRes
		public static final int radio_bottom_discovery_selector = 0x7f0701c2;
		@DrawableRes
		public static final int radio_bottom_home_selector = 0x7f0701c3;
		@DrawableRes
		public static final int radio_bottom_light_selector = 0x7f0701c4;
		@DrawableRes
		public static final int radio_bottom_more_selector = 0x7f0701c5;
		@DrawableRes
		public static final int radio_bottom_share_selector = 0x7f0701c6;
		/**
		 * The rc_ entries carry on in the same id sequence as the entries above. They share the
		 * same type byte and have no separate range, so the prefix cannot tell an rc_ id apart
		 * from any other id here.
		 */
		@DrawableRes
		public static final int rc_ac_audio_file_icon = 0x7f0701c7;
		@DrawableRes
		public static final int rc_ac_btn_file_download_open_button = 0x7f0701c8;
		@DrawableRes
		public static final int rc_ac_file_preview = 0x7f0701c9;
		@DrawableRes
		public static final int rc_ac_other_file_icon = 0x7f0701ca;
		@DrawableRes
		public static final int rc_ac_ram_icon = 0x7f0701cb;
		@DrawableRes
		public static final int rc_ac_sd_card_icon = 0x7f0701cc;
		@DrawableRes
		public static final int rc_ac_text_file_icon = 0x7f0701cd;
		@DrawableRes
		public static final int rc_ac_video_file_icon = 0x7f0701ce;
		@DrawableRes
		public static final int rc_ad_list_audio_icon = 0x7f0701cf;
		@DrawableRes
		public static final int rc_ad_list_file_checked = 0x7f0701d0;
		@DrawableRes
		public static final int rc_ad_list_file_icon = 0x7f0701d1;
		@DrawableRes
		public static final int rc_ad_list_file_unchecked = 0x7f0701d2;
		@DrawableRes
		public static final int rc_ad_list_folder_icon = 0x7f0701d3;
		@DrawableRes
		public static final int rc_ad_list_other_icon = 0x7f0701d4;
		@DrawableRes
		public static final int rc_ad_list_video_icon = 0x7f0701d5;
		@DrawableRes
		public static final int rc_add_people = 0x7f0701d6;
		@DrawableRes
		public static final int rc_an_voice_receive = 0x7f0701d7;
		@DrawableRes
		public static final int rc_an_voice_sent = 0x7f0701d8;
		@DrawableRes
		public static final int rc_audio_toggle = 0x7f0701d9;
		@DrawableRes
		public static final int rc_audio_toggle_hover = 0x7f0701da;
		@DrawableRes
		public static final int rc_back_icon = 0x7f0701db;
		@DrawableRes
		public static final int rc_bg_item = 0x7f0701dc;
		@DrawableRes
		public static final int rc_bg_mentionlist_item = 0x7f0701dd;
		@DrawableRes
		public static final int rc_bg_menu = 0x7f0701de;
		@DrawableRes
		public static final int rc_bg_sidebar = 0x7f0701df;
		@DrawableRes
		public static final int rc_bg_toast = 0x7f0701e0;
		@DrawableRes
		public static final int rc_bg_voice_popup = 0x7f0701e1;
		@DrawableRes
		public static final int rc_btn_download_cancel = 0x7f0701e2;
		@DrawableRes
		public static final int rc_btn_input = 0x7f0701e3;
		@DrawableRes
		public static final int rc_btn_open_file_normal = 0x7f0701e4;
		@DrawableRes
		public static final int rc_btn_open_file_selected = 0x7f0701e5;
		@DrawableRes
		public static final int rc_btn_pub_service_enter_hover = 0x7f0701e6;
		@DrawableRes
		public static final int rc_btn_pub_service_enter_normal = 0x7f0701e7;
		@DrawableRes
		public static final int rc_btn_pub_service_follow_hover = 0x7f0701e8;
		@DrawableRes
		public static final int rc_btn_pub_service_follow_normal = 0x7f0701e9;
		@DrawableRes
		public static final int rc_btn_public_service_enter_selector = 0x7f0701ea;
		@DrawableRes
		public static final int rc_btn_public_service_unfollow_selector = 0x7f0701eb;
		@DrawableRes
		public static final int rc_btn_send = 0x7f0701ec;
		@DrawableRes
		public static final int rc_btn_send_hover = 0x7f0701ed;
		@DrawableRes
		public static final int rc_btn_send_normal = 0x7f0701ee;
		@DrawableRes
		public static final int rc_btn_voice = 0x7f0701ef;
		@DrawableRes
		public static final int rc_btn_voice_hover = 0x7f0701f0;
		@DrawableRes
		public static final int rc_btn_voice_normal = 0x7f0701f1;
		@DrawableRes
		public static final int rc_complete = 0x7f0701f2;
		@DrawableRes
		public static final int rc_complete_hover = 0x7f0701f3;
		@DrawableRes
		public static final int rc_conversation_list_empty = 0x7f0701f4;
		@DrawableRes
		public static final int rc_conversation_list_msg_send_failure = 0x7f0701f5;
		@DrawableRes
		public static final int rc_conversation_list_msg_sending = 0x7f0701f6;
		@DrawableRes
		public static final int rc_conversation_newmsg = 0x7f0701f7;
		@DrawableRes
		public static final int rc_corner_location_style = 0x7f0701f8;
		@DrawableRes
		public static final int rc_corner_popup_dialog_style = 0x7f0701f9;
		@DrawableRes
		public static final int rc_corner_style = 0x7f0701fa;
		@DrawableRes
		public static final int rc_corner_voice_style = 0x7f0701fb;
		@DrawableRes
		public static final int rc_cs_admin = 0x7f0701fc;
		@DrawableRes
		public static final int rc_cs_admin_hover = 0x7f0701fd;
		@DrawableRes
		public static final int rc_cs_admin_selector = 0x7f0701fe;
		@DrawableRes
		public static final int rc_cs_corner_single_check_style = 0x7f0701ff;
		@DrawableRes
		public static final int rc_cs_group_cancel_normal = 0x7f070200;
		@DrawableRes
		public static final int rc_cs_group_cancel_pressed = 0x7f070201;
		@DrawableRes
		public static final int rc_cs_group_check = 0x7f070202;
		@DrawableRes
		public static final int rc_cs_group_checkbox_selector = 0x7f070203;
		@DrawableRes
		public static final int rc_cs_group_dialog_cancel_selector = 0x7f070204;
		@DrawableRes
		public static final int rc_cs_group_dialog_ok_selector = 0x7f070205;
		@DrawableRes
		public static final int rc_cs_group_list_divide_line = 0x7f070206;
		@DrawableRes
		public static final int rc_cs_group_ok_disabled = 0x7f070207;
		@DrawableRes
		public static final int rc_cs_group_ok_normal = 0x7f070208;
		@DrawableRes
		public static final int rc_cs_group_ok_pressed = 0x7f070209;
		@DrawableRes
		public static final int rc_cs_group_ok_text_selector = 0x7f07020a;
		@DrawableRes
		public static final int rc_cs_group_uncheck = 0x7f07020b;
		@DrawableRes
		public static final int rc_cs_list_divider_style = 0x7f07020c;
		@DrawableRes
		public static final int rc_default_discussion_portrait = 0x7f07020d;
		@DrawableRes
		public static final int rc_default_group_portrait = 0x7f07020e;
		@DrawableRes
		public static final int rc_default_portrait = 0x7f07020f;
		@DrawableRes
		public static final int rc_ed_pub_service_search_hover = 0x7f070210;
		@DrawableRes
		public static final int rc_ed_pub_service_search_normal = 0x7f070211;
		@DrawableRes
		public static final int rc_ed_public_service_search_selector = 0x7f070212;
		@DrawableRes
		public static final int rc_edit_text_background = 0x7f070213;
		@DrawableRes
		public static final int rc_edit_text_background_hover = 0x7f070214;
		@DrawableRes
		public static final int rc_edit_text_background_selector = 0x7f070215;
		@DrawableRes
		public static final int rc_emoji_grid_item_selector = 0x7f070216;
		@DrawableRes
		public static final int rc_emotion_toggle = 0x7f070217;
		@DrawableRes
		public static final int rc_emotion_toggle_hover = 0x7f070218;
		@DrawableRes
		public static final int rc_emotion_toggle_selector = 0x7f070219;
		@DrawableRes
		public static final int rc_ext_indicator = 0x7f07021a;
		@DrawableRes
		public static final int rc_ext_indicator_hover = 0x7f07021b;
		@DrawableRes
		public static final int rc_ext_location_marker = 0x7f07021c;
		@DrawableRes
		public static final int rc_ext_location_tip = 0x7f07021d;
		@DrawableRes
		public static final int rc_ext_locator = 0x7f07021e;
		@DrawableRes
		public static final int rc_ext_my_locator = 0x7f07021f;
		@DrawableRes
		public static final int rc_ext_plugin_image = 0x7f070220;
		@DrawableRes
		public static final int rc_ext_plugin_image_pressed = 0x7f070221;
		@DrawableRes
		public static final int rc_ext_plugin_image_selector = 0x7f070222;
		@DrawableRes
		public static final int rc_ext_plugin_location = 0x7f070223;
		@DrawableRes
		public static final int rc_ext_plugin_location_pressed = 0x7f070224;
		@DrawableRes
		public static final int rc_ext_plugin_location_selector = 0x7f070225;
		@DrawableRes
		public static final int rc_ext_plugin_toggle = 0x7f070226;
		@DrawableRes
		public static final int rc_ext_plugin_toggle_hover = 0x7f070227;
		@DrawableRes
		public static final int rc_ext_realtime_default_avatar = 0x7f070228;
		@DrawableRes
		public static final int rc_ext_tab_add = 0x7f070229;
		@DrawableRes
		public static final int rc_ext_voice_btn_hover = 0x7f07022a;
		@DrawableRes
		public static final int rc_ext_voice_btn_normal = 0x7f07022b;
		@DrawableRes
		public static final int rc_file_icon_audio = 0x7f07022c;
		@DrawableRes
		public static final int rc_file_icon_cancel = 0x7f07022d;
		@DrawableRes
		public static final int rc_file_icon_else = 0x7f07022e;
		@DrawableRes
		public static final int rc_file_icon_excel = 0x7f07022f;
		@DrawableRes
		public static final int rc_file_icon_file = 0x7f070230;
		@DrawableRes
		public static final int rc_file_icon_picture = 0x7f070231;
		@DrawableRes
		public static final int rc_file_icon_video = 0x7f070232;
		@DrawableRes
		public static final int rc_file_icon_word = 0x7f070233;
		@DrawableRes
		public static final int rc_fr_file_list_ad_icon_file = 0x7f070234;
		@DrawableRes
		public static final int rc_fr_file_list_ad_icon_folder = 0x7f070235;
		@DrawableRes
		public static final int rc_grid_camera = 0x7f070236;
		@DrawableRes
		public static final int rc_grid_image_default = 0x7f070237;
		@DrawableRes
		public static final int rc_ic_bubble_left = 0x7f070238;
		@DrawableRes
		public static final int rc_ic_bubble_left_file = 0x7f070239;
		@DrawableRes
		public static final int rc_ic_bubble_no_left = 0x7f07023a;
		@DrawableRes
		public static final int rc_ic_bubble_no_right = 0x7f07023b;
		@DrawableRes
		public static final int rc_ic_bubble_right = 0x7f07023c;
		@DrawableRes
		public static final int rc_ic_bubble_right_file = 0x7f07023d;
		@DrawableRes
		public static final int rc_ic_bubble_white = 0x7f07023e;
		@DrawableRes
		public static final int rc_ic_def_coversation_portrait = 0x7f07023f;
		@DrawableRes
		public static final int rc_ic_def_msg_portrait = 0x7f070240;
	}

}
