/*
 * Maps resource names to fixed int IDs, grouped by resource kind into static nested classes: view
 * IDs, strings, integers, drawables, colors, booleans, attributes and arrays. Nothing here runs;
 * callers read a constant such as R2.id.back and pass the int to an Android API, which looks up
 * the real resource at that moment. Each field is a compile-time constant, so it can serve as a
 * switch case label or an annotation argument, and its value is copied into every class that uses
 * it; changing a number here takes effect elsewhere only once those classes are recompiled. The
 * support-annotation marker on each field lets lint flag an ID of one kind passed where another
 * kind is expected. No state is shared and no call order matters.
 */
package com.renrelio.Timebox;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.ArrayRes;

/**
 * Holds no state and no methods, only static nested classes, so a constant is read as R2.kind.name
 * with no instance. Every value has 0x7f as its top byte, which keeps each int positive. The
 * Android resource ID format puts the package in the top byte, the type in the next byte and the
 * entry in the low 16 bits. The second byte is the same for all fields of one nested class and
 * differs between classes: 0x02, 0x03, 0x04, 0x05, 0x07, 0x08, 0x09 and 0x0c. So no value here
 * appears in two nested classes.
 */
final public class R2 {
    /**
     * View IDs, all with second byte 0x08. The first value, 2131230720, is 0x7f080000, and the
     * last, 2131231664, is 0x7f0803b0. These ints are what View.findViewById and View.getId work
     * with. findViewById returns null when the inflated hierarchy holds no view with the given ID,
     * so a field here does not promise that any particular layout contains that view.
     */
    public static final class id {

        /**
         * The lowest view ID: 2131230720 is 0x7f080000, entry 0 of this type. Field names are
         * case-sensitive in Java, so references must match the exact capitalisation used on this
         * and the next few lines.
         */
        @IdRes
        public static final int C = 2131230720;
        @IdRes
        public static final int CE = 2131230721;
        @IdRes
        public static final int EC = 2131230722;
        /**
         * In this stretch the values rise with the names in character-code order, where upper-case
         * letters come before lower-case ones. That is why Remind_hour (2131230723) and
         * Remind_minute (2131230724) sit between EC and SC and ahead of every lower-case name such
         * as accordion (2131230728).
         */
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
        /**
         * account through account_sex run from 2131230729 to 2131230735, hex 0x7f080009 to
         * 0x7f08000f. A name sorts before its own extensions, so account comes first, and
         * account_sex is account plus 6. The register_ group further down uses the same suffixes
         * but has unrelated values.
         */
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
        /**
         * 2131230736 is 0x7f080010, entry 16 of this type. The trailing digit is part of the name,
         * not an index; the next value, 2131230737, belongs to action_bar.
         */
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
        /**
         * A name starting with activity_ is still a view ID in this class, not an activity.
         * activity_chat_enter is 2131230755 = 0x7f080023, and findViewById finds it only inside a
         * hierarchy that declares a view with this ID.
         */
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
         * alarm_RecyclerView (2131230764) and alarm_SimpleDraweeView (2131230765) keep upper-case
         * letters after the underscore. They precede alarm_item_1 (2131230766) in value, matching
         * character-code order, where R and S come before i.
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
        /**
         * The digit suffixes here are labels, not offsets. box_tx_1 is 2131230791 but box_tx_5 is
         * 2131230794, only three higher. So the ID for box_tx_n cannot be computed as box_tx_1 + n
         * - 1 across this group; each field has to be named directly.
         */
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
        /**
         * btn_mix_1 through btn_mix_9 are contiguous, 2131230809 to 2131230817. btn_mix_1 + k
         * therefore yields btn_mix_(k+1) for k from 0 to 8; for k = 4 it gives 2131230813, the
         * value of btn_mix_5. Arithmetic of this kind holds only while the nine values stay
         * adjacent and in this order.
         */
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
        /**
         * Because these fields are constant variables, a handler may write case R2.id.btn_ok: in a
         * switch on View.getId(). Duplicate case values would not compile. The values in this
         * class rise strictly from first to last, so no two fields here share a value and any mix
         * of them can share one switch.
         */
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
        /**
         * center (2131230840), centerCrop (2131230841) and centerInside (2131230842) are ordinary
         * view IDs despite their names. Like-named fields stay adjacent only through their sorted
         * order, and nothing should treat that closeness as a relationship between the views.
         */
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
        /**
         * game_1 to game_4 are 2131230956 through 2131230959. game_bg_1 to game_bg_3 follow at
         * 2131230960 to 2131230962, then game_bg_show at 2131230963. Mapping an index to a view by
         * adding it to game_1 works for indexes 0 to 3 only: index 4 lands on game_bg_1.
         */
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
        /**
         * home (2131230966) and homeAsUp (2131230967) are fields of this class only. The platform
         * constant android.R.id.home lies in the 0x01 package range, so it never equals either
         * value. A menu handler comparing item IDs has to test whichever constant the toolbar or
         * menu actually assigns.
         */
        @IdRes
        public static final int home = 2131230966;
        @IdRes
        public static final int homeAsUp = 2131230967;
        /**
         * home_chat, 2131230968 = 0x7f0800f8, is followed by rc_msg_pb_file_upload_progress at
         * 2131231320 = 0x7f080258, a step of 352 rather than 1. A range test such as id >= R2.id.C
         * && id <= R2.id.zoomout therefore also accepts values that no field in this class holds.
         */
        @IdRes
        public static final int home_chat = 2131230968;
        /**
         * From here the rc_ IDs run without a gap to rc_wi_ad_tv_file_name at 2131231381. This
         * first one is entry 600 of the type (0x258), and each following rc_ field is one higher
         * than the one above it.
         */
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
        /**
         * rc_read_receipt is the view ID 2131231335. The same name also exists as a drawable
         * (0x7f0702a0) and a bool (0x7f040010). The second byte of a raw value, 0x08, 0x07 or
         * 0x04, shows which table it came from.
         */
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
        /**
         * register_birthday through register_sex (2131231391 to 2131231398) mirror the account_
         * names near the top, but the distance between matching pairs is not fixed. It is 661 for
         * birthday (2131231391 minus 2131230730) and 662 for nick (2131231396 minus 2131230734).
         * Mapping one form's views to the other needs an explicit table, not an offset.
         */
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
        /**
         * show_txt_1 to show_txt_4 are consecutive, 2131231459 to 2131231462, so here the suffix
         * minus one does equal the offset from show_txt_1.
         */
        @IdRes
        public static final int show_txt_1 = 2131231459;
        @IdRes
        public static final int show_txt_2 = 2131231460;
        @IdRes
        public static final int show_txt_3 = 2131231461;
        @IdRes
        public static final int show_txt_4 = 2131231462;
        /**
         * The number-word layout IDs do not rise with the number in their names. In ascending
         * value they run eight (2131230907), five (2131230930), four (2131230944), seven
         * (2131231453), six (2131231463), three (2131231522), two (2131231588). A count therefore
         * cannot be turned into one of these IDs by arithmetic.
         */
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
        /**
         * tabMode here is the view ID 2131231498. R2.attr.tabMode is the attribute 2130903374, and
         * the two are never interchangeable.
         */
        @IdRes
        public static final int tabMode = 2131231498;
        @IdRes
        public static final int tablet = 2131231499;
        /**
         * tem_12 and tem_24 (2131231500, 2131231501) and tem_c and tem_f (2131231502, 2131231503)
         * are four separate view IDs. If such views sit in one RadioGroup, getCheckedRadioButtonId
         * returns one of these values, or -1 when none is checked. Every value here is positive,
         * so -1 never matches a field.
         */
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
        /**
         * time (2131231523) is followed by time1 to time6 at 2131231524 to 2131231529. So time1 +
         * k - 1 gives timek for k from 1 to 6, and time1 - 1 is the plain time ID rather than a
         * time0.
         */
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
        /**
         * title here is the view ID 2131231532, while R2.attr.title is 2130903403. The qualifying
         * nested class is the only thing that tells them apart in source.
         */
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
        /**
         * tvAlarm through tvVoice are consecutive, 2131231555 to 2131231567. They come before
         * tv_all (2131231568) because upper-case letters precede the underscore in character-code
         * order.
         */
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
        /**
         * The three seven-member groups are laid end to end. week_1 is 2131231618, week_check_1 is
         * week_1 + 7 = 2131231625, and week_txt_1 is week_check_1 + 7 = 2131231632. Within each
         * group day d sits at the group's first ID plus d - 1, so day 7 in week_check_ is
         * 2131231631.
         */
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
        /**
         * Only suffixes 5, 6 and 7 exist in this group, at 2131231639 to 2131231641. week_xian_5
         * is week_txt_7 + 1, so a day index added to any earlier base would land in a different
         * group.
         */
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
         * The highest view ID: 2131231664 = 0x7f0803b0, entry 944 of this type.
         */
        @IdRes
        public static final int zoomout = 2131231664;
    }
    /**
     * Text resources, all with second byte 0x0c. The first value, 2131493524, is 0x7f0c0294. Each
     * int is a key for Context.getString, Resources.getText or TextView.setText(int); the field
     * itself is never the text.
     */
    public static final class string {

