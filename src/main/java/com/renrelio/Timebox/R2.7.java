package com.renrelio.Timebox;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * javac copies the number into each class that reads it instead of loading it from here. A changed
 * value here reaches those callers only once they are recompiled as well. Being constant
 * expressions, these fields can also be used as switch case labels and annotation arguments, where
 * a field read at run time is not allowed.
 */
public final class R2 {
    /**
     * Array resource ids. The ten values run from 2130837504 to 2130837513, one apart and in the
     * same order as the field names, so the last equals the first plus 9. Nothing in this class
     * depends on that spacing; it is only the pattern the values follow.
     */
    public static final class array {
        @ArrayRes
        public static final int jazzy_effects = 2130837504;
        @ArrayRes
        public static final int rc_audio_file_suffix = 2130837505;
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
         * Last array id: 2130837504 + 9 = 2130837513.
         */
        @ArrayRes
        public static final int rc_word_file_suffix = 2130837513;
    }

    /**
     * Attribute resource ids. There are 319 fields with values from 2130903128 to 2130903446, each
     * one above the previous, in case-sensitive ASCII order of the field names. For example,
     * colorAccent is color + 1 = 2130903139. The ids are independent constants, so no code here
     * reads them as a range.
     */
    public static final class attr {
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
         * Generic names such as color, layout, style and type are allowed as field names because
         * none of them is a Java keyword. A resource name that is a keyword could not be spelled
         * this way.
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
         * This group shows that the ordering is case-sensitive. layout, layoutManager and then
         * layout_anchor come in that order because 'M' (0x4D) sorts before '_' (0x5F). The ids
         * follow along: 2130903236, 2130903237, 2130903238.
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
        /**
         * linePosition and lineWidth take the next two ids after the layout_ group. The ordering
         * carries straight on across name prefixes, with no gaps between groups.
         */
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
        /**
         * roundedCornerRadius comes after roundWithOverlayColor, not beside roundAsCircle, because
         * uppercase 'W' sorts before lowercase 'e'. Its id, 2130903317, is one above the
         * 2130903316 of roundWithOverlayColor.
         */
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
        /**
         * Underscored names such as state_above_anchor are legal Java identifiers, so they stay
         * spelled as they are and sort by the same character-code rule as the rest.
         */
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
        /**
         * textAllCaps through textColorSearchUrl come before theme because 'x' sorts before 'h' is
         * false but 'e' sorts before 'h'. The ids rise without a break from 2130903383 to
         * 2130903393, and theme follows at 2130903394.
         */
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
        /**
         * titleMargins comes after titleMarginTop because uppercase 'T' sorts before lowercase
         * 's'. Its id, 2130903410, is the next one after titleMarginTop's 2130903409.
         */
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
        /**
         * The six vpi… style attributes sit together only because they share a prefix in the
         * sorted order. Their ids run consecutively from 2130903431 to 2130903436.
         */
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
         * Last attribute id: 2130903128 + 318 = 2130903446, which gives 319 entries in this class.
         */
        @AttrRes
        public static final int windowNoTitle = 2130903446;
    }
}
