/*
 * Holds protocol constants for the device link. Plain int values cover packet framing and
 * acknowledgement. Four enums pair each named light mode, colour, work mode or command with the
 * value sent to the device. None of them holds state beyond its stored value, which is read back
 * through a getter.
 */
package com.renrelio.Timebox.bluetooth;

public class SppProc
{
    public final static int PACK_PREFIX               = 0x01;
    public final static int PACK_SUFFIX               = 0x02;
    public final static int PACK_REPLACE_PREFFIX      = 0x03;
    public final static int PACK_REPLACE_A      = 0x04;
    public final static int PACK_REPLACE_B      = 0x05;
    public final static int PACK_REPLACE_C      = 0x06;
    /**
     * PACK_ACCEPT and PACK_ERROR are distinct values, and 0x55 fits a signed byte unchanged.
     */
    public final static int PACK_ACCEPT               = 0x55;
    /**
     * As an int this is 170, but (byte)0xAA is -86, so a received byte must be masked with 0xFF
     * before it is compared with this constant.
     */
    public final static int PACK_ERROR                = 0xAA;

    /**
     * Each mode carries a one-byte array holding its code, 0 to 5 in declaration order, so here
     * the code matches ordinal().
     */
    public static enum LIGHT_MODE {
        CLOCK                 (new byte[]{0}),
        TEMPRETURE            (new byte[]{1}),
        COLOR_LIGHT           (new byte[]{2}),
        SPECIAL_LIGHT         (new byte[]{3}),
        SOUND_LIGHT           (new byte[]{4}),
        SOUND_USER           (new byte[]{5});

        private byte[] cmd_data;

        private LIGHT_MODE(byte[] _data) {
            this.cmd_data = _data;
        }

        /**
         * Returns the enum's own array, not a copy, so a change to it is seen by every later
         * caller of the same constant.
         */
        public byte[] getCmd_data() {
            return cmd_data;
        }
    }

    /**
     * Each of the eight constants holds a distinct byte from 0 to 7, but not in declaration order
     * (COLOR3 is 4, COLOR4 is 3, COLOR8 is 0), so the byte must come from getByte(), never from
     * ordinal().
     */
    public static enum BOX_COLOR{
        COLOR1                 ((byte)0x01),
        COLOR2            (((byte)0x02)),
        COLOR3           (((byte)0x04)),
        COLOR4         (((byte)0x03)),
        COLOR5           (((byte)0x06)),
        COLOR6           (((byte)0x05)),
        COLOR7           (((byte)0x07)),
        COLOR8             (((byte) 0));

        private byte color_byte;

        private BOX_COLOR(byte _byte) {
            this.color_byte = _byte;
        }

        public byte getByte() {
            return color_byte;
        }
    }

    /**
     * BT is 0 and FM is 1, which matches ordinal(), but value() is what gives the byte.
     */
    public static enum WORK_MODE  {
    	SPP_DEFINE_MODE_BT   ((byte)0),
        SPP_DEFINE_MODE_FM    ((byte)1);
        private byte _value;

        private WORK_MODE (byte value) {
            _value = value;
        }
        public byte value() {
            return _value;
        }
    }
    /**
     * Codes are not in declaration order and have gaps (SPP_SET_BOX_COLOR 0x44 follows 0x47, and
     * SPP_GET_DEVICE_TEMP_INFO 0x59 follows 0x5f), so a code must be read with value(), never
     * derived from ordinal().
     */
    public static enum CMD_TYPE {
        SPP_COMMAND_CHECK(0x04),
        SPP_CHANGE_MODE		        	(0x05),

        SPP_GET_PLAY_NAME		     (0x06),
        SPP_GET_MUSIC_LIST	        	(0x07),
        SPP_SET_VOL                    			(0x08),
        SPP_GET_VOL                    			 (0x09),
        SPP_SET_PLAY_STATUS              (0x0a),
        SPP_GET_PLAY_STATUS            (0x0b),
        SPP_SET_EQ_MODE                 (0x0c),
        SPP_GET_EQ_MODE                (0x0d),
        SPP_SET_PLAY_MODE             (0x0e),
        SPP_GET_PLAY_MODE             (0x0f),

        SPP_GET_VOLTAGE                     (0x10),
        SPP_SET_PLAY_MUSICID     (0x11),
        SPP_SET_LAST_NEXT              (0x12),
        SPP_GET_STDB_MODE           (0x13),
        SPP_SEND_LIST_OVER		    (0x14),
        SPP_SEND_TF_STATUS          (0x15),


        SPP_GET_FM_LIST     		    (0x16),
        SPP_SET_FM_PLAY_ID             		(0x17),
        SPP_SET_SYSTEM_TIME                       (0x18),

        SPP_GET_ALARM_TIME                       (0x19),
        SPP_SET_ALARM_TIME                       (0x1A),
        SPP_SET_PLAY_BACK_FORWARD_START   (0x1B),
        SPP_SET_PLAY_BACK_FORWARD_STOP   (0x1C),
        SPP_GET_PRODUCE_NAME                      (0x1D),
        SPP_GET_SOFTWARE_VERSION                      (0x1E),
        SPP_GET_PRODUCER_SERIAL_ID                      (0x1F),
        SPP_GET_RECORD_COUNT                      (0x20),
        SPP_GET_REC_CONTENT_BY_ID                      (0x21),

        SPP_SYNCH_SYSTEM_TIME                      (0x22),
        SPP_SET_USERINFO                      (0x23),
        SPP_SYNCH_USERINFO                      (0x24),
        SPP_SHOW_BT_MUSICINFO                      (0x25),
        SPP_SHOW_BT_MUSICNAME                      (0x26),