        @StringRes
        public static final int snapchat = 2131493524;
        /**
         * song is 2131493525 = 0x7f0c0295. The string it names is looked up against the device's
         * configuration at call time, so the same ID can yield different text under different
         * locales.
         */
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
        /**
         * string_help_text1 to string_help_text3 are 2131493530 to 2131493532, one apart.
         * string_help_text1 + k - 1 gives text k for k from 1 to 3 only while they stay
         * contiguous.
         */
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
        /**
         * The tools_scoreboard names rise in character order: tools_scoreboard 2131493550, _reset
         * 2131493551, _reset_no_questiong 2131493552, _start 2131493553, _stop 2131493554. A name
         * and its longer extensions stay together because the shorter prefix sorts first.
         */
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
        /**
         * weather_ and wheather_ are distinct prefixes. weather_display, weather_indoor and
         * weather_outdoor are 2131493564 to 2131493566, and wheather starts at 2131493569. A
         * search on one spelling misses the other set.
         */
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
        /**
         * In the footer hints each plain name is directly followed by its _m twin, one higher: for
         * example xrefreshview_footer_hint_ready is 2131493584 and
         * xrefreshview_footer_hint_ready_m is 2131493585. That plus-one pairing holds for the six
         * footer pairs from here down to release.
         */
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
         * The header hints break the footer's pattern. xrefreshview_header_hint_loaded is
         * 2131493588, but xrefreshview_header_hint_loaded_m is 2131493591, three higher, because
         * loaded_fail (2131493589) and loaded_fail_m (2131493590) sort between them. Adding 1 to a
         * header hint does not give its _m form.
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
        /**
         * The refresh-age strings follow name order, not time scale: days_ago 2131493601,
         * hours_ago 2131493602, justnow 2131493603, minutes_ago 2131493604. Picking one by a unit
         * index needs an explicit mapping.
         */
        @StringRes
        public static final int xrefreshview_refresh_days_ago = 2131493601;
        @StringRes
        public static final int xrefreshview_refresh_hours_ago = 2131493602;
        @StringRes
        public static final int xrefreshview_refresh_justnow = 2131493603;
        /**
         * The highest string ID: 2131493604 = 0x7f0c02e4.
         */
        @StringRes
        public static final int xrefreshview_refresh_minutes_ago = 2131493604;
    }
    /**
     * Integer resources, second byte 0x09, from 2131296256 = 0x7f090000. The field is only an ID.
     * The number a caller wants comes from Resources.getInteger(id), which throws
     * Resources.NotFoundException if the ID names no integer resource.
     */
    public static final class integer {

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
        /**
         * design_snackbar_text_max_lines is the key 2131296266, not a line count. Using the
         * constant itself as a limit would allow about two billion lines.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131296266;
        @IntegerRes
        public static final int rc_audio_encoding_bit_rate = 2131296267;
        @IntegerRes
        public static final int rc_chatroom_first_pull_message_count = 2131296268;
        @IntegerRes
        public static final int rc_custom_service_evaluation_interval = 2131296269;
        /**
         * rc_image_quality (2131296270) and rc_image_size (2131296271) are adjacent keys. Each has
         * to be resolved through getInteger before its value means anything.
         */
        @IntegerRes
        public static final int rc_image_quality = 2131296270;
        @IntegerRes
        public static final int rc_image_size = 2131296271;
        @IntegerRes
        public static final int rc_message_recall_interval = 2131296272;
        /**
         * The last integer ID: 2131296273 = 0x7f090011, entry 17 of this type.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131296273;
    }
    /**
     * Image and drawable resources, second byte 0x07, resolved with Resources.getDrawable,
     * ContextCompat.getDrawable or ImageView.setImageResource. The fields below are written first
     * in decimal and later in hex; both are the same int type, and only the notation changes.
     */
    public static final class drawable {
        /**
         * A leading underscore is a legal Java identifier start. This first drawable, 2131165184,
         * is 0x7f070000, entry 0.
         */
        @DrawableRes
        public static final int _icon_tools_bor3x = 2131165184;
        @DrawableRes
        public static final int _icon_tools_cele3x = 2131165185;
        @DrawableRes
        public static final int _icon_tools_scoreboard3x = 2131165186;
        @DrawableRes
        public static final int _icon_tools_stopwatch3x = 2131165187;
        /**
         * a_intercalate_btn_box_q (2131165188) and a_intercalate_icon_eidt_n (2131165189) come
         * before every abc_ name because a_ sorts ahead of ab.
         */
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
         * The last drawable written in decimal: 2131165195 is 0x7f07000b. The next field,
         * icon_gellery_1_w3x, is written in hex as 0x7f070122 = 2131165474, which is 279 higher.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
	/**
	 * Nested class for resources of type drawable.
	 */
		@DrawableRes
		public static final int icon_gellery_1_w3x = 0x7f070122;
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
		/**
		 * Within each icon_gellery letter group the h, o and w variants are adjacent in that
		 * order. For example icon_gellery_d_h3x, d_o3x and d_w3x are 0x7f070125, 0x7f070126 and
		 * 0x7f070127.
		 */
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
		/**
		 * icon_home_alarm_h3x (0x7f070134) and icon_home_alarm_w3x (0x7f070135) form an h/w pair
		 * one apart. This pattern is not universal in this group: icon_home_anim_w3x (0x7f070136)
		 * has no h partner.
		 */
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
		 * icon_l_0 (0x7f07014c) and icon_l_100 (0x7f07014d) are adjacent. The 0 and 100 in the
		 * names are labels, so no drawable for a value in between can be reached by arithmetic on
		 * the number.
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
		 * icon_weather_airp_c3x2 (0x7f07016e) follows icon_weather_airp_c3x (0x7f07016d), which
		 * follows icon_weather_airp_c13x (0x7f07016c). The trailing 2 and the 1 in c13x only
		 * affect sort order.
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
		/**
		 * light_three_mode_1 to light_three_mode_4 are contiguous, 0x7f07017d to 0x7f070180.
		 * Adding 3 to light_three_mode_1 gives 0x7f070180, light_three_mode_4, even though the low
		 * hex digits roll over from 7f to 80.
		 */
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
		/**
		 * mix_sound_selector (0x7f070184) sits one below mix_sound_selector1 (0x7f070185).
		 * mix_sound_selector1 + k - 1 gives selector k for k from 1 to 8, ending at 0x7f07018c,
		 * and subtracting one more reaches the unsuffixed drawable rather than a selector0.
		 */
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
		/**
		 * Suffix order and value order differ here. notification10 is 0x7f070193 and notification2
		 * is 0x7f070194, because 10 sorts before 2 as text. notification1 + 1 is notification10,
		 * not notification2.
		 */
		@DrawableRes
		public static final int notification1 = 0x7f070192;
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
		/**
		 * radio_bg_color1_select to radio_bg_color8_select are contiguous, 0x7f0701ba to
		 * 0x7f0701c1. So colour n is radio_bg_color1_select + n - 1 for n from 1 to 8, and n = 8
		 * gives 0x7f0701c1.
		 */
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
		/**
		 * The five radio_bottom_ selectors, discovery, home, light, more and share, run 0x7f0701c2
		 * to 0x7f0701c6 in alphabetical order, not in any on-screen order.
		 */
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
		 * rc_ drawables start at 0x7f0701c7 and continue without a gap down to rc_white_bg_shape
		 * at 0x7f0702c9.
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
		/**
		 * rc_audio_toggle (0x7f0701d9) is followed by rc_audio_toggle_hover (0x7f0701da). Many rc_
		 * pairs follow this plus-one pattern, but not all: some have a third _selector or _normal
		 * entry between or after them.
		 */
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
		/**
		 * rc_btn_send (0x7f0701ec), rc_btn_send_hover (0x7f0701ed) and rc_btn_send_normal
		 * (0x7f0701ee) are three distinct drawables. The unsuffixed one is not the same resource
		 * as _normal, and adding 1 to it gives _hover.
		 */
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
		/**
		 * rc_ic_voice_receive is 0x7f070259, and its play1 to play3 frames are +1 to +3
		 * (0x7f07025a to 0x7f07025c). rc_ic_voice_sent repeats the layout at 0x7f07025d with
		 * frames 0x7f07025e to 0x7f070260. Frame k of either set is its base plus k only while the
		 * four stay adjacent.
		 */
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
		/**
		 * rc_ic_volume_0 to rc_ic_volume_8 are contiguous, 0x7f070261 to 0x7f070269, so level n
		 * maps to rc_ic_volume_0 + n for n from 0 to 8. Level 5, for example, gives 0x7f070266,
		 * rc_ic_volume_5.
		 */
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
		/**
		 * rc_ic_volume_cancel (0x7f07026a) and rc_ic_volume_wraning (0x7f07026b) follow
		 * rc_ic_volume_8 directly. An unchecked level of 9 or 10 added to rc_ic_volume_0 would
		 * therefore pick one of these rather than fail.
		 */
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
		/**
		 * This rc_read_receipt is a drawable, 0x7f0702a0 = 2131165856. rc_read_receipt_request
		 * (0x7f0702a1), _request_button (0x7f0702a2) and _request_hover (0x7f0702a3) follow it.
		 */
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
		/**
		 * The order is one, three, two, because the values follow spelling: rc_receive_voice_one
		 * 0x7f0702a6, _three 0x7f0702a7, _two 0x7f0702a8. Stepping by one from _one reaches _three
		 * second, not _two. The rc_send_voice_ trio below has the same ordering.
		 */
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
		 * scene01 to scene09 are contiguous in value (0x7f0702ca to 0x7f0702cf), but the suffixes
		 * run 01, 02, 06, 07, 08, 09. scene01 + 2 is scene06, so the suffix cannot be used as an
		 * offset.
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
		/**
		 * scraw_ and scrawl_ are different prefixes. The four scraw_ entries (0x7f0702d0 to
		 * 0x7f0702d3) come before the five scrawl_ entries (0x7f0702d4 to 0x7f0702d8) because d
		 * sorts before l.
		 */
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
		/**
		 * The four cloud gallery selectors, divoom, hot, new and self, are 0x7f0702da to
		 * 0x7f0702dd. The two local ones, ani and pic, follow at 0x7f0702de and 0x7f0702df.
		 */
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
		/**
		 * Each shap_gallery_ position has a selected form and an _un form one higher. For example
		 * shap_gallery_center is 0x7f0702f1 and shap_gallery_center_un is 0x7f0702f2.
		 */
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
		/**
		 * swatches_color1 to swatches_color6 here are drawables (0x7f0702fc to 0x7f070301). The
		 * like-named R2.color fields are 0x7f0500ab to 0x7f0500b0, so the two sets share names but
		 * no values.
		 */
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
		 * Each tab_ icon is followed by its _ed form one higher, for example tab_alarm3x
		 * 0x7f070306 and tab_alarm_ed3x 0x7f070307. The same holds for bluetooth, light and music.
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
		/**
		 * The ten tab_lighting_h_ drawables are contiguous, 0x7f07030e to 0x7f070317, in letter
		 * order of their suffixes rather than any colour order.
		 */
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
		/**
		 * The timebox_clock_pic_ drawables run from 0x7f070329 (bird) to 0x7f07034c (windchime) in
		 * alphabetical order. Any list of them shown in a different order needs its own table.
		 */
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
		/**
		 * timebox_clock_pic_normal1 to normal3 are contiguous, 0x7f07033d to 0x7f07033f, so
		 * normal1 + k - 1 gives normal k for k from 1 to 3.
		 */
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
		 * timebox_sm_icon_l_0, l_100, m_0 and m_100 are 0x7f070360 to 0x7f070363 in that order. As
		 * with icon_l_0 and icon_l_100, the numbers in the names are labels.
		 */
		@DrawableRes
		public static final int timebox_sm_icon_l_0 = 0x7f070360;
		@DrawableRes
		public static final int timebox_sm_icon_l_100 = 0x7f070361;
		@DrawableRes
		public static final int timebox_sm_icon_m_0 = 0x7f070362;


        /* drawable references */
        @DrawableRes
        public final static int timebox_sm_icon_m_100 = 0x7f070363;

        /**
         * From here the modifiers are written public final static rather than public static final.
         * Modifier order has no effect in Java, so these fields are constant variables like all
         * the others.
         */
        @DrawableRes
        public final static int timebox_sz_bg = 0x7f070364;

        @DrawableRes
        public final static int timebox_sz_icon_z_dian_n = 0x7f070365;

        @DrawableRes
        public final static int timebox_sz_icon_z_dian_y = 0x7f070366;

        @DrawableRes
        public final static int timebox_sz_icon_z_xian = 0x7f070367;

        @DrawableRes
        public final static int timebox_top_bg = 0x7f070368;

        @DrawableRes
        public final static int timebox_x_pic_instagram = 0x7f070369;

        @DrawableRes
        public final static int timebox_x_pic_kakao = 0x7f07036a;

