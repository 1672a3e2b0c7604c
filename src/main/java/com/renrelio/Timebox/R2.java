package com.renrelio.Timebox;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds resource IDs as compile-time constants. Every field is a static final int with a literal
 * initializer, so it may be used in annotation arguments and switch case labels, where the
 * compiler rejects a non-constant field. The cost is that javac copies each value into every class
 * that reads it. Changing a number here has no effect on callers compiled earlier until they are
 * rebuilt.
 */
final public class R2 {

    /**
     * View IDs, type byte 0x08. Entries run consecutively and follow the names in ASCII order, so
     * capitalised names such as C, CE and Remind_hour come before every lowercase name. That order
     * only describes the current values. The resource table decides each number, so an added entry
     * must take the ID that table assigns, not one guessed from its sort position.
     */
    public static final class id{
        /**
         * The annotation only feeds lint and IDE checks. It changes neither the value nor adds any
         * check at run time.
         */
        @IdRes
        public static final int C = 2131230720;
        @IdRes
        public static final int CE = 2131230721;
        @IdRes
        public static final int EC = 2131230722;
        @IdRes
        public static final int Remind_hour = 2131230723;
        @IdRes
        public static final int Remind_minute = 2131230724;
        @IdRes
        public static final int Remind_time_ok = 2131230725;
        @IdRes
        public static final int SC = 2131230726;
        @IdRes
        public static final int SCE = 2131230727;
        @IdRes
        public static final int accordion = 2131230728;
        @IdRes
        public static final int account = 2131230729;
        @IdRes
        public static final int account_birthday = 2131230730;
        @IdRes
        public static final int account_button = 2131230731;
        @IdRes
        public static final int account_image_head = 2131230732;
        @IdRes
        public static final int account_linear = 2131230733;
        @IdRes
        public static final int account_nick = 2131230734;
        @IdRes
        public static final int account_sex = 2131230735;
        @IdRes
        public static final int action0 = 2131230736;
        @IdRes
        public static final int action_bar = 2131230737;
        @IdRes
        public static final int action_bar_activity_content = 2131230738;
        @IdRes
        public static final int action_bar_container = 2131230739;
        @IdRes
        public static final int action_bar_root = 2131230740;
        @IdRes
        public static final int action_bar_spinner = 2131230741;
        @IdRes
        public static final int action_bar_subtitle = 2131230742;
        @IdRes
        public static final int action_bar_title = 2131230743;
        @IdRes
        public static final int action_container = 2131230744;
        @IdRes
        public static final int action_context_bar = 2131230745;
        @IdRes
        public static final int action_divider = 2131230746;
        @IdRes
        public static final int action_image = 2131230747;
        @IdRes
        public static final int action_menu_divider = 2131230748;
        @IdRes
        public static final int action_menu_presenter = 2131230749;
        @IdRes
        public static final int action_mode_bar = 2131230750;
        @IdRes
        public static final int action_mode_bar_stub = 2131230751;
        @IdRes
        public static final int action_mode_close_button = 2131230752;
        @IdRes
        public static final int action_text = 2131230753;
        @IdRes
        public static final int actions = 2131230754;
        @IdRes
        public static final int activity_chat_enter = 2131230755;
        @IdRes
        public static final int activity_chooser_view_content = 2131230756;
        @IdRes
        public static final int activity_conversation = 2131230757;
        @IdRes
        public static final int activity_forget_new_pass = 2131230758;
        @IdRes
        public static final int add = 2131230759;
        @IdRes
        public static final int add_buddy_login_layout = 2131230760;
        @IdRes
        public static final int add_buddy_text_name = 2131230761;
        @IdRes
        public static final int add_buddy_text_nickname = 2131230762;
        @IdRes
        public static final int add_buddy_unlogin_state = 2131230763;
        /**
         * Uppercase letters sort before the underscore and before lowercase letters. So
         * alarm_RecyclerView (2131230764, entry 0x2C) and alarm_SimpleDraweeView come ahead of
         * alarm_item_1.
         */
        @IdRes
        public static final int alarm_RecyclerView = 2131230764;
        @IdRes
        public static final int alarm_SimpleDraweeView = 2131230765;
        @IdRes
        public static final int alarm_item_1 = 2131230766;
        @IdRes
        public static final int alarm_item_2 = 2131230767;
        @IdRes
        public static final int alarm_item_3 = 2131230768;
        @IdRes
        public static final int alarm_volume = 2131230769;
        @IdRes
        public static final int alertTitle = 2131230770;
        @IdRes
        public static final int all = 2131230771;
        @IdRes
        public static final int all_showdata = 2131230772;
        @IdRes
        public static final int always = 2131230773;
        @IdRes
        public static final int am = 2131230774;
        @IdRes
        public static final int am_pm_layout = 2131230775;
        @IdRes
        public static final int animation = 2131230776;
        @IdRes
        public static final int animation_select_img = 2131230777;
        @IdRes
        public static final int anm_select = 2131230778;
        @IdRes
        public static final int auto = 2131230779;
        @IdRes
        public static final int auto_power_group = 2131230780;
        @IdRes
        public static final int babySound = 2131230781;
        @IdRes
        public static final int back = 2131230782;
        @IdRes
        public static final int backPlay = 2131230783;
        @IdRes
        public static final int beginning = 2131230784;
        @IdRes
        public static final int bg_layout = 2131230785;
        @IdRes
        public static final int blank_draw_grid_view = 2131230786;
        @IdRes
        public static final int bluetooth_discover = 2131230787;
        @IdRes
        public static final int bluetooth_home = 2131230788;
        @IdRes
        public static final int bottom = 2131230789;
        @IdRes
        public static final int bottomButton = 2131230790;
        @IdRes
        public static final int box_tx_1 = 2131230791;
        @IdRes
        public static final int box_tx_2 = 2131230792;
        @IdRes
        public static final int box_tx_3 = 2131230793;
        @IdRes
        public static final int box_tx_5 = 2131230794;
        @IdRes
        public static final int box_tx_6 = 2131230795;
        @IdRes
        public static final int box_tx_7 = 2131230796;
        @IdRes
        public static final int box_tx_8 = 2131230797;
        @IdRes
        public static final int btn_back_step = 2131230798;
        @IdRes
        public static final int btn_buddy_add = 2131230799;
        @IdRes
        public static final int btn_cacel = 2131230800;
        @IdRes
        public static final int btn_cloud_divoom = 2131230801;
        @IdRes
        public static final int btn_cloud_hot = 2131230802;
        @IdRes
        public static final int btn_cloud_new = 2131230803;
        @IdRes
        public static final int btn_cloud_self = 2131230804;
        @IdRes
        public static final int btn_export = 2131230805;
        @IdRes
        public static final int btn_game_ok = 2131230806;
        @IdRes
        public static final int btn_local_animation = 2131230807;
        @IdRes
        public static final int btn_local_image = 2131230808;
        @IdRes
        public static final int btn_mix_1 = 2131230809;
        @IdRes
        public static final int btn_mix_2 = 2131230810;
        @IdRes
        public static final int btn_mix_3 = 2131230811;
        @IdRes
        public static final int btn_mix_4 = 2131230812;
        @IdRes
        public static final int btn_mix_5 = 2131230813;
        @IdRes
        public static final int btn_mix_6 = 2131230814;
        @IdRes
        public static final int btn_mix_7 = 2131230815;
        @IdRes
        public static final int btn_mix_8 = 2131230816;
        @IdRes
        public static final int btn_mix_9 = 2131230817;
        @IdRes
        public static final int btn_neg = 2131230818;
        @IdRes
        public static final int btn_ok = 2131230819;
        @IdRes
        public static final int btn_pos = 2131230820;
        @IdRes
        public static final int btn_send_code = 2131230821;
        @IdRes
        public static final int btn_send_text = 2131230822;
        @IdRes
        public static final int btn_tools_reset = 2131230823;
        @IdRes
        public static final int btn_tools_start = 2131230824;
        @IdRes
        public static final int btn_tools_stop = 2131230825;
        @IdRes
        public static final int bulb_color = 2131230826;
        @IdRes
        public static final int bulb_luminance = 2131230827;
        @IdRes
        public static final int but = 2131230828;
        @IdRes
        public static final int button1 = 2131230829;
        @IdRes
        public static final int buttonPanel = 2131230830;
        @IdRes
        public static final int camera_mask = 2131230831;
        @IdRes
        public static final int cancel_action = 2131230832;
        @IdRes
        public static final int catalog_listview = 2131230833;
        @IdRes
        public static final int catalog_window = 2131230834;
        @IdRes
        public static final int cb_copy_frame = 2131230835;
        @IdRes
        public static final int cb_fav = 2131230836;
        @IdRes
        public static final int cb_fm_tip = 2131230837;
        @IdRes
        public static final int cb_game_tip = 2131230838;
        @IdRes
        public static final int cb_new_fav = 2131230839;
        @IdRes
        public static final int center = 2131230840;
        @IdRes
        public static final int centerCrop = 2131230841;
        @IdRes
        public static final int centerInside = 2131230842;
        @IdRes
        public static final int center_horizontal = 2131230843;
        @IdRes
        public static final int center_vertical = 2131230844;
        @IdRes
        public static final int chat_relation_fragment_remove_buddy = 2131230845;
        @IdRes
        public static final int checkbox = 2131230846;
        @IdRes
        public static final int chronometer = 2131230847;
        @IdRes
        public static final int circle = 2131230848;
        @IdRes
        public static final int cityName = 2131230849;
        @IdRes
        public static final int clip_horizontal = 2131230850;
        @IdRes
        public static final int clip_vertical = 2131230851;
        @IdRes
        public static final int clould_gallery = 2131230852;
        @IdRes
        public static final int clud_root_view = 2131230853;
        @IdRes
        public static final int collapseActionView = 2131230854;
        @IdRes
        public static final int color1 = 2131230855;
        @IdRes
        public static final int color2 = 2131230856;
        @IdRes
        public static final int color3 = 2131230857;
        @IdRes
        public static final int color4 = 2131230858;
        @IdRes
        public static final int color5 = 2131230859;
        @IdRes
        public static final int color6 = 2131230860;
        @IdRes
        public static final int color7 = 2131230861;
        @IdRes
        public static final int color8 = 2131230862;
        @IdRes
        public static final int colorDatas = 2131230863;
        @IdRes
        public static final int colorGroup = 2131230864;
        @IdRes
        public static final int colorGroup2 = 2131230865;
        @IdRes
        public static final int colorPicket = 2131230866;
        @IdRes
        public static final int colorSelector = 2131230867;
        /**
         * color_picket and colorPicket are separate IDs, 2131230868 and 2131230866. A view
         * declared under one name is not found by looking up the other.
         */
        @IdRes
        public static final int color_picket = 2131230868;
        @IdRes
        public static final int conditionImg = 2131230869;
        @IdRes
        public static final int connect_connect_all = 2131230870;
        @IdRes
        public static final int connect_current_device = 2131230871;
        @IdRes
        public static final int connect_current_device_state = 2131230872;
        @IdRes
        public static final int connect_current_layout = 2131230873;
        @IdRes
        public static final int connect_device_list = 2131230874;
        @IdRes
        public static final int container = 2131230875;
        @IdRes
        public static final int content = 2131230876;
        @IdRes
        public static final int contentPanel = 2131230877;
        @IdRes
        public static final int conversation = 2131230878;
        @IdRes
        public static final int conversationlist = 2131230879;
        @IdRes
        public static final int cubein = 2131230880;
        @IdRes
        public static final int cubeout = 2131230881;
        @IdRes
        public static final int custom = 2131230882;
        @IdRes
        public static final int customPanel = 2131230883;
        @IdRes
        public static final int decor_content_parent = 2131230884;
        @IdRes
        public static final int default_activity_button = 2131230885;
        @IdRes
        public static final int delete = 2131230886;
        @IdRes
        public static final int description = 2131230887;
        @IdRes
        public static final int design_bottom_sheet = 2131230888;
        @IdRes
        public static final int design_down = 2131230889;
        @IdRes
        public static final int design_left = 2131230890;
        @IdRes
        public static final int design_menu_item_action_area = 2131230891;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2131230892;
        @IdRes
        public static final int design_menu_item_text = 2131230893;
        @IdRes
        public static final int design_navigation_view = 2131230894;
        @IdRes
        public static final int design_right = 2131230895;
        @IdRes
        public static final int design_up = 2131230896;
        @IdRes
        public static final int device = 2131230897;
        @IdRes
        public static final int device_list = 2131230898;
        @IdRes
        public static final int device_state = 2131230899;
        @IdRes
        public static final int disableHome = 2131230900;
        @IdRes
        public static final int discovery = 2131230901;
        @IdRes
        public static final int down_color = 2131230902;
        @IdRes
        public static final int dropview_edit = 2131230903;
        @IdRes
        public static final int dropview_image = 2131230904;
        @IdRes
        public static final int edit = 2131230905;
        @IdRes
        public static final int edit_query = 2131230906;
        @IdRes
        public static final int eight_layout = 2131230907;
        @IdRes
        public static final int end = 2131230908;
        @IdRes
        public static final int endFormat = 2131230909;
        @IdRes
        public static final int end_padder = 2131230910;
        @IdRes
        public static final int end_time = 2131230911;
        @IdRes
        public static final int enter = 2131230912;
        @IdRes
        public static final int enterAlways = 2131230913;
        @IdRes
        public static final int enterAlwaysCollapsed = 2131230914;
        @IdRes
        public static final int enter_home = 2131230915;
        @IdRes
        public static final int evaluate_text = 2131230916;
        @IdRes
        public static final int exitUntilCollapsed = 2131230917;
        @IdRes
        public static final int expand_activities_button = 2131230918;
        @IdRes
        public static final int expanded_menu = 2131230919;
        @IdRes
        public static final int expression = 2131230920;
        @IdRes
        public static final int ext_main_bar = 2131230921;
        @IdRes
        public static final int fav_showdata = 2131230922;
        @IdRes
        public static final int fill = 2131230923;
        @IdRes
        public static final int fill_horizontal = 2131230924;
        @IdRes
        public static final int fill_vertical = 2131230925;
        @IdRes
        public static final int fitCenter = 2131230926;
        @IdRes
        public static final int fitEnd = 2131230927;
        @IdRes
        public static final int fitStart = 2131230928;
        @IdRes
        public static final int fitXY = 2131230929;
        @IdRes
        public static final int five_layout = 2131230930;
        @IdRes
        public static final int fixed = 2131230931;
        @IdRes
        public static final int fl_modify_cotainer = 2131230932;
        @IdRes
        public static final int flags = 2131230933;
        @IdRes
        public static final int fliphorizontal = 2131230934;
        @IdRes
        public static final int flipvertical = 2131230935;
        @IdRes
        public static final int flower_parent = 2131230936;
        @IdRes
        public static final int focusCrop = 2131230937;
        @IdRes
        public static final int follow = 2131230938;
        @IdRes
        public static final int forget_nick = 2131230939;
        @IdRes
        public static final int forget_register_email = 2131230940;
        @IdRes
        public static final int forget_send = 2131230941;
        @IdRes
        public static final int forget_verification_code = 2131230942;
        @IdRes
        public static final int format = 2131230943;
        @IdRes
        public static final int four_layout = 2131230944;
        @IdRes
        public static final int fragment_image_base_back = 2131230945;
        @IdRes
        public static final int fragment_text_base_title = 2131230946;
        @IdRes
        public static final int frame_layout_cloud = 2131230947;
        @IdRes
        public static final int fullscreen = 2131230948;
        @IdRes
        public static final int func = 2131230949;
        @IdRes
        public static final int future_weather_list = 2131230950;
        @IdRes
        public static final int gallery = 2131230951;
        @IdRes
        public static final int gallery_layout_divoom = 2131230952;
        @IdRes
        public static final int gallery_layout_hot = 2131230953;
        @IdRes
        public static final int gallery_layout_new = 2131230954;
        @IdRes
        public static final int gallery_layout_self = 2131230955;
        @IdRes
        public static final int game_1 = 2131230956;
        @IdRes
        public static final int game_2 = 2131230957;
        @IdRes
        public static final int game_3 = 2131230958;
        @IdRes
        public static final int game_4 = 2131230959;
        @IdRes
        public static final int game_bg_1 = 2131230960;
        @IdRes
        public static final int game_bg_2 = 2131230961;
        @IdRes
        public static final int game_bg_3 = 2131230962;
        @IdRes
        public static final int game_bg_show = 2131230963;
        @IdRes
        public static final int gridView1 = 2131230964;
        @IdRes
        public static final int gridlist = 2131230965;
        @IdRes
        public static final int home = 2131230966;
        @IdRes
        public static final int homeAsUp = 2131230967;
        /**
         * home_chat, 2131230968, is entry 0xF8 (248), the last view ID here. The 249 fields of
         * this class cover entries 0 through 248 with no gaps or repeats.
         */
        @IdRes
        public static final int home_chat = 2131230968;
    };

