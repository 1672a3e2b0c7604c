package com.renrelio.Timebox;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource ids as int constants, grouped by resource type in nested classes. Each field is
 * static final with a literal value, so javac copies the number into every class that reads it.
 * That lets the fields serve as switch case labels and annotation arguments. It also means a
 * changed value reaches only classes compiled after the change. Each number must equal the id the
 * app's resource table gives that name. A stale value makes findViewById return null, makes a
 * drawable lookup throw Resources.NotFoundException, or silently resolves to another resource that
 * now has that number.
 */
public final class R2 {
    /**
     * Drawable ids, in the standard Android 0xPPTTEEEE layout: package byte, type byte, then a
     * 16-bit entry index. 2131165184 is 0x7F070000, which is package 0x7F, type 0x07 and entry 0.
     * Each following field adds one, ending at 0x7F07000B for the twelfth.
     */
    public static final class drawable {
        @DrawableRes
        public static final int _icon_tools_bor3x = 2131165184;
        @DrawableRes
        public static final int _icon_tools_cele3x = 2131165185;
        @DrawableRes
        public static final int _icon_tools_scoreboard3x = 2131165186;
        @DrawableRes
        public static final int _icon_tools_stopwatch3x = 2131165187;
        @DrawableRes
        public static final int a_intercalate_btn_box_q = 2131165188;
        @DrawableRes
        public static final int a_intercalate_icon_eidt_n = 2131165189;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131165191;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131165192;
        @DrawableRes
        public static final int abc_btn_check_material = 2131165193;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
        /**
         * Last drawable entry: 2131165184 + 11 = 2131165195. Every value in this class is
         * distinct, so no two names resolve to the same resource.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    }
    /**
     * View ids share package byte 0x7F but use type byte 0x08, so none can collide with a drawable
     * id. 2131231320 is 0x7F080258, entry 600. Fields are sorted by character code, so upper-case
     * letters sort before lower-case ones: sLayout_content precedes save, and tabMode precedes
     * tablet. Values rise by one per field in that order.
     */
    public static final class id {
        @IdRes
        public static final int rc_msg_pb_file_upload_progress = 2131231320;
        @IdRes
        public static final int rc_msg_tv_file_name = 2131231321;
        @IdRes
        public static final int rc_msg_tv_file_size = 2131231322;
        @IdRes
        public static final int rc_new = 2131231323;
        @IdRes
        public static final int rc_new_message_count = 2131231324;
        @IdRes
        public static final int rc_new_message_number = 2131231325;
        @IdRes
        public static final int rc_pager = 2131231326;
        @IdRes
        public static final int rc_pager_fragment = 2131231327;
        @IdRes
        public static final int rc_photoView = 2131231328;
        @IdRes
        public static final int rc_plugin_layout = 2131231329;
        @IdRes
        public static final int rc_plugin_toggle = 2131231330;
        @IdRes
        public static final int rc_popup_bg = 2131231331;
        @IdRes
        public static final int rc_portrait = 2131231332;
        @IdRes
        public static final int rc_portrait_right = 2131231333;
        @IdRes
        public static final int rc_progress = 2131231334;
        @IdRes
        public static final int rc_read_receipt = 2131231335;
        @IdRes
        public static final int rc_read_receipt_request = 2131231336;
        @IdRes
        public static final int rc_read_receipt_status = 2131231337;
        @IdRes
        public static final int rc_right = 2131231338;
        @IdRes
        public static final int rc_search_btn = 2131231339;
        @IdRes
        public static final int rc_search_ed = 2131231340;
        @IdRes
        public static final int rc_search_list = 2131231341;
        @IdRes
        public static final int rc_send = 2131231342;
        @IdRes
        public static final int rc_send_toggle = 2131231343;
        @IdRes
        public static final int rc_sent_status = 2131231344;
        @IdRes
        public static final int rc_setting_item = 2131231345;
        @IdRes
        public static final int rc_sidebar = 2131231346;
        @IdRes
        public static final int rc_status_bar = 2131231347;
        @IdRes
        public static final int rc_status_bar_image = 2131231348;
        @IdRes
        public static final int rc_status_bar_text = 2131231349;
        @IdRes
        public static final int rc_sub_menu_divider_line = 2131231350;
        @IdRes
        public static final int rc_sub_menu_title = 2131231351;
        @IdRes
        public static final int rc_switch_divider = 2131231352;
        @IdRes
        public static final int rc_switch_layout = 2131231353;
        @IdRes
        public static final int rc_switch_to_keyboard = 2131231354;
        @IdRes
        public static final int rc_switch_to_menu = 2131231355;
        @IdRes
        public static final int rc_time = 2131231356;
        @IdRes
        public static final int rc_title = 2131231357;
        @IdRes
        public static final int rc_title_layout = 2131231358;
        @IdRes
        public static final int rc_toolbar = 2131231359;
        @IdRes
        public static final int rc_toolbar_close = 2131231360;
        @IdRes
        public static final int rc_toolbar_hide = 2131231361;
        @IdRes
        public static final int rc_txt = 2131231362;
        @IdRes
        public static final int rc_unread_message = 2131231363;
        @IdRes
        public static final int rc_unread_message_count = 2131231364;
        @IdRes
        public static final int rc_unread_message_icon = 2131231365;
        @IdRes
        public static final int rc_unread_message_icon_right = 2131231366;
        @IdRes
        public static final int rc_unread_message_right = 2131231367;
        @IdRes
        public static final int rc_user_icons = 2131231368;
        @IdRes
        public static final int rc_user_name = 2131231369;
        @IdRes
        public static final int rc_user_portrait = 2131231370;
        @IdRes
        public static final int rc_user_text = 2131231371;
        @IdRes
        public static final int rc_view_pager = 2131231372;
        @IdRes
        public static final int rc_voice_toggle = 2131231373;
        @IdRes
        public static final int rc_voice_unread = 2131231374;
        @IdRes
        public static final int rc_warning = 2131231375;
        @IdRes
        public static final int rc_web_progressbar = 2131231376;
        @IdRes
        public static final int rc_webview = 2131231377;
        @IdRes
        public static final int rc_wi_ad_iv_file_check_state = 2131231378;
        @IdRes
        public static final int rc_wi_ad_iv_file_icon = 2131231379;
        @IdRes
        public static final int rc_wi_ad_tv_file_details = 2131231380;
        @IdRes
        public static final int rc_wi_ad_tv_file_name = 2131231381;
        @IdRes
        public static final int real_time_location_bar = 2131231382;
        @IdRes
        public static final int real_time_location_text = 2131231383;
        @IdRes
        public static final int rect = 2131231384;
        @IdRes
        public static final int recycl_more_item = 2131231385;
        @IdRes
        public static final int recycle_cloud = 2131231386;
        @IdRes
        public static final int recycle_tools = 2131231387;
        @IdRes
        public static final int recycle_view_night = 2131231388;
        @IdRes
        public static final int recyclerView = 2131231389;
        @IdRes
        public static final int refresh_loading_indicator = 2131231390;
        @IdRes
        public static final int register_birthday = 2131231391;
        @IdRes
        public static final int register_button = 2131231392;
        @IdRes
        public static final int register_confirm = 2131231393;
        @IdRes
        public static final int register_email = 2131231394;
        @IdRes
        public static final int register_linear = 2131231395;
        @IdRes
        public static final int register_nick = 2131231396;
        @IdRes
        public static final int register_password = 2131231397;
        @IdRes
        public static final int register_sex = 2131231398;
        @IdRes
        public static final int relButton = 2131231399;
        @IdRes
        public static final int rel_group_intro = 2131231400;
        @IdRes
        public static final int reminder = 2131231401;
        @IdRes
        public static final int repeated = 2131231402;
        @IdRes
        public static final int reset = 2131231403;
        @IdRes
        public static final int resetBackground = 2131231404;
        @IdRes
        public static final int rg_channel = 2131231405;
        @IdRes
        public static final int right = 2131231406;
        @IdRes
        public static final int right_icon = 2131231407;
        @IdRes
        public static final int right_side = 2131231408;
        @IdRes
        public static final int right_text = 2131231409;
        @IdRes
        public static final int rl_activity_design = 2131231410;
        @IdRes
        public static final int rl_item = 2131231411;
        @IdRes
        public static final int rl_popup_dialog_prompt_message = 2131231412;
        @IdRes
        public static final int rl_popup_dialog_title = 2131231413;
        @IdRes
        public static final int root_scrollview = 2131231414;
        @IdRes
        public static final int root_view = 2131231415;
        @IdRes
        public static final int rotatedown = 2131231416;
        @IdRes
        public static final int rotateup = 2131231417;
        @IdRes
        public static final int round = 2131231418;
        @IdRes
        public static final int sLayout_content = 2131231419;
        @IdRes
        public static final int save = 2131231420;
        @IdRes
        public static final int sb_vol = 2131231421;
        @IdRes
        public static final int scene_RecyclerView = 2131231422;
        @IdRes
        public static final int screen = 2131231423;
        @IdRes
        public static final int scroll = 2131231424;
        @IdRes
        public static final int scrollIndicatorDown = 2131231425;
        @IdRes
        public static final int scrollIndicatorUp = 2131231426;
        @IdRes
        public static final int scrollView = 2131231427;
        @IdRes
        public static final int scrollable = 2131231428;
        @IdRes
        public static final int search_badge = 2131231429;
        @IdRes
        public static final int search_bar = 2131231430;
        @IdRes
        public static final int search_button = 2131231431;
        @IdRes
        public static final int search_close_btn = 2131231432;
        @IdRes
        public static final int search_edit_frame = 2131231433;
        @IdRes
        public static final int search_go_btn = 2131231434;
        @IdRes
        public static final int search_mag_icon = 2131231435;
        @IdRes
        public static final int search_plate = 2131231436;
        @IdRes
        public static final int search_src_text = 2131231437;
        @IdRes
        public static final int search_voice_btn = 2131231438;
        @IdRes
        public static final int seekbar_intensity = 2131231439;
        @IdRes
        public static final int select = 2131231440;
        @IdRes
        public static final int select_check = 2131231441;
        @IdRes
        public static final int select_color = 2131231442;
        @IdRes
        public static final int select_color_layout = 2131231443;
        @IdRes
        public static final int select_date = 2131231444;
        @IdRes
        public static final int select_dialog_listview = 2131231445;
        @IdRes
        public static final int select_img = 2131231446;
        @IdRes
        public static final int select_repeat = 2131231447;
        @IdRes
        public static final int select_show = 2131231448;
        @IdRes
        public static final int selected = 2131231449;
        @IdRes
        public static final int selected_view = 2131231450;
        @IdRes
        public static final int selelct_time = 2131231451;
        @IdRes
        public static final int send = 2131231452;
        @IdRes
        public static final int seven_layout = 2131231453;
        @IdRes
        public static final int share = 2131231454;
        @IdRes
        public static final int shortcut = 2131231455;
        @IdRes
        public static final int showCustom = 2131231456;
        @IdRes
        public static final int showHome = 2131231457;
        @IdRes
        public static final int showTitle = 2131231458;
        @IdRes
        public static final int show_txt_1 = 2131231459;
        @IdRes
        public static final int show_txt_2 = 2131231460;
        @IdRes
        public static final int show_txt_3 = 2131231461;
        @IdRes
        public static final int show_txt_4 = 2131231462;
        @IdRes
        public static final int six_layout = 2131231463;
        @IdRes
        public static final int slave_device_list = 2131231464;
        @IdRes
        public static final int sleep_color = 2131231465;
        @IdRes
        public static final int sleep_luminance = 2131231466;
        @IdRes
        public static final int sleep_volume = 2131231467;
        @IdRes
        public static final int slidingmenumain = 2131231468;
        @IdRes
        public static final int smallLabel = 2131231469;
        @IdRes
        public static final int snackbar_action = 2131231470;
        @IdRes
        public static final int snackbar_text = 2131231471;
        @IdRes
        public static final int snap = 2131231472;
        @IdRes
        public static final int soundAdd = 2131231473;
        @IdRes
        public static final int soundStyleRadioGroup = 2131231474;
        @IdRes
        public static final int soundSubtract = 2131231475;
        @IdRes
        public static final int sound_seekBar = 2131231476;
        @IdRes
        public static final int spacer = 2131231477;
        @IdRes
        public static final int speed = 2131231478;
        @IdRes
        public static final int split_action_bar = 2131231479;
        @IdRes
        public static final int square = 2131231480;
        @IdRes
        public static final int src_atop = 2131231481;
        @IdRes
        public static final int src_in = 2131231482;
        @IdRes
        public static final int src_over = 2131231483;
        @IdRes
        public static final int stack = 2131231484;
        @IdRes
        public static final int standard = 2131231485;
        @IdRes
        public static final int start = 2131231486;
        @IdRes
        public static final int startFormat = 2131231487;
        @IdRes
        public static final int start_time = 2131231488;
        @IdRes
        public static final int status_bar_latest_event_content = 2131231489;
        @IdRes
        public static final int submenuarrow = 2131231490;
        @IdRes
        public static final int submit_area = 2131231491;
        @IdRes
        public static final int switchBut = 2131231492;
        @IdRes
        public static final int switch_button = 2131231493;
        @IdRes
        public static final int switch_button_hourly = 2131231494;
        @IdRes
        public static final int switch_button_indoor = 2131231495;
        @IdRes
        public static final int switch_button_outdoor = 2131231496;
        @IdRes
        public static final int switch_button_specifc = 2131231497;
        @IdRes
        public static final int tabMode = 2131231498;
        @IdRes
        public static final int tablet = 2131231499;
        @IdRes
        public static final int tem_12 = 2131231500;
        @IdRes
        public static final int tem_24 = 2131231501;
        @IdRes
        public static final int tem_c = 2131231502;
        @IdRes
        public static final int tem_f = 2131231503;
        @IdRes
        public static final int temp = 2131231504;
        @IdRes
        public static final int text = 2131231505;
        @IdRes
        public static final int text2 = 2131231506;
        @IdRes
        public static final int textSpacerNoButtons = 2131231507;
        @IdRes
        public static final int textView = 2131231508;
        @IdRes
        public static final int textView1 = 2131231509;
        @IdRes
        public static final int text_base_title = 2131231510;
        @IdRes
        public static final int text_input_password_toggle = 2131231511;
        @IdRes
        public static final int text_left = 2131231512;
        @IdRes
        public static final int text_more_checkUpdate = 2131231513;
        @IdRes
        public static final int text_more_content = 2131231514;
        @IdRes
        public static final int text_more_device_version = 2131231515;
        @IdRes
        public static final int text_more_version = 2131231516;
        @IdRes
        public static final int text_ok = 2131231517;
        @IdRes
        public static final int text_right = 2131231518;
        @IdRes
        public static final int text_specifc = 2131231519;
        @IdRes
        public static final int text_tools_blue = 2131231520;
        @IdRes
        public static final int text_tools_red = 2131231521;
        @IdRes
        public static final int three_layout = 2131231522;
        @IdRes
        public static final int time = 2131231523;
        @IdRes
        public static final int time1 = 2131231524;
        @IdRes
        public static final int time2 = 2131231525;
        @IdRes
        public static final int time3 = 2131231526;
        @IdRes
        public static final int time4 = 2131231527;
        @IdRes
        public static final int time5 = 2131231528;
        @IdRes
        public static final int time6 = 2131231529;
        @IdRes
        public static final int time_end = 2131231530;
        @IdRes
        public static final int time_start = 2131231531;
        @IdRes
        public static final int title = 2131231532;
        @IdRes
        public static final int title_template = 2131231533;
        @IdRes
        public static final int titleimg = 2131231534;
        @IdRes
        public static final int toGreet = 2131231535;
        @IdRes
        public static final int today_max_temp = 2131231536;
        @IdRes
        public static final int today_min_temp = 2131231537;
        @IdRes
        public static final int today_weather_list = 2131231538;
        @IdRes
        public static final int today_week = 2131231539;
        @IdRes
        public static final int toggle_button_change_temp = 2131231540;
        @IdRes
        public static final int toolbar_base_home = 2131231541;
        @IdRes
        public static final int toolbar_bottom = 2131231542;
        @IdRes
        public static final int toolbar_top = 2131231543;
        @IdRes
        public static final int top = 2131231544;
        @IdRes
        public static final int topMenu = 2131231545;
        @IdRes
        public static final int topPanel = 2131231546;
        @IdRes
        public static final int top_color = 2131231547;
        @IdRes
        public static final int top_rel = 2131231548;
        @IdRes
        public static final int touch_outside = 2131231549;
        @IdRes
        public static final int transition_current_scene = 2131231550;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131231551;
        @IdRes
        public static final int triangle = 2131231552;
        @IdRes
        public static final int tstext = 2131231553;
        @IdRes
        public static final int tv = 2131231554;
        @IdRes
        public static final int tvAlarm = 2131231555;
        @IdRes
        public static final int tvAnimation = 2131231556;
        @IdRes
        public static final int tvDesign = 2131231557;
        @IdRes
        public static final int tvFamilyMark = 2131231558;
        @IdRes
        public static final int tvFmRadio = 2131231559;
        @IdRes
        public static final int tvGame = 2131231560;
        @IdRes
        public static final int tvHomeGallery = 2131231561;
        @IdRes
        public static final int tvMotion = 2131231562;
        @IdRes
        public static final int tvMusicPlay = 2131231563;
        @IdRes
        public static final int tvNormal = 2131231564;
        @IdRes
        public static final int tvPlanner = 2131231565;
        @IdRes
        public static final int tvTool = 2131231566;
        @IdRes
        public static final int tvVoice = 2131231567;
        @IdRes
        public static final int tv_all = 2131231568;
        @IdRes
        public static final int tv_auto_close = 2131231569;
        @IdRes
        public static final int tv_channel = 2131231570;
        @IdRes
        public static final int tv_demo = 2131231571;
        @IdRes
        public static final int tv_energy = 2131231572;
        @IdRes
        public static final int tv_line = 2131231573;
        @IdRes
        public static final int tv_mhz = 2131231574;
        @IdRes
        public static final int tv_myfav = 2131231575;
        @IdRes
        public static final int tv_name = 2131231576;
        @IdRes
        public static final int tv_number = 2131231577;
        @IdRes
        public static final int tv_prompt = 2131231578;
        @IdRes
        public static final int tv_search = 2131231579;
        @IdRes
        public static final int tv_self_info = 2131231580;
        @IdRes
        public static final int tv_self_user_name = 2131231581;
        @IdRes
        public static final int tv_shark = 2131231582;
        @IdRes
        public static final int tv_sleep = 2131231583;
        @IdRes
        public static final int tv_sound = 2131231584;
        @IdRes
        public static final int tv_target_info = 2131231585;
        @IdRes
        public static final int tv_target_user_name = 2131231586;
        @IdRes
        public static final int tv_title = 2131231587;
        @IdRes
        public static final int two_layout = 2131231588;
        @IdRes
        public static final int txt = 2131231589;
        @IdRes
        public static final int txt_edit = 2131231590;
        @IdRes
        public static final int txt_loading = 2131231591;
        @IdRes
        public static final int txt_msg = 2131231592;
        @IdRes
        public static final int txt_title = 2131231593;
        @IdRes
        public static final int type_image = 2131231594;
        @IdRes
        public static final int type_text = 2131231595;
        @IdRes
        public static final int underline = 2131231596;
        @IdRes
        public static final int unfollow = 2131231597;
        @IdRes
        public static final int up = 2131231598;
        @IdRes
        public static final int useLogo = 2131231599;
        @IdRes
        public static final int userName = 2131231600;
        @IdRes
        public static final int view_offset_helper = 2131231601;
        @IdRes
        public static final int view_tip_update = 2131231602;
        @IdRes
        public static final int viewpager = 2131231603;
        @IdRes
        public static final int voice_blackspot = 2131231604;
        @IdRes
        public static final int voice_mic = 2131231605;
        @IdRes
        public static final int voice_say = 2131231606;
        @IdRes
        public static final int voice_text = 2131231607;
        @IdRes
        public static final int volume_animation = 2131231608;
        @IdRes
        public static final int weatherImg = 2131231609;
        @IdRes
        public static final int weather_humidity = 2131231610;
        @IdRes
        public static final int weather_icon = 2131231611;
        @IdRes
        public static final int weather_indoor_temperature = 2131231612;
        @IdRes
        public static final int weather_noise = 2131231613;
        @IdRes
        public static final int weather_pressure = 2131231614;
        @IdRes
        public static final int weather_temperature = 2131231615;
        @IdRes
        public static final int week = 2131231616;
        @IdRes
        public static final int weekList = 2131231617;
        @IdRes
        public static final int week_1 = 2131231618;
        @IdRes
        public static final int week_2 = 2131231619;
        @IdRes
        public static final int week_3 = 2131231620;
        @IdRes
        public static final int week_4 = 2131231621;
        @IdRes
        public static final int week_5 = 2131231622;
        @IdRes
        public static final int week_6 = 2131231623;
        @IdRes
        public static final int week_7 = 2131231624;
        @IdRes
        public static final int week_check_1 = 2131231625;
        @IdRes
        public static final int week_check_2 = 2131231626;
        @IdRes
        public static final int week_check_3 = 2131231627;
        @IdRes
        public static final int week_check_4 = 2131231628;
        @IdRes
        public static final int week_check_5 = 2131231629;
        @IdRes
        public static final int week_check_6 = 2131231630;
        @IdRes
        public static final int week_check_7 = 2131231631;
        @IdRes
        public static final int week_txt_1 = 2131231632;
        @IdRes
        public static final int week_txt_2 = 2131231633;
        @IdRes
        public static final int week_txt_3 = 2131231634;
        @IdRes
        public static final int week_txt_4 = 2131231635;
        @IdRes
        public static final int week_txt_5 = 2131231636;
        @IdRes
        public static final int week_txt_6 = 2131231637;
        @IdRes
        public static final int week_txt_7 = 2131231638;
        @IdRes
        public static final int week_xian_5 = 2131231639;
        @IdRes
        public static final int week_xian_6 = 2131231640;
        @IdRes
        public static final int week_xian_7 = 2131231641;
        @IdRes
        public static final int whole_layout = 2131231642;
        @IdRes
        public static final int withText = 2131231643;
        @IdRes
        public static final int womanSound = 2131231644;
        @IdRes
        public static final int wrap_content = 2131231645;
        @IdRes
        public static final int xWalkWebView = 2131231646;
        @IdRes
        public static final int xian = 2131231647;
        @IdRes
        public static final int xrefresh_view_cloud = 2131231648;
        @IdRes
        public static final int xrefreshview_footer_click_textview = 2131231649;
        @IdRes
        public static final int xrefreshview_footer_click_textview_m = 2131231650;
        @IdRes
        public static final int xrefreshview_footer_content = 2131231651;
        @IdRes
        public static final int xrefreshview_footer_content_m = 2131231652;
        @IdRes
        public static final int xrefreshview_footer_hint_textview = 2131231653;
        @IdRes
        public static final int xrefreshview_footer_hint_textview_m = 2131231654;
        @IdRes
        public static final int xrefreshview_footer_progressbar = 2131231655;
        @IdRes
        public static final int xrefreshview_footer_progressbar_m = 2131231656;
        @IdRes
        public static final int xrefreshview_header_arrow = 2131231657;
        @IdRes
        public static final int xrefreshview_header_hint_textview = 2131231658;
        @IdRes
        public static final int xrefreshview_header_ok = 2131231659;
        @IdRes
        public static final int xrefreshview_header_progressbar = 2131231660;
        @IdRes
        public static final int xrefreshview_header_text = 2131231661;
        @IdRes
        public static final int xrefreshview_header_time = 2131231662;
        @IdRes
        public static final int zoomin = 2131231663;
        /**
         * Last view id: 2131231320 + 344 = 2131231664, which is 0x7F0803B0, entry 944. That gives
         * 345 consecutive view ids.
         */
        @IdRes
        public static final int zoomout = 2131231664;
    }
}