        @DrawableRes
        public final static int timebox_x_pic_snapchat = 0x7f07036b;

        @DrawableRes
        public final static int trans_bg = 0x7f07036c;

        /**
         * The characters after u in these names have no arithmetic link to the values. u1f004 is
         * 0x7f07036d, and the next name, u1f30f, is 0x7f07036e.
         */
        @DrawableRes
        public final static int u1f004 = 0x7f07036d;

        @DrawableRes
        public final static int u1f30f = 0x7f07036e;

        @DrawableRes
        public final static int u1f319 = 0x7f07036f;

        @DrawableRes
        public final static int u1f332 = 0x7f070370;

        @DrawableRes
        public final static int u1f339 = 0x7f070371;

        @DrawableRes
        public final static int u1f33b = 0x7f070372;

        @DrawableRes
        public final static int u1f349 = 0x7f070373;

        @DrawableRes
        public final static int u1f356 = 0x7f070374;

        @DrawableRes
        public final static int u1f35a = 0x7f070375;

        @DrawableRes
        public final static int u1f366 = 0x7f070376;

        @DrawableRes
        public final static int u1f36b = 0x7f070377;

        @DrawableRes
        public final static int u1f377 = 0x7f070378;

        @DrawableRes
        public final static int u1f37b = 0x7f070379;

        @DrawableRes
        public final static int u1f381 = 0x7f07037a;

        @DrawableRes
        public final static int u1f382 = 0x7f07037b;

        @DrawableRes
        public final static int u1f384 = 0x7f07037c;

        @DrawableRes
        public final static int u1f389 = 0x7f07037d;

        @DrawableRes
        public final static int u1f393 = 0x7f07037e;

        @DrawableRes
        public final static int u1f3a4 = 0x7f07037f;

        @DrawableRes
        public final static int u1f3b2 = 0x7f070380;

        @DrawableRes
        public final static int u1f3b5 = 0x7f070381;

        @DrawableRes
        public final static int u1f3c0 = 0x7f070382;

        @DrawableRes
        public final static int u1f3c2 = 0x7f070383;

        @DrawableRes
        public final static int u1f3e1 = 0x7f070384;

        @DrawableRes
        public final static int u1f434 = 0x7f070385;

        @DrawableRes
        public final static int u1f436 = 0x7f070386;

        @DrawableRes
        public final static int u1f437 = 0x7f070387;

        @DrawableRes
        public final static int u1f44a = 0x7f070388;

        @DrawableRes
        public final static int u1f44c = 0x7f070389;

        @DrawableRes
        public final static int u1f44d = 0x7f07038a;

        @DrawableRes
        public final static int u1f44e = 0x7f07038b;

        @DrawableRes
        public final static int u1f44f = 0x7f07038c;

        @DrawableRes
        public final static int u1f451 = 0x7f07038d;

        @DrawableRes
        public final static int u1f46a = 0x7f07038e;

        @DrawableRes
        public final static int u1f46b = 0x7f07038f;

        @DrawableRes
        public final static int u1f47b = 0x7f070390;

        @DrawableRes
        public final static int u1f47c = 0x7f070391;

        @DrawableRes
        public final static int u1f47d = 0x7f070392;

        @DrawableRes
        public final static int u1f47f = 0x7f070393;

        @DrawableRes
        public final static int u1f484 = 0x7f070394;

        @DrawableRes
        public final static int u1f48a = 0x7f070395;

        @DrawableRes
        public final static int u1f48b = 0x7f070396;

        @DrawableRes
        public final static int u1f48d = 0x7f070397;

        @DrawableRes
        public final static int u1f494 = 0x7f070398;

        @DrawableRes
        public final static int u1f4a1 = 0x7f070399;

        @DrawableRes
        public final static int u1f4a2 = 0x7f07039a;

        @DrawableRes
        public final static int u1f4a3 = 0x7f07039b;

        @DrawableRes
        public final static int u1f4a4 = 0x7f07039c;

        @DrawableRes
        public final static int u1f4a9 = 0x7f07039d;

        @DrawableRes
        public final static int u1f4aa = 0x7f07039e;

        @DrawableRes
        public final static int u1f4b0 = 0x7f07039f;

        @DrawableRes
        public final static int u1f4da = 0x7f0703a0;

        @DrawableRes
        public final static int u1f4de = 0x7f0703a1;

        @DrawableRes
        public final static int u1f4e2 = 0x7f0703a2;

        @DrawableRes
        public final static int u1f525 = 0x7f0703a3;

        @DrawableRes
        public final static int u1f52b = 0x7f0703a4;

        @DrawableRes
        public final static int u1f556 = 0x7f0703a5;

        @DrawableRes
        public final static int u1f600 = 0x7f0703a6;

        @DrawableRes
        public final static int u1f601 = 0x7f0703a7;

        @DrawableRes
        public final static int u1f602 = 0x7f0703a8;

        @DrawableRes
        public final static int u1f603 = 0x7f0703a9;

        @DrawableRes
        public final static int u1f605 = 0x7f0703aa;

        @DrawableRes
        public final static int u1f606 = 0x7f0703ab;

        @DrawableRes
        public final static int u1f607 = 0x7f0703ac;

        @DrawableRes
        public final static int u1f608 = 0x7f0703ad;

        @DrawableRes
        public final static int u1f609 = 0x7f0703ae;

        @DrawableRes
        public final static int u1f60a = 0x7f0703af;

        @DrawableRes
        public final static int u1f60b = 0x7f0703b0;

        @DrawableRes
        public final static int u1f60c = 0x7f0703b1;

        @DrawableRes
        public final static int u1f60d = 0x7f0703b2;

        @DrawableRes
        public final static int u1f60e = 0x7f0703b3;

        @DrawableRes
        public final static int u1f60f = 0x7f0703b4;

        @DrawableRes
        public final static int u1f611 = 0x7f0703b5;

        @DrawableRes
        public final static int u1f612 = 0x7f0703b6;

        @DrawableRes
        public final static int u1f613 = 0x7f0703b7;

        @DrawableRes
        public final static int u1f614 = 0x7f0703b8;

        @DrawableRes
        public final static int u1f615 = 0x7f0703b9;

        @DrawableRes
        public final static int u1f616 = 0x7f0703ba;

        @DrawableRes
        public final static int u1f618 = 0x7f0703bb;

        @DrawableRes
        public final static int u1f61a = 0x7f0703bc;

        @DrawableRes
        public final static int u1f61c = 0x7f0703bd;

        @DrawableRes
        public final static int u1f61d = 0x7f0703be;

        @DrawableRes
        public final static int u1f61e = 0x7f0703bf;

        @DrawableRes
        public final static int u1f61f = 0x7f0703c0;

        @DrawableRes
        public final static int u1f621 = 0x7f0703c1;

        @DrawableRes
        public final static int u1f622 = 0x7f0703c2;

        @DrawableRes
        public final static int u1f623 = 0x7f0703c3;

        @DrawableRes
        public final static int u1f624 = 0x7f0703c4;

        @DrawableRes
        public final static int u1f628 = 0x7f0703c5;

        @DrawableRes
        public final static int u1f629 = 0x7f0703c6;

        @DrawableRes
        public final static int u1f62a = 0x7f0703c7;

        @DrawableRes
        public final static int u1f62b = 0x7f0703c8;

        @DrawableRes
        public final static int u1f62c = 0x7f0703c9;

        @DrawableRes
        public final static int u1f62d = 0x7f0703ca;

        @DrawableRes
        public final static int u1f62e = 0x7f0703cb;

        @DrawableRes
        public final static int u1f62f = 0x7f0703cc;

        @DrawableRes
        public final static int u1f630 = 0x7f0703cd;

        @DrawableRes
        public final static int u1f631 = 0x7f0703ce;

        @DrawableRes
        public final static int u1f632 = 0x7f0703cf;

        @DrawableRes
        public final static int u1f633 = 0x7f0703d0;

        @DrawableRes
        public final static int u1f634 = 0x7f0703d1;

        @DrawableRes
        public final static int u1f635 = 0x7f0703d2;

        @DrawableRes
        public final static int u1f636 = 0x7f0703d3;

        @DrawableRes
        public final static int u1f637 = 0x7f0703d4;

        @DrawableRes
        public final static int u1f648 = 0x7f0703d5;

        @DrawableRes
        public final static int u1f649 = 0x7f0703d6;

        @DrawableRes
        public final static int u1f64a = 0x7f0703d7;

        @DrawableRes
        public final static int u1f64f = 0x7f0703d8;

        @DrawableRes
        public final static int u1f680 = 0x7f0703d9;

        @DrawableRes
        public final static int u1f6ab = 0x7f0703da;

        @DrawableRes
        public final static int u1f6b2 = 0x7f0703db;

        @DrawableRes
        public final static int u1f6bf = 0x7f0703dc;

        /**
         * u23f0 (0x7f0703dd) directly follows u1f6bf (0x7f0703dc) because u2 sorts after u1. The
         * u-prefixed run continues to u2b50 at 0x7f0703ee.
         */
        @DrawableRes
        public final static int u23f0 = 0x7f0703dd;

        @DrawableRes
        public final static int u23f3 = 0x7f0703de;

        @DrawableRes
        public final static int u2600 = 0x7f0703df;

        @DrawableRes
        public final static int u2601 = 0x7f0703e0;

        @DrawableRes
        public final static int u2614 = 0x7f0703e1;

        @DrawableRes
        public final static int u2615 = 0x7f0703e2;

        @DrawableRes
        public final static int u261d = 0x7f0703e3;

        @DrawableRes
        public final static int u263a = 0x7f0703e4;

        @DrawableRes
        public final static int u26a1 = 0x7f0703e5;

        @DrawableRes
        public final static int u26bd = 0x7f0703e6;

        @DrawableRes
        public final static int u26c4 = 0x7f0703e7;

        @DrawableRes
        public final static int u26c5 = 0x7f0703e8;

        @DrawableRes
        public final static int u270a = 0x7f0703e9;

        @DrawableRes
        public final static int u270b = 0x7f0703ea;

        @DrawableRes
        public final static int u270c = 0x7f0703eb;

        @DrawableRes
        public final static int u270f = 0x7f0703ec;

        @DrawableRes
        public final static int u2744 = 0x7f0703ed;

        @DrawableRes
        public final static int u2b50 = 0x7f0703ee;

        @DrawableRes
        public final static int voice_boby = 0x7f0703ef;

        @DrawableRes
        public final static int voice_man = 0x7f0703f0;

        @DrawableRes
        public final static int voice_wman = 0x7f0703f1;

        @DrawableRes
        public final static int voidce_biaozhuan = 0x7f0703f2;

        /**
         * vpi__tab_indicator (0x7f0703f3) is followed by its six vpi__tab_ state drawables
         * (0x7f0703f4 to 0x7f0703f9). The double underscore is an ordinary part of each
         * identifier.
         */
        @DrawableRes
        public final static int vpi__tab_indicator = 0x7f0703f3;

