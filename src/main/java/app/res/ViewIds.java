/*
 * Groups view id constants as int fields that callers read directly by name, with no methods and
 * no state beyond the values. Each field is a compile-time constant, so the compiler puts the
 * value itself into each class that uses it, and those classes keep the old value until they are
 * compiled again. Such fields may also serve as case labels in a switch over a view id. Read down
 * the list, which is sorted by name in character-code order with capitals first, the values
 * strictly rise, so all of them are distinct. They range from 2131361797 to 2131363147, below
 * every MipmapIds value.
 */
package app.res;

/**
 * View id constants.
 */
public final class ViewIds {

    /**
     * Private so that no instance can be made; together with the final class this leaves only
     * static constants to use.
     */
    private ViewIds() {
    }

    /**
     * Names that start with a capital sort before lower-case ones in character-code order. That is
     * why Backward, Clear, Forward, Fragment_main, Textviewage, Textviewname and Twebview come
     * first and take the smallest values, 2131361797 to 2131361829.
     */
    public static final int Backward = 2131361797;
    public static final int Clear = 2131361800;
    public static final int Forward = 2131361803;
    /**
     * Fragment_main is 2131361804, only one above Forward, while Clear to Forward is a step of 3.
     * Because the steps between neighbours vary, a field's id cannot be taken as the previous
     * field's id plus one.
     */
    public static final int Fragment_main = 2131361804;
    public static final int Textviewage = 2131361827;
    public static final int Textviewname = 2131361828;
    public static final int Twebview = 2131361829;
    /**
     * accessibility_action_clickable_span (2131361831) and the 32 accessibility_custom_action
     * fields (2131361832 to 2131361863) form one unbroken run of 33 values.
     */
    public static final int accessibility_action_clickable_span = 2131361831;
    /**
     * Within the custom-action run, the value is 2131361832 plus the field's position in character
     * order, not plus its number. accessibility_custom_action_10 is 2131361834 because 10 sorts
     * right after 1, and accessibility_custom_action_2 is 2131361844, the base plus 12, because
     * twelve names sort before it.
     */
    public static final int accessibility_custom_action_0 = 2131361832;
    public static final int accessibility_custom_action_1 = 2131361833;
    public static final int accessibility_custom_action_10 = 2131361834;
    public static final int accessibility_custom_action_11 = 2131361835;
    public static final int accessibility_custom_action_12 = 2131361836;
    public static final int accessibility_custom_action_13 = 2131361837;
    public static final int accessibility_custom_action_14 = 2131361838;
    public static final int accessibility_custom_action_15 = 2131361839;
    public static final int accessibility_custom_action_16 = 2131361840;
    public static final int accessibility_custom_action_17 = 2131361841;
    public static final int accessibility_custom_action_18 = 2131361842;
    public static final int accessibility_custom_action_19 = 2131361843;
    public static final int accessibility_custom_action_2 = 2131361844;
    public static final int accessibility_custom_action_20 = 2131361845;
    public static final int accessibility_custom_action_21 = 2131361846;
    public static final int accessibility_custom_action_22 = 2131361847;
    public static final int accessibility_custom_action_23 = 2131361848;
    public static final int accessibility_custom_action_24 = 2131361849;
    public static final int accessibility_custom_action_25 = 2131361850;
    public static final int accessibility_custom_action_26 = 2131361851;
    public static final int accessibility_custom_action_27 = 2131361852;
    public static final int accessibility_custom_action_28 = 2131361853;
    public static final int accessibility_custom_action_29 = 2131361854;
    public static final int accessibility_custom_action_3 = 2131361855;
    /**
     * _30 and _31 sort between _3 and _4, so they get 2131361856 and 2131361857, and _4 follows at
     * 2131361858.
     */
    public static final int accessibility_custom_action_30 = 2131361856;
    public static final int accessibility_custom_action_31 = 2131361857;
    public static final int accessibility_custom_action_4 = 2131361858;
    public static final int accessibility_custom_action_5 = 2131361859;
    public static final int accessibility_custom_action_6 = 2131361860;
    public static final int accessibility_custom_action_7 = 2131361861;
    public static final int accessibility_custom_action_8 = 2131361862;
    public static final int accessibility_custom_action_9 = 2131361863;
    /**
     * action0 sorts before action_bar because the digit 0 has a lower character code than the
     * underscore, so action0 (2131361865) is below action_bar (2131361871).
     */
    public static final int action0 = 2131361865;
    public static final int action_bar = 2131361871;
    public static final int action_bar_activity_content = 2131361872;
    public static final int action_bar_container = 2131361873;
    public static final int action_bar_root = 2131361874;
    public static final int action_bar_spinner = 2131361875;
    public static final int action_bar_subtitle = 2131361876;
    public static final int action_bar_title = 2131361877;
    public static final int action_container = 2131361878;
    public static final int action_context_bar = 2131361879;
    public static final int action_divider = 2131361880;
    public static final int action_image = 2131361881;
    public static final int action_menu_divider = 2131361882;
    public static final int action_menu_presenter = 2131361883;
    public static final int action_mode_bar = 2131361884;
    public static final int action_mode_bar_stub = 2131361885;
    public static final int action_mode_close_button = 2131361886;
    /**
     * action_text (2131361887) comes before actions (2131361888) because the underscore's code is
     * below that of the letter s.
     */
    public static final int action_text = 2131361887;
    public static final int actions = 2131361888;
    public static final int activity_chooser_view_content = 2131361889;
    public static final int activity_main = 2131361890;
    public static final int add = 2131361891;
    /**
     * alertTitle (2131361899) follows add because l sorts after d at the second character; the
     * capital T later in the name does not affect the order, since the first differing character
     * decides it.
     */
    public static final int alertTitle = 2131361899;
    public static final int alpha_label = 2131361903;
    public static final int alpha_seeker = 2131361904;
    public static final int alpha_value = 2131361905;
    public static final int always = 2131361906;
    public static final int argbView = 2131361915;
    public static final int async = 2131361917;
    /**
     * auto is 64 above async (2131361917 to 2131361981), so names that sit next to each other can
     * be far apart in value.
     */
    public static final int auto = 2131361981;
    public static final int back = 2131361985;
    public static final int back_ImageView = 2131361986;
    public static final int beginning = 2131362004;
    public static final int blocking = 2131362006;
    public static final int blue_label = 2131362007;
    public static final int blue_seeker = 2131362008;
    public static final int blue_value = 2131362009;
    public static final int bottom = 2131362010;
    public static final int buttonPanel = 2131362034;
    public static final int cancel_action = 2131362049;
    public static final int cb = 2131362055;
    public static final int center = 2131362057;
    public static final int chatLinearLayout = 2131362065;
    /**
     * checkBox1 (2131362068) and checkbox (2131362070) are separate fields because Java names are
     * case-sensitive. The capital B sorts first, so checkBox1 has the lower value.
     */
    public static final int checkBox1 = 2131362068;
    public static final int checkbox = 2131362070;
    public static final int checked = 2131362072;
    public static final int chronometer = 2131362078;
    public static final int collapseActionView = 2131362085;
    public static final int colorArgbPage = 2131362087;
    /**
     * colorArgbPage, colorChooserPager and colorChooserPagerDots are 2131362087 to 2131362089, and
     * colorPresetGrid then jumps to 2131362096.
     */
    public static final int colorChooserPager = 2131362088;
    public static final int colorChooserPagerDots = 2131362089;
    public static final int colorPresetGrid = 2131362096;
    public static final int color_view = 2131362097;
    public static final int container = 2131362108;
    public static final int content = 2131362109;
    public static final int contentPanel = 2131362112;
    public static final int content_edittext = 2131362113;
    public static final int coordinator = 2131362117;
    /**
     * country_listView and counts are 2131362121 and 2131362122 because r sorts before s at the
     * sixth character.
     */
    public static final int country_listView = 2131362121;
    public static final int counts = 2131362122;
    public static final int current_date = 2131362125;
    /**
     * current_date, current_month, current_year, custom and customPanel take the consecutive
     * values 2131362125 to 2131362129.
     */
    public static final int current_month = 2131362126;
    public static final int current_year = 2131362127;
    public static final int custom = 2131362128;
    public static final int customPanel = 2131362129;
    public static final int dateTimePickerPager = 2131362136;
    /**
     * datetimeDatePicker comes after dateTimePickerPager (2131362136) because lower-case t is
     * above capital T. As a result, the two date-time names share a stem but their values,
     * 2131362136 and 2131362139, are not adjacent.
     */
    public static final int datetimeDatePicker = 2131362139;
    public static final int datetimePickerPagerDots = 2131362140;
    public static final int datetimeTimePicker = 2131362141;
    public static final int day_list = 2131362143;
    public static final int decor_content_parent = 2131362147;
    public static final int default_activity_button = 2131362148;
    public static final int design_bottom_sheet = 2131362155;
    public static final int design_menu_item_action_area = 2131362156;
    public static final int design_menu_item_action_area_stub = 2131362157;
    public static final int design_menu_item_text = 2131362158;
    public static final int design_navigation_view = 2131362159;
    /**
     * dialog_LinearLayout sorts before dialog_button because capital L has a lower code than
     * lower-case b, which gives 2131362160 and 2131362161.
     */
    public static final int dialog_LinearLayout = 2131362160;
    public static final int dialog_button = 2131362161;
    public static final int dialog_loading_img = 2131362162;
    public static final int dialog_loading_text = 2131362163;
    public static final int dialog_one_btn_content = 2131362164;
    public static final int dialog_one_btn_divider = 2131362165;
    public static final int dialog_one_btn_sure = 2131362166;
    public static final int dialog_one_btn_sv = 2131362167;
    public static final int dialog_one_btn_title = 2131362168;
    /**
     * The wheel-dialog groups are ordered one, three, two by value, following the spelling and not
     * the count. Their cancel fields are 2131362169, 2131362174 and 2131362188.
     */
    public static final int dialog_one_wheel_cancel = 2131362169;
    public static final int dialog_one_wheel_divider = 2131362170;
    public static final int dialog_one_wheel_sure = 2131362171;
    public static final int dialog_one_wheel_title = 2131362172;
    public static final int dialog_one_wheelview = 2131362173;
    public static final int dialog_three_wheel_cancel = 2131362174;
    public static final int dialog_three_wheel_divider = 2131362175;
    public static final int dialog_three_wheel_sure = 2131362176;
    public static final int dialog_three_wheel_title = 2131362177;
    public static final int dialog_three_wheelview1 = 2131362178;
    public static final int dialog_three_wheelview2 = 2131362179;
    public static final int dialog_three_wheelview3 = 2131362180;
    public static final int dialog_three_wheelview_container = 2131362181;
    public static final int dialog_two_btn_cancel = 2131362182;
    public static final int dialog_two_btn_content = 2131362183;
    public static final int dialog_two_btn_divider = 2131362184;
    /**
     * dialog_two_btn_sure is 2131362186, two above dialog_two_btn_divider at 2131362184; no field
     * in this class has 2131362185.
     */
    public static final int dialog_two_btn_sure = 2131362186;
    public static final int dialog_two_btn_title = 2131362187;
    public static final int dialog_two_wheel_cancel = 2131362188;
    public static final int dialog_two_wheel_divider = 2131362189;
    public static final int dialog_two_wheel_sure = 2131362190;
    public static final int dialog_two_wheel_title = 2131362191;
    public static final int dialog_two_wheelview1 = 2131362192;
    public static final int dialog_two_wheelview2 = 2131362193;
    public static final int dialog_two_wheelview_container = 2131362194;
    public static final int disableHome = 2131362197;

