package com.dravelor.videorecorder.withaudio.android;

public final class R {
  private R() {}

  public static final class anim {
    public static final int scale_tv = 0x7f010020;

    private anim() {}
  }

  public static final class array {
    public static final int audioSettingsEntries = 0x7f030000;

    public static final int bitrateArray = 0x7f030001;

    public static final int timerArray = 0x7f030003;

    private array() {}
  }

  public static final class attr {
    public static final int ad_marker_color = 0x7f04002a;

    public static final int ad_marker_width = 0x7f04002b;

    public static final int animation_enabled = 0x7f040037;

    public static final int aspectRatio = 0x7f04003d;

    public static final int autoFocus = 0x7f040041;

    public static final int bar_gravity = 0x7f04005b;

    public static final int bar_height = 0x7f04005c;

    public static final int brush = 0x7f040081;

    public static final int brush_color = 0x7f040082;

    public static final int brush_size = 0x7f040083;

    public static final int buffered_color = 0x7f040084;

    public static final int controller_layout_id = 0x7f040128;

    public static final int drawing_background_color = 0x7f04016f;

    public static final int facing = 0x7f0401a6;

    public static final int fastforward_increment = 0x7f0401ac;

    public static final int flash = 0x7f0401ae;

    public static final int played_ad_marker_color = 0x7f040324;

    public static final int played_color = 0x7f040325;

    public static final int repeat_toggle_modes = 0x7f040347;

    public static final int rewind_increment = 0x7f04034a;

    public static final int scrubber_color = 0x7f040354;

    public static final int scrubber_disabled_size = 0x7f040355;

    public static final int scrubber_dragged_size = 0x7f040356;

    public static final int scrubber_drawable = 0x7f040357;

    public static final int scrubber_enabled_size = 0x7f040358;

    public static final int show_fastforward_button = 0x7f040371;

    public static final int show_next_button = 0x7f040372;

    public static final int show_previous_button = 0x7f040373;

    public static final int show_rewind_button = 0x7f040374;

    public static final int show_shuffle_button = 0x7f040375;

    public static final int show_subtitle_button = 0x7f040376;

    public static final int show_timeout = 0x7f040377;

    public static final int show_vr_button = 0x7f040378;

    public static final int time_bar_min_update_interval = 0x7f040427;

    public static final int touch_target_height = 0x7f040444;

    public static final int unplayed_color = 0x7f040458;

    private attr() {}
  }

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int colorAccent = 0x7f060033;

    public static final int colorPrimary = 0x7f060034;

    public static final int colorPrimaryDark = 0x7f060035;

    public static final int hdclr = 0x7f06006c;

    public static final int main_clr = 0x7f0601aa;

    public static final int popupBackground = 0x7f060245;

    public static final int purple_500 = 0x7f06024e;

    public static final int purple_700 = 0x7f06024f;

    public static final int teal_200 = 0x7f06025d;

    public static final int toolbar_clr = 0x7f060261;

    public static final int white = 0x7f060264;