        @DrawableRes
        public final static int vpi__tab_selected_focused_holo = 0x7f0703f4;

        @DrawableRes
        public final static int vpi__tab_selected_holo = 0x7f0703f5;

        @DrawableRes
        public final static int vpi__tab_selected_pressed_holo = 0x7f0703f6;

        @DrawableRes
        public final static int vpi__tab_unselected_focused_holo = 0x7f0703f7;

        @DrawableRes
        public final static int vpi__tab_unselected_holo = 0x7f0703f8;

        @DrawableRes
        public final static int vpi__tab_unselected_pressed_holo = 0x7f0703f9;

        /**
         * Each w entry is a d and n pair one apart, d first, for example w01d 0x7f0703fa and w01n
         * 0x7f0703fb. Because this group writes its numbers with two digits, its order also
         * follows the numbers, from w01d up to w50n at 0x7f07040b.
         */
        @DrawableRes
        public final static int w01d = 0x7f0703fa;

        @DrawableRes
        public final static int w01n = 0x7f0703fb;

        @DrawableRes
        public final static int w02d = 0x7f0703fc;

        @DrawableRes
        public final static int w02n = 0x7f0703fd;

        @DrawableRes
        public final static int w03d = 0x7f0703fe;

        @DrawableRes
        public final static int w03n = 0x7f0703ff;

        @DrawableRes
        public final static int w04d = 0x7f070400;

        @DrawableRes
        public final static int w04n = 0x7f070401;

        @DrawableRes
        public final static int w09d = 0x7f070402;

        @DrawableRes
        public final static int w09n = 0x7f070403;

        @DrawableRes
        public final static int w10d = 0x7f070404;

        @DrawableRes
        public final static int w10n = 0x7f070405;

        @DrawableRes
        public final static int w11d = 0x7f070406;

        @DrawableRes
        public final static int w11n = 0x7f070407;

        @DrawableRes
        public final static int w13d = 0x7f070408;

        @DrawableRes
        public final static int w13n = 0x7f070409;

        @DrawableRes
        public final static int w50d = 0x7f07040a;

        @DrawableRes
        public final static int w50n = 0x7f07040b;

        /**
         * The wb names use no leading zero, so text order differs from numeric order. wb10d is
         * 0x7f07040c but wb1d is 0x7f070412, and wb9n comes last at 0x7f07041d. Two-digit w codes
         * such as w09d therefore do not line up with wb9d by position.
         */
        @DrawableRes
        public final static int wb10d = 0x7f07040c;

        @DrawableRes
        public final static int wb10n = 0x7f07040d;

        @DrawableRes
        public final static int wb11d = 0x7f07040e;

        @DrawableRes
        public final static int wb11n = 0x7f07040f;

        @DrawableRes
        public final static int wb13d = 0x7f070410;

        @DrawableRes
        public final static int wb13n = 0x7f070411;

        @DrawableRes
        public final static int wb1d = 0x7f070412;

        @DrawableRes
        public final static int wb1n = 0x7f070413;

        @DrawableRes
        public final static int wb2d = 0x7f070414;

        @DrawableRes
        public final static int wb2n = 0x7f070415;

        @DrawableRes
        public final static int wb3d = 0x7f070416;

        @DrawableRes
        public final static int wb3n = 0x7f070417;

        @DrawableRes
        public final static int wb4d = 0x7f070418;

        @DrawableRes
        public final static int wb4n = 0x7f070419;

        @DrawableRes
        public final static int wb50d = 0x7f07041a;

        @DrawableRes
        public final static int wb50n = 0x7f07041b;

        @DrawableRes
        public final static int wb9d = 0x7f07041c;

        @DrawableRes
        public final static int wb9n = 0x7f07041d;

        /**
         * weather_metric_selector (0x7f07041e) sits between wb9n (0x7f07041d) and ws10d
         * (0x7f07041f). Any offset between the wb and ws sets has to step over it.
         */
        @DrawableRes
        public final static int weather_metric_selector = 0x7f07041e;

        /**
         * The ws entries mirror wb name for name, each exactly 19 higher (18 wb entries plus
         * weather_metric_selector). For example wb10d 0x7f07040c maps to ws10d 0x7f07041f, and
         * wb1d 0x7f070412 maps to ws1d 0x7f070425.
         */
        @DrawableRes
        public final static int ws10d = 0x7f07041f;

        @DrawableRes
        public final static int ws10n = 0x7f070420;

        @DrawableRes
        public final static int ws11d = 0x7f070421;

        @DrawableRes
        public final static int ws11n = 0x7f070422;

        @DrawableRes
        public final static int ws13d = 0x7f070423;

        @DrawableRes
        public final static int ws13n = 0x7f070424;

        @DrawableRes
        public final static int ws1d = 0x7f070425;

        @DrawableRes
        public final static int ws1n = 0x7f070426;

        @DrawableRes
        public final static int ws2d = 0x7f070427;

        @DrawableRes
        public final static int ws2n = 0x7f070428;

        @DrawableRes
        public final static int ws3d = 0x7f070429;

        @DrawableRes
        public final static int ws3n = 0x7f07042a;

        @DrawableRes
        public final static int ws4d = 0x7f07042b;

        @DrawableRes
        public final static int ws4n = 0x7f07042c;

        @DrawableRes
        public final static int ws50d = 0x7f07042d;

        @DrawableRes
        public final static int ws50n = 0x7f07042e;

        @DrawableRes
        public final static int ws9d = 0x7f07042f;

        @DrawableRes
        public final static int ws9n = 0x7f070430;

        @DrawableRes
        public final static int xrefresh_ok = 0x7f070431;

        @DrawableRes
        public final static int xrefreshview_arrow = 0x7f070432;

        /**
         * The ysq_ drawables occupy 0x7f070433 to 0x7f070440; the _k and _o or _k and _n variants
         * of each button are adjacent.
         */
        @DrawableRes
        public final static int ysq_bg_box_bk = 0x7f070433;

        @DrawableRes
        public final static int ysq_btn_b_k = 0x7f070434;

        @DrawableRes
        public final static int ysq_btn_b_o = 0x7f070435;

        @DrawableRes
        public final static int ysq_btn_dian_k = 0x7f070436;

        @DrawableRes
        public final static int ysq_btn_dian_n = 0x7f070437;

        @DrawableRes
        public final static int ysq_icon_m_d = 0x7f070438;

        /**
         * ysq_icon_m_w_1 to ysq_icon_m_w_8 are contiguous, 0x7f070439 to 0x7f070440, so
         * ysq_icon_m_w_1 + 7 gives 0x7f070440, ysq_icon_m_w_8, across the hex roll-over from 3f to
         * 40.
         */
        @DrawableRes
        public final static int ysq_icon_m_w_1 = 0x7f070439;

        @DrawableRes
        public final static int ysq_icon_m_w_2 = 0x7f07043a;

        @DrawableRes
        public final static int ysq_icon_m_w_3 = 0x7f07043b;

        @DrawableRes
        public final static int ysq_icon_m_w_4 = 0x7f07043c;

        @DrawableRes
        public final static int ysq_icon_m_w_5 = 0x7f07043d;

        @DrawableRes
        public final static int ysq_icon_m_w_6 = 0x7f07043e;

        @DrawableRes
        public final static int ysq_icon_m_w_7 = 0x7f07043f;

        /**
         * The highest drawable ID: 0x7f070440 = 2131166272, entry 1088 of this type.
         */
        @DrawableRes
        public final static int ysq_icon_m_w_8 = 0x7f070440;

    }
    public static final class color {