    /**
     * dubai_text (2131362213) sits between disableHome (2131362197) and edit_query (2131362219)
     * without being adjacent to either of them in value.
     */
    public static final int dubai_text = 2131362213;

    public static final int edit_query = 2131362219;
    public static final int empty_text = 2131362225;
    public static final int end = 2131362229;
    public static final int end_padder = 2131362231;

    /**
     * expand_activities_button is 2131362287, which is 56 above end_padder at 2131362231.
     */
    public static final int expand_activities_button = 2131362287;
    public static final int expanded_menu = 2131362288;
    public static final int fieldlistView = 2131362292;
    public static final int fill = 2131362296;
    public static final int filled = 2131362302;
    public static final int fixed = 2131362309;
    public static final int forever = 2131362320;
    public static final int fragment_container_view_tag = 2131362324;
    public static final int ghost_view = 2131362332;
    /**
     * gift_anim and gift_count are the view ids 2131362336 and 2131362337. The gift image ids in
     * MipmapIds are a separate set of values, starting at 2131689568.
     */
    public static final int gift_anim = 2131362336;
    public static final int gift_count = 2131362337;
    public static final int glide_custom_view_target_tag = 2131362345;
    public static final int green_label = 2131362349;
    public static final int green_seeker = 2131362350;
    public static final int green_value = 2131362351;
    public static final int group_divider = 2131362352;
    public static final int hexPrefixView = 2131362360;
    public static final int hexValueView = 2131362361;
    public static final int home = 2131362365;
    public static final int homeAsUp = 2131362366;
    public static final int horizontal = 2131362368;
    public static final int icon = 2131362372;
    public static final int icon_group = 2131362373;
    public static final int id = 2131362375;
    public static final int ifRoom = 2131362380;
    public static final int image = 2131362383;
    public static final int image_browser_view = 2131362384;
    public static final int img_browser_viewpager = 2131362396;
    public static final int info = 2131362409;
    public static final int inputgift = 2131362414;
    public static final int italic = 2131362418;
    /**
     * item1 to item4 are consecutive, 2131362419 to 2131362422, so in this group item n is
     * 2131362418 plus n. item_image, at 2131362424, skips 2131362423.
     */
    public static final int item1 = 2131362419;
    public static final int item2 = 2131362420;
    public static final int item3 = 2131362421;
    public static final int item4 = 2131362422;
    public static final int item_image = 2131362424;
    public static final int item_main = 2131362428;
    public static final int item_text = 2131362437;
    public static final int item_touch_helper_previous_elevation = 2131362438;
    /**
     * jia and jian here are view ids. The names also appear in MipmapIds with different values
     * (2131689624 and 2131689625), so a view id and a mipmap id of the same name cannot be
     * swapped.
     */
    public static final int jia = 2131362450;
    /**
     * jian is 2131362452, two above jia rather than one; no field here uses 2131362451.
     */
    public static final int jian = 2131362452;
    public static final int labeled = 2131362470;
    public static final int left = 2131362482;
    public static final int left_chevron = 2131362484;
    /**
     * line1, line3 and line5 take the consecutive values 2131362495 to 2131362497, so the value
     * does not follow the digit in the name: line3 is line1 plus 1.
     */
    public static final int line1 = 2131362495;
    public static final int line3 = 2131362496;
    public static final int line5 = 2131362497;
    public static final int linear_layout_up = 2131362501;
    public static final int list = 2131362510;
    public static final int listMode = 2131362511;
    public static final int list_item = 2131362516;
    public static final int literal = 2131362522;
    public static final int ll_filed = 2131362535;
    public static final int loading_imageview = 2131362560;
    public static final int masked = 2131362578;
    /**
     * The md_ fields from md_button_layout to md_title_layout fill 2131362600 to 2131362620
     * without a gap, and media_actions continues the run at 2131362621.
     */
    public static final int md_button_layout = 2131362600;
    public static final int md_button_negative = 2131362601;
    public static final int md_button_neutral = 2131362602;
    public static final int md_button_positive = 2131362603;
    public static final int md_checkbox_prompt = 2131362604;
    public static final int md_content_layout = 2131362605;
    public static final int md_control = 2131362606;
    public static final int md_grid_icon = 2131362607;
    public static final int md_grid_title = 2131362608;
    public static final int md_icon_title = 2131362609;
    public static final int md_input_layout = 2131362610;
    public static final int md_input_message = 2131362611;
    public static final int md_recyclerview_content = 2131362612;
    public static final int md_root = 2131362613;
    public static final int md_root_bottom_sheet = 2131362614;
    public static final int md_scrollview_content = 2131362615;
    public static final int md_scrollview_frame_content = 2131362616;
    public static final int md_text_message = 2131362617;
    public static final int md_text_title = 2131362618;
    public static final int md_title = 2131362619;
    public static final int md_title_layout = 2131362620;
    public static final int media_actions = 2131362621;
    public static final int message = 2131362628;
    public static final int middle = 2131362629;
    public static final int mini = 2131362634;
    public static final int month_list = 2131362638;
    public static final int mtrl_child_content_container = 2131362658;
    public static final int mtrl_internal_children_alpha_tag = 2131362659;
    public static final int multiply = 2131362675;
    /**
     * name (2131362678) is unrelated to Textviewname (2131361828) apart from spelling, because
     * capitalized fields sort into a separate, lower range.
     */
    public static final int name = 2131362678;
    public static final int navigation_header_container = 2131362689;
    public static final int never = 2131362692;
    public static final int none = 2131362701;
    public static final int normal = 2131362702;
    /**
     * notification_main_column (2131362705) is below notification_main_column_container
     * (2131362706) because a name that is a prefix of another sorts first.
     */
    public static final int notification_background = 2131362704;
    public static final int notification_main_column = 2131362705;
    public static final int notification_main_column_container = 2131362706;
    public static final int off = 2131362708;
    public static final int on = 2131362710;
    public static final int outline = 2131362716;
    /**
     * outpatient_check_hospital is 2131362717, right after outline at 2131362716, because l sorts
     * before p at the fourth character.
     */
    public static final int outpatient_check_hospital = 2131362717;
    public static final int parallax = 2131362722;
    public static final int parentPanel = 2131362724;
    public static final int parent_matrix = 2131362726;
    public static final int pin = 2131362738;
    public static final int preview_frame = 2131362751;
    public static final int progress_circular = 2131362755;
    public static final int progress_horizontal = 2131362756;
    public static final int radio = 2131362777;
    /**
     * The red_, green_, blue_ and alpha_ label, seeker and value triples each take three
     * consecutive values. For example, red_label, red_seeker and red_value are 2131362789,
     * 2131362790 and 2131362791, and the same triples start at 2131362349 for green_, 2131362007
     * for blue_ and 2131361903 for alpha_.
     */
    public static final int red_label = 2131362789;
    public static final int red_seeker = 2131362790;
    public static final int red_value = 2131362791;
    public static final int region_listView = 2131362793;
    public static final int right = 2131362798;
    public static final int right_chevron = 2131362801;
    public static final int right_icon = 2131362805;
    public static final int right_side = 2131362808;
    public static final int save_non_transition_alpha = 2131362824;
    public static final int screen = 2131362828;
    public static final int scrollIndicatorDown = 2131362830;
    public static final int scrollIndicatorUp = 2131362831;
    public static final int scrollView = 2131362832;
    public static final int scrollable = 2131362834;
    public static final int search_badge = 2131362835;
    /**
     * search_badge to search_voice_btn fill the ten values 2131362835 to 2131362844, and
     * select_dialog_listview then skips 2131362845.
     */
    public static final int search_bar = 2131362836;
    public static final int search_button = 2131362837;
    public static final int search_close_btn = 2131362838;
    public static final int search_edit_frame = 2131362839;
    public static final int search_go_btn = 2131362840;
    public static final int search_mag_icon = 2131362841;
    public static final int search_plate = 2131362842;
    public static final int search_src_text = 2131362843;
    public static final int search_voice_btn = 2131362844;
    public static final int select_dialog_listview = 2131362846;
    public static final int selected = 2131362847;
    public static final int shortcut = 2131362855;
    public static final int showCustom = 2131362860;
    public static final int showHome = 2131362861;
    public static final int showTitle = 2131362863;
    public static final int snackbar_action = 2131362875;
    public static final int snackbar_text = 2131362876;
    public static final int spacer = 2131362885;
    public static final int special_effects_controller_view_tag = 2131362886;
    public static final int split_action_bar = 2131362890;
    /**
     * src_atop, src_in and src_over are consecutive at 2131362895 to 2131362897, and start follows
     * two later at 2131362899.
     */
    public static final int src_atop = 2131362895;
    public static final int src_in = 2131362896;
    public static final int src_over = 2131362897;
    public static final int start = 2131362899;
    public static final int status_bar_latest_event_content = 2131362913;
    public static final int stretch = 2131362917;
    public static final int submenuarrow = 2131362918;
    public static final int submit_area = 2131362919;
    public static final int tabMode = 2131362927;
    /**
     * tag_accessibility_pane_title (2131362933) and tag_on_apply_window_listener (2131362935) are
     * two apart, and tag_screen_reader_focusable (2131362939) is two above
     * tag_on_receive_content_mime_types. This leaves this tag_ run with two holes, 2131362934 and
     * 2131362938.
     */
    public static final int tag_accessibility_actions = 2131362930;
    public static final int tag_accessibility_clickable_spans = 2131362931;
    public static final int tag_accessibility_heading = 2131362932;
    public static final int tag_accessibility_pane_title = 2131362933;
    public static final int tag_on_apply_window_listener = 2131362935;
    public static final int tag_on_receive_content_listener = 2131362936;
    public static final int tag_on_receive_content_mime_types = 2131362937;
    public static final int tag_screen_reader_focusable = 2131362939;
    public static final int tag_state_description = 2131362940;
    public static final int tag_transition_group = 2131362941;
    public static final int tag_unhandled_key_event_manager = 2131362942;
    public static final int tag_unhandled_key_listeners = 2131362943;
    public static final int tag_window_insets_animation_callback = 2131362944;
    /**
     * test_rl (2131362950) and text (2131362951) differ at the third character, where s sorts
     * before x.
     */
    public static final int test_rl = 2131362950;
    public static final int text = 2131362951;
    public static final int text2 = 2131362952;
    public static final int textSpacerNoButtons = 2131362954;
    public static final int textSpacerNoTitle = 2131362955;
    public static final int textView = 2131362958;
    public static final int textinput_counter = 2131362963;
    public static final int textinput_error = 2131362964;
    public static final int textinput_helper_text = 2131362965;
    public static final int time = 2131362973;
    public static final int title = 2131362975;
    public static final int titleDividerNoCustom = 2131362976;
    public static final int title_template = 2131362983;
    public static final int toolbar = 2131362990;
    public static final int toolbarTitle = 2131362991;
    public static final int top = 2131362994;
    public static final int topPanel = 2131362995;
    public static final int touch_outside = 2131363002;
    /**
     * transition_current_scene to transition_transform are consecutive, 2131363007 to 2131363011,
     * and tv_device_name follows 17 higher at 2131363028.
     */
    public static final int transition_current_scene = 2131363007;
    public static final int transition_layout_save = 2131363008;
    public static final int transition_position = 2131363009;
    public static final int transition_scene_layoutid_cache = 2131363010;
    public static final int transition_transform = 2131363011;
    public static final int tv_device_name = 2131363028;
    public static final int tv_price = 2131363040;
    /**
     * tv_price1 (2131363041) is one above tv_price (2131363040) because adding a character makes a
     * name sort just after its prefix when no other name falls between them.
     */
    public static final int tv_price1 = 2131363041;
    public static final int unchecked = 2131363080;
    public static final int uniform = 2131363081;
    public static final int unlabeled = 2131363082;
    public static final int up = 2131363083;
    /**
     * unchecked to useLogo fill 2131363080 to 2131363085 in one run, and upper sorts before
     * useLogo because p is below s.
     */
    public static final int upper = 2131363084;
    public static final int useLogo = 2131363085;
    public static final int vertical = 2131363089;
    /**
     * videoview_video (2131363097) sits between vertical (2131363089) and view_offset_helper
     * (2131363106) because d comes before e after vi.
     */
    public static final int videoview_video = 2131363097;
    public static final int view_offset_helper = 2131363106;
    public static final int view_tree_lifecycle_owner = 2131363110;
    public static final int view_tree_saved_state_registry_owner = 2131363111;
    public static final int view_tree_view_model_store_owner = 2131363112;
    public static final int visible = 2131363114;
    public static final int visible_removing_fragment_view_tag = 2131363115;
    public static final int withText = 2131363125;
    public static final int wrap_content = 2131363136;
    public static final int year_list = 2131363146;
    /**
     * year_month_list_divider, at 2131363147, is the largest value here and sits one above
     * year_list, because l sorts before m.
     */
    public static final int year_month_list_divider = 2131363147;
}