    private color() {}
  }

  public static final class dimen {
    public static final int _10sdp = 0x7f07000a;

    public static final int _10ssp = 0x7f07000b;

    public static final int _11sdp = 0x7f070016;

    public static final int _13sdp = 0x7f07002c;

    public static final int _13ssp = 0x7f07002d;

    public static final int _14ssp = 0x7f070039;

    public static final int _150sdp = 0x7f07003a;

    public static final int _15sdp = 0x7f070044;

    public static final int _15ssp = 0x7f070045;

    public static final int _17ssp = 0x7f07005c;

    public static final int _180sdp = 0x7f07005d;

    public static final int _18ssp = 0x7f070068;

    public static final int _190sdp = 0x7f070069;

    public static final int _1sdp = 0x7f070074;

    public static final int _200sdp = 0x7f070075;

    public static final int _20sdp = 0x7f07007f;

    public static final int _20ssp = 0x7f070080;

    public static final int _22sdp = 0x7f070096;

    public static final int _23sdp = 0x7f0700a1;

    public static final int _25sdp = 0x7f0700b7;

    public static final int _2sdp = 0x7f0700e4;

    public static final int _30sdp = 0x7f0700ef;

    public static final int _33sdp = 0x7f070110;

    public static final int _35sdp = 0x7f070126;

    public static final int _3sdp = 0x7f070153;

    public static final int _40sdp = 0x7f07015e;

    public static final int _45sdp = 0x7f070195;

    public static final int _50sdp = 0x7f0701cd;

    public static final int _5sdp = 0x7f070231;

    public static final int _60sdp = 0x7f070233;

    public static final int _65sdp = 0x7f070238;

    public static final int _6sdp = 0x7f07023d;

    public static final int _70sdp = 0x7f07023e;

    public static final int _7sdp = 0x7f070248;

    public static final int _80sdp = 0x7f070249;

    public static final int _8sdp = 0x7f070253;

    public static final int _8ssp = 0x7f070254;

    private dimen() {}
  }

  public static final class drawable {
    public static final int air_circle = 0x7f080055;

    public static final int air_circle_hide = 0x7f080056;

    public static final int bg_time = 0x7f080059;

    public static final int btn_bg = 0x7f08005a;

    public static final int btn_green = 0x7f08005f;

    public static final int btn_white = 0x7f080064;

    public static final int circle_facebook = 0x7f080065;

    public static final int circle_insta = 0x7f080066;

    public static final int circle_share = 0x7f080067;

    public static final int circle_whatsapp = 0x7f080068;

    public static final int custom_seekbar_thumb = 0x7f080069;

    public static final int delete = 0x7f08006a;

    public static final int facebook = 0x7f0800bf;

    public static final int googleduo = 0x7f0800c0;

    public static final int grantpermission = 0x7f0800c1;

    public static final int hike = 0x7f0800c2;

    public static final int ic_action_delete = 0x7f0800c3;

    public static final int ic_action_edit = 0x7f0800c4;

    public static final int ic_arrows = 0x7f0800c5;

    public static final int ic_bubbles = 0x7f0800c6;

    public static final int ic_cd = 0x7f0800c7;

    public static final int ic_close_brush = 0x7f0800c9;

    public static final int ic_close_grey = 0x7f0800ca;

    public static final int ic_home_app = 0x7f0800cb;

    public static final int ic_menu_close_clear_cancel = 0x7f0800d0;

    public static final int ic_next_page = 0x7f0800d5;

    public static final int ic_notification = 0x7f0800d6;

    public static final int ic_pause_black_24dp = 0x7f0800d7;

    public static final int ic_play = 0x7f0800d8;

    public static final int ic_play_arrow_black_24dp = 0x7f0800d9;

    public static final int ic_ra = 0x7f0800da;

    public static final int ic_record = 0x7f0800db;

    public static final int ic_record_float = 0x7f0800dc;

    public static final int ic_setting = 0x7f0800dd;

    public static final int ic_shake = 0x7f0800de;

    public static final int ic_share_white_24dp = 0x7f0800df;

    public static final int ic_stop_black_24dp = 0x7f0800e0;

    public static final int ic_switch_camera_grey = 0x7f0800e1;

    public static final int ic_tools_app = 0x7f0800e2;

    public static final int ic_touch = 0x7f0800e3;

    public static final int ic_vid_option = 0x7f0800e4;

    public static final int ic_vq = 0x7f0800e5;

    public static final int img_set = 0x7f0800e6;

    public static final int instagram = 0x7f0800e7;

    public static final int mback = 0x7f0800fa;

    public static final int messenger = 0x7f0800fb;

    public static final int mysetting = 0x7f080106;

    public static final int next = 0x7f080108;

    public static final int offswitch = 0x7f080115;

    public static final int onswitch = 0x7f080116;

    public static final int pr_audio = 0x7f080117;

    public static final int pr_camera = 0x7f080118;

    public static final int pr_storage = 0x7f080119;

    public static final int progressdrawable = 0x7f08011a;

    public static final int recordingsetting = 0x7f08011b;

    public static final int screenrecordingbackground = 0x7f08011c;

    public static final int screenreording = 0x7f08011d;

    public static final int shape = 0x7f08011e;

    public static final int shape_bg_color = 0x7f08011f;

    public static final int shape_button = 0x7f080120;

    public static final int shape_color = 0x7f080121;

    public static final int share = 0x7f080122;

    public static final int viber = 0x7f080127;

    public static final int videosetting = 0x7f080128;

    public static final int whatsapp = 0x7f080129;

    public static final int whatsapp1 = 0x7f08012a;

    private drawable() {}
  }

  public static final class font {
    public static final int poppins_medium = 0x7f090000;

    public static final int poppins_regular = 0x7f090001;

    private font() {}
  }

  public static final class id {
    public static final int Video_image = 0x7f0a000e;

    public static final int adView = 0x7f0a0048;

    public static final int ad_advertiser = 0x7f0a0049;

    public static final int ad_app_icon = 0x7f0a004a;

    public static final int ad_body = 0x7f0a004b;

    public static final int ad_call_to_action = 0x7f0a004c;

    public static final int ad_headline = 0x7f0a004d;

    public static final int ad_media = 0x7f0a004e;

    public static final int ad_price = 0x7f0a004f;

    public static final int ad_stars = 0x7f0a0050;

    public static final int ad_store = 0x7f0a0051;

    public static final int air_brush = 0x7f0a0053;

    public static final int auto = 0x7f0a0060;

    public static final int back = 0x7f0a0064;

    public static final int banner = 0x7f0a0065;

    public static final int bottom = 0x7f0a006c;

    public static final int bottomlay = 0x7f0a006d;

    public static final int btnMarkOptions = 0x7f0a0077;

    public static final int btnMarkOptions_main = 0x7f0a0078;

    public static final int btnMarkOptions_recoder_left = 0x7f0a0079;

    public static final int btnMarkOptions_recoder_right = 0x7f0a007a;

    public static final int btn_back_preview_screen = 0x7f0a007b;

    public static final int btn_cancel = 0x7f0a007c;

    public static final int btn_cncle = 0x7f0a007d;

    public static final int btn_delete = 0x7f0a007e;

    public static final int btn_delete_img = 0x7f0a007f;

    public static final int btn_floatbutton = 0x7f0a0080;

    public static final int btn_play = 0x7f0a0081;

    public static final int btn_share_img = 0x7f0a0082;

    public static final int calligraphy = 0x7f0a0086;

    public static final int cameraView = 0x7f0a0087;

    public static final int cardad = 0x7f0a008a;

    public static final int center = 0x7f0a008c;

    public static final int containFrame = 0x7f0a00a4;

    public static final int controls_main = 0x7f0a00aa;

    public static final int controls_main_left = 0x7f0a00ab;

    public static final int controls_recorder = 0x7f0a00ac;

    public static final int controls_recorder_left = 0x7f0a00ad;

    public static final int delete = 0x7f0a00ba;

    public static final int deletefile = 0x7f0a00bb;

    public static final int edit = 0x7f0a00d8;

    public static final int eraser = 0x7f0a00e0;

    public static final int facebook = 0x7f0a0115;

    public static final int flVideoView = 0x7f0a0120;

    public static final int front = 0x7f0a0125;

    public static final int go_icon = 0x7f0a012e;

    public static final int googleduo_on = 0x7f0a0130;

    public static final int hi_icon = 0x7f0a0138;

    public static final int hide_camera = 0x7f0a0139;

    public static final int hike_on = 0x7f0a013b;

    public static final int im_record = 0x7f0a0145;

    public static final int imagerelate = 0x7f0a0147;

    public static final int imgIcon = 0x7f0a0148;

    public static final int imgTools_left = 0x7f0a0149;

    public static final int img_air_circle = 0x7f0a014a;

    public static final int img_back = 0x7f0a014b;

    public static final int img_setting = 0x7f0a014c;

    public static final int instagram = 0x7f0a0150;

    public static final int lay1 = 0x7f0a015c;

    public static final int layli = 0x7f0a015d;

    public static final int layout_audio = 0x7f0a015f;

    public static final int layout_bit_rate = 0x7f0a0160;

    public static final int layout_time = 0x7f0a0161;

    public static final int layout_timer = 0x7f0a0162;

    public static final int letsStart = 0x7f0a0166;

    public static final int ll = 0x7f0a016c;

    public static final int ll_air_circle = 0x7f0a016d;

    public static final int ll_videoClik = 0x7f0a016e;

    public static final int lo_record = 0x7f0a016f;

    public static final int mback = 0x7f0a0186;

    public static final int me_icon = 0x7f0a0187;

    public static final int messenger_on = 0x7f0a018b;

    public static final int native_frame = 0x7f0a01ad;

    public static final int no_record_video = 0x7f0a01ba;

    public static final int off = 0x7f0a01c1;

    public static final int on = 0x7f0a01c2;

    public static final int overlayResize = 0x7f0a01c7;

    public static final int panel = 0x7f0a01ca;

    public static final int panel_left = 0x7f0a01cb;

    public static final int pause = 0x7f0a01d4;

    public static final int pause_left = 0x7f0a01d5;

    public static final int pen = 0x7f0a01d7;

    public static final int pencil = 0x7f0a01d8;

    public static final int play = 0x7f0a01db;

    public static final int preview_img = 0x7f0a01de;

    public static final int privacypolicy = 0x7f0a01df;

    public static final int rateapp = 0x7f0a01e3;

    public static final int record_bubble = 0x7f0a01e5;

    public static final int recorder = 0x7f0a01e6;

    public static final int recorder_left = 0x7f0a01e7;

    public static final int recordingsetting = 0x7f0a01e8;

    public static final int recordlist = 0x7f0a01e9;

    public static final int recordvideocall = 0x7f0a01ea;

    public static final int redEye = 0x7f0a01ec;

    public static final int rel123 = 0x7f0a01ed;

    public static final int relduo = 0x7f0a01ee;

    public static final int relhead = 0x7f0a01ef;

    public static final int relhike = 0x7f0a01f0;

    public static final int relmessenger = 0x7f0a01f1;

    public static final int relviber = 0x7f0a01f2;

    public static final int relwhtsapp = 0x7f0a01f3;

    public static final int resume = 0x7f0a01f4;

    public static final int resume_left = 0x7f0a01f5;

    public static final int rv_record_video = 0x7f0a01fd;

    public static final int sbVideo = 0x7f0a0201;

    public static final int screenrecording = 0x7f0a0204;

    public static final int screenshot = 0x7f0a0205;

    public static final int screenshot_left = 0x7f0a0206;

    public static final int setting = 0x7f0a0219;

    public static final int share = 0x7f0a021a;

    public static final int shareapp = 0x7f0a021b;

    public static final int ss_shake = 0x7f0a0237;

    public static final int stop = 0x7f0a0240;

    public static final int stop_left = 0x7f0a0241;

    public static final int surface_view = 0x7f0a0246;

    public static final int switch_camera = 0x7f0a0247;

    public static final int textimage = 0x7f0a0264;

    public static final int texture_view = 0x7f0a026b;

    public static final int textvideo = 0x7f0a026c;

    public static final int thumbnail = 0x7f0a026d;

    public static final int tools_record = 0x7f0a0273;

    public static final int tools_record_left = 0x7f0a0274;

    public static final int top = 0x7f0a0275;

    public static final int toprel = 0x7f0a0277;

    public static final int torch = 0x7f0a0278;

    public static final int touch_pre = 0x7f0a027a;

    public static final int ttt = 0x7f0a0283;

    public static final int tvEndVideo = 0x7f0a0284;

    public static final int tvStartVideo = 0x7f0a0285;

    public static final int tv_grantdaw = 0x7f0a0286;

    public static final int tv_time = 0x7f0a0287;

    public static final int tv_time_record = 0x7f0a0288;

    public static final int txt1 = 0x7f0a0289;

    public static final int txt_audio = 0x7f0a028a;

    public static final int txt_camara = 0x7f0a028b;

    public static final int txt_next = 0x7f0a028c;

    public static final int txt_storage = 0x7f0a028d;

    public static final int txt_timer = 0x7f0a028e;

    public static final int txt_title = 0x7f0a028f;

    public static final int value_audio = 0x7f0a0295;

    public static final int value_bit_rate = 0x7f0a0296;

    public static final int value_timer = 0x7f0a0297;

    public static final int vi_icon = 0x7f0a0299;

    public static final int viber_on = 0x7f0a029a;

    public static final int vid_mor = 0x7f0a029b;

    public static final int video_name = 0x7f0a029d;

    public static final int video_size = 0x7f0a029e;

    public static final int video_time = 0x7f0a029f;

    public static final int videosettings = 0x7f0a02a0;

    public static final int videoview = 0x7f0a02a1;

    public static final int wh_icon = 0x7f0a02aa;

    public static final int whatsapp = 0x7f0a02ab;

    public static final int whatsapp_on = 0x7f0a02ac;

    private id() {}
  }

  public static final class layout {
    public static final int activity_dialog_result = 0x7f0d001c;

    public static final int activity_main = 0x7f0d001d;

    public static final int activity_preview = 0x7f0d001e;

    public static final int activity_record_list = 0x7f0d001f;

    public static final int activity_recorde_video_call = 0x7f0d0020;

    public static final int activity_recording_settings = 0x7f0d0021;

    public static final int activity_screen_recording = 0x7f0d0022;

    public static final int activity_setting = 0x7f0d0023;

    public static final int activity_splash = 0x7f0d0024;

    public static final int activity_start = 0x7f0d0025;

    public static final int activity_video_settings = 0x7f0d0026;

    public static final int ad_unified = 0x7f0d0027;

    public static final int dialog_delete = 0x7f0d003a;

    public static final int dialog_progress = 0x7f0d003b;

    public static final int fragment_video = 0x7f0d0048;

    public static final int intro_allow_draw_over = 0x7f0d0049;

    public static final int intro_audio = 0x7f0d004a;

    public static final int intro_camara = 0x7f0d004b;

    public static final int intro_storage = 0x7f0d004c;

    public static final int item_record_video = 0x7f0d004d;

    public static final int layout_floatbutton = 0x7f0d004e;

    public static final int layout_floating_camera_view = 0x7f0d004f;

    public static final int layout_timer = 0x7f0d0050;

    public static final int overlay_remove_view = 0x7f0d008e;

    public static final int surface_view = 0x7f0d0094;

    public static final int texture_view = 0x7f0d00a4;

    private layout() {}
  }

  public static final class mipmap {
    public static final int banner = 0x7f0f0000;

    public static final int bg = 0x7f0f0001;

    public static final int ic_launcher = 0x7f0f0002;

    public static final int letsstart = 0x7f0f0003;

    public static final int main_bg = 0x7f0f0004;

    public static final int privacy = 0x7f0f0005;

    public static final int rate_app1 = 0x7f0f0006;

    public static final int recordevideocall = 0x7f0f0007;

    public static final int recordlist = 0x7f0f0008;

    public static final int rightarrow = 0x7f0f0009;

    public static final int screenreording = 0x7f0f000a;

    public static final int setting = 0x7f0f000b;

    public static final int share = 0x7f0f000c;

    public static final int splash = 0x7f0f000d;

    private mipmap() {}
  }

  public static final class string {
    public static final int admob_app_id = 0x7f11001b;

    public static final int app_name = 0x7f11001d;

    public static final int audiorec_key = 0x7f11001f;

    public static final int bitrate_key = 0x7f110020;

    public static final int filename_key = 0x7f110066;

    public static final int fileprefix_key = 0x7f110067;

    public static final int fps_key = 0x7f110068;

    public static final int g_inr = 0x7f110069;

    public static final int g_native = 0x7f11006a;

    public static final int g_open = 0x7f11006b;

    public static final int google_baner = 0x7f11006c;

    public static final int message1 = 0x7f11009f;

    public static final int message2 = 0x7f1100a0;

    public static final int preference_app_chooser_key = 0x7f1100d2;

    public static final int preference_bit_title = 0x7f1100d3;

    public static final int preference_camera_overlay_key = 0x7f1100d4;

    public static final int preference_enable_target_app_key = 0x7f1100d5;

    public static final int preference_floating_control_key = 0x7f1100d6;

    public static final int preference_shake_gesture_key = 0x7f1100d7;

    public static final int preference_timer_title = 0x7f1100d8;

    public static final int preference_vibrate_key = 0x7f1100d9;

    public static final int privacy_policy = 0x7f1100da;

    public static final int rate_us_text = 0x7f1100db;

    public static final int recording_failed_toast = 0x7f1100dc;

    public static final int recording_finished = 0x7f1100dd;

    public static final int res_key = 0x7f1100de;

    public static final int screen_recording_notification_action_pause = 0x7f1100e6;

    public static final int screen_recording_notification_title = 0x7f1100e7;

    public static final int screen_recording_paused_toast = 0x7f1100e8;

    public static final int screen_recording_permission_denied = 0x7f1100e9;

    public static final int screen_recording_resumed_toast = 0x7f1100ea;

    public static final int screen_recording_stopped_toast = 0x7f1100eb;

    public static final int screenrecording_already_active_toast = 0x7f1100ec;

    public static final int screenrecording_waiting_for_gesture_toast = 0x7f1100ed;

    public static final int screenshot_finished = 0x7f1100ee;

    public static final int share_chooser = 0x7f1100f0;

    public static final int share_intent_notification_content = 0x7f1100f1;

    public static final int share_intent_notification_title = 0x7f1100f2;

    public static final int snackbar_no_share_app = 0x7f1100f3;

    public static final int timer_key = 0x7f1100f5;

    private string() {}
  }

  public static final class style {
    public static final int AppTheme_AdAttribution = 0x7f120008;

    public static final int Theme_DemoVideoCallRecorder = 0x7f120214;

    public static final int Widget_CameraView = 0x7f120310;

    public static final int mySwitchStyle = 0x7f120423;

    public static final int mySwitchTheme = 0x7f120424;

    private style() {}
  }

  public static final class styleable {
    public static final int CameraView_android_adjustViewBounds = 0x00000000;

    public static final int CameraView_aspectRatio = 0x00000001;

    public static final int CameraView_autoFocus = 0x00000002;

    public static final int CameraView_facing = 0x00000003;

    public static final int CameraView_flash = 0x00000004;

    public static final int DrawingView_brush = 0x00000000;

    public static final int DrawingView_brush_color = 0x00000001;

    public static final int DrawingView_brush_size = 0x00000002;

    public static final int DrawingView_drawing_background_color = 0x00000003;

    public static final int PlayerControlView_ad_marker_color = 0x00000000;

    public static final int PlayerControlView_ad_marker_width = 0x00000001;

    public static final int PlayerControlView_bar_gravity = 0x00000002;

    public static final int PlayerControlView_bar_height = 0x00000003;

    public static final int PlayerControlView_buffered_color = 0x00000004;

    public static final int PlayerControlView_controller_layout_id = 0x00000005;

    public static final int PlayerControlView_fastforward_increment = 0x00000006;

    public static final int PlayerControlView_played_ad_marker_color = 0x00000007;

    public static final int PlayerControlView_played_color = 0x00000008;

    public static final int PlayerControlView_repeat_toggle_modes = 0x00000009;

    public static final int PlayerControlView_rewind_increment = 0x0000000a;

    public static final int PlayerControlView_scrubber_color = 0x0000000b;

    public static final int PlayerControlView_scrubber_disabled_size = 0x0000000c;

    public static final int PlayerControlView_scrubber_dragged_size = 0x0000000d;

    public static final int PlayerControlView_scrubber_drawable = 0x0000000e;

    public static final int PlayerControlView_scrubber_enabled_size = 0x0000000f;

    public static final int PlayerControlView_show_fastforward_button = 0x00000010;

    public static final int PlayerControlView_show_next_button = 0x00000011;

    public static final int PlayerControlView_show_previous_button = 0x00000012;

    public static final int PlayerControlView_show_rewind_button = 0x00000013;

    public static final int PlayerControlView_show_shuffle_button = 0x00000014;

    public static final int PlayerControlView_show_timeout = 0x00000015;

    public static final int PlayerControlView_time_bar_min_update_interval = 0x00000016;

    public static final int PlayerControlView_touch_target_height = 0x00000017;

    public static final int PlayerControlView_unplayed_color = 0x00000018;

    public static final int[] CameraView = {
      0x0101011e, 0x7f04003d, 0x7f040041, 0x7f0401a6,
      0x7f0401ae
    };

    public static final int[] DrawingView = {
      0x7f040081, 0x7f040082, 0x7f040083, 0x7f04016f
    };

    public static final int[] PlayerControlView = {
      0x7f04002a, 0x7f04002b, 0x7f04005b, 0x7f04005c,
      0x7f040084, 0x7f040128, 0x7f0401ac, 0x7f040324,
      0x7f040325, 0x7f040347, 0x7f04034a, 0x7f040354,
      0x7f040355, 0x7f040356, 0x7f040357, 0x7f040358,
      0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374,
      0x7f040375, 0x7f040377, 0x7f040427, 0x7f040444,
      0x7f040458
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int provider_path = 0x7f140001;

    private xml() {}
  }
}