        /**
         * The abc_ colours come in dark and light pairs one apart, dark first, for example
         * abc_hint_foreground_material_dark 0x7f050004 and abc_hint_foreground_material_light
         * 0x7f050005.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark=0x7f050000;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light=0x7f050001;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material=0x7f050002;
        @ColorRes
        public static final int abc_color_highlight_material=0x7f050003;
        @ColorRes
        public static final int abc_hint_foreground_material_dark=0x7f050004;
        @ColorRes
        public static final int abc_hint_foreground_material_light=0x7f050005;
        @ColorRes
        public static final int abc_input_method_navigation_guard=0x7f050006;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark=0x7f050007;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light=0x7f050008;
        @ColorRes
        public static final int abc_primary_text_material_dark=0x7f050009;
        @ColorRes
        public static final int abc_primary_text_material_light=0x7f05000a;
        @ColorRes
        public static final int abc_search_url_text=0x7f05000b;
        @ColorRes
        public static final int abc_search_url_text_normal=0x7f05000c;
        @ColorRes
        public static final int abc_search_url_text_pressed=0x7f05000d;
        @ColorRes
        public static final int abc_search_url_text_selected=0x7f05000e;
        @ColorRes
        public static final int abc_secondary_text_material_dark=0x7f05000f;
        @ColorRes
        public static final int abc_secondary_text_material_light=0x7f050010;
        @ColorRes
        public static final int abc_tint_btn_checkable=0x7f050011;
        @ColorRes
        public static final int abc_tint_default=0x7f050012;
        @ColorRes
        public static final int abc_tint_edittext=0x7f050013;
        @ColorRes
        public static final int abc_tint_seek_thumb=0x7f050014;
        @ColorRes
        public static final int abc_tint_spinner=0x7f050015;
        @ColorRes
        public static final int abc_tint_switch_thumb=0x7f050016;
        @ColorRes
        public static final int abc_tint_switch_track=0x7f050017;
        @ColorRes
        public static final int accent_material_dark=0x7f050018;
        @ColorRes
        public static final int accent_material_light=0x7f050019;
        @ColorRes
        public static final int animation_bg_color=0x7f05001a;
        /**
         * app_backoun_line_color (0x7f05001b) and app_backound_color (0x7f05001c) are separate
         * fields whose spellings differ. A reference must use the exact name of the one intended.
         */
        @ColorRes
        public static final int app_backoun_line_color=0x7f05001b;
        @ColorRes
        public static final int app_backound_color=0x7f05001c;
        @ColorRes
        public static final int back_ground_color=0x7f05001d;
        @ColorRes
        public static final int background_floating_material_dark=0x7f05001e;
        @ColorRes
        public static final int background_floating_material_light=0x7f05001f;
        @ColorRes
        public static final int background_material_dark=0x7f050020;
        @ColorRes
        public static final int background_material_light=0x7f050021;
        /**
         * black is 0x7f050022 = 2131034146, a resource key. The colour it names is whatever
         * getColor returns for that key.
         */
        @ColorRes
        public static final int black=0x7f050022;
        @ColorRes
        public static final int black_overlay=0x7f050023;
        @ColorRes
        public static final int bottom_bar_background=0x7f050024;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark=0x7f050025;
        @ColorRes
        public static final int bright_foreground_disabled_material_light=0x7f050026;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark=0x7f050027;
        @ColorRes
        public static final int bright_foreground_inverse_material_light=0x7f050028;
        @ColorRes
        public static final int bright_foreground_material_dark=0x7f050029;
        @ColorRes
        public static final int bright_foreground_material_light=0x7f05002a;
        @ColorRes
        public static final int button_color=0x7f05002b;
        @ColorRes
        public static final int button_material_dark=0x7f05002c;
        @ColorRes
        public static final int button_material_light=0x7f05002d;
        /**
         * color1 to color8 are contiguous, 0x7f05002e to 0x7f050035, so color1 + n - 1 gives
         * colour n for n from 1 to 8. R2.id.color1 to color8 share these names but hold view IDs
         * from 2131230855.
         */
        @ColorRes
        public static final int color1=0x7f05002e;
        @ColorRes
        public static final int color2=0x7f05002f;
        @ColorRes
        public static final int color3=0x7f050030;
        @ColorRes
        public static final int color4=0x7f050031;
        @ColorRes
        public static final int color5=0x7f050032;
        @ColorRes
        public static final int color6=0x7f050033;
        @ColorRes
        public static final int color7=0x7f050034;
        @ColorRes
        public static final int color8=0x7f050035;
        @ColorRes
        public static final int default_circle_indicator_fill_color=0x7f050036;
        @ColorRes
        public static final int default_circle_indicator_page_color=0x7f050037;
        @ColorRes
        public static final int default_circle_indicator_stroke_color=0x7f050038;
        @ColorRes
        public static final int default_line_indicator_selected_color=0x7f050039;
        @ColorRes
        public static final int default_line_indicator_unselected_color=0x7f05003a;
        @ColorRes
        public static final int default_title_indicator_footer_color=0x7f05003b;
        @ColorRes
        public static final int default_title_indicator_selected_color=0x7f05003c;
        @ColorRes
        public static final int default_title_indicator_text_color=0x7f05003d;
        @ColorRes
        public static final int default_underline_indicator_selected_color=0x7f05003e;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color=0x7f05003f;
        @ColorRes
        public static final int design_error=0x7f050040;
        @ColorRes
        public static final int design_fab_shadow_end_color=0x7f050041;
        @ColorRes
        public static final int design_fab_shadow_mid_color=0x7f050042;
        @ColorRes
        public static final int design_fab_shadow_start_color=0x7f050043;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color=0x7f050044;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color=0x7f050045;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color=0x7f050046;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color=0x7f050047;
        @ColorRes
        public static final int design_snackbar_background_color=0x7f050048;
        @ColorRes
        public static final int design_textinput_error_color_dark=0x7f050049;
        @ColorRes
        public static final int design_textinput_error_color_light=0x7f05004a;
        @ColorRes
        public static final int design_tint_password_toggle=0x7f05004b;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark=0x7f05004c;
        @ColorRes
        public static final int dim_foreground_disabled_material_light=0x7f05004d;
        @ColorRes
        public static final int dim_foreground_material_dark=0x7f05004e;
        @ColorRes
        public static final int dim_foreground_material_light=0x7f05004f;
        @ColorRes
        public static final int fm_select=0x7f050050;
        @ColorRes
        public static final int font_color=0x7f050051;
        @ColorRes
        public static final int foreground_material_dark=0x7f050052;
        @ColorRes
        public static final int foreground_material_light=0x7f050053;
        /**
         * gray (0x7f050054), gray2 (0x7f050055), gray3 (0x7f050056) and gray_font (0x7f050057)
         * follow character order, where the underscore sorts after digits.
         */
        @ColorRes
        public static final int gray=0x7f050054;
        @ColorRes
        public static final int gray2=0x7f050055;
        @ColorRes
        public static final int gray3=0x7f050056;
        @ColorRes
        public static final int gray_font=0x7f050057;
        @ColorRes
        public static final int highlighted_text_material_dark=0x7f050058;
        @ColorRes
        public static final int highlighted_text_material_light=0x7f050059;
        @ColorRes
        public static final int light_yellow=0x7f05005a;
        /**
         * The material_grey_ shades are ordered by spelling, so grey_50 (0x7f050062) sits between
         * grey_300 (0x7f050061) and grey_600 (0x7f050063). Stepping from grey_100 does not visit
         * shades from light to dark.
         */
        @ColorRes
        public static final int material_blue_grey_800=0x7f05005b;
        @ColorRes
        public static final int material_blue_grey_900=0x7f05005c;
        @ColorRes
        public static final int material_blue_grey_950=0x7f05005d;
        @ColorRes
        public static final int material_deep_teal_200=0x7f05005e;
        @ColorRes
        public static final int material_deep_teal_500=0x7f05005f;
        @ColorRes
        public static final int material_grey_100=0x7f050060;
        @ColorRes
        public static final int material_grey_300=0x7f050061;
        @ColorRes
        public static final int material_grey_50=0x7f050062;
        @ColorRes
        public static final int material_grey_600=0x7f050063;
        @ColorRes
        public static final int material_grey_800=0x7f050064;
        @ColorRes
        public static final int material_grey_850=0x7f050065;
        @ColorRes
        public static final int material_grey_900=0x7f050066;
        @ColorRes
        public static final int mix_left=0x7f050067;
        @ColorRes
        public static final int mix_right=0x7f050068;
        @ColorRes
        public static final int notification_action_color_filter=0x7f050069;
        @ColorRes
        public static final int notification_icon_bg_color=0x7f05006a;
        @ColorRes
        public static final int notification_material_background_media_default_color=0x7f05006b;
        @ColorRes
        public static final int primary_dark_material_dark=0x7f05006c;
        @ColorRes
        public static final int primary_dark_material_light=0x7f05006d;
        @ColorRes
        public static final int primary_material_dark=0x7f05006e;
        @ColorRes
        public static final int primary_material_light=0x7f05006f;
        @ColorRes
        public static final int primary_text_default_material_dark=0x7f050070;
        @ColorRes
        public static final int primary_text_default_material_light=0x7f050071;
        @ColorRes
        public static final int primary_text_disabled_material_dark=0x7f050072;
        @ColorRes
        public static final int primary_text_disabled_material_light=0x7f050073;
        /**
         * rc_ colours run from 0x7f050074 to 0x7f0500a4 without a gap. Each one is resolved
         * through getColor or getColorStateList like any other entry here.
         */
        @ColorRes
        public static final int rc_ad_file_list_no_select_file_text_state=0x7f050074;
        @ColorRes
        public static final int rc_ad_file_list_select_file_text_state=0x7f050075;
        @ColorRes
        public static final int rc_conversation_list_divider_color=0x7f050076;
        @ColorRes
        public static final int rc_conversation_top_bg=0x7f050077;
        @ColorRes
        public static final int rc_divider_color=0x7f050078;
        @ColorRes
        public static final int rc_divider_line=0x7f050079;
        @ColorRes
        public static final int rc_draft_color=0x7f05007a;
        @ColorRes
        public static final int rc_emoji_grid_item_bg=0x7f05007b;
        @ColorRes
        public static final int rc_extension_black=0x7f05007c;
        @ColorRes
        public static final int rc_extension_normal=0x7f05007d;
        @ColorRes
        public static final int rc_input_bg=0x7f05007e;
        @ColorRes
        public static final int rc_input_gap_color=0x7f05007f;
        @ColorRes
        public static final int rc_location_text=0x7f050080;
        @ColorRes
        public static final int rc_main_theme=0x7f050081;
        @ColorRes
        public static final int rc_mentioned_color=0x7f050082;
        @ColorRes
        public static final int rc_message_user_name=0x7f050083;
        @ColorRes
        public static final int rc_normal_bg=0x7f050084;
        @ColorRes
        public static final int rc_notice_normal=0x7f050085;
        @ColorRes
        public static final int rc_notice_text=0x7f050086;
        @ColorRes
        public static final int rc_notice_warning=0x7f050087;
        @ColorRes
        public static final int rc_notification_bg=0x7f050088;
        @ColorRes
        public static final int rc_picprev_toolbar_transparent=0x7f050089;
        @ColorRes
        public static final int rc_picsel_catalog_shadow=0x7f05008a;
        @ColorRes
        public static final int rc_picsel_grid_mask=0x7f05008b;
        @ColorRes
        public static final int rc_picsel_grid_mask_pressed=0x7f05008c;
        @ColorRes
        public static final int rc_picsel_toolbar=0x7f05008d;
        @ColorRes
        public static final int rc_picsel_toolbar_send_disable=0x7f05008e;
        @ColorRes
        public static final int rc_picsel_toolbar_send_normal=0x7f05008f;
        @ColorRes
        public static final int rc_picsel_toolbar_send_pressed=0x7f050090;
        @ColorRes
        public static final int rc_picsel_toolbar_send_text_disable=0x7f050091;
        @ColorRes
        public static final int rc_picsel_toolbar_send_text_normal=0x7f050092;
        @ColorRes
        public static final int rc_picsel_toolbar_transparent=0x7f050093;
        @ColorRes
        public static final int rc_plugins_bg=0x7f050094;
        @ColorRes
        public static final int rc_popup_dialog_list_divider_color=0x7f050095;
        @ColorRes
        public static final int rc_popup_dialog_prompt_cancel_color=0x7f050096;
        @ColorRes
        public static final int rc_popup_dialog_prompt_clear_color=0x7f050097;
        @ColorRes
        public static final int rc_popup_dialog_prompt_ok_color=0x7f050098;
        @ColorRes
        public static final int rc_popup_dialog_text_color=0x7f050099;
        @ColorRes
        public static final int rc_read_receipt_status=0x7f05009a;
        @ColorRes
        public static final int rc_text_color_primary=0x7f05009b;
        @ColorRes
        public static final int rc_text_color_primary_inverse=0x7f05009c;
        @ColorRes
        public static final int rc_text_color_secondary=0x7f05009d;
        @ColorRes
        public static final int rc_text_color_tertiary=0x7f05009e;
        @ColorRes
        public static final int rc_text_voice=0x7f05009f;
        @ColorRes
        public static final int rc_voice_cancel=0x7f0500a0;
        @ColorRes
        public static final int rc_voice_color=0x7f0500a1;
        @ColorRes
        public static final int rc_voice_color_left=0x7f0500a2;
        @ColorRes
        public static final int rc_voice_color_right=0x7f0500a3;
        @ColorRes
        public static final int rc_web_progress_bar=0x7f0500a4;
        @ColorRes
        public static final int ripple_material_dark=0x7f0500a5;
        @ColorRes
        public static final int ripple_material_light=0x7f0500a6;
        @ColorRes
        public static final int secondary_text_default_material_dark=0x7f0500a7;
        @ColorRes
        public static final int secondary_text_default_material_light=0x7f0500a8;
        @ColorRes
        public static final int secondary_text_disabled_material_dark=0x7f0500a9;
        @ColorRes
        public static final int secondary_text_disabled_material_light=0x7f0500aa;
        /**
         * swatches_color1 to swatches_color6 here are colour keys, 0x7f0500ab to 0x7f0500b0. The
         * drawables of the same names (0x7f0702fc onward) are separate resources.
         */
        @ColorRes
        public static final int swatches_color1=0x7f0500ab;
        @ColorRes
        public static final int swatches_color2=0x7f0500ac;
        @ColorRes
        public static final int swatches_color3=0x7f0500ad;
        @ColorRes
        public static final int swatches_color4=0x7f0500ae;
        @ColorRes
        public static final int swatches_color5=0x7f0500af;
        @ColorRes
        public static final int swatches_color6=0x7f0500b0;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark=0x7f0500b1;
        @ColorRes
        public static final int switch_thumb_disabled_material_light=0x7f0500b2;
        @ColorRes
        public static final int switch_thumb_material_dark=0x7f0500b3;
        @ColorRes
        public static final int switch_thumb_material_light=0x7f0500b4;
        @ColorRes
        public static final int switch_thumb_normal_material_dark=0x7f0500b5;
        @ColorRes
        public static final int switch_thumb_normal_material_light=0x7f0500b6;
        @ColorRes
        public static final int toolbarColor=0x7f0500b7;
        /**
         * transparent is only a key, 0x7f0500b8. Whether the colour it names has zero alpha
         * depends on the resource it refers to, not on this number.
         */
        @ColorRes
        public static final int transparent=0x7f0500b8;
        @ColorRes
        public static final int verify_background=0x7f0500b9;
        @ColorRes
        public static final int vpi__background_holo_dark=0x7f0500ba;
        @ColorRes
        public static final int vpi__background_holo_light=0x7f0500bb;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0500bc;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f0500bd;
        @ColorRes
        public static final int vpi__bright_foreground_holo_dark=0x7f0500be;
        @ColorRes
        public static final int vpi__bright_foreground_holo_light=0x7f0500bf;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0500c0;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f0500c1;
        @ColorRes
        public static final int vpi__dark_theme=0x7f0500c2;
        @ColorRes
        public static final int vpi__light_theme=0x7f0500c3;
        @ColorRes
        public static final int watch_btn_color=0x7f0500c4;
        /**
         * The highest colour ID: 0x7f0500c5 = 2131034309.
         */
        @ColorRes
        public static final int white=0x7f0500c5;
    }
    /**
     * Boolean resources, second byte 0x04, read with Resources.getBoolean(id). Every ID here is a
     * nonzero positive int, so testing the constant itself, as in if (R2.bool.x != 0), is always
     * true regardless of the configured value.
     */
    public static final class bool {