        SPP_LIGHT_CURRENT_LEVEL                    (0x31),
        SPP_LIGHT_ADJUST_LEVEL                    (0x32),		// 设置自动光感的亮度等级
        SPP_GET_ALARM_TIME_EXT                    (0x33),


        SPP_SET_SLEEP_TIME                    (0x40),
        SPP_SET_SLEEP_SCENE                    (0x41),
        SPP_GET_ALARM_TIME_SCENE                    (0x42),
        SPP_SET_ALARM_TIME_SCENE                    (0x43),
        SPP_SET_BOX_MODE                    (0x45),
        SPP_GET_BOX_MODE                    (0x46),
        SPP_SET_BOX_RGB                    (0x47),
        SPP_SET_BOX_COLOR                    (0x44),
        SPP_SET_MUL_BOX_COLOR                (0x49),
        SPP_SET_TEM                    (0x4c),
        SPP_SET_ANDROID_ANCS                    (0x50),
        SPP_SET_ALARM_TIME_GIF                    (0x51),
        SPP_SET_BOOT_GIF                    (0x52),


        SPP_GET_DIALY_TIME_EXT2            (0x53),
        SPP_SET_DIALY_TIME_EXT2            (0x54),//设置闹铃时间
        SPP_SET_DIALY_TIME_GIF             (0x55),
        SPP_SET_TIME_MANAGE_INFO             (0x56),
        SPP_GET_TIME_MANAGE_CTRL             (0x57),
        SPP_DRAWING_PAD_CTRL             (0x58),
        SPP_DRAWING_PAD_EXIT             (0x5a),
        SPP_DRAWING_ENCODE_PIC             (0x5b),
        SPP_DRAWING_ENCODE_PLAY            (0x5c),

        SPP_SEND_NET_TEMP_INFO             (0x5d),
        SPP_SEND_NET_TEMP_DISP_INFO             (0x5e),
        SPP_SEND_CUR_NET_TEMP             (0x5f),
        SPP_GET_DEVICE_TEMP_INFO             (0x59),

        SPP_SET_MIX_MUISE_MODE             (0x6a),

        SPP_GET_FM_CURRENT_FREQ         (0x60),
        SPP_SET_FM_CURRENT_FREQ           (0x61),
        SPP_GET_FM_MAX_MIN_FREQ           (0x62),
        SPP_SET_FM_AUTOMATIC_SEARCH           (0x63),
        SPP_GET_FM_COUNT_OR_FREQ           (0x64),
        SPP_GET_FM_LIST_OVER           (0x65),
        SPP_SET_FM_SAVE_OR_DELETE           (0x66),
        SPP_SET_FM_FAVOURITE			  (0x67),
        SPP_GET_FM_AUTOMATIC_SEARCH_STATUS           (0x68),
        SPP_SET_FM_REGION           (0x69),
        SPP_GET_FM_REGION           (0x70),


        SPP_GET_TOOL_INFO                    (0x71),
        SPP_SET_TOOL_INFO                    (0x72),
        SPP_GET_NET_TEMP_DISP_INFO                   (0x73),

        SPP_SET_SYSTEM_BRIGHT                   (0x74),
        /**
         * Codes from 0x80 up do not fit a signed byte: SPP_SEND_GAME_SHARK is 136 as an int and
         * -120 after a (byte) cast, so a received command byte must be masked with 0xFF before it
         * is matched against value().
         */
        SPP_SEND_GAME_SHARK                    (0x88),
        SPP_GET_SYS_VIERSION                (0x90),

        SPP_SYS_UPDATE_READY                (0x91),
        SPP_SYS_UPDATE_FILE_INFO                 (0x92),
        SPP_SYS_DEVICE_UPDATE              (0x93),
        SPP_SYS_UPDATE_DATA                (0x94),
        SPP_SYS_CONTINUE_UPDATE_DATA                (0x95),
        SPP_SYS_GET_UPDATE_ADDR                  (0x96),
        SPP_SET_GAME                (0xa0),
        SPP_SET_TALK                (0xa1),
        SPP_GET_SCENE               (0xa2),
        SPP_SET_SCENE_LISTEN        (0xa3),
        SPP_SET_SCENE_LISTEN_VOLUME     (0xa4),
        SPP_SET_ALARM_LISTEN            (0xa5),
        SPP_SET_ALARM_LISTEN_VOLUME    (0xa6),
        SPP_SET_SOUND_CTRL              (0xa7),
        SPP_GET_SOUND_CTRL              (0xa8),
        SPP_SET_PLAY_STOP_VOICE         (0xa9),
        SPP_GET_PLAY_VOICE_STATUS       (0xaa),
        SPP_SET_AUTO_POWER_OFF			  (0xab),
        SPP_GET_AUTO_POWER_OFF			  (0xac),
        SPP_SET_SLEEP_COLOR              (0xad),
        SPP_SET_SLEEP_LIGHT              (0xae),
        SPP_SET_CONNECTED_FLAG              (0xaf),
        SPP_GET_CONNECTED_FLAG              (0xb0),
        SPP_SET_USER_GIF                  (0xb1),
        SPP_SET_ENERGY_CTRL                  (0xb2),
        SPP_GET_ENERGY_CTRL                  (0xb3);


        /**
         * Held as an int so codes up to 0xb3 stay positive; narrowing to byte keeps only the low 8
         * bits, so 0xb3 (179) becomes -77.
         */
        private int _value;

        private CMD_TYPE(int value) {
            _value = value;
        }

        public int value() {
            return _value;
        }
    }
}