    public static final class string {
        @StringRes
        public static final int snapchat = 2131493524;
        @StringRes
        public static final int song = 2131493525;
        @StringRes
        public static final int sound_command = 2131493526;
        @StringRes
        public static final int sound_command_tip = 2131493527;
        @StringRes
        public static final int startup_logo = 2131493528;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2131493529;
        @StringRes
        public static final int string_help_text1 = 2131493530;
        @StringRes
        public static final int string_help_text2 = 2131493531;
        @StringRes
        public static final int string_help_text3 = 2131493532;
        @StringRes
        public static final int success = 2131493533;
        @StringRes
        public static final int text_message = 2131493534;
        @StringRes
        public static final int timebox = 2131493535;
        @StringRes
        public static final int timing_Scene = 2131493536;
        @StringRes
        public static final int timing_Sleep = 2131493537;
        @StringRes
        public static final int timing_Timing = 2131493538;
        @StringRes
        public static final int timing_min = 2131493539;
        @StringRes
        public static final int timing_tittle_1 = 2131493540;
        @StringRes
        public static final int tip_for_crash = 2131493541;
        @StringRes
        public static final int tip_game_confirm = 2131493542;
        @StringRes
        public static final int tip_game_move_left = 2131493543;
        @StringRes
        public static final int tip_game_move_right = 2131493544;
        @StringRes
        public static final int tip_update_view_text = 2131493545;
        @StringRes
        public static final int title_activity_main = 2131493546;
        @StringRes
        public static final int title_activity_update_dialog = 2131493547;
        @StringRes
        public static final int title_shake = 2131493548;
        @StringRes
        public static final int title_shake_tip = 2131493549;
        @StringRes
        public static final int tools_scoreboard = 2131493550;
        @StringRes
        public static final int tools_scoreboard_reset = 2131493551;
        @StringRes
        public static final int tools_scoreboard_reset_no_questiong = 2131493552;
        @StringRes
        public static final int tools_scoreboard_start = 2131493553;
        @StringRes
        public static final int tools_scoreboard_stop = 2131493554;
        @StringRes
        public static final int tools_stopwatch = 2131493555;
        @StringRes
        public static final int tools_title = 2131493556;
        @StringRes
        public static final int tv_check_updata = 2131493557;
        @StringRes
        public static final int tv_vesion = 2131493558;
        @StringRes
        public static final int twitter = 2131493559;
        @StringRes
        public static final int unconnected = 2131493560;
        @StringRes
        public static final int update_tip_device = 2131493561;
        @StringRes
        public static final int user_regist = 2131493562;
        @StringRes
        public static final int verify_code = 2131493563;
        @StringRes
        public static final int weather_display = 2131493564;
        @StringRes
        public static final int weather_indoor = 2131493565;
        @StringRes
        public static final int weather_outdoor = 2131493566;
        @StringRes
        public static final int wechat = 2131493567;
        @StringRes
        public static final int whatsapp = 2131493568;
        @StringRes
        public static final int wheather = 2131493569;
        @StringRes
        public static final int wheather_setting_display_time = 2131493570;
        @StringRes
        public static final int wheather_setting_hourly = 2131493571;
        @StringRes
        public static final int wheather_setting_metric = 2131493572;
        @StringRes
        public static final int wheather_setting_specific = 2131493573;
        @StringRes
        public static final int wheather_today = 2131493574;
        @StringRes
        public static final int woman = 2131493575;
        @StringRes
        public static final int xrefreshview_footer_hint_click = 2131493576;
        @StringRes
        public static final int xrefreshview_footer_hint_click_m = 2131493577;
        @StringRes
        public static final int xrefreshview_footer_hint_complete = 2131493578;
        @StringRes
        public static final int xrefreshview_footer_hint_complete_m = 2131493579;
        @StringRes
        public static final int xrefreshview_footer_hint_fail = 2131493580;
        @StringRes
        public static final int xrefreshview_footer_hint_fail_m = 2131493581;
        @StringRes
        public static final int xrefreshview_footer_hint_normal = 2131493582;
        @StringRes
        public static final int xrefreshview_footer_hint_normal_m = 2131493583;
        @StringRes
        public static final int xrefreshview_footer_hint_ready = 2131493584;
        @StringRes
        public static final int xrefreshview_footer_hint_ready_m = 2131493585;
        @StringRes
        public static final int xrefreshview_footer_hint_release = 2131493586;
        @StringRes
        public static final int xrefreshview_footer_hint_release_m = 2131493587;
        /**
         * A shorter name sorts before any name that extends it. So
         * xrefreshview_header_hint_loaded_m (2131493591) lands after loaded_fail and
         * loaded_fail_m, not beside loaded (2131493588). Neighbouring values are therefore not
         * guaranteed to be variants of the same text.
         */
        @StringRes
        public static final int xrefreshview_header_hint_loaded = 2131493588;
        @StringRes
        public static final int xrefreshview_header_hint_loaded_fail = 2131493589;
        @StringRes
        public static final int xrefreshview_header_hint_loaded_fail_m = 2131493590;
        @StringRes
        public static final int xrefreshview_header_hint_loaded_m = 2131493591;
        @StringRes
        public static final int xrefreshview_header_hint_loading = 2131493592;
        @StringRes
        public static final int xrefreshview_header_hint_loading_m = 2131493593;
        @StringRes
        public static final int xrefreshview_header_hint_normal = 2131493594;
        @StringRes
        public static final int xrefreshview_header_hint_normal_m = 2131493595;
        @StringRes
        public static final int xrefreshview_header_hint_ready = 2131493596;
        @StringRes
        public static final int xrefreshview_header_hint_ready_m = 2131493597;
        @StringRes
        public static final int xrefreshview_header_hint_refreshing = 2131493598;
        @StringRes
        public static final int xrefreshview_header_last_time = 2131493599;
        @StringRes
        public static final int xrefreshview_never_refresh = 2131493600;
        @StringRes
        public static final int xrefreshview_refresh_days_ago = 2131493601;
        @StringRes
        public static final int xrefreshview_refresh_hours_ago = 2131493602;
        @StringRes
        public static final int xrefreshview_refresh_justnow = 2131493603;
        /**
         * The last string ID, 2131493604, is entry 740 (0x2E4). That is 80 past snapchat, and this
         * class spans those 81 entries without gaps.
         */
        @StringRes
        public static final int xrefreshview_refresh_minutes_ago = 2131493604;
    };