        @BoolRes
        public static final int abc_action_bar_embed_tabs=0x7f040000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar=0x7f040001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps=0x7f040002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside=0x7f040003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f040004;
        @BoolRes
        public static final int default_circle_indicator_centered=0x7f040005;
        @BoolRes
        public static final int default_circle_indicator_snap=0x7f040006;
        @BoolRes
        public static final int default_line_indicator_centered=0x7f040007;
        @BoolRes
        public static final int default_title_indicator_selected_bold=0x7f040008;
        @BoolRes
        public static final int default_underline_indicator_fades=0x7f040009;
        /**
         * The rc_enable_ flags are three adjacent keys, 0x7f04000a to 0x7f04000c. Each one's true
         * or false comes from getBoolean at run time.
         */
        @BoolRes
        public static final int rc_enable_mentioned_message=0x7f04000a;
        @BoolRes
        public static final int rc_enable_message_recall=0x7f04000b;
        @BoolRes
        public static final int rc_enable_sync_read_status=0x7f04000c;
        @BoolRes
        public static final int rc_extension_history=0x7f04000d;
        @BoolRes
        public static final int rc_is_show_warning_notification=0x7f04000e;
        @BoolRes
        public static final int rc_play_audio_continuous=0x7f04000f;
        @BoolRes
        public static final int rc_read_receipt=0x7f040010;
        @BoolRes
        public static final int rc_stop_custom_service_when_quit=0x7f040011;
        /**
         * The last bool ID: 0x7f040012 = 2130968594, entry 18 of this type.
         */
        @BoolRes
        public static final int rc_typing_status=0x7f040012;
    }
    /**
     * Theme attribute resources, second byte 0x03. These ints are resolved through
     * Theme.resolveAttribute or listed in arrays passed to obtainStyledAttributes. They are
     * attribute IDs, not indexes into a TypedArray, so they cannot be handed to
     * TypedArray.getColor or similar as an index.
     */
    public static final class attr {

        /**
         * The RC names (0x7f030000 to 0x7f030005) come before actionBarDivider (0x7f030006)
         * because upper-case letters sort before lower-case ones.
         */
        @AttrRes
        public static final int RCCornerRadius=0x7f030000;
        @AttrRes
        public static final int RCDefDrawable=0x7f030001;
        @AttrRes
        public static final int RCMask=0x7f030002;
        @AttrRes
        public static final int RCMinShortSideSize=0x7f030003;
        @AttrRes
        public static final int RCShape=0x7f030004;
        @AttrRes
        public static final int RCStyle=0x7f030005;
        @AttrRes
        public static final int actionBarDivider=0x7f030006;
        @AttrRes
        public static final int actionBarItemBackground=0x7f030007;
        @AttrRes
        public static final int actionBarPopupTheme=0x7f030008;
        @AttrRes
        public static final int actionBarSize=0x7f030009;
        @AttrRes
        public static final int actionBarSplitStyle=0x7f03000a;
        @AttrRes
        public static final int actionBarStyle=0x7f03000b;
        @AttrRes
        public static final int actionBarTabBarStyle=0x7f03000c;
        @AttrRes
        public static final int actionBarTabStyle=0x7f03000d;
        @AttrRes
        public static final int actionBarTabTextStyle=0x7f03000e;
        @AttrRes
        public static final int actionBarTheme=0x7f03000f;
        @AttrRes
        public static final int actionBarWidgetTheme=0x7f030010;
        @AttrRes
        public static final int actionButtonStyle=0x7f030011;
        @AttrRes
        public static final int actionDropDownStyle=0x7f030012;
        @AttrRes
        public static final int actionLayout=0x7f030013;
        @AttrRes
        public static final int actionMenuTextAppearance=0x7f030014;
        @AttrRes
        public static final int actionMenuTextColor=0x7f030015;
        @AttrRes
        public static final int actionModeBackground=0x7f030016;
        @AttrRes
        public static final int actionModeCloseButtonStyle=0x7f030017;
        @AttrRes
        public static final int actionModeCloseDrawable=0x7f030018;
        @AttrRes
        public static final int actionModeCopyDrawable=0x7f030019;
        @AttrRes
        public static final int actionModeCutDrawable=0x7f03001a;
        @AttrRes
        public static final int actionModeFindDrawable=0x7f03001b;
        @AttrRes
        public static final int actionModePasteDrawable=0x7f03001c;
        @AttrRes
        public static final int actionModePopupWindowStyle=0x7f03001d;
        @AttrRes
        public static final int actionModeSelectAllDrawable=0x7f03001e;
        @AttrRes
        public static final int actionModeShareDrawable=0x7f03001f;
        @AttrRes
        public static final int actionModeSplitBackground=0x7f030020;
        @AttrRes
        public static final int actionModeStyle=0x7f030021;
        @AttrRes
        public static final int actionModeWebSearchDrawable=0x7f030022;
        @AttrRes
        public static final int actionOverflowButtonStyle=0x7f030023;
        @AttrRes
        public static final int actionOverflowMenuStyle=0x7f030024;
        @AttrRes
        public static final int actionProviderClass=0x7f030025;
        @AttrRes
        public static final int actionViewClass=0x7f030026;
        @AttrRes
        public static final int activityChooserViewStyle=0x7f030027;
        @AttrRes
        public static final int actualImageScaleType=0x7f030028;
        @AttrRes
        public static final int actualImageUri=0x7f030029;
        @AttrRes
        public static final int alertDialogButtonGroupStyle=0x7f03002a;
        @AttrRes
        public static final int alertDialogCenterButtons=0x7f03002b;
        @AttrRes
        public static final int alertDialogStyle=0x7f03002c;
        @AttrRes
        public static final int alertDialogTheme=0x7f03002d;
        @AttrRes
        public static final int allowStacking=0x7f03002e;
        /**
         * alpha here is 0x7f03002f. The platform attribute android.R.attr.alpha lies in the 0x01
         * package range, so the two never compare equal even though they share a name.
         */
        @AttrRes
        public static final int alpha=0x7f03002f;
        @AttrRes
        public static final int arrowHeadLength=0x7f030030;
        @AttrRes
        public static final int arrowShaftLength=0x7f030031;
        @AttrRes
        public static final int autoCompleteTextViewStyle=0x7f030032;
        @AttrRes
        public static final int autoLoadMore=0x7f030033;
        @AttrRes
        public static final int autoRefresh=0x7f030034;
        @AttrRes
        public static final int background=0x7f030035;
        @AttrRes
        public static final int backgroundImage=0x7f030036;
        @AttrRes
        public static final int backgroundSplit=0x7f030037;
        @AttrRes
        public static final int backgroundStacked=0x7f030038;
        @AttrRes
        public static final int backgroundTint=0x7f030039;
        @AttrRes
        public static final int backgroundTintMode=0x7f03003a;
        @AttrRes
        public static final int barLength=0x7f03003b;
        @AttrRes
        public static final int behavior_autoHide=0x7f03003c;
        @AttrRes
        public static final int behavior_hideable=0x7f03003d;
        @AttrRes
        public static final int behavior_overlapTop=0x7f03003e;
        @AttrRes
        public static final int behavior_peekHeight=0x7f03003f;
        @AttrRes
        public static final int behavior_skipCollapsed=0x7f030040;
        @AttrRes
        public static final int behindOffset=0x7f030041;
        @AttrRes
        public static final int behindScrollScale=0x7f030042;
        @AttrRes
        public static final int behindWidth=0x7f030043;
        @AttrRes
        public static final int bmHeight=0x7f030044;
        @AttrRes
        public static final int bmWidth=0x7f030045;
        @AttrRes
        public static final int borderRadius=0x7f030046;
        @AttrRes
        public static final int borderWidth=0x7f030047;
        @AttrRes
        public static final int border_color=0x7f030048;
        @AttrRes
        public static final int border_width=0x7f030049;
        @AttrRes
        public static final int borderlessButtonStyle=0x7f03004a;
        @AttrRes
        public static final int bottomSheetDialogTheme=0x7f03004b;
        @AttrRes
        public static final int bottomSheetStyle=0x7f03004c;
        @AttrRes
        public static final int buttonBarButtonStyle=0x7f03004d;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle=0x7f03004e;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle=0x7f03004f;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle=0x7f030050;
        @AttrRes
        public static final int buttonBarStyle=0x7f030051;
        @AttrRes
        public static final int buttonGravity=0x7f030052;
        @AttrRes
        public static final int buttonPanelSideLayout=0x7f030053;
        @AttrRes
        public static final int buttonStyle=0x7f030054;
        @AttrRes
        public static final int buttonStyleSmall=0x7f030055;
        @AttrRes
        public static final int buttonTint=0x7f030056;
        /**
         * The last attribute written in hex: 0x7f030057 = 2130903127.
         */
        @AttrRes
        public static final int buttonTintMode=0x7f030057;

