package com.calvimex;

public final class R {
    public static final class anim {
        public static final int left_in = 0x7f040000;
        public static final int left_out = 0x7f040001;
        public static final int right_in = 0x7f040002;
        public static final int right_out = 0x7f040003;
    }
    public static final class array {
        public static final int settings = 0x7f0d0000;
        public static final int members = 0x7f0d0001;
        public static final int members_image = 0x7f0d0002;
        public static final int dept = 0x7f0d0003;
        public static final int mail = 0x7f0d0004;
        public static final int members_phone = 0x7f0d0005;
        public static final int dept_code = 0x7f0d0006;
        public static final int transmission = 0x7f0d0007;
        public static final int price_range_values = 0x7f0d0008;
    }
    public static final class attr {
        public static final int show_pictures = 0x7f010000;
        public static final int extra_fields = 0x7f010001;
        public static final int show_title_bar = 0x7f010002;
        public static final int title_text = 0x7f010003;
        public static final int done_button_text = 0x7f010004;
        public static final int title_bar_background = 0x7f010005;
        public static final int done_button_background = 0x7f010006;
        public static final int multi_select = 0x7f010007;
        public static final int radius_in_meters = 0x7f010008;
        public static final int results_limit = 0x7f010009;
        public static final int search_text = 0x7f01000a;
        public static final int show_search_box = 0x7f01000b;
        public static final int confirm_logout = 0x7f01000c;
        public static final int fetch_user_info = 0x7f01000d;
        public static final int login_text = 0x7f01000e;
        public static final int logout_text = 0x7f01000f;
        public static final int preset_size = 0x7f010010;
        public static final int is_cropped = 0x7f010011;
        public static final int adSize = 0x7f010012;
        public static final int adSizes = 0x7f010013;
        public static final int adUnitId = 0x7f010014;
        public static final int mapType = 0x7f010015;
        public static final int cameraBearing = 0x7f010016;
        public static final int cameraTargetLat = 0x7f010017;
        public static final int cameraTargetLng = 0x7f010018;
        public static final int cameraTilt = 0x7f010019;
        public static final int cameraZoom = 0x7f01001a;
        public static final int uiCompass = 0x7f01001b;
        public static final int uiRotateGestures = 0x7f01001c;
        public static final int uiScrollGestures = 0x7f01001d;
        public static final int uiTiltGestures = 0x7f01001e;
        public static final int uiZoomControls = 0x7f01001f;
        public static final int uiZoomGestures = 0x7f010020;
        public static final int useViewLifecycle = 0x7f010021;
        public static final int zOrderOnTop = 0x7f010022;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking = 0x7f0c0000;
        public static final int ga_reportUncaughtExceptions = 0x7f0c0001;
    }
    public static final class color {
        public static final int com_facebook_picker_search_bar_background = 0x7f080000;
        public static final int com_facebook_picker_search_bar_text = 0x7f080001;
        public static final int com_facebook_blue = 0x7f080002;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f080003;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f080004;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f080005;
        public static final int com_facebook_loginview_text_color = 0x7f080006;
        public static final int common_signin_btn_dark_text_default = 0x7f080007;
        public static final int common_signin_btn_dark_text_pressed = 0x7f080008;
        public static final int common_signin_btn_dark_text_disabled = 0x7f080009;
        public static final int common_signin_btn_dark_text_focused = 0x7f08000a;
        public static final int common_signin_btn_light_text_default = 0x7f08000b;
        public static final int common_signin_btn_light_text_pressed = 0x7f08000c;
        public static final int common_signin_btn_light_text_disabled = 0x7f08000d;
        public static final int common_signin_btn_light_text_focused = 0x7f08000e;
        public static final int common_signin_btn_default_background = 0x7f08000f;
        public static final int bg_color = 0x7f080018;
        public static final int text_color = 0x7f080013;
        public static final int greyB4 = 0x7f080012;
        public static final int whiteE8 = 0x7f080011;
        public static final int common_action_bar_splitter = 0x7f080010;
        public static final int header_bg = 0x7f080014;
        public static final int footer_bg = 0x7f080015;
        public static final int toast_text_color = 0x7f080016;
        public static final int error_red = 0x7f080017;
        public static final int edit_text_border = 0x7f080019;
        public static final int deal_blue_line = 0x7f08001a;
        public static final int black_transparent = 0x7f08001c;
        public static final int candidate_normal = 0x7f08001d;
        public static final int candidate_recommended = 0x7f08001e;
        public static final int candidate_other = 0x7f08001f;
        public static final int candidate_background = 0x7f080020;
        public static final int tw_link_color = 0x7f08001b;
        public static final int white = 0x7f080025;
        public static final int black = 0x7f080024;
        public static final int skyblue = 0x7f080026;
        public static final int blue = 0x7f080027;
        public static final int dodger_blue = 0x7f080028;
        public static final int orange = 0x7f080029;
        public static final int green = 0x7f08002a;
        public static final int yellow = 0x7f08002b;
        public static final int maroon = 0x7f08002c;
        public static final int cyan = 0x7f08002e;
        public static final int A404040 = 0x7f08002d;
        public static final int rose = 0x7f08002f;
        public static final int darkGreen = 0x7f080031;
        public static final int yahooblue = 0x7f080030;
        public static final int applered = 0x7f080032;
        public static final int homepagered = 0x7f080033;
        public static final int homepagegreen = 0x7f080034;
        public static final int textcolor = 0x7f080035;
        public static final int listviewdivider = 0x7f080036;
        public static final int reviewbycolor = 0x7f080037;
        public static final int red = 0x7f080038;
        public static final int headertextcolor = 0x7f080039;
        public static final int textgrey = 0x7f08003a;
        public static final int pink = 0x7f08003b;
        public static final int A6B6B6B = 0x7f08003c;
        public static final int EDEDED = 0x7f08003d;
        public static final int A333333 = 0x7f08003e;
        public static final int bluebutton = 0x7f08003f;
        public static final int lightgreenbutton = 0x7f080040;
        public static final int productdetailbackground = 0x7f080041;
        public static final int productgallerybackground = 0x7f080042;
        public static final int headerbackground = 0x7f080043;
        public static final int emailcolor = 0x7f080044;
        public static final int grey = 0x7f080045;
        public static final int A999999 = 0x7f080047;
        public static final int ordergrey = 0x7f080048;
        public static final int shareblue = 0x7f080046;
        public static final int statusgreen = 0x7f080049;
        public static final int pending = 0x7f08004b;
        public static final int A00EBFF = 0x7f080021;
        public static final int FDFF9D = 0x7f080022;
        public static final int DCF6F6 = 0x7f080023;
        public static final int available = 0x7f08004a;
        public static final int contents_text = 0x7f08004d;
        public static final int f5f5f5 = 0x7f08004c;
        public static final int encode_view = 0x7f08004e;
        public static final int possible_result_points = 0x7f08004f;
        public static final int result_minor_text = 0x7f080050;
        public static final int result_points = 0x7f080051;
        public static final int result_text = 0x7f080052;
        public static final int result_view = 0x7f080053;
        public static final int status_text = 0x7f080054;
        public static final int transparent = 0x7f080055;
        public static final int viewfinder_laser = 0x7f080056;
        public static final int viewfinder_mask = 0x7f080057;
        public static final int common_signin_btn_text_light = 0x7f080059;
        public static final int common_signin_btn_text_dark = 0x7f080058;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070015;
        public static final int button_font_size = 0x7f070010;
        public static final int collisiontext_font_size = 0x7f070013;
        public static final int com_facebook_loginview_compound_drawable_padding = 0x7f070008;
        public static final int com_facebook_loginview_padding_bottom = 0x7f070007;
        public static final int com_facebook_loginview_padding_left = 0x7f070004;
        public static final int com_facebook_loginview_padding_right = 0x7f070005;
        public static final int com_facebook_loginview_padding_top = 0x7f070006;
        public static final int com_facebook_loginview_text_size = 0x7f070009;
        public static final int com_facebook_picker_divider_width = 0x7f070001;
        public static final int com_facebook_picker_place_image_size = 0x7f070000;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f07000c;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f07000b;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f07000a;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f070003;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f070002;
        public static final int header_height = 0x7f07000d;
        public static final int header_title_font_size = 0x7f070011;
        public static final int heading_font_size = 0x7f07000f;
        public static final int text_font_size = 0x7f07000e;
        public static final int heading_font_size_2 = 0x7f070012;
        public static final int team_image = 0x7f070014;
    }
    public static final class drawable {
        public static final int add_comments = 0x7f020000;
        public static final int arrow = 0x7f020001;
        public static final int arrow_left = 0x7f020002;
        public static final int back_btn = 0x7f020003;
        public static final int balloon_overlay_bg_selector = 0x7f020004;
        public static final int balloon_overlay_close = 0x7f020005;
        public static final int balloon_overlay_focused = 0x7f020006;
        public static final int balloon_overlay_unfocused = 0x7f020007;
        public static final int bulb_off = 0x7f020008;
        public static final int bulb_on = 0x7f020009;
        public static final int calc_add_comments = 0x7f02000a;
        public static final int calculator = 0x7f02000b;
        public static final int calendar = 0x7f02000c;
        public static final int cancel = 0x7f02000d;
        public static final int car = 0x7f02000e;
        public static final int car_add = 0x7f02000f;
        public static final int car_icon = 0x7f020010;
        public static final int car_img = 0x7f020011;
        public static final int central_bg = 0x7f020012;
        public static final int check_box = 0x7f020013;
        public static final int check_box_tick = 0x7f020014;
        public static final int checkbox_checked = 0x7f020015;
        public static final int checkbox_in = 0x7f020016;
        public static final int checkbox_unchecked = 0x7f020017;
        public static final int checkboxtheme = 0x7f020018;
        public static final int choose_dropdown = 0x7f020019;
        public static final int choose_input_disabled = 0x7f02001a;
        public static final int close = 0x7f02001b;
        public static final int collision = 0x7f02001c;
        public static final int collisionimg = 0x7f02001d;
        public static final int com_facebook_button_blue = 0x7f02001e;
        public static final int com_facebook_button_blue_focused = 0x7f02001f;
        public static final int com_facebook_button_blue_normal = 0x7f020020;
        public static final int com_facebook_button_blue_pressed = 0x7f020021;
        public static final int com_facebook_button_check = 0x7f020022;
        public static final int com_facebook_button_check_off = 0x7f020023;
        public static final int com_facebook_button_check_on = 0x7f020024;
        public static final int com_facebook_button_grey_focused = 0x7f020025;
        public static final int com_facebook_button_grey_normal = 0x7f020026;
        public static final int com_facebook_button_grey_pressed = 0x7f020027;
        public static final int com_facebook_close = 0x7f020028;
        public static final int com_facebook_inverse_icon = 0x7f020029;
        public static final int com_facebook_list_divider = 0x7f02002a;
        public static final int com_facebook_list_section_header_background = 0x7f02002b;
        public static final int com_facebook_loginbutton_silver = 0x7f02002c;
        public static final int com_facebook_logo = 0x7f02002d;
        public static final int com_facebook_picker_item_background = 0x7f02002e;
        public static final int com_facebook_picker_list_focused = 0x7f02002f;
        public static final int com_facebook_picker_list_longpressed = 0x7f020030;
        public static final int com_facebook_picker_list_pressed = 0x7f020031;
        public static final int com_facebook_picker_list_selector = 0x7f020032;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f020033;
        public static final int com_facebook_picker_list_selector_disabled = 0x7f020034;
        public static final int com_facebook_picker_magnifier = 0x7f020035;
        public static final int com_facebook_picker_top_button = 0x7f020036;
        public static final int com_facebook_place_default_icon = 0x7f020037;
        public static final int com_facebook_profile_default_icon = 0x7f020038;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020039;
        public static final int com_facebook_profile_picture_blank_square = 0x7f02003a;
        public static final int com_facebook_top_background = 0x7f02003b;
        public static final int com_facebook_top_button = 0x7f02003c;
        public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02003d;
        public static final int common_signin_btn_icon_dark = 0x7f02003e;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02003f;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020040;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020041;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020042;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020043;
        public static final int common_signin_btn_icon_focus_light = 0x7f020044;
        public static final int common_signin_btn_icon_light = 0x7f020045;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020046;
        public static final int common_signin_btn_icon_normal_light = 0x7f020047;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020048;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020049;
        public static final int common_signin_btn_text_dark = 0x7f02004a;
        public static final int common_signin_btn_text_disabled_dark = 0x7f02004b;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02004c;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02004d;
        public static final int common_signin_btn_text_disabled_light = 0x7f02004e;
        public static final int common_signin_btn_text_focus_dark = 0x7f02004f;
        public static final int common_signin_btn_text_focus_light = 0x7f020050;
        public static final int common_signin_btn_text_light = 0x7f020051;
        public static final int common_signin_btn_text_normal_dark = 0x7f020052;
        public static final int common_signin_btn_text_normal_light = 0x7f020053;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020054;
        public static final int common_signin_btn_text_pressed_light = 0x7f020055;
        public static final int customize = 0x7f020056;
        public static final int deal_image_bg = 0x7f020057;
        public static final int deal_image_bg1 = 0x7f020058;
        public static final int delete_btn = 0x7f020059;
        public static final int downarrow = 0x7f02005a;
        public static final int editext_border = 0x7f02005b;
        public static final int flash = 0x7f02005c;
        public static final int flash_on = 0x7f02005d;
        public static final int google_play = 0x7f02005e;
        public static final int home = 0x7f02005f;
        public static final int home_icon = 0x7f020060;
        public static final int ic_action_search = 0x7f020061;
        public static final int ic_launcher = 0x7f020062;
        public static final int ic_plusone_medium_off_client = 0x7f020063;
        public static final int ic_plusone_small_off_client = 0x7f020064;
        public static final int ic_plusone_standard_off_client = 0x7f020065;
        public static final int ic_plusone_tall_off_client = 0x7f020066;
        public static final int icon2 = 0x7f020067;
        public static final int icon3 = 0x7f020068;
        public static final int icon4 = 0x7f020069;
        public static final int icon5 = 0x7f02006a;
        public static final int icon6 = 0x7f02006b;
        public static final int indicator = 0x7f02006c;
        public static final int input_box = 0x7f02006d;
        public static final int input_box_arrow = 0x7f02006e;
        public static final int inventory_detail = 0x7f02006f;
        public static final int launch_icon = 0x7f020070;
        public static final int launcher_icon = 0x7f020071;
        public static final int location = 0x7f020072;
        public static final int mail = 0x7f020073;
        public static final int map_icon = 0x7f020074;
        public static final int mark_red = 0x7f020075;
        public static final int news_tab = 0x7f020076;
        public static final int news_tab_active = 0x7f020077;
        public static final int news_tab_inactive = 0x7f020078;
        public static final int no_deal = 0x7f020079;
        public static final int parkingmarkers = 0x7f02007a;
        public static final int phone = 0x7f02007b;
        public static final int phone_large = 0x7f02007c;
        public static final int plus_green_btn = 0x7f02007d;
        public static final int positive_btn = 0x7f02007e;
        public static final int road_side_img = 0x7f02007f;
        public static final int ryanwatkins = 0x7f020080;
        public static final int save_btn = 0x7f020081;
        public static final int scanners = 0x7f020082;
        public static final int settings_top_bg = 0x7f020083;
        public static final int share_btn = 0x7f020084;
        public static final int spinner = 0x7f020085;
        public static final int splash = 0x7f020086;
        public static final int submit_btn = 0x7f020087;
        public static final int tab_active = 0x7f020088;
        public static final int tab_inactive = 0x7f020089;
        public static final int text_box = 0x7f02008a;
        public static final int text_box1 = 0x7f02008b;
        public static final int toast_bg = 0x7f02008c;
        public static final int tools = 0x7f02008d;
        public static final int top_bg = 0x7f02008e;
        public static final int top_bg_calc = 0x7f02008f;
        public static final int top_bg_deal = 0x7f020090;
        public static final int top_bg_info = 0x7f020091;
        public static final int top_bg_inv = 0x7f020092;
        public static final int top_bg_news = 0x7f020093;
        public static final int top_bg_service = 0x7f020094;
        public static final int transparent_color = 0x7f020097;
        public static final int uparrow = 0x7f020095;
        public static final int com_facebook_picker_default_separator_color = 0x7f020096;
    }
    public static final class id {
        public static final int AgentEmail = 0x7f0600c1;
        public static final int AgentName = 0x7f0600bd;
        public static final int AgentPhone = 0x7f0600bf;
        public static final int Buttonlay1 = 0x7f0600c3;
        public static final int CheckBox_Lay = 0x7f060148;
        public static final int DriverInfo = 0x7f0600fc;
        public static final int DriverLicense1 = 0x7f060122;
        public static final int LicensePlate1 = 0x7f060124;
        public static final int License_Expiry = 0x7f0600fe;
        public static final int Marker = 0x7f060198;
        public static final int PREVIEW = 0x7f060197;
        public static final int PolicyVendor = 0x7f0600b9;
        public static final int Policy_No = 0x7f0600bb;
        public static final int VehicleFormL = 0x7f0600ea;
        public static final int action_settings = 0x7f0601d6;
        public static final int addImage = 0x7f0601d0;
        public static final int additional = 0x7f0601d3;
        public static final int address = 0x7f060015;
        public static final int addressL = 0x7f0601c5;
        public static final int addressText = 0x7f060073;
        public static final int address_txtview = 0x7f060010;
        public static final int addtionalL = 0x7f0601d1;
        public static final int addtionalTxt = 0x7f0601d2;
        public static final int agent_mail = 0x7f0600c2;
        public static final int agent_name = 0x7f0600be;
        public static final int agent_phone = 0x7f0600c0;
        public static final int amount = 0x7f0601a8;
        public static final int amountL = 0x7f0601a7;
        public static final int amountTxt = 0x7f0601b4;
        public static final int arrow = 0x7f060038;
        public static final int arrowL = 0x7f060037;
        public static final int back = 0x7f0600b5;
        public static final int banner = 0x7f060105;
        public static final int below = 0x7f060045;
        public static final int body = 0x7f0600de;
        public static final int buttonL = 0x7f0600f7;
        public static final int button_view = 0x7f060134;
        public static final int calc = 0x7f06019a;
        public static final int calculate = 0x7f0601b2;
        public static final int calculator = 0x7f06019b;
        public static final int calendar_button = 0x7f060012;
        public static final int calendar_button_licenseinfo = 0x7f060100;
        public static final int calendar_button_numberplate = 0x7f060126;
        public static final int callSeller = 0x7f0600e7;
        public static final int callServiceBTN = 0x7f060154;
        public static final int cancel = 0x7f0601c9;
        public static final int captionText = 0x7f06006d;
        public static final int carDetailsL = 0x7f0600c8;
        public static final int carImage = 0x7f060032;
        public static final int carList = 0x7f0600e8;
        public static final int carModel = 0x7f060035;
        public static final int carName = 0x7f060034;
        public static final int carPrice = 0x7f060036;
        public static final int checbox_text1 = 0x7f060149;
        public static final int checbox_text2 = 0x7f06014b;
        public static final int checkBox1 = 0x7f060178;
        public static final int checkBox2 = 0x7f060179;
        public static final int checkBox3 = 0x7f06017a;
        public static final int checkBox4 = 0x7f06017b;
        public static final int checkBox5 = 0x7f06017c;
        public static final int choose_gallery = 0x7f0601d8;
        public static final int clearBtn = 0x7f0600f9;
        public static final int close = 0x7f0600a7;
        public static final int close_button = 0x7f06002c;
        public static final int closebutton = 0x7f060142;
        public static final int colli_1_Licplate = 0x7f06012d;
        public static final int colli_1_driverLic = 0x7f06012b;
        public static final int colli_1_drivername = 0x7f060129;
        public static final int colli_1_insuranceComp = 0x7f06012f;
        public static final int colli_1_phno = 0x7f06012a;
        public static final int colli_1_policy = 0x7f060130;
        public static final int colli_acci_SavCon = 0x7f060021;
        public static final int colli_addi_witness1 = 0x7f060022;
        public static final int colli_addi_witness1_phone = 0x7f060023;
        public static final int colli_addi_witness2 = 0x7f060024;
        public static final int colli_addi_witness2_phone = 0x7f060025;
        public static final int colli_addr_notes = 0x7f060026;
        public static final int colli_addr_txt = 0x7f060016;
        public static final int colli_date_time = 0x7f060011;
        public static final int colli_description = 0x7f060020;
        public static final int colli_others_saveContinue = 0x7f060132;
        public static final int colli_police_batch = 0x7f060138;
        public static final int colli_police_offname = 0x7f060136;
        public static final int colli_police_phno = 0x7f060137;
        public static final int colli_police_report = 0x7f060139;
        public static final int colli_police_saveContinue = 0x7f06013a;
        public static final int collision = 0x7f06019c;
        public static final int collisionAddList = 0x7f060040;
        public static final int collisionList = 0x7f06003f;
        public static final int collision_centerbutton = 0x7f060044;
        public static final int collision_icon = 0x7f06019d;
        public static final int collisionhome = 0x7f060042;
        public static final int collisiontext = 0x7f060113;
        public static final int collisiontitle = 0x7f060043;
        public static final int color = 0x7f0600cf;
        public static final int com_facebook_login_activity_progress_bar = 0x7f060048;
        public static final int com_facebook_picker_activity_circle = 0x7f060047;
        public static final int com_facebook_picker_checkbox = 0x7f06004a;
        public static final int com_facebook_picker_checkbox_stub = 0x7f06004e;
        public static final int com_facebook_picker_divider = 0x7f060052;
        public static final int com_facebook_picker_done_button = 0x7f060051;
        public static final int com_facebook_picker_image = 0x7f06004b;
        public static final int com_facebook_picker_list_section_header = 0x7f06004f;
        public static final int com_facebook_picker_list_view = 0x7f060046;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f06004c;
        public static final int com_facebook_picker_row_activity_circle = 0x7f060049;
        public static final int com_facebook_picker_search_text = 0x7f060057;
        public static final int com_facebook_picker_title = 0x7f06004d;
        public static final int com_facebook_picker_title_bar = 0x7f060054;
        public static final int com_facebook_picker_title_bar_stub = 0x7f060053;
        public static final int com_facebook_picker_top_bar = 0x7f060050;
        public static final int com_facebook_search_bar_view = 0x7f060056;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f06005a;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f060058;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f060059;
        public static final int comment = 0x7f060180;
        public static final int commentL = 0x7f06017e;
        public static final int commentTxt = 0x7f06017f;
        public static final int connect_fb = 0x7f06018b;
        public static final int connect_twitter = 0x7f06018e;
        public static final int content = 0x7f0600ab;
        public static final int contentL = 0x7f060033;
        public static final int courtesyCheckBox1 = 0x7f060160;
        public static final int courtesyCheckBox2 = 0x7f060161;
        public static final int courtesyCheckBox3 = 0x7f060162;
        public static final int courtesyCheckBox4 = 0x7f060163;
        public static final int courtesyCheckBox5 = 0x7f060164;
        public static final int courtesyTxt = 0x7f06015d;
        public static final int current_date = 0x7f06000f;
        public static final int custom_fullimage_placename = 0x7f0600b3;
        public static final int customize = 0x7f0600b7;
        public static final int dealDes = 0x7f06005e;
        public static final int dealFrom = 0x7f06005f;
        public static final int dealImage = 0x7f06005d;
        public static final int dealInfo = 0x7f06005b;
        public static final int dealLayout = 0x7f060095;
        public static final int dealList = 0x7f060064;
        public static final int dealListHeading = 0x7f060063;
        public static final int dealTitle = 0x7f06005c;
        public static final int dealTo = 0x7f060060;
        public static final int dealerLocation = 0x7f06006b;
        public static final int dealer_name = 0x7f06006c;
        public static final int deals = 0x7f060093;
        public static final int dealsFormL = 0x7f060065;
        public static final int dealsText = 0x7f060096;
        public static final int dealsValue = 0x7f060097;
        public static final int decode = 0x7f060007;
        public static final int decode_failed = 0x7f060008;
        public static final int decode_succeeded = 0x7f060009;
        public static final int delete = 0x7f0601d4;
        public static final int descText = 0x7f06006e;
        public static final int description = 0x7f0600ae;
        public static final int detailTxt = 0x7f060091;
        public static final int detail_image = 0x7f0600e0;
        public static final int detail_image_down = 0x7f0600e2;
        public static final int detail_image_up = 0x7f0600e1;
        public static final int detail_info = 0x7f0600e3;
        public static final int details = 0x7f0600e4;
        public static final int details_layout = 0x7f0600df;
        public static final int direction = 0x7f06002b;
        public static final int door = 0x7f0600dd;
        public static final int downpay = 0x7f0601ab;
        public static final int downpayL = 0x7f0601aa;
        public static final int drive = 0x7f0600da;
        public static final int driver_info = 0x7f060185;
        public static final int driver_license = 0x7f0600fd;
        public static final int driverdelete = 0x7f060103;
        public static final int dropdown = 0x7f06000e;
        public static final int email = 0x7f060080;
        public static final int emailL = 0x7f0601c4;
        public static final int emailText = 0x7f06007f;
        public static final int enginesize = 0x7f0600db;
        public static final int enlarged_image = 0x7f0600a6;
        public static final int facebook = 0x7f0601d9;
        public static final int facebook_website = 0x7f0600a9;
        public static final int fbCheck = 0x7f06018d;
        public static final int fbFeedRL = 0x7f0600a8;
        public static final int feedbackBtn = 0x7f06015a;
        public static final int feedbackFormL = 0x7f06015b;
        public static final int first = 0x7f06009c;
        public static final int firstname = 0x7f0601c0;
        public static final int flashlight = 0x7f0601a1;
        public static final int flashlights = 0x7f0601a2;
        public static final int flashlights_off = 0x7f0601a4;
        public static final int flashlights_on = 0x7f0601a3;
        public static final int flipper = 0x7f0600c9;
        public static final int fnameL = 0x7f0601bf;
        public static final int footer = 0x7f06003d;
        public static final int footer1 = 0x7f06003e;
        public static final int fullimage = 0x7f0600b2;
        public static final int general_image = 0x7f0600d4;
        public static final int general_image_down = 0x7f0600d6;
        public static final int general_image_up = 0x7f0600d5;
        public static final int general_info = 0x7f0600d7;
        public static final int general_layout = 0x7f0600d3;
        public static final int header = 0x7f06003a;
        public static final int header1 = 0x7f06003b;
        public static final int headerL = 0x7f060181;
        public static final int headingTxt = 0x7f0601a6;
        public static final int home = 0x7f0600b6;
        public static final int horizontalScrollView1 = 0x7f06001a;
        public static final int hours = 0x7f060086;
        public static final int hoursText = 0x7f060085;
        public static final int hst = 0x7f0601b0;
        public static final int hybrid = 0x7f060006;
        public static final int image = 0x7f0600aa;
        public static final int image1 = 0x7f06001b;
        public static final int image2 = 0x7f06001c;
        public static final int image3 = 0x7f06001d;
        public static final int image4 = 0x7f06001e;
        public static final int image5 = 0x7f06001f;
        public static final int imageL = 0x7f0601cf;
        public static final int infoRL1 = 0x7f06006a;
        public static final int infoRL2 = 0x7f06006f;
        public static final int infoRL3 = 0x7f060071;
        public static final int infoRL4 = 0x7f060075;
        public static final int infoRL5 = 0x7f06007e;
        public static final int infoRL6 = 0x7f060084;
        public static final int infoText = 0x7f06010b;
        public static final int information = 0x7f06010a;
        public static final int instr = 0x7f060152;
        public static final int instrL = 0x7f060150;
        public static final int instrTxt = 0x7f060151;
        public static final int instrV = 0x7f06014d;
        public static final int insurance_info = 0x7f060186;
        public static final int interest = 0x7f0601af;
        public static final int interestL = 0x7f0601ae;
        public static final int interior_color = 0x7f0600d9;
        public static final int invValue = 0x7f0600c7;
        public static final int inventory = 0x7f060108;
        public static final int inventoryText = 0x7f060109;
        public static final int large = 0x7f060002;
        public static final int lastname = 0x7f0601c2;
        public static final int launch_product_query = 0x7f06000a;
        public static final int layout_root = 0x7f0600b1;
        public static final int leftArrow = 0x7f0600cb;
        public static final int leftRL = 0x7f060072;
        public static final int licensePlate1 = 0x7f060127;
        public static final int license_expiry_date = 0x7f0600ff;
        public static final int license_plate = 0x7f060123;
        public static final int license_plate_explanation = 0x7f060125;
        public static final int line1 = 0x7f060039;
        public static final int line2 = 0x7f060187;
        public static final int line3 = 0x7f060191;
        public static final int lineardelete = 0x7f060102;
        public static final int listEditVehicle = 0x7f060184;
        public static final int listImageAdd = 0x7f0600a4;
        public static final int listItemText = 0x7f06009a;
        public static final int listItemText4 = 0x7f0600a2;
        public static final int listItemText5 = 0x7f0600a5;
        public static final int listRL = 0x7f060031;
        public static final int listRL01 = 0x7f06009b;
        public static final int listRL02 = 0x7f06009d;
        public static final int listRL03 = 0x7f06009f;
        public static final int listRL04 = 0x7f0600a1;
        public static final int listRL1 = 0x7f0600a3;
        public static final int lm_fragment = 0x7f060195;
        public static final int lnameL = 0x7f0601c1;
        public static final int loading = 0x7f060104;
        public static final int location_Val = 0x7f06014f;
        public static final int locationlayout = 0x7f06014e;
        public static final int logo = 0x7f0600af;
        public static final int logoText = 0x7f0600b0;
        public static final int mail = 0x7f0601db;
        public static final int mailImage = 0x7f060118;
        public static final int mainheader = 0x7f0600b4;
        public static final int mainservice = 0x7f060106;
        public static final int make = 0x7f0600ed;
        public static final int makeL = 0x7f0600eb;
        public static final int makeTxt = 0x7f0600ec;
        public static final int mapView = 0x7f060087;
        public static final int mapback = 0x7f060110;
        public static final int mapview = 0x7f060017;
        public static final int mapviewtitle = 0x7f060111;
        public static final int marklocator = 0x7f060112;
        public static final int memberImage = 0x7f060115;
        public static final int memberList = 0x7f060090;
        public static final int memberName = 0x7f060116;
        public static final int memberTeam = 0x7f060117;
        public static final int mileage = 0x7f0600d0;
        public static final int mileageL = 0x7f06011d;
        public static final int mileageTxt = 0x7f06011e;
        public static final int model = 0x7f0600f0;
        public static final int modelL = 0x7f0600ee;
        public static final int modelTxt = 0x7f0600ef;
        public static final int monthly = 0x7f0601b7;
        public static final int monthlyL = 0x7f0601b5;
        public static final int monthlyTxt = 0x7f0601b6;
        public static final int my_quote = 0x7f060094;
        public static final int myquoteHeading = 0x7f060119;
        public static final int myquoteTxt = 0x7f06011a;
        public static final int newsBg = 0x7f060120;
        public static final int newsFeedList = 0x7f060121;
        public static final int newsText = 0x7f06010d;
        public static final int news_updates = 0x7f06010c;
        public static final int noData = 0x7f0600e9;
        public static final int noImage = 0x7f0600ca;
        public static final int none = 0x7f060003;
        public static final int normal = 0x7f060001;
        public static final int note_label = 0x7f06002a;
        public static final int other_image1 = 0x7f06012c;
        public static final int other_image2 = 0x7f06012e;
        public static final int other_image3 = 0x7f060131;
        public static final int overallTxt = 0x7f060176;
        public static final int park_here = 0x7f060135;
        public static final int parking_marker = 0x7f060199;
        public static final int parkingmarker = 0x7f060133;
        public static final int partsTxt = 0x7f06007c;
        public static final int parts_email = 0x7f060083;
        public static final int parts_no = 0x7f06007d;
        public static final int passwdL = 0x7f06013d;
        public static final int password = 0x7f06013e;
        public static final int period = 0x7f0601a9;
        public static final int phone = 0x7f060077;
        public static final int phoneImage = 0x7f06008c;
        public static final int phoneL = 0x7f0601c3;
        public static final int phoneText = 0x7f060076;
        public static final int photo = 0x7f060019;
        public static final int pickDate = 0x7f060143;
        public static final int pickDateTxt = 0x7f060144;
        public static final int pickDateValue = 0x7f060145;
        public static final int picker_subtitle = 0x7f060055;
        public static final int policy = 0x7f060192;
        public static final int policy_no = 0x7f0600bc;
        public static final int policy_vendor = 0x7f0600ba;
        public static final int postalcode = 0x7f0601c6;
        public static final int postcodeL = 0x7f0601c7;
        public static final int preview_view = 0x7f06002d;
        public static final int price = 0x7f0600ce;
        public static final int priceRange = 0x7f0600f6;
        public static final int priceRangeL = 0x7f0600f4;
        public static final int priceRangeTxt = 0x7f0600f5;
        public static final int privacypolicy = 0x7f060194;
        public static final int progress = 0x7f060099;
        public static final int progressBar1 = 0x7f06013f;
        public static final int pushNotiCheck = 0x7f06018a;
        public static final int push_noti = 0x7f060188;
        public static final int qr_scanner_icon = 0x7f06019f;
        public static final int qrscanner = 0x7f06019e;
        public static final int qrscanner_Text = 0x7f0601a0;
        public static final int qualityCheckBox1 = 0x7f060168;
        public static final int qualityCheckBox2 = 0x7f060169;
        public static final int qualityCheckBox3 = 0x7f06016a;
        public static final int qualityCheckBox4 = 0x7f06016b;
        public static final int qualityCheckBox5 = 0x7f06016c;
        public static final int qualityTxt = 0x7f060166;
        public static final int quit = 0x7f06000b;
        public static final int ratingL = 0x7f06015c;
        public static final int ratingLayout1 = 0x7f060177;
        public static final int ratingLayout2 = 0x7f06015f;
        public static final int ratingLayout3 = 0x7f060167;
        public static final int ratingLayout4 = 0x7f06016f;
        public static final int ratingTxtLayout1 = 0x7f06015e;
        public static final int ratingTxtLayout2 = 0x7f060165;
        public static final int ratingTxtLayout3 = 0x7f06016d;
        public static final int ratingTxtLayout4 = 0x7f060175;
        public static final int ratingTxtLayout5 = 0x7f06017d;
        public static final int realtabcontent = 0x7f060196;
        public static final int replace_image = 0x7f060140;
        public static final int replacebutton = 0x7f060141;
        public static final int requestAppointmentBTN = 0x7f060156;
        public static final int requestInfo = 0x7f0600e5;
        public static final int restart_preview = 0x7f06000c;
        public static final int resultL = 0x7f0601b3;
        public static final int result_view = 0x7f06002f;
        public static final int return_scan_result = 0x7f06000d;
        public static final int rightArrow = 0x7f0600cd;
        public static final int rightRL = 0x7f060074;
        public static final int roadside = 0x7f060068;
        public static final int roadsideAssist = 0x7f060088;
        public static final int roadsideDes = 0x7f06008b;
        public static final int roadsideImage = 0x7f06008a;
        public static final int roadsideTitle = 0x7f060089;
        public static final int roadsideTxt = 0x7f060069;
        public static final int salesTxt1 = 0x7f060078;
        public static final int sales_No = 0x7f060079;
        public static final int sales_email = 0x7f060081;
        public static final int satellite = 0x7f060004;
        public static final int save_and_email = 0x7f060027;
        public static final int schedualAppointmentBTN = 0x7f060158;
        public static final int scheduleInfo = 0x7f0600e6;
        public static final int scrollview = 0x7f0600fa;
        public static final int searchBtn = 0x7f0600f8;
        public static final int second = 0x7f06009e;
        public static final int send = 0x7f06011f;
        public static final int sendL = 0x7f060061;
        public static final int send_collision_report = 0x7f060028;
        public static final int service = 0x7f060147;
        public static final int serviceL = 0x7f060146;
        public static final int serviceText = 0x7f060107;
        public static final int serviceTxt = 0x7f06007a;
        public static final int service_No = 0x7f06007b;
        public static final int service_checkBox1 = 0x7f06014a;
        public static final int service_checkBox2 = 0x7f06014c;
        public static final int service_email = 0x7f060082;
        public static final int share = 0x7f060062;
        public static final int sheltersview = 0x7f060114;
        public static final int signup_detail = 0x7f0601be;
        public static final int signup_welcome = 0x7f0601bd;
        public static final int small = 0x7f060000;
        public static final int spinner = 0x7f060018;
        public static final int star = 0x7f060193;
        public static final int status_view = 0x7f060030;
        public static final int stockId = 0x7f0600d1;
        public static final int submit = 0x7f0601c8;
        public static final int submitL = 0x7f0601b1;
        public static final int submitlicense = 0x7f060101;
        public static final int tableRow1 = 0x7f060153;
        public static final int tableRow2 = 0x7f060155;
        public static final int tableRow3 = 0x7f060157;
        public static final int tableRow4 = 0x7f060159;
        public static final int take_photo = 0x7f0601d7;
        public static final int team = 0x7f060066;
        public static final int teamTxt = 0x7f060067;
        public static final int terrain = 0x7f060005;
        public static final int text = 0x7f0600c6;
        public static final int textView1 = 0x7f060189;
        public static final int textView2 = 0x7f06018c;
        public static final int textView3 = 0x7f06018f;
        public static final int third = 0x7f0600a0;
        public static final int time = 0x7f0600ad;
        public static final int timelineCheckBox1 = 0x7f060170;
        public static final int timelineCheckBox2 = 0x7f060171;
        public static final int timelineCheckBox3 = 0x7f060172;
        public static final int timelineCheckBox4 = 0x7f060173;
        public static final int timelineCheckBox5 = 0x7f060174;
        public static final int timelineTxt = 0x7f06016e;
        public static final int title = 0x7f0600ac;
        public static final int toast_layout_root = 0x7f0600c5;
        public static final int tollFree = 0x7f06008d;
        public static final int tollFreeNo = 0x7f06008f;
        public static final int tollFreelayout = 0x7f06008e;
        public static final int tools = 0x7f06010e;
        public static final int toolsCalcFormL = 0x7f0601a5;
        public static final int toolsText = 0x7f06010f;
        public static final int top = 0x7f060041;
        public static final int torch = 0x7f0600b8;
        public static final int tradein = 0x7f0601ad;
        public static final int tradeinL = 0x7f0601ac;
        public static final int trans = 0x7f0601cc;
        public static final int transL = 0x7f0601ca;
        public static final int transTxt = 0x7f0601cb;
        public static final int transmission = 0x7f0600dc;
        public static final int transparent_panel = 0x7f060029;
        public static final int trim = 0x7f0600d8;
        public static final int twFeedRL = 0x7f0601bb;
        public static final int twitter = 0x7f0601da;
        public static final int twitterCheck = 0x7f060190;
        public static final int twitter_website = 0x7f0601bc;
        public static final int twitterweb = 0x7f0601d5;
        public static final int update = 0x7f0600c4;
        public static final int update_driver = 0x7f060128;
        public static final int userFormL = 0x7f0600fb;
        public static final int user_profile = 0x7f060182;
        public static final int username = 0x7f06013c;
        public static final int usernameL = 0x7f06013b;
        public static final int vehicle = 0x7f060014;
        public static final int vehicleL = 0x7f06011b;
        public static final int vehicleList = 0x7f06003c;
        public static final int vehicleTxt = 0x7f06011c;
        public static final int vehicle_profile = 0x7f060183;
        public static final int vehiprofile = 0x7f060013;
        public static final int viewfinder_view = 0x7f06002e;
        public static final int vin = 0x7f0600d2;
        public static final int vinL = 0x7f0601cd;
        public static final int vinTxt = 0x7f0601ce;
        public static final int website = 0x7f060070;
        public static final int webview = 0x7f060098;
        public static final int weekly = 0x7f0601ba;
        public static final int weeklyL = 0x7f0601b8;
        public static final int weeklyTxt = 0x7f0601b9;
        public static final int welcome = 0x7f060092;
        public static final int year = 0x7f0600f3;
        public static final int yearL = 0x7f0600f1;
        public static final int yearTxt = 0x7f0600f2;
        public static final int zoom = 0x7f0600cc;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }
    public static final class layout {
        public static final int accident_info = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int additional_info = 0x7f030002;
        public static final int baloon = 0x7f030003;
        public static final int capture = 0x7f030004;
        public static final int car_listitem = 0x7f030005;
        public static final int collision = 0x7f030006;
        public static final int collision_list = 0x7f030007;
        public static final int collision_tabview = 0x7f030008;
        public static final int collisionheader = 0x7f030009;
        public static final int com_facebook_friendpickerfragment = 0x7f03000a;
        public static final int com_facebook_login_activity_layout = 0x7f03000b;
        public static final int com_facebook_picker_activity_circle_row = 0x7f03000c;
        public static final int com_facebook_picker_checkbox = 0x7f03000d;
        public static final int com_facebook_picker_image = 0x7f03000e;
        public static final int com_facebook_picker_list_row = 0x7f03000f;
        public static final int com_facebook_picker_list_section_header = 0x7f030010;
        public static final int com_facebook_picker_search_box = 0x7f030011;
        public static final int com_facebook_picker_title_bar = 0x7f030012;
        public static final int com_facebook_picker_title_bar_stub = 0x7f030013;
        public static final int com_facebook_placepickerfragment = 0x7f030014;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f030015;
        public static final int com_facebook_search_bar_layout = 0x7f030016;
        public static final int com_facebook_usersettingsfragment = 0x7f030017;
        public static final int deal_info = 0x7f030018;
        public static final int deal_list = 0x7f030019;
        public static final int dealer_info = 0x7f03001a;
        public static final int dealer_location = 0x7f03001b;
        public static final int dealer_roadside = 0x7f03001c;
        public static final int dealer_team = 0x7f03001d;
        public static final int dealer_team_members = 0x7f03001e;
        public static final int dealer_website = 0x7f03001f;
        public static final int dealer_website1 = 0x7f030020;
        public static final int deals = 0x7f030021;
        public static final int deals_layout = 0x7f030022;
        public static final int direction_list = 0x7f030023;
        public static final int driver_info = 0x7f030024;
        public static final int editext_border = 0x7f030025;
        public static final int enlarge_image = 0x7f030026;
        public static final int facebook_feed = 0x7f030027;
        public static final int fb_feed_item = 0x7f030028;
        public static final int feed_item = 0x7f030029;
        public static final int footer = 0x7f03002a;
        public static final int fullimage_dialog = 0x7f03002b;
        public static final int header = 0x7f03002c;
        public static final int header_two = 0x7f03002d;
        public static final int image_viewer = 0x7f03002e;
        public static final int insurance_info = 0x7f03002f;
        public static final int inv_tab = 0x7f030030;
        public static final int inventory_car_details = 0x7f030031;
        public static final int inventory_list = 0x7f030032;
        public static final int inventory_list_tab = 0x7f030033;
        public static final int inventory_search = 0x7f030034;
        public static final int inventorylist_detail = 0x7f030035;
        public static final int license_info = 0x7f030036;
        public static final int listitem = 0x7f030037;
        public static final int loading_view = 0x7f030038;
        public static final int main = 0x7f030039;
        public static final int mapview = 0x7f03003a;
        public static final int member_listitem = 0x7f03003b;
        public static final int my_vehicle_quote = 0x7f03003c;
        public static final int news = 0x7f03003d;
        public static final int news_feed = 0x7f03003e;
        public static final int news_tab = 0x7f03003f;
        public static final int number_plate = 0x7f030040;
        public static final int other_driverinfo = 0x7f030041;
        public static final int parkingmarker = 0x7f030042;
        public static final int police_info = 0x7f030043;
        public static final int popup_settings = 0x7f030044;
        public static final int progress_dialog = 0x7f030045;
        public static final int replaceimage = 0x7f030046;
        public static final int service = 0x7f030047;
        public static final int service_dashboard = 0x7f030048;
        public static final int service_feedback = 0x7f030049;
        public static final int settings = 0x7f03004a;
        public static final int splash = 0x7f03004b;
        public static final int tab = 0x7f03004c;
        public static final int tabhost = 0x7f03004d;
        public static final int toast = 0x7f03004e;
        public static final int tools = 0x7f03004f;
        public static final int tools_calculator = 0x7f030050;
        public static final int tw_feed_item = 0x7f030051;
        public static final int twitter_feed = 0x7f030052;
        public static final int user_profile = 0x7f030053;
        public static final int vehicle_profile = 0x7f030054;
        public static final int vehicle_profile_form = 0x7f030055;
        public static final int webview = 0x7f030056;
    }
    public static final class menu {
        public static final int main = 0x7f0e0000;
        public static final int select_image = 0x7f0e0001;
        public static final int share = 0x7f0e0002;
    }
    public static final class string {
        public static final int Other__licplate = 0x7f0901ba;
        public static final int Other_driver = 0x7f0901bb;
        public static final int Other_driversname = 0x7f0901bd;
        public static final int Other_insurance = 0x7f0901b9;
        public static final int Other_phonenumber = 0x7f0901bc;
        public static final int Other_policy = 0x7f0901b8;
        public static final int acci_address = 0x7f0901b6;
        public static final int acci_date = 0x7f0901b7;
        public static final int acci_descrption = 0x7f0901b5;
        public static final int account_info = 0x7f090057;
        public static final int add_geofences_already_requested_error = 0x7f0901cd;
        public static final int add_geofences_result_failure = 0x7f0901cc;
        public static final int add_geofences_result_success = 0x7f0901cb;
        public static final int add_new_license_plate = 0x7f09005d;
        public static final int add_new_plate = 0x7f09005c;
        public static final int add_newcollisionn = 0x7f0900b6;
        public static final int add_numberplate_success = 0x7f0900cb;
        public static final int add_vehicle = 0x7f0900b5;
        public static final int add_vehicle_image = 0x7f0900bf;
        public static final int add_vehicle_success = 0x7f0900d0;
        public static final int address = 0x7f0900a2;
        public static final int address_op = 0x7f0900a3;
        public static final int addtional_cmd = 0x7f0900bd;
        public static final int all = 0x7f09012f;
        public static final int amount = 0x7f090110;
        public static final int app_name = 0x7f090042;
        public static final int auth_client_needs_enabling_title = 0x7f09002e;
        public static final int auth_client_needs_installation_title = 0x7f09002f;
        public static final int auth_client_needs_update_title = 0x7f090030;
        public static final int auth_client_play_services_err_notification_msg = 0x7f090031;
        public static final int auth_client_requested_by_msg = 0x7f090032;
        public static final int auth_client_using_bad_version_title = 0x7f09002d;
        public static final int back = 0x7f090054;
        public static final int back_to_deals = 0x7f0900f3;
        public static final int back_to_feedback = 0x7f0900e9;
        public static final int back_to_service = 0x7f0900df;
        public static final int bookservice = 0x7f090154;
        public static final int calculate = 0x7f090115;
        public static final int calculator = 0x7f090116;
        public static final int call_for_service = 0x7f090135;
        public static final int call_seller = 0x7f090141;
        public static final int callservice = 0x7f090150;
        public static final int cancel = 0x7f0900c4;
        public static final int cars = 0x7f0900eb;
        public static final int choose_gallery = 0x7f0900c3;
        public static final int clear = 0x7f090139;
        public static final int close = 0x7f0900c8;
        public static final int colli_additionalnotes = 0x7f090191;
        public static final int colli_drivername = 0x7f090182;
        public static final int colli_driverslic = 0x7f090184;
        public static final int colli_insurancecompany = 0x7f090186;
        public static final int colli_licplate = 0x7f090185;
        public static final int colli_officers_name = 0x7f090189;
        public static final int colli_officers_phno = 0x7f09018a;
        public static final int colli_phonenumber = 0x7f090183;
        public static final int colli_police_batch = 0x7f09018b;
        public static final int colli_police_report = 0x7f09018c;
        public static final int colli_policy = 0x7f090187;
        public static final int colli_saveEmail = 0x7f090192;
        public static final int colli_send_acci_to_center = 0x7f090193;
        public static final int colli_witness1_name = 0x7f09018d;
        public static final int colli_witness1_phone = 0x7f09018e;
        public static final int colli_witness2_name = 0x7f09018f;
        public static final int colli_witness2_phone = 0x7f090190;
        public static final int collision = 0x7f0900b4;
        public static final int collision_acci_desc = 0x7f090181;
        public static final int collision_address = 0x7f09017b;
        public static final int collision_center = 0x7f09016d;
        public static final int collision_center_phno = 0x7f090177;
        public static final int collision_dateandtime = 0x7f09017a;
        public static final int collision_disp_current_dt = 0x7f09017e;
        public static final int collision_dropdown = 0x7f090180;
        public static final int collision_enterexact = 0x7f09017f;
        public static final int collision_info = 0x7f09005f;
        public static final int collision_savecontinue = 0x7f090188;
        public static final int collision_vehicle = 0x7f09017c;
        public static final int collision_weather = 0x7f09017d;
        public static final int collisiontab = 0x7f090173;
        public static final int collisiontab_accidentinfo = 0x7f090171;
        public static final int collisiontab_accidentreport = 0x7f090172;
        public static final int collisiontab_additionalinfo = 0x7f090176;
        public static final int collisiontab_collisioninfo = 0x7f09016e;
        public static final int collisiontab_othdriverinfo = 0x7f090174;
        public static final int collisiontab_policeinfo = 0x7f090175;
        public static final int color = 0x7f09014a;
        public static final int com_facebook_choose_friends = 0x7f09000f;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f090000;
        public static final int com_facebook_internet_permission_error_message = 0x7f090013;
        public static final int com_facebook_internet_permission_error_title = 0x7f090012;
        public static final int com_facebook_loading = 0x7f090011;
        public static final int com_facebook_loginview_cancel_action = 0x7f090006;
        public static final int com_facebook_loginview_log_in_button = 0x7f090002;
        public static final int com_facebook_loginview_log_out_action = 0x7f090005;
        public static final int com_facebook_loginview_log_out_button = 0x7f090001;
        public static final int com_facebook_loginview_logged_in_as = 0x7f090003;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f090004;
        public static final int com_facebook_logo_content_description = 0x7f090007;
        public static final int com_facebook_nearby = 0x7f090010;
        public static final int com_facebook_picker_done_button_text = 0x7f09000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f09000c;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f09000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f09000d;
        public static final int com_facebook_requesterror_password_changed = 0x7f090016;
        public static final int com_facebook_requesterror_permissions = 0x7f090018;
        public static final int com_facebook_requesterror_reconnect = 0x7f090017;
        public static final int com_facebook_requesterror_relogin = 0x7f090015;
        public static final int com_facebook_requesterror_web_login = 0x7f090014;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f090008;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f090009;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f09000a;
        public static final int comments = 0x7f0900e4;
        public static final int common_google_play_services_enable_button = 0x7f09001f;
        public static final int common_google_play_services_enable_text = 0x7f09001e;
        public static final int common_google_play_services_enable_title = 0x7f09001d;
        public static final int common_google_play_services_install_button = 0x7f09001c;
        public static final int common_google_play_services_install_text_phone = 0x7f09001a;
        public static final int common_google_play_services_install_text_tablet = 0x7f09001b;
        public static final int common_google_play_services_install_title = 0x7f090019;
        public static final int common_google_play_services_invalid_account_text = 0x7f090025;
        public static final int common_google_play_services_invalid_account_title = 0x7f090024;
        public static final int common_google_play_services_network_error_text = 0x7f090023;
        public static final int common_google_play_services_network_error_title = 0x7f090022;
        public static final int common_google_play_services_unknown_issue = 0x7f090026;
        public static final int common_google_play_services_unsupported_date_text = 0x7f090029;
        public static final int common_google_play_services_unsupported_text = 0x7f090028;
        public static final int common_google_play_services_unsupported_title = 0x7f090027;
        public static final int common_google_play_services_update_button = 0x7f09002a;
        public static final int common_google_play_services_update_text = 0x7f090021;
        public static final int common_google_play_services_update_title = 0x7f090020;
        public static final int common_signin_button_text = 0x7f09002b;
        public static final int common_signin_button_text_long = 0x7f09002c;
        public static final int connect_fb = 0x7f090062;
        public static final int connect_twitter = 0x7f090063;
        public static final int connected = 0x7f0901ce;
        public static final int connection_error_code = 0x7f090034;
        public static final int connection_error_disabled = 0x7f090035;
        public static final int connection_error_internal = 0x7f090036;
        public static final int connection_error_invalid = 0x7f090037;
        public static final int connection_error_invalid_account = 0x7f090038;
        public static final int connection_error_license_check_failed = 0x7f090039;
        public static final int connection_error_message = 0x7f09003a;
        public static final int connection_error_misconfigured = 0x7f09003b;
        public static final int connection_error_missing = 0x7f09003c;
        public static final int connection_error_needs_resolution = 0x7f09003d;
        public static final int connection_error_network = 0x7f09003e;
        public static final int connection_error_outdated = 0x7f09003f;
        public static final int connection_error_sign_in_required = 0x7f090040;
        public static final int connection_error_unknown = 0x7f090041;
        public static final int connection_failed = 0x7f0901cf;
        public static final int courtesy_rating = 0x7f0900ad;
        public static final int create_now = 0x7f0900d9;
        public static final int customize = 0x7f090052;
        public static final int dealer_address = 0x7f090077;
        public static final int dealer_appointment_email = 0x7f090087;
        public static final int dealer_caption = 0x7f090073;
        public static final int dealer_contact_email = 0x7f090088;
        public static final int dealer_desc = 0x7f090074;
        public static final int dealer_fb_integration = 0x7f090095;
        public static final int dealer_fb_page = 0x7f090096;
        public static final int dealer_feedback_email = 0x7f090089;
        public static final int dealer_general_email = 0x7f090094;
        public static final int dealer_general_no = 0x7f090093;
        public static final int dealer_hour_of_operation_ps_friday = 0x7f090083;
        public static final int dealer_hour_of_operation_ps_monday = 0x7f09007f;
        public static final int dealer_hour_of_operation_ps_saturday = 0x7f090084;
        public static final int dealer_hour_of_operation_ps_sunday = 0x7f090085;
        public static final int dealer_hour_of_operation_ps_thursday = 0x7f090082;
        public static final int dealer_hour_of_operation_ps_tuesday = 0x7f090080;
        public static final int dealer_hour_of_operation_ps_wednesday = 0x7f090081;
        public static final int dealer_hour_of_operation_s_friday = 0x7f09007c;
        public static final int dealer_hour_of_operation_s_monday = 0x7f090078;
        public static final int dealer_hour_of_operation_s_saturday = 0x7f09007d;
        public static final int dealer_hour_of_operation_s_sunday = 0x7f09007e;
        public static final int dealer_hour_of_operation_s_thursday = 0x7f09007b;
        public static final int dealer_hour_of_operation_s_tuesday = 0x7f090079;
        public static final int dealer_hour_of_operation_s_wednesday = 0x7f09007a;
        public static final int dealer_id = 0x7f090070;
        public static final int dealer_manager_email = 0x7f090092;
        public static final int dealer_manager_no = 0x7f090091;
        public static final int dealer_name = 0x7f090071;
        public static final int dealer_name_info = 0x7f090072;
        public static final int dealer_parts_email = 0x7f09008e;
        public static final int dealer_parts_no = 0x7f09008d;
        public static final int dealer_phone = 0x7f090075;
        public static final int dealer_privacy_policy = 0x7f090109;
        public static final int dealer_quote_email = 0x7f09008a;
        public static final int dealer_roadside_assist_no = 0x7f090086;
        public static final int dealer_sales_email = 0x7f090090;
        public static final int dealer_sales_no = 0x7f09008f;
        public static final int dealer_service_appointment = 0x7f090155;
        public static final int dealer_service_email = 0x7f09008c;
        public static final int dealer_service_no = 0x7f09008b;
        public static final int dealer_tw_integration = 0x7f090097;
        public static final int dealer_tw_page = 0x7f090098;
        public static final int dealer_website = 0x7f090076;
        public static final int dealer_website_title = 0x7f090108;
        public static final int deals = 0x7f09004a;
        public static final int dealsuccessfully_shared = 0x7f090127;
        public static final int delete = 0x7f0900c5;
        public static final int delete_licenseinfo_success = 0x7f0900cd;
        public static final int delete_numberplate_success = 0x7f0900ca;
        public static final int delete_vehicle_success = 0x7f0900ce;
        public static final int detail = 0x7f0900d2;
        public static final int direction = 0x7f0900ff;
        public static final int disconnected = 0x7f0901d0;
        public static final int dont_user_profile = 0x7f0900d7;
        public static final int dont_vehicle_profile = 0x7f0900d8;
        public static final int dont_vehicle_profile_quote = 0x7f0900f4;
        public static final int downpay_tradein_error = 0x7f090121;
        public static final int driver_info = 0x7f09005a;
        public static final int driver_license = 0x7f090165;
        public static final int edit_vehicle = 0x7f090058;
        public static final int email = 0x7f09009f;
        public static final int email_format = 0x7f0900a1;
        public static final int equity_calculator = 0x7f090117;
        public static final int error_image = 0x7f09006e;
        public static final int error_occured = 0x7f09011e;
        public static final int error_on_save = 0x7f0900d1;
        public static final int excellent = 0x7f0900e8;
        public static final int facebook = 0x7f090066;
        public static final int fb_app_id = 0x7f090156;
        public static final int fb_logged_out = 0x7f090158;
        public static final int fb_logging_out = 0x7f090157;
        public static final int fb_login_failed = 0x7f090159;
        public static final int fb_login_success = 0x7f090125;
        public static final int fb_logout_success = 0x7f09015b;
        public static final int fb_no_data = 0x7f09015c;
        public static final int fb_share_success = 0x7f09015d;
        public static final int fb_status_error = 0x7f090131;
        public static final int fb_url = 0x7f090126;
        public static final int feedback = 0x7f0900e6;
        public static final int feedback_for_us = 0x7f0900d5;
        public static final int fname = 0x7f09009a;
        public static final int friday = 0x7f090105;
        public static final int from = 0x7f0900f7;
        public static final int future_date = 0x7f090164;
        public static final int ga_trackingId = 0x7f090033;
        public static final int geofence1 = 0x7f0901c2;
        public static final int geofence2 = 0x7f0901c3;
        public static final int geofence_input_error_latitude_invalid = 0x7f0901d2;
        public static final int geofence_input_error_longitude_invalid = 0x7f0901d3;
        public static final int geofence_input_error_missing = 0x7f0901d1;
        public static final int geofence_input_error_radius_invalid = 0x7f0901d4;
        public static final int geofence_transition_entered = 0x7f0901d5;
        public static final int geofence_transition_error_detail = 0x7f0901d6;
        public static final int geofence_transition_exited = 0x7f0901d7;
        public static final int geofence_transition_invalid_type = 0x7f0901d8;
        public static final int geofence_transition_notification_text = 0x7f0901d9;
        public static final int geofence_transition_notification_title = 0x7f0901da;
        public static final int geofence_transition_unknown = 0x7f0901db;
        public static final int google_play_error = 0x7f09015f;
        public static final int google_play_error_two = 0x7f090160;
        public static final int gps_disabled = 0x7f090163;
        public static final int gram = 0x7f0901b2;
        public static final int hello_world = 0x7f090043;
        public static final int home = 0x7f090045;
        public static final int hst = 0x7f09010f;
        public static final int image_select = 0x7f0900be;
        public static final int image_swiper = 0x7f090142;
        public static final int info = 0x7f09004f;
        public static final int information = 0x7f09004e;
        public static final int instr = 0x7f0900d3;
        public static final int insurance_info = 0x7f09005e;
        public static final int interest = 0x7f09010e;
        public static final int inv_no_data = 0x7f09013e;
        public static final int invalid = 0x7f0900a0;
        public static final int invalid_action = 0x7f0901dc;
        public static final int invalid_action_detail = 0x7f0901dd;
        public static final int invalid_fname = 0x7f0900b0;
        public static final int invalid_integer_id = 0x7f0901de;
        public static final int invalid_lname = 0x7f0900b1;
        public static final int invalid_phone_no = 0x7f0900b2;
        public static final int inventory = 0x7f090053;
        public static final int inventory_result = 0x7f090137;
        public static final int inventory_thankyou = 0x7f09014c;
        public static final int kg = 0x7f0901b1;
        public static final int lat_lng_pattern = 0x7f0901f2;
        public static final int latest = 0x7f0900ee;
        public static final int latest_deals = 0x7f0900ed;
        public static final int latest_deals_details = 0x7f0900ef;
        public static final int latitude = 0x7f0901c4;
        public static final int latitude_error_message = 0x7f0901df;
        public static final int license_expirydate = 0x7f090166;
        public static final int license_info = 0x7f090060;
        public static final int license_plate1 = 0x7f09016a;
        public static final int license_plate2 = 0x7f09016b;
        public static final int license_plate3 = 0x7f09016c;
        public static final int liter = 0x7f0901b3;
        public static final int lname = 0x7f09009b;
        public static final int loading_gps = 0x7f0901f8;
        public static final int loading_text = 0x7f0901f6;
        public static final int loan_amount = 0x7f09010a;
        public static final int loan_downpay = 0x7f09010c;
        public static final int loan_downpay_error = 0x7f09011f;
        public static final int loan_period = 0x7f09010b;
        public static final int loan_tradein = 0x7f09010d;
        public static final int loan_tradein_error = 0x7f090120;
        public static final int location = 0x7f090100;
        public static final int location_address = 0x7f09006f;
        public static final int longitude = 0x7f0901c5;
        public static final int longitude_error_message = 0x7f0901e0;
        public static final int mail = 0x7f09006a;
        public static final int make = 0x7f0900b7;
        public static final int management = 0x7f090130;
        public static final int marklocator = 0x7f090178;
        public static final int marklocator_text = 0x7f090179;
        public static final int member_name = 0x7f090099;
        public static final int menu_item_clear_all_geofences = 0x7f0901c8;
        public static final int menu_item_clear_geofence1 = 0x7f0901c6;
        public static final int menu_item_clear_geofence2 = 0x7f0901c7;
        public static final int menu_item_clear_geofence_history = 0x7f0901c9;
        public static final int menu_settings = 0x7f090044;
        public static final int message = 0x7f0900dd;
        public static final int mileage = 0x7f0900bb;
        public static final int mileage_inv = 0x7f090148;
        public static final int milliliter = 0x7f0901b4;
        public static final int model = 0x7f0900b8;
        public static final int monday = 0x7f090101;
        public static final int monthly = 0x7f090111;
        public static final int my_quote = 0x7f0900f0;
        public static final int my_quote_details = 0x7f0900f1;
        public static final int new_txt = 0x7f09013c;
        public static final int news = 0x7f090068;
        public static final int news_updates = 0x7f090050;
        public static final int no_camera_flash = 0x7f090123;
        public static final int no_data = 0x7f090133;
        public static final int no_deal = 0x7f0900f6;
        public static final int no_gmail = 0x7f09006b;
        public static final int no_gps_location = 0x7f0901f9;
        public static final int no_image = 0x7f09014e;
        public static final int no_internet = 0x7f090069;
        public static final int no_resolution = 0x7f0901e1;
        public static final int no_zero = 0x7f090122;
        public static final int not_retrieved = 0x7f09015e;
        public static final int notfount = 0x7f0901b0;
        public static final int number_plate = 0x7f09005b;
        public static final int ok = 0x7f0900dc;
        public static final int open_locationsettings = 0x7f0901f4;
        public static final int optional = 0x7f09006c;
        public static final int out_of_memory = 0x7f090162;
        public static final int overall_rating = 0x7f0900ac;
        public static final int park_here = 0x7f0901f7;
        public static final int parkingmarker = 0x7f09004d;
        public static final int parts = 0x7f0900ec;
        public static final int parts_hours = 0x7f0900fe;
        public static final int password = 0x7f0900a6;
        public static final int phone = 0x7f09009c;
        public static final int phone_format = 0x7f09009e;
        public static final int phone_no = 0x7f09009d;
        public static final int pick_date = 0x7f0900e1;
        public static final int plate1_expiration = 0x7f090167;
        public static final int plate2_expiration = 0x7f090168;
        public static final int plate3_expiration = 0x7f090169;
        public static final int play_services_available = 0x7f0901e2;
        public static final int please_check = 0x7f09011c;
        public static final int please_check_select = 0x7f09011d;
        public static final int please_try_again = 0x7f090161;
        public static final int please_wait = 0x7f090065;
        public static final int police_batch = 0x7f0901bf;
        public static final int police_offname = 0x7f0901c1;
        public static final int police_phno = 0x7f0901c0;
        public static final int police_report = 0x7f0901be;
        public static final int poor = 0x7f0900e7;
        public static final int popupclose = 0x7f0901fa;
        public static final int post_on_wall = 0x7f09015a;
        public static final int preferences_actions_title = 0x7f090194;
        public static final int preferences_auto_focus_title = 0x7f090195;
        public static final int preferences_bulk_mode_summary = 0x7f090196;
        public static final int preferences_bulk_mode_title = 0x7f090197;
        public static final int preferences_copy_to_clipboard_title = 0x7f090198;
        public static final int preferences_custom_product_search_summary = 0x7f090199;
        public static final int preferences_custom_product_search_title = 0x7f09019a;
        public static final int preferences_decode_1D_title = 0x7f09019b;
        public static final int preferences_decode_Data_Matrix_title = 0x7f09019c;
        public static final int preferences_decode_QR_title = 0x7f09019d;
        public static final int preferences_device_bug_workarounds_title = 0x7f09019e;
        public static final int preferences_disable_continuous_focus_summary = 0x7f09019f;
        public static final int preferences_disable_continuous_focus_title = 0x7f0901a0;
        public static final int preferences_disable_exposure_title = 0x7f0901a1;
        public static final int preferences_front_light_summary = 0x7f0901a2;
        public static final int preferences_front_light_title = 0x7f0901a3;
        public static final int preferences_general_title = 0x7f0901a4;
        public static final int preferences_name = 0x7f0901a5;
        public static final int preferences_play_beep_title = 0x7f0901a6;
        public static final int preferences_remember_duplicates_summary = 0x7f0901a7;
        public static final int preferences_remember_duplicates_title = 0x7f0901a8;
        public static final int preferences_result_title = 0x7f0901a9;
        public static final int preferences_scanning_title = 0x7f0901aa;
        public static final int preferences_supplemental_summary = 0x7f0901ad;
        public static final int preferences_supplemental_title = 0x7f0901ae;
        public static final int preferences_try_bsplus = 0x7f0901ab;
        public static final int preferences_try_bsplus_summary = 0x7f0901ac;
        public static final int preferences_vibrate_title = 0x7f0901af;
        public static final int price_range = 0x7f09013b;
        public static final int price_text = 0x7f09004c;
        public static final int push_noti = 0x7f090061;
        public static final int push_noti_checked = 0x7f090118;
        public static final int push_noti_disable = 0x7f09011b;
        public static final int push_noti_unable = 0x7f09011a;
        public static final int push_noti_unchecked = 0x7f090119;
        public static final int quality_rating = 0x7f0900ae;
        public static final int radius = 0x7f0901ca;
        public static final int radius_error_message = 0x7f0901e3;
        public static final int radius_pattern = 0x7f0901f3;
        public static final int register_geofence = 0x7f0901e4;
        public static final int remove_geofences_already_requested_error = 0x7f0901e6;
        public static final int remove_geofences_id_failure = 0x7f0901e5;
        public static final int remove_geofences_id_success = 0x7f0901e7;
        public static final int remove_geofences_intent_failure = 0x7f0901e8;
        public static final int remove_geofences_intent_success = 0x7f0901e9;
        public static final int replace_image = 0x7f0900c0;
        public static final int replace_vehicle_image = 0x7f0900c1;
        public static final int request = 0x7f0900f5;
        public static final int request_appointment = 0x7f090151;
        public static final int request_for_appointment = 0x7f090152;
        public static final int request_info = 0x7f09013f;
        public static final int request_info_not_send = 0x7f090124;
        public static final int roadside = 0x7f0900fa;
        public static final int roadside_des = 0x7f090136;
        public static final int sales = 0x7f090049;
        public static final int sales_hours = 0x7f0900fc;
        public static final int saturday = 0x7f090106;
        public static final int save = 0x7f0900c7;
        public static final int saved_success = 0x7f0900a8;
        public static final int schedule_appointment = 0x7f090153;
        public static final int schedule_testdrive = 0x7f090140;
        public static final int search = 0x7f090138;
        public static final int select_make = 0x7f090143;
        public static final int select_make_to_search = 0x7f090147;
        public static final int select_model = 0x7f090144;
        public static final int select_price = 0x7f090146;
        public static final int select_vehicle = 0x7f0900e0;
        public static final int select_vehicle_toast = 0x7f0901f5;
        public static final int select_year = 0x7f090145;
        public static final int send_feedback = 0x7f0900e5;
        public static final int send_request = 0x7f0900d4;
        public static final int service = 0x7f090046;
        public static final int service_hours = 0x7f0900fd;
        public static final int service_menu = 0x7f09014f;
        public static final int service_text = 0x7f09006d;
        public static final int service_type = 0x7f0900e2;
        public static final int services = 0x7f090047;
        public static final int servicetype = 0x7f090048;
        public static final int settings = 0x7f090051;
        public static final int share = 0x7f090114;
        public static final int signup_detail = 0x7f0900aa;
        public static final int signup_newmember = 0x7f0900ab;
        public static final int signup_welcome = 0x7f0900a9;
        public static final int stock_id = 0x7f090149;
        public static final int submit = 0x7f0900a7;
        public static final int success = 0x7f09013a;
        public static final int sunday = 0x7f090107;
        public static final int take_photo = 0x7f0900c2;
        public static final int take_pictures = 0x7f09016f;
        public static final int take_picturess = 0x7f090170;
        public static final int tax = 0x7f090113;
        public static final int team = 0x7f0900f9;
        public static final int thankyou = 0x7f090064;
        public static final int thankyou_feedback = 0x7f0900ea;
        public static final int thankyou_quote = 0x7f0900f2;
        public static final int thankyou_requestinfo = 0x7f09014d;
        public static final int thankyou_service = 0x7f0900de;
        public static final int thursday = 0x7f090104;
        public static final int timeline_rating = 0x7f0900af;
        public static final int to = 0x7f0900f8;
        public static final int toll_free = 0x7f090134;
        public static final int tolocation = 0x7f0900e3;
        public static final int tools = 0x7f09004b;
        public static final int trans = 0x7f0900ba;
        public static final int transition_entered = 0x7f0901ea;
        public static final int transition_exited = 0x7f0901eb;
        public static final int transition_unknown = 0x7f0901ec;
        public static final int tuesday = 0x7f090102;
        public static final int tw_error_403 = 0x7f09012d;
        public static final int tw_logged_out = 0x7f090129;
        public static final int tw_login_failed = 0x7f09012a;
        public static final int tw_login_success = 0x7f090128;
        public static final int tw_no_data = 0x7f09012b;
        public static final int tw_share_success = 0x7f09012c;
        public static final int tw_status_error = 0x7f090132;
        public static final int tw_url = 0x7f09012e;
        public static final int twitter = 0x7f090067;
        public static final int uname = 0x7f0900a5;
        public static final int unknown = 0x7f0901ed;
        public static final int unknown_activity_request_code = 0x7f0901ee;
        public static final int unregister_geofence = 0x7f0901ef;
        public static final int unregister_geofence1 = 0x7f0901f0;
        public static final int unregister_geofence2 = 0x7f0901f1;
        public static final int update = 0x7f0900c6;
        public static final int update_licenseinfo_success = 0x7f0900cc;
        public static final int update_numberplate_success = 0x7f0900c9;
        public static final int update_vehicle_success = 0x7f0900cf;
        public static final int used = 0x7f09013d;
        public static final int user_profile = 0x7f090055;
        public static final int vehicle = 0x7f0900b3;
        public static final int vehicle_info = 0x7f090059;
        public static final int vehicle_profile = 0x7f090056;
        public static final int vin = 0x7f0900bc;
        public static final int vin_inv = 0x7f09014b;
        public static final int warning = 0x7f0900da;
        public static final int website = 0x7f0900fb;
        public static final int wednesday = 0x7f090103;
        public static final int weekly = 0x7f090112;
        public static final int welcome = 0x7f0900db;
        public static final int welcome_back = 0x7f0900d6;
        public static final int year = 0x7f0900b9;
        public static final int zip = 0x7f0900a4;
    }
    public static final class style {
        public static final int AppTheme = 0x7f0a0002;
        public static final int NoActionBar = 0x7f0a0003;
        public static final int image_home = 0x7f0a0004;
        public static final int text = 0x7f0a0005;
        public static final int detailtext = 0x7f0a0006;
        public static final int textnopadding = 0x7f0a0007;
        public static final int headingtext = 0x7f0a0008;
        public static final int collisiontext = 0x7f0a0009;
        public static final int collisionedittext = 0x7f0a000a;
        public static final int headingtextnopadding = 0x7f0a000b;
        public static final int headingtextpadding = 0x7f0a000c;
        public static final int listText = 0x7f0a000d;
        public static final int listStyle = 0x7f0a000e;
        public static final int editText = 0x7f0a000f;
        public static final int calculatoreditText = 0x7f0a0010;
        public static final int AddeditText = 0x7f0a0011;
        public static final int buttonStyle = 0x7f0a0012;
        public static final int checkBoxStyle = 0x7f0a0013;
        public static final int checkBoxStyleIn = 0x7f0a0014;
        public static final int spinnerStyle = 0x7f0a0015;
        public static final int customize = 0x7f0a0016;
        public static final int backBtn = 0x7f0a0018;
        public static final int homeBtn = 0x7f0a0017;
        public static final int com_facebook_loginview_silver_style = 0x7f0a0001;
        public static final int com_facebook_loginview_default_style = 0x7f0a0000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
        */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
        */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
        */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
        */
        public static final int com_facebook_login_view_login_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
        */
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
        */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
        */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
        */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
        */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
        */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
        */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvimex.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
        */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
    }
    public static final class xml {
        public static final int preferences = 0x7f050000;
    }
}