    /**
     * Integer resource IDs, type byte 0x09, entries 0 (2131296256, 0x7F090000) through 17
     * (2131296273). Each field names an integer resource; it is not the integer itself. A duration
     * such as bottom_sheet_slide_duration is read through the resource system at run time. Editing
     * that duration happens in the resource files and leaves its ID unchanged.
     */
    public static final class integer{
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131296256;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131296257;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131296258;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131296259;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131296260;
        @IntegerRes
        public static final int default_circle_indicator_orientation = 2131296261;
        @IntegerRes
        public static final int default_title_indicator_footer_indicator_style = 2131296262;
        @IntegerRes
        public static final int default_title_indicator_line_position = 2131296263;
        @IntegerRes
        public static final int default_underline_indicator_fade_delay = 2131296264;
        @IntegerRes
        public static final int default_underline_indicator_fade_length = 2131296265;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131296266;
        @IntegerRes
        public static final int rc_audio_encoding_bit_rate = 2131296267;
        @IntegerRes
        public static final int rc_chatroom_first_pull_message_count = 2131296268;
        @IntegerRes
        public static final int rc_custom_service_evaluation_interval = 2131296269;
        @IntegerRes
        public static final int rc_image_quality = 2131296270;
        @IntegerRes
        public static final int rc_image_size = 2131296271;
        @IntegerRes
        public static final int rc_message_recall_interval = 2131296272;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131296273;
    };
}