        /**
         * Written in decimal from here on. 2130903128 is 0x7f030058, exactly one more than
         * buttonTintMode above, so the change of notation leaves the sequence unbroken.
         */
        @AttrRes
        public static final int centered = 2130903128;
        @AttrRes
        public static final int checkboxStyle = 2130903129;
        @AttrRes
        public static final int checkedTextViewStyle = 2130903130;
        @AttrRes
        public static final int clipPadding = 2130903131;
        @AttrRes
        public static final int closeIcon = 2130903132;
        @AttrRes
        public static final int closeItemLayout = 2130903133;
        @AttrRes
        public static final int collapseContentDescription = 2130903134;
        @AttrRes
        public static final int collapseIcon = 2130903135;
        @AttrRes
        public static final int collapsedTitleGravity = 2130903136;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130903137;
        /**
         * This field is R2.attr.color, 2130903138 = 0x7f030062. Qualifying through attr keeps it
         * apart from the nested class R2.color, whose fields are colour keys with second byte
         * 0x05.
         */
        @AttrRes
        public static final int color = 2130903138;
        @AttrRes
        public static final int colorAccent = 2130903139;
        @AttrRes
        public static final int colorBackgroundFloating = 2130903140;
        @AttrRes
        public static final int colorButtonNormal = 2130903141;
        @AttrRes
        public static final int colorControlActivated = 2130903142;
        @AttrRes
        public static final int colorControlHighlight = 2130903143;
        @AttrRes
        public static final int colorControlNormal = 2130903144;
        @AttrRes
        public static final int colorPrimary = 2130903145;
        @AttrRes
        public static final int colorPrimaryDark = 2130903146;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130903147;
        @AttrRes
        public static final int commitIcon = 2130903148;
        @AttrRes
        public static final int contentInsetEnd = 2130903149;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130903150;
        @AttrRes
        public static final int contentInsetLeft = 2130903151;
        @AttrRes
        public static final int contentInsetRight = 2130903152;
        @AttrRes
        public static final int contentInsetStart = 2130903153;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130903154;
        @AttrRes
        public static final int contentScrim = 2130903155;
        @AttrRes
        public static final int controlBackground = 2130903156;
        @AttrRes
        public static final int counterEnabled = 2130903157;
        @AttrRes
        public static final int counterMaxLength = 2130903158;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130903159;
        @AttrRes
        public static final int counterTextAppearance = 2130903160;
        @AttrRes
        public static final int customNavigationLayout = 2130903161;
        @AttrRes
        public static final int defaultQueryHint = 2130903162;
        @AttrRes
        public static final int dialogPreferredPadding = 2130903163;
        @AttrRes
        public static final int dialogTheme = 2130903164;
        @AttrRes
        public static final int displayOptions = 2130903165;
        @AttrRes
        public static final int divider = 2130903166;
        @AttrRes
        public static final int dividerHorizontal = 2130903167;
        @AttrRes
        public static final int dividerPadding = 2130903168;
        @AttrRes
        public static final int dividerVertical = 2130903169;
        @AttrRes
        public static final int drawableRight = 2130903170;
        @AttrRes
        public static final int drawableSize = 2130903171;
        @AttrRes
        public static final int drawerArrowStyle = 2130903172;
        @AttrRes
        public static final int dropDownListViewStyle = 2130903173;
        @AttrRes
        public static final int dropMode = 2130903174;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130903175;
        @AttrRes
        public static final int editTextBackground = 2130903176;
        @AttrRes
        public static final int editTextColor = 2130903177;
        @AttrRes
        public static final int editTextStyle = 2130903178;
        @AttrRes
        public static final int elevation = 2130903179;
        @AttrRes
        public static final int errorEnabled = 2130903180;
        @AttrRes
        public static final int errorTextAppearance = 2130903181;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130903182;
        @AttrRes
        public static final int expanded = 2130903183;
        @AttrRes
        public static final int expandedTitleGravity = 2130903184;
        @AttrRes
        public static final int expandedTitleMargin = 2130903185;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130903186;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130903187;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130903188;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130903189;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130903190;
        @AttrRes
        public static final int fabSize = 2130903191;
        @AttrRes
        public static final int fadeDegree = 2130903192;
        @AttrRes
        public static final int fadeDelay = 2130903193;
        @AttrRes
        public static final int fadeDuration = 2130903194;
        @AttrRes
        public static final int fadeEnabled = 2130903195;
        @AttrRes
        public static final int fadeLength = 2130903196;
        @AttrRes
        public static final int fades = 2130903197;
        @AttrRes
        public static final int failureImage = 2130903198;
        @AttrRes
        public static final int failureImageScaleType = 2130903199;
        @AttrRes
        public static final int fillColor = 2130903200;
        @AttrRes
        public static final int footerColor = 2130903201;
        @AttrRes
        public static final int footerIndicatorHeight = 2130903202;
        @AttrRes
        public static final int footerIndicatorStyle = 2130903203;
        @AttrRes
        public static final int footerIndicatorUnderlinePadding = 2130903204;
        @AttrRes
        public static final int footerLineHeight = 2130903205;
        @AttrRes
        public static final int footerPadding = 2130903206;
        @AttrRes
        public static final int foregroundInsidePadding = 2130903207;
        @AttrRes
        public static final int gapBetweenBars = 2130903208;
        @AttrRes
        public static final int gapWidth = 2130903209;
        @AttrRes
        public static final int goIcon = 2130903210;
        @AttrRes
        public static final int headerLayout = 2130903211;
        /**
         * height (2130903212) is an attribute key. Its dimension is read from a TypedArray or
         * TypedValue after theme resolution, never from this constant.
         */
        @AttrRes
        public static final int height = 2130903212;
        @AttrRes
        public static final int hideOnContentScroll = 2130903213;
        @AttrRes
        public static final int hint = 2130903214;
        @AttrRes
        public static final int hintAnimationEnabled = 2130903215;
        @AttrRes
        public static final int hintEnabled = 2130903216;
        @AttrRes
        public static final int hintTextAppearance = 2130903217;
        @AttrRes
        public static final int homeAsUpIndicator = 2130903218;
        @AttrRes
        public static final int homeLayout = 2130903219;
        @AttrRes
        public static final int icon = 2130903220;
        @AttrRes
        public static final int iconifiedByDefault = 2130903221;
        @AttrRes
        public static final int imageButtonStyle = 2130903222;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130903223;
        @AttrRes
        public static final int initialActivityCount = 2130903224;
        @AttrRes
        public static final int insetForeground = 2130903225;
        @AttrRes
        public static final int isHeightMatchParent = 2130903226;
        @AttrRes
        public static final int isLightTheme = 2130903227;
        @AttrRes
        public static final int isOpen = 2130903228;
        @AttrRes
        public static final int isWidthMatchParent = 2130903229;
        @AttrRes
        public static final int itemBackground = 2130903230;
        @AttrRes
        public static final int itemIconTint = 2130903231;
        @AttrRes
        public static final int itemPadding = 2130903232;
        @AttrRes
        public static final int itemTextAppearance = 2130903233;
        @AttrRes
        public static final int itemTextColor = 2130903234;
        @AttrRes
        public static final int keylines = 2130903235;
        /**
         * layout (2130903236) and layoutManager (2130903237) are adjacent keys, followed by the
         * layout_ names from 2130903238. Prefix sorting keeps them together.
         */
        @AttrRes
        public static final int layout = 2130903236;
        @AttrRes
        public static final int layoutManager = 2130903237;
        @AttrRes
        public static final int layout_anchor = 2130903238;
        @AttrRes
        public static final int layout_anchorGravity = 2130903239;
        @AttrRes
        public static final int layout_behavior = 2130903240;
        @AttrRes
        public static final int layout_collapseMode = 2130903241;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130903242;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130903243;
        @AttrRes
        public static final int layout_insetEdge = 2130903244;
        @AttrRes
        public static final int layout_keyline = 2130903245;
        @AttrRes
        public static final int layout_scrollFlags = 2130903246;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130903247;
        @AttrRes
        public static final int linePosition = 2130903248;
        @AttrRes
        public static final int lineWidth = 2130903249;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130903250;
        @AttrRes
        public static final int listDividerAlertDialog = 2130903251;
        @AttrRes
        public static final int listItemLayout = 2130903252;
        @AttrRes
        public static final int listLayout = 2130903253;
        @AttrRes
        public static final int listMenuViewStyle = 2130903254;
        @AttrRes
        public static final int listPopupWindowStyle = 2130903255;
        @AttrRes
        public static final int listPreferredItemHeight = 2130903256;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130903257;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130903258;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130903259;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130903260;
        @AttrRes
        public static final int logo = 2130903261;
        @AttrRes
        public static final int logoDescription = 2130903262;
        @AttrRes
        public static final int maxActionInlineWidth = 2130903263;
        @AttrRes
        public static final int maxButtonHeight = 2130903264;
        @AttrRes
        public static final int measureWithLargestChild = 2130903265;
        @AttrRes
        public static final int menu = 2130903266;
        @AttrRes
        public static final int mode = 2130903267;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130903268;
        @AttrRes
        public static final int navigationContentDescription = 2130903269;
        @AttrRes
        public static final int navigationIcon = 2130903270;
        @AttrRes
        public static final int navigationMode = 2130903271;
        @AttrRes
        public static final int outlineColor = 2130903272;
        @AttrRes
        public static final int outlineEnabled = 2130903273;
        @AttrRes
        public static final int overlapAnchor = 2130903274;
        @AttrRes
        public static final int overlayImage = 2130903275;
        @AttrRes
        public static final int paddingEnd = 2130903276;
        @AttrRes
        public static final int paddingStart = 2130903277;
        @AttrRes
        public static final int pageColor = 2130903278;
        @AttrRes
        public static final int panelBackground = 2130903279;
        @AttrRes
        public static final int panelMenuListTheme = 2130903280;
        @AttrRes
        public static final int panelMenuListWidth = 2130903281;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130903282;
        @AttrRes
        public static final int passwordToggleDrawable = 2130903283;
        @AttrRes
        public static final int passwordToggleEnabled = 2130903284;
        @AttrRes
        public static final int passwordToggleTint = 2130903285;
        @AttrRes
        public static final int passwordToggleTintMode = 2130903286;
        @AttrRes
        public static final int placeholderImage = 2130903287;
        @AttrRes
        public static final int placeholderImageScaleType = 2130903288;
        @AttrRes
        public static final int popupMenuStyle = 2130903289;
        @AttrRes
        public static final int popupTheme = 2130903290;
        @AttrRes
        public static final int popupWindowStyle = 2130903291;
        @AttrRes
        public static final int preserveIconSpacing = 2130903292;
        @AttrRes
        public static final int pressedStateOverlayImage = 2130903293;
        @AttrRes
        public static final int pressedTranslationZ = 2130903294;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 2130903295;
        @AttrRes
        public static final int progressBarImage = 2130903296;
        @AttrRes
        public static final int progressBarImageScaleType = 2130903297;
        @AttrRes
        public static final int progressBarPadding = 2130903298;
        @AttrRes
        public static final int progressBarStyle = 2130903299;
        @AttrRes
        public static final int queryBackground = 2130903300;
        @AttrRes
        public static final int queryHint = 2130903301;
        @AttrRes
        public static final int radioButtonStyle = 2130903302;
        /**
         * radius (2130903303) is separate from RCCornerRadius (0x7f030000) and borderRadius
         * (0x7f030046). Each name is its own attribute with its own value.
         */
        @AttrRes
        public static final int radius = 2130903303;
        @AttrRes
        public static final int ratingBarStyle = 2130903304;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130903305;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130903306;
        @AttrRes
        public static final int retryImage = 2130903307;
        @AttrRes
        public static final int retryImageScaleType = 2130903308;
        @AttrRes
        public static final int reverseLayout = 2130903309;
        @AttrRes
        public static final int rippleColor = 2130903310;
        @AttrRes
        public static final int roundAsCircle = 2130903311;
        @AttrRes
        public static final int roundBottomLeft = 2130903312;
        @AttrRes
        public static final int roundBottomRight = 2130903313;
        @AttrRes
        public static final int roundTopLeft = 2130903314;
        @AttrRes
        public static final int roundTopRight = 2130903315;
        @AttrRes
        public static final int roundWithOverlayColor = 2130903316;
        @AttrRes
        public static final int roundedCornerRadius = 2130903317;
        @AttrRes
        public static final int roundingBorderColor = 2130903318;
        @AttrRes
        public static final int roundingBorderPadding = 2130903319;
        @AttrRes
        public static final int roundingBorderWidth = 2130903320;
        @AttrRes
        public static final int scrimAnimationDuration = 2130903321;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130903322;
        @AttrRes
        public static final int searchHintIcon = 2130903323;
        @AttrRes
        public static final int searchIcon = 2130903324;
        @AttrRes
        public static final int searchViewStyle = 2130903325;
        @AttrRes
        public static final int seekBarStyle = 2130903326;
        @AttrRes
        public static final int selectableItemBackground = 2130903327;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130903328;
        @AttrRes
        public static final int selectedBold = 2130903329;
        @AttrRes
        public static final int selectedColor = 2130903330;
        @AttrRes
        public static final int selectorDrawable = 2130903331;
        @AttrRes
        public static final int selectorEnabled = 2130903332;
        @AttrRes
        public static final int shadowDrawable = 2130903333;
        @AttrRes
        public static final int shadowWidth = 2130903334;
        @AttrRes
        public static final int shape = 2130903335;
        @AttrRes
        public static final int showAsAction = 2130903336;
        @AttrRes
        public static final int showDividers = 2130903337;
        @AttrRes
        public static final int showText = 2130903338;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130903339;
        /**
         * snap here is the attribute 2130903340. R2.id.snap is the view ID 2131231472.
         */
        @AttrRes
        public static final int snap = 2130903340;
        @AttrRes
        public static final int spanCount = 2130903341;
        @AttrRes
        public static final int spinBars = 2130903342;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130903343;
        @AttrRes
        public static final int spinnerStyle = 2130903344;
        @AttrRes
        public static final int splitTrack = 2130903345;
        @AttrRes
        public static final int srcCompat = 2130903346;
        @AttrRes
        public static final int stackFromEnd = 2130903347;
        @AttrRes
        public static final int state_above_anchor = 2130903348;
        @AttrRes
        public static final int state_collapsed = 2130903349;
        @AttrRes
        public static final int state_collapsible = 2130903350;
        @AttrRes
        public static final int statusBarBackground = 2130903351;
        @AttrRes
        public static final int statusBarScrim = 2130903352;
        @AttrRes
        public static final int strokeColor = 2130903353;
        @AttrRes
        public static final int strokeWidth = 2130903354;
        @AttrRes
        public static final int style = 2130903355;
        @AttrRes
        public static final int subMenuArrow = 2130903356;
        @AttrRes
        public static final int submitBackground = 2130903357;
        @AttrRes
        public static final int subtitle = 2130903358;
        @AttrRes
        public static final int subtitleTextAppearance = 2130903359;
        @AttrRes
        public static final int subtitleTextColor = 2130903360;
        @AttrRes
        public static final int subtitleTextStyle = 2130903361;
        @AttrRes
        public static final int suggestionRowLayout = 2130903362;
        @AttrRes
        public static final int switchMinWidth = 2130903363;
        @AttrRes
        public static final int switchPadding = 2130903364;
        @AttrRes
        public static final int switchStyle = 2130903365;
        @AttrRes
        public static final int switchTextAppearance = 2130903366;
        @AttrRes
        public static final int tabBackground = 2130903367;
        @AttrRes
        public static final int tabContentStart = 2130903368;
        @AttrRes
        public static final int tabGravity = 2130903369;
        @AttrRes
        public static final int tabIndicatorColor = 2130903370;
        @AttrRes
        public static final int tabIndicatorHeight = 2130903371;
        @AttrRes
        public static final int tabMaxWidth = 2130903372;
        @AttrRes
        public static final int tabMinWidth = 2130903373;
        /**
         * tabMode here is the attribute 2130903374. R2.id.tabMode is the view ID 2131231498.
         */
        @AttrRes
        public static final int tabMode = 2130903374;
        @AttrRes
        public static final int tabPadding = 2130903375;
        @AttrRes
        public static final int tabPaddingBottom = 2130903376;
        @AttrRes
        public static final int tabPaddingEnd = 2130903377;
        @AttrRes
        public static final int tabPaddingStart = 2130903378;
        @AttrRes
        public static final int tabPaddingTop = 2130903379;
        @AttrRes
        public static final int tabSelectedTextColor = 2130903380;
        @AttrRes
        public static final int tabTextAppearance = 2130903381;
        @AttrRes
        public static final int tabTextColor = 2130903382;
        @AttrRes
        public static final int textAllCaps = 2130903383;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130903384;
        @AttrRes
        public static final int textAppearanceListItem = 2130903385;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130903386;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130903387;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130903388;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130903389;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130903390;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130903391;
        @AttrRes
        public static final int textColorError = 2130903392;
        @AttrRes
        public static final int textColorSearchUrl = 2130903393;
        @AttrRes
        public static final int theme = 2130903394;
        @AttrRes
        public static final int themeColor = 2130903395;
        @AttrRes
        public static final int thickness = 2130903396;
        @AttrRes
        public static final int thumbTextPadding = 2130903397;
        @AttrRes
        public static final int thumbTint = 2130903398;
        @AttrRes
        public static final int thumbTintMode = 2130903399;
        @AttrRes
        public static final int tickMark = 2130903400;
        @AttrRes
        public static final int tickMarkTint = 2130903401;
        @AttrRes
        public static final int tickMarkTintMode = 2130903402;
        /**
         * title here is the attribute 2130903403. R2.id.title is 2131231532 and is used with
         * findViewById instead.
         */
        @AttrRes
        public static final int title = 2130903403;
        @AttrRes
        public static final int titleEnabled = 2130903404;
        @AttrRes
        public static final int titleMargin = 2130903405;
        @AttrRes
        public static final int titleMarginBottom = 2130903406;
        @AttrRes
        public static final int titleMarginEnd = 2130903407;
        @AttrRes
        public static final int titleMarginStart = 2130903408;
        @AttrRes
        public static final int titleMarginTop = 2130903409;
        @AttrRes
        public static final int titleMargins = 2130903410;
        @AttrRes
        public static final int titlePadding = 2130903411;
        @AttrRes
        public static final int titleTextAppearance = 2130903412;
        @AttrRes
        public static final int titleTextColor = 2130903413;
        @AttrRes
        public static final int titleTextStyle = 2130903414;
        @AttrRes
        public static final int toolbarId = 2130903415;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130903416;
        @AttrRes
        public static final int toolbarStyle = 2130903417;
        @AttrRes
        public static final int topPadding = 2130903418;
        @AttrRes
        public static final int touchModeAbove = 2130903419;
        @AttrRes
        public static final int touchModeBehind = 2130903420;
        @AttrRes
        public static final int track = 2130903421;
        @AttrRes
        public static final int trackTint = 2130903422;
        @AttrRes
        public static final int trackTintMode = 2130903423;
        /**
         * type (2130903424) is an attribute key whose meaning comes from the attribute it names in
         * the resources.
         */
        @AttrRes
        public static final int type = 2130903424;
        @AttrRes
        public static final int unselectedColor = 2130903425;
        @AttrRes
        public static final int useCompatPadding = 2130903426;
        @AttrRes
        public static final int viewAbove = 2130903427;
        @AttrRes
        public static final int viewAspectRatio = 2130903428;
        @AttrRes
        public static final int viewBehind = 2130903429;
        @AttrRes
        public static final int voiceIcon = 2130903430;
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 2130903431;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 2130903432;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 2130903433;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 2130903434;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 2130903435;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 2130903436;
        @AttrRes
        public static final int windowActionBar = 2130903437;
        @AttrRes
        public static final int windowActionBarOverlay = 2130903438;
        @AttrRes
        public static final int windowActionModeOverlay = 2130903439;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130903440;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130903441;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130903442;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130903443;
        @AttrRes
        public static final int windowMinWidthMajor = 2130903444;
        @AttrRes
        public static final int windowMinWidthMinor = 2130903445;
        /**
         * The highest attribute ID: 2130903446 = 0x7f030196, entry 406 of this type.
         */
        @AttrRes
        public static final int windowNoTitle = 2130903446;
    }
    /**
     * Array resources, second byte 0x02, from 2130837504 = 0x7f020000. These are read with
     * Resources.getStringArray, getIntArray or obtainTypedArray; the last of these returns a
     * TypedArray that the caller should recycle after use.
     */
    public static final class array {
        @ArrayRes
        public static final int jazzy_effects = 2130837504;
        /**
         * The seven rc_ file-suffix arrays (audio, excel, file, image, other, video, word) are
         * separate keys from 2130837505 to 2130837513, with the two rc_emoji_ arrays sorted
         * between audio and excel.
         */
        @ArrayRes
        public static final int rc_audio_file_suffix = 2130837505;
        /**
         * rc_emoji_code (2130837506) and rc_emoji_res (2130837507) are adjacent keys to two
         * separate arrays. Any pairing of their entries by position depends on the arrays'
         * contents, which these IDs say nothing about.
         */
        @ArrayRes
        public static final int rc_emoji_code = 2130837506;
        @ArrayRes
        public static final int rc_emoji_res = 2130837507;
        @ArrayRes
        public static final int rc_excel_file_suffix = 2130837508;
        @ArrayRes
        public static final int rc_file_file_suffix = 2130837509;
        @ArrayRes
        public static final int rc_image_file_suffix = 2130837510;
        @ArrayRes
        public static final int rc_other_file_suffix = 2130837511;
        @ArrayRes
        public static final int rc_video_file_suffix = 2130837512;
        /**
         * The highest array ID: 2130837513 = 0x7f020009, entry 9 of this type.
         */
        @ArrayRes
        public static final int rc_word_file_suffix = 2130837513;
    }
}
