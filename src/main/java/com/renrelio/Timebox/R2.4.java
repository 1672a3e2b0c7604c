package com.renrelio.Timebox;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as static final ints set from literals, which makes them
 * compile-time constants. The compiler copies each value into every class that reads it, so a
 * changed value reaches those classes only after they are recompiled. Being constants also lets
 * the fields appear in annotation arguments and switch case labels, which fields that are merely
 * static cannot.
 */
public final class R2 {
	/**
	 * Static nested class, so no outer instance is needed and references read as R2.drawable.name.
	 * The lowercase name follows the resource type it groups.
	 */
	public static final class drawable {
		/**
		 * The annotation has no runtime effect. It lets lint check that these ints go only where a
		 * drawable resource id is expected, and flag them when passed where another resource type
		 * is required.
		 */
		@DrawableRes
		public static final int rc_ic_def_rich_content = 0x7f070241;
		@DrawableRes
		public static final int rc_ic_emoji_block = 0x7f070242;
		@DrawableRes
		public static final int rc_ic_files_normal = 0x7f070243;
		@DrawableRes
		public static final int rc_ic_files_pressed = 0x7f070244;
		@DrawableRes
		public static final int rc_ic_files_selector = 0x7f070245;
		@DrawableRes
		public static final int rc_ic_location = 0x7f070246;
		@DrawableRes
		public static final int rc_ic_location_item_default = 0x7f070247;
		@DrawableRes
		public static final int rc_ic_location_normal = 0x7f070248;
		@DrawableRes
		public static final int rc_ic_location_pressed = 0x7f070249;
		@DrawableRes
		public static final int rc_ic_message_block = 0x7f07024a;
		@DrawableRes
		public static final int rc_ic_no = 0x7f07024b;
		@DrawableRes
		public static final int rc_ic_no_hover = 0x7f07024c;
		@DrawableRes
		public static final int rc_ic_no_selector = 0x7f07024d;
		@DrawableRes
		public static final int rc_ic_notice_loading = 0x7f07024e;
		@DrawableRes
		public static final int rc_ic_notice_point = 0x7f07024f;
		/**
		 * Callers must use each name exactly as it is declared, wraning included. No alias exists,
		 * so renaming a field breaks every reference to it until all of them are changed together.
		 * Renaming the field does not rename the resource it points to.
		 */
		@DrawableRes
		public static final int rc_ic_notice_wraning = 0x7f070250;
		@DrawableRes
		public static final int rc_ic_phone_normal = 0x7f070251;
		@DrawableRes
		public static final int rc_ic_phone_pressed = 0x7f070252;
		@DrawableRes
		public static final int rc_ic_phone_selector = 0x7f070253;
		@DrawableRes
		public static final int rc_ic_setting_friends_add = 0x7f070254;
		@DrawableRes
		public static final int rc_ic_setting_friends_delete = 0x7f070255;
		@DrawableRes
		public static final int rc_ic_star = 0x7f070256;
		@DrawableRes
		public static final int rc_ic_star_hover = 0x7f070257;
		@DrawableRes
		public static final int rc_ic_star_selector = 0x7f070258;
		@DrawableRes
		public static final int rc_ic_voice_receive = 0x7f070259;
		@DrawableRes
		public static final int rc_ic_voice_receive_play1 = 0x7f07025a;
		@DrawableRes
		public static final int rc_ic_voice_receive_play2 = 0x7f07025b;
		@DrawableRes
		public static final int rc_ic_voice_receive_play3 = 0x7f07025c;
		@DrawableRes
		public static final int rc_ic_voice_sent = 0x7f07025d;
		@DrawableRes
		public static final int rc_ic_voice_sent_play1 = 0x7f07025e;
		@DrawableRes
		public static final int rc_ic_voice_sent_play2 = 0x7f07025f;
		@DrawableRes
		public static final int rc_ic_voice_sent_play3 = 0x7f070260;
		@DrawableRes
		public static final int rc_ic_volume_0 = 0x7f070261;
		@DrawableRes
		public static final int rc_ic_volume_1 = 0x7f070262;
		@DrawableRes
		public static final int rc_ic_volume_2 = 0x7f070263;
		@DrawableRes
		public static final int rc_ic_volume_3 = 0x7f070264;
		@DrawableRes
		public static final int rc_ic_volume_4 = 0x7f070265;
		@DrawableRes
		public static final int rc_ic_volume_5 = 0x7f070266;
		@DrawableRes
		public static final int rc_ic_volume_6 = 0x7f070267;
		@DrawableRes
		public static final int rc_ic_volume_7 = 0x7f070268;
		@DrawableRes
		public static final int rc_ic_volume_8 = 0x7f070269;
		@DrawableRes
		public static final int rc_ic_volume_cancel = 0x7f07026a;
		@DrawableRes
		public static final int rc_ic_volume_wraning = 0x7f07026b;
		@DrawableRes
		public static final int rc_ic_warning = 0x7f07026c;
		@DrawableRes
		public static final int rc_ic_yes = 0x7f07026d;
		@DrawableRes
		public static final int rc_ic_yes_hover = 0x7f07026e;
		@DrawableRes
		public static final int rc_ic_yes_selector = 0x7f07026f;
		@DrawableRes
		public static final int rc_icon_admin = 0x7f070270;
		@DrawableRes
		public static final int rc_icon_admin_hover = 0x7f070271;
		@DrawableRes
		public static final int rc_icon_emoji_delete = 0x7f070272;
		@DrawableRes
		public static final int rc_icon_rt_message_left = 0x7f070273;
		@DrawableRes
		public static final int rc_icon_rt_message_right = 0x7f070274;
		@DrawableRes
		public static final int rc_image_default = 0x7f070275;
		@DrawableRes
		public static final int rc_image_error = 0x7f070276;
		@DrawableRes
		public static final int rc_img_camera = 0x7f070277;
		@DrawableRes
		public static final int rc_input_sub_menu_bg = 0x7f070278;
		@DrawableRes
		public static final int rc_item_list_selector = 0x7f070279;
		@DrawableRes
		public static final int rc_item_top_list_selector = 0x7f07027a;
		@DrawableRes
		public static final int rc_keyboard = 0x7f07027b;
		@DrawableRes
		public static final int rc_keyboard_hover = 0x7f07027c;
		@DrawableRes
		public static final int rc_keyboard_selector = 0x7f07027d;
		@DrawableRes
		public static final int rc_loading = 0x7f07027e;
		/**
		 * Same rule as above. rc_mebmer_delete is looked up by this exact spelling.
		 */
		@DrawableRes
		public static final int rc_mebmer_delete = 0x7f07027f;
		@DrawableRes
		public static final int rc_menu_background_selector = 0x7f070280;
		@DrawableRes
		public static final int rc_menu_keyboard = 0x7f070281;
		@DrawableRes
		public static final int rc_menu_keyboard_hover = 0x7f070282;
		@DrawableRes
		public static final int rc_menu_keyboard_selector = 0x7f070283;
		@DrawableRes
		public static final int rc_menu_text = 0x7f070284;
		@DrawableRes
		public static final int rc_menu_text_hover = 0x7f070285;
		@DrawableRes
		public static final int rc_menu_text_selector = 0x7f070286;
		@DrawableRes
		public static final int rc_menu_trangle = 0x7f070287;
		@DrawableRes
		public static final int rc_no = 0x7f070288;
		@DrawableRes
		public static final int rc_no_hover = 0x7f070289;
		@DrawableRes
		public static final int rc_notification_connecting = 0x7f07028a;
		@DrawableRes
		public static final int rc_notification_connecting_animated = 0x7f07028b;
		@DrawableRes
		public static final int rc_notification_network_available = 0x7f07028c;
		@DrawableRes
		public static final int rc_origin_check_nor = 0x7f07028d;
		@DrawableRes
		public static final int rc_origin_check_sel = 0x7f07028e;
		@DrawableRes
		public static final int rc_pb_file_download_progress = 0x7f07028f;
		@DrawableRes
		public static final int rc_pb_file_download_progress_background = 0x7f070290;
		@DrawableRes
		public static final int rc_pb_file_download_progress_progress = 0x7f070291;
		@DrawableRes
		public static final int rc_picsel_back_normal = 0x7f070292;
		@DrawableRes
		public static final int rc_picsel_back_pressed = 0x7f070293;
		@DrawableRes
		public static final int rc_picsel_catalog_pic_shadow = 0x7f070294;
		@DrawableRes
		public static final int rc_picsel_catalog_selected = 0x7f070295;
		@DrawableRes
		public static final int rc_picsel_empty_pic = 0x7f070296;
		@DrawableRes
		public static final int rc_picsel_pictype_normal = 0x7f070297;
		@DrawableRes
		public static final int rc_plugin_default = 0x7f070298;
		@DrawableRes
		public static final int rc_plugin_toggle_selector = 0x7f070299;
		@DrawableRes
		public static final int rc_praise = 0x7f07029a;
		@DrawableRes
		public static final int rc_praise_hover = 0x7f07029b;
		@DrawableRes
		public static final int rc_progress_sending_style = 0x7f07029c;
		@DrawableRes
		public static final int rc_public_service_menu_bg = 0x7f07029d;
		@DrawableRes
		public static final int rc_radio_button_off = 0x7f07029e;
		@DrawableRes
		public static final int rc_radio_button_on = 0x7f07029f;
		@DrawableRes
		public static final int rc_read_receipt = 0x7f0702a0;
		@DrawableRes
		public static final int rc_read_receipt_request = 0x7f0702a1;
		@DrawableRes
		public static final int rc_read_receipt_request_button = 0x7f0702a2;
		@DrawableRes
		public static final int rc_read_receipt_request_hover = 0x7f0702a3;
		@DrawableRes
		public static final int rc_real_time_location_exit = 0x7f0702a4;
		@DrawableRes
		public static final int rc_real_time_location_hide = 0x7f0702a5;
		@DrawableRes
		public static final int rc_receive_voice_one = 0x7f0702a6;
		@DrawableRes
		public static final int rc_receive_voice_three = 0x7f0702a7;
		@DrawableRes
		public static final int rc_receive_voice_two = 0x7f0702a8;
		@DrawableRes
		public static final int rc_rt_loc_myself = 0x7f0702a9;
		@DrawableRes
		public static final int rc_rt_loc_other = 0x7f0702aa;
		@DrawableRes
		public static final int rc_rt_location_arrow = 0x7f0702ab;
		@DrawableRes
		public static final int rc_rt_location_bar = 0x7f0702ac;
		@DrawableRes
		public static final int rc_sel_picsel_toolbar_back = 0x7f0702ad;
		@DrawableRes
		public static final int rc_sel_picsel_toolbar_send = 0x7f0702ae;
		@DrawableRes
		public static final int rc_select_check_nor = 0x7f0702af;
		@DrawableRes
		public static final int rc_select_check_sel = 0x7f0702b0;
		@DrawableRes
		public static final int rc_selector_grid_camera_mask = 0x7f0702b1;
		@DrawableRes
		public static final int rc_selector_title_back_press = 0x7f0702b2;
		@DrawableRes
		public static final int rc_selector_title_pic_back_press = 0x7f0702b3;
		@DrawableRes
		public static final int rc_send_toggle = 0x7f0702b4;
		@DrawableRes
		public static final int rc_send_toggle_hover = 0x7f0702b5;
		@DrawableRes
		public static final int rc_send_toggle_selector = 0x7f0702b6;
		@DrawableRes
		public static final int rc_send_voice_one = 0x7f0702b7;
		@DrawableRes
		public static final int rc_send_voice_three = 0x7f0702b8;
		@DrawableRes
		public static final int rc_send_voice_two = 0x7f0702b9;
		@DrawableRes
		public static final int rc_sp_grid_mask = 0x7f0702ba;
		@DrawableRes
		public static final int rc_switch_btn = 0x7f0702bb;
		@DrawableRes
		public static final int rc_tab_emoji = 0x7f0702bc;
		@DrawableRes
		public static final int rc_unread_count_bg = 0x7f0702bd;
		@DrawableRes
		public static final int rc_unread_message_count = 0x7f0702be;
		@DrawableRes
		public static final int rc_unread_remind_list_count = 0x7f0702bf;
		@DrawableRes
		public static final int rc_unread_remind_without_count = 0x7f0702c0;
		@DrawableRes
		public static final int rc_voice_icon_left = 0x7f0702c1;
		@DrawableRes
		public static final int rc_voice_icon_right = 0x7f0702c2;
		@DrawableRes
		public static final int rc_voice_input_selector = 0x7f0702c3;
		@DrawableRes
		public static final int rc_voice_input_toggle = 0x7f0702c4;
		@DrawableRes
		public static final int rc_voice_input_toggle_hover = 0x7f0702c5;
		@DrawableRes
		public static final int rc_voice_toggle_selector = 0x7f0702c6;
		@DrawableRes
		public static final int rc_voice_unread = 0x7f0702c7;
		@DrawableRes
		public static final int rc_voide_message_unread = 0x7f0702c8;
		@DrawableRes
		public static final int rc_white_bg_shape = 0x7f0702c9;
		/**
		 * The digits in these names skip from 02 to 06, but the ids stay contiguous, 0x7f0702cb to
		 * 0x7f0702cc. Ids follow declaration order, not the numbers inside the names.
		 */
		@DrawableRes
		public static final int scene01 = 0x7f0702ca;
		@DrawableRes
		public static final int scene02 = 0x7f0702cb;
		@DrawableRes
		public static final int scene06 = 0x7f0702cc;
		@DrawableRes
		public static final int scene07 = 0x7f0702cd;
		@DrawableRes
		public static final int scene08 = 0x7f0702ce;
		@DrawableRes
		public static final int scene09 = 0x7f0702cf;
		@DrawableRes
		public static final int scraw_button_bg_selector = 0x7f0702d0;
		@DrawableRes
		public static final int scraw_button_bg_selector_open = 0x7f0702d1;
		@DrawableRes
		public static final int scraw_button_bg_selector_save = 0x7f0702d2;
		@DrawableRes
		public static final int scraw_textcolor_selector = 0x7f0702d3;
		@DrawableRes
		public static final int scrawl_button_press = 0x7f0702d4;
		@DrawableRes
		public static final int scrawl_button_unpress = 0x7f0702d5;
		@DrawableRes
		public static final int scrawl_play_button_back_step = 0x7f0702d6;
		@DrawableRes
		public static final int scrawl_play_button_selector = 0x7f0702d7;
		@DrawableRes
		public static final int scrawl_play_button_share = 0x7f0702d8;
		@DrawableRes
		public static final int seekbar_style2 = 0x7f0702d9;
		@DrawableRes
		public static final int select_gallery_cloud_divoom = 0x7f0702da;
		@DrawableRes
		public static final int select_gallery_cloud_hot = 0x7f0702db;
		@DrawableRes
		public static final int select_gallery_cloud_new = 0x7f0702dc;
		@DrawableRes
		public static final int select_gallery_cloud_self = 0x7f0702dd;
		@DrawableRes
		public static final int select_gallery_local_ani = 0x7f0702de;
		@DrawableRes
		public static final int select_gallery_local_pic = 0x7f0702df;
		@DrawableRes
		public static final int select_music_back = 0x7f0702e0;
		@DrawableRes
		public static final int select_music_next = 0x7f0702e1;
		@DrawableRes
		public static final int select_roundbutton_center = 0x7f0702e2;
		@DrawableRes
		public static final int select_roundbutton_center_animation = 0x7f0702e3;
		@DrawableRes
		public static final int select_roundbutton_center_cloud = 0x7f0702e4;
		@DrawableRes
		public static final int select_roundbutton_center_expression = 0x7f0702e5;
		@DrawableRes
		public static final int select_roundbutton_center_flag = 0x7f0702e6;
		@DrawableRes
		public static final int select_roundbutton_center_no_letter = 0x7f0702e7;
		@DrawableRes
		public static final int select_roundbutton_color = 0x7f0702e8;
		@DrawableRes
		public static final int select_roundbutton_left = 0x7f0702e9;
		@DrawableRes
		public static final int select_temp_switch_text_color = 0x7f0702ea;
		@DrawableRes
		public static final int selector_alarm = 0x7f0702eb;
		@DrawableRes
		public static final int selector_bluetooth = 0x7f0702ec;
		@DrawableRes
		public static final int selector_bt_text = 0x7f0702ed;
		@DrawableRes
		public static final int selector_light = 0x7f0702ee;
		@DrawableRes
		public static final int selector_music = 0x7f0702ef;
		@DrawableRes
		public static final int shap_bt_bglight = 0x7f0702f0;
		@DrawableRes
		public static final int shap_gallery_center = 0x7f0702f1;
		@DrawableRes
		public static final int shap_gallery_center_un = 0x7f0702f2;
		@DrawableRes
		public static final int shap_gallery_left = 0x7f0702f3;
		@DrawableRes
		public static final int shap_gallery_left_un = 0x7f0702f4;
		@DrawableRes
		public static final int shap_gallery_right = 0x7f0702f5;
		@DrawableRes
		public static final int shap_gallery_right_un = 0x7f0702f6;
		@DrawableRes
		public static final int shape_login_box = 0x7f0702f7;
		@DrawableRes
		public static final int shape_login_button = 0x7f0702f8;
		@DrawableRes
		public static final int shape_memorial_box = 0x7f0702f9;
		@DrawableRes
		public static final int soutdown_radio = 0x7f0702fa;
		@DrawableRes
		public static final int start_window = 0x7f0702fb;
		@DrawableRes
		public static final int swatches_color1 = 0x7f0702fc;
		@DrawableRes
		public static final int swatches_color2 = 0x7f0702fd;
		@DrawableRes
		public static final int swatches_color3 = 0x7f0702fe;
		@DrawableRes
		public static final int swatches_color4 = 0x7f0702ff;
		@DrawableRes
		public static final int swatches_color5 = 0x7f070300;
		@DrawableRes
		public static final int swatches_color6 = 0x7f070301;
		@DrawableRes
		public static final int switch_btn_bg_green = 0x7f070302;
		@DrawableRes
		public static final int switch_btn_bg_white = 0x7f070303;
		@DrawableRes
		public static final int switch_btn_normal = 0x7f070304;
		@DrawableRes
		public static final int switch_btn_pressed = 0x7f070305;
		/**
		 * The tab_*3x group runs from 0x7f070306 to 0x7f070319. That is 20 consecutive ids,
		 * alphabetical by name, with each _ed or _h variant directly after its base name because
		 * of the sort, not because of any pairing rule.
		 */
		@DrawableRes
		public static final int tab_alarm3x = 0x7f070306;
		@DrawableRes
		public static final int tab_alarm_ed3x = 0x7f070307;
		@DrawableRes
		public static final int tab_bluetooth3x = 0x7f070308;
		@DrawableRes
		public static final int tab_bluetooth_ed3x = 0x7f070309;
		@DrawableRes
		public static final int tab_k_k_h3x = 0x7f07030a;
		@DrawableRes
		public static final int tab_k_k_o3x = 0x7f07030b;
		@DrawableRes
		public static final int tab_light3x = 0x7f07030c;
		@DrawableRes
		public static final int tab_light_ed3x = 0x7f07030d;
		@DrawableRes
		public static final int tab_lighting_h_3x = 0x7f07030e;
		@DrawableRes
		public static final int tab_lighting_h_b3x = 0x7f07030f;
		@DrawableRes
		public static final int tab_lighting_h_cg3x = 0x7f070310;
		@DrawableRes
		public static final int tab_lighting_h_g3x = 0x7f070311;
		@DrawableRes
		public static final int tab_lighting_h_lb3x = 0x7f070312;
		@DrawableRes
		public static final int tab_lighting_h_o3x = 0x7f070313;
		@DrawableRes
		public static final int tab_lighting_h_p3x = 0x7f070314;
		@DrawableRes
		public static final int tab_lighting_h_r3x = 0x7f070315;
		@DrawableRes
		public static final int tab_lighting_h_w3x = 0x7f070316;
		@DrawableRes
		public static final int tab_lighting_h_y3x = 0x7f070317;
		@DrawableRes
		public static final int tab_music3x = 0x7f070318;
		@DrawableRes
		public static final int tab_music_ed3x = 0x7f070319;
		@DrawableRes
		public static final int tb_dx2_bg_3 = 0x7f07031a;
		@DrawableRes
		public static final int tb_dx2_bg_4 = 0x7f07031b;
		@DrawableRes
		public static final int tb_icon_opt = 0x7f07031c;
		@DrawableRes
		public static final int tem_bg_round = 0x7f07031d;
		@DrawableRes
		public static final int tem_bg_round_left = 0x7f07031e;
		@DrawableRes
		public static final int tem_bg_round_left_checked = 0x7f07031f;
		@DrawableRes
		public static final int tem_bg_round_right = 0x7f070320;
		@DrawableRes
		public static final int tem_bg_round_right_checked = 0x7f070321;
		@DrawableRes
		public static final int tem_cb_bg_left = 0x7f070322;
		@DrawableRes
		public static final int tem_cb_bg_right = 0x7f070323;
		/**
		 * timbox_save_a sorts before time_open_a because b precedes e. time_open_a sorts before
		 * every timebox_ field because _ precedes b. Keep this character order in mind when
		 * placing a new name.
		 */
		@DrawableRes
		public static final int timbox_save_a = 0x7f070324;
		@DrawableRes
		public static final int time_open_a = 0x7f070325;
		@DrawableRes
		public static final int timebox_animation_icon_box_n = 0x7f070326;
		@DrawableRes
		public static final int timebox_animation_icon_box_y = 0x7f070327;
		@DrawableRes
		public static final int timebox_btn_fm_t = 0x7f070328;
		@DrawableRes
		public static final int timebox_clock_pic_bird = 0x7f070329;
		@DrawableRes
		public static final int timebox_clock_pic_brook = 0x7f07032a;
		@DrawableRes
		public static final int timebox_clock_pic_cave = 0x7f07032b;
		@DrawableRes
		public static final int timebox_clock_pic_citynoise = 0x7f07032c;
		@DrawableRes
		public static final int timebox_clock_pic_countrysude = 0x7f07032d;
		@DrawableRes
		public static final int timebox_clock_pic_cradle = 0x7f07032e;
		@DrawableRes
		public static final int timebox_clock_pic_eagle = 0x7f07032f;
		@DrawableRes
		public static final int timebox_clock_pic_fire = 0x7f070330;
		@DrawableRes
		public static final int timebox_clock_pic_fm = 0x7f070331;
		@DrawableRes
		public static final int timebox_clock_pic_forest = 0x7f070332;
		@DrawableRes
		public static final int timebox_clock_pic_frog = 0x7f070333;
		@DrawableRes
		public static final int timebox_clock_pic_garden = 0x7f070334;
		@DrawableRes
		public static final int timebox_clock_pic_hum = 0x7f070335;
		@DrawableRes
		public static final int timebox_clock_pic_immerse = 0x7f070336;
		@DrawableRes
		public static final int timebox_clock_pic_meditation = 0x7f070337;
		@DrawableRes
		public static final int timebox_clock_pic_mine = 0x7f070338;
		@DrawableRes
		public static final int timebox_clock_pic_music = 0x7f070339;
		@DrawableRes
		public static final int timebox_clock_pic_musicbox = 0x7f07033a;
		@DrawableRes
		public static final int timebox_clock_pic_night = 0x7f07033b;
		@DrawableRes
		public static final int timebox_clock_pic_noise = 0x7f07033c;
		@DrawableRes
		public static final int timebox_clock_pic_normal1 = 0x7f07033d;
		@DrawableRes
		public static final int timebox_clock_pic_normal2 = 0x7f07033e;
		@DrawableRes
		public static final int timebox_clock_pic_normal3 = 0x7f07033f;
		@DrawableRes
		public static final int timebox_clock_pic_piano = 0x7f070340;
		@DrawableRes
		public static final int timebox_clock_pic_rain = 0x7f070341;
		@DrawableRes
		public static final int timebox_clock_pic_relax = 0x7f070342;
		@DrawableRes
		public static final int timebox_clock_pic_seaside = 0x7f070343;
		@DrawableRes
		public static final int timebox_clock_pic_seawave = 0x7f070344;
		@DrawableRes
		public static final int timebox_clock_pic_sonw = 0x7f070345;
		@DrawableRes
		public static final int timebox_clock_pic_summer = 0x7f070346;
		@DrawableRes
		public static final int timebox_clock_pic_summer1 = 0x7f070347;
		@DrawableRes
		public static final int timebox_clock_pic_thunderstorm = 0x7f070348;
		@DrawableRes
		public static final int timebox_clock_pic_vitality = 0x7f070349;
		@DrawableRes
		public static final int timebox_clock_pic_water = 0x7f07034a;
		@DrawableRes
		public static final int timebox_clock_pic_whale = 0x7f07034b;
		@DrawableRes
		public static final int timebox_clock_pic_windchime = 0x7f07034c;
		@DrawableRes
		public static final int timebox_dx_bg_z = 0x7f07034d;
		@DrawableRes
		public static final int timebox_dx_z_icon = 0x7f07034e;
		@DrawableRes
		public static final int timebox_game_icon_car_h = 0x7f07034f;
		@DrawableRes
		public static final int timebox_game_icon_car_s = 0x7f070350;
		@DrawableRes
		public static final int timebox_game_racing_bg = 0x7f070351;
		@DrawableRes
		public static final int timebox_game_racing_pic = 0x7f070352;
		@DrawableRes
		public static final int timebox_icon_fm_k = 0x7f070353;
		@DrawableRes
		public static final int timebox_icon_fm_q = 0x7f070354;
		@DrawableRes
		public static final int timebox_open_b = 0x7f070355;
		@DrawableRes
		public static final int timebox_pic_dusb = 0x7f070356;
		@DrawableRes
		public static final int timebox_pic_fm_s = 0x7f070357;
		@DrawableRes
		public static final int timebox_reset_a = 0x7f070358;
		@DrawableRes
		public static final int timebox_reset_b = 0x7f070359;
		@DrawableRes
		public static final int timebox_save_b = 0x7f07035a;
		@DrawableRes
		public static final int timebox_sm_btn_c = 0x7f07035b;
		@DrawableRes
		public static final int timebox_sm_btn_h = 0x7f07035c;
		@DrawableRes
		public static final int timebox_sm_btn_s = 0x7f07035d;
		@DrawableRes
		public static final int timebox_sm_icon_c_c = 0x7f07035e;
		@DrawableRes
		public static final int timebox_sm_icon_c_r = 0x7f07035f;
		/**
		 * l_100 follows l_0, and m_0 follows l_100, because names compare as strings character by
		 * character, not by the numbers they contain.
		 */
		@DrawableRes
		public static final int timebox_sm_icon_l_0 = 0x7f070360;
		@DrawableRes
		public static final int timebox_sm_icon_l_100 = 0x7f070361;
		/**
		 * Last and highest id in the class. No two fields share a value, so any set of them can
		 * serve together as switch case labels, which reject a repeated constant.
		 */
		@DrawableRes
		public static final int timebox_sm_icon_m_0 = 0x7f070362;
	}
}
