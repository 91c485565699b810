/*
 * Holds only int constants, reached statically because the class is final and its constructor
 * private. As compile-time constants they may serve as switch case labels, and they are copied
 * into each reading class at compile time. Values rise in the order of the names compared by
 * character code: digits come before uppercase, uppercase before '_', and '_' before lowercase.
 * Look-alike names such as scrollView and scroll_view are therefore separate entries with separate
 * values. A name here can also exist in another class of this package with a different value, so
 * the class prefix decides which number a reference gets.
 */
package com.velnovex.geshi;

public final class R$id {
  /**
   * agree holds the smallest value in this class, 2131296353. cb_agree (2131296508) and tv_agree
   * (2131297487) are distinct constants despite the shared word.
   */
  public static final int agree = 2131296353;

  public static final int arrowView = 2131296370;

  public static final int audio_wave = 2131296379;

  /**
   * btn_30, btn_60 and btn_80 take 2131296418 to 2131296420. Digits sort before letters, so they
   * come ahead of btn_about.
   */
  public static final int btn_30 = 2131296418;

  public static final int btn_60 = 2131296419;

  public static final int btn_80 = 2131296420;

  public static final int btn_about = 2131296421;

  public static final int btn_act = 2131296422;

  public static final int btn_add_mark = 2131296423;

  public static final int btn_agreement = 2131296424;

  public static final int btn_all_retreat = 2131296425;

  public static final int btn_audio = 2131296427;

  public static final int btn_audio_del = 2131296428;

  public static final int btn_back = 2131296429;

  public static final int btn_close = 2131296435;

  public static final int btn_comp = 2131296437;

  public static final int btn_complete = 2131296438;

  public static final int btn_compress = 2131296439;

  public static final int btn_contact = 2131296440;

  public static final int btn_crop = 2131296441;

  /**
   * The six btn_crop_ constants run consecutively from 2131296442 to 2131296447. The end names
   * come before the start names, and within each group the bare name comes before _improve, which
   * comes before _weaken.
   */
  public static final int btn_crop_end = 2131296442;

  public static final int btn_crop_end_improve = 2131296443;

  public static final int btn_crop_end_weaken = 2131296444;

  public static final int btn_crop_start = 2131296445;

  public static final int btn_crop_start_improve = 2131296446;

  public static final int btn_crop_start_weaken = 2131296447;

  public static final int btn_cut = 2131296448;

  public static final int btn_del = 2131296449;

  public static final int btn_delete = 2131296450;

  public static final int btn_drag = 2131296451;

  /**
   * btn_fade_in_improve through btn_fade_out_weaken are four consecutive values, 2131296453 to
   * 2131296456.
   */
  public static final int btn_fade_in_improve = 2131296453;

  public static final int btn_fade_in_weaken = 2131296454;

  public static final int btn_fade_out_improve = 2131296455;

  public static final int btn_fade_out_weaken = 2131296456;

  public static final int btn_format = 2131296459;

  public static final int btn_join_vip = 2131296463;

  public static final int btn_login = 2131296465;

  public static final int btn_ok = 2131296466;

  public static final int btn_pay = 2131296467;

  public static final int btn_permission = 2131296473;

  public static final int btn_pick_watermark = 2131296474;

  public static final int btn_play = 2131296475;

  public static final int btn_praise = 2131296476;

  /**
   * btn_privacy, btn_privacy2 and btn_privacy4 are three distinct values, 2131296477 to
   * 2131296479. A shorter name sorts before any longer name that starts with it.
   */
  public static final int btn_privacy = 2131296477;

  public static final int btn_privacy2 = 2131296478;

  public static final int btn_privacy4 = 2131296479;

  public static final int btn_rename = 2131296480;

  public static final int btn_right = 2131296481;

  public static final int btn_save = 2131296482;

  public static final int btn_save_video = 2131296483;

  public static final int btn_share = 2131296489;

  public static final int btn_video = 2131296493;

  public static final int btn_video_mirror = 2131296494;

  public static final int btn_video_retreat = 2131296495;

  public static final int camera_view = 2131296502;

  public static final int cardView = 2131296505;

  /**
   * cb (2131296507) comes before cb_agree and the other cb_ names because a name sorts before
   * every longer name that extends it.
   */
  public static final int cb = 2131296507;

  public static final int cb_agree = 2131296508;

  public static final int cb_ali_pay = 2131296509;

  public static final int cb_all = 2131296510;

  public static final int cb_md5 = 2131296511;

  public static final int cb_wx_pay = 2131296513;

  /**
   * checkMark (2131296520) precedes checkbox (2131296521) because 'M' sorts before 'b'; the two
   * differ only in case and are separate constants.
   */
  public static final int checkMark = 2131296520;

  public static final int checkbox = 2131296521;

  public static final int circle_progress = 2131296531;

  public static final int cl_menu = 2131296532;

  public static final int cl_user = 2131296533;

  public static final int cl_vip = 2131296534;

  public static final int cl_vip_feature = 2131296535;

  public static final int container = 2131296546;

  public static final int crop_view = 2131296556;

  public static final int dialog_bt_dis = 2131296579;

  public static final int dialog_bt_ok = 2131296580;

  public static final int dialog_cancel = 2131296582;

  public static final int dialog_et_text = 2131296586;

  public static final int dialog_loading_view = 2131296588;

  public static final int dialog_tv_text = 2131296590;

  public static final int dialog_tv_title = 2131296591;

  public static final int disagree = 2131296598;

  public static final int doodle_container = 2131296608;

  public static final int dot = 2131296626;

  /**
   * The et_ constants run from et_album (2131296654) to et_year (2131296676), one value per name
   * with no gaps. et_content (2131296660) and et_contents (2131296661) are two different entries.
   */
  public static final int et_album = 2131296654;

  public static final int et_album_artist = 2131296655;

  public static final int et_artist = 2131296656;

  public static final int et_audio_track = 2131296657;

  public static final int et_company = 2131296658;

  public static final int et_composer = 2131296659;

  public static final int et_content = 2131296660;

  public static final int et_contents = 2131296661;

  public static final int et_cover = 2131296662;

  public static final int et_email = 2131296663;

  public static final int et_input_page = 2131296664;

  public static final int et_input_point = 2131296665;

  public static final int et_link = 2131296666;

  public static final int et_name = 2131296667;

  public static final int et_phone = 2131296668;

  public static final int et_post = 2131296669;

  public static final int et_search = 2131296670;

  public static final int et_tai_ben = 2131296671;

  public static final int et_task_name = 2131296672;

  public static final int et_text = 2131296673;

  public static final int et_title = 2131296674;

  public static final int et_type = 2131296675;

  public static final int et_year = 2131296676;

  public static final int fit_image = 2131296692;

  public static final int fl_ad = 2131296694;

  public static final int fl_bottom = 2131296695;

  public static final int fl_cb = 2131296697;

  public static final int fl_container = 2131296698;

  public static final int fl_cover = 2131296699;

  public static final int fl_vv = 2131296702;

  public static final int free = 2131296715;

  public static final int gsy_video = 2131296733;

  public static final int guideline = 2131296734;

  /**
   * horizontal, horizontal1 and horizontal2 are consecutive, 2131296746 to 2131296748. vertical,
   * vertical1 and vertical2 are likewise consecutive at 2131297682 to 2131297684.
   * radio_btn_horizontal is yet another separate value, 2131297201.
   */
  public static final int horizontal = 2131296746;

  public static final int horizontal1 = 2131296747;

  public static final int horizontal2 = 2131296748;

  public static final int imageView = 2131296756;

  /**
   * include_brush (2131296771) and include_text (2131296773) share their names with
   * R$layout.include_brush (2131493039) and R$layout.include_text (2131493040). The two pairs hold
   * different values and are not interchangeable.
   */
  public static final int include_brush = 2131296771;

  public static final int include_edit = 2131296772;

  public static final int include_text = 2131296773;

  /**
   * iv1 (2131296781) sorts before iv_add_pic (2131296786) because '1' comes before '_'. tv1 and
   * tv_1 follow the same rule.
   */
  public static final int iv1 = 2131296781;

  public static final int iv_add_pic = 2131296786;

  public static final int iv_album = 2131296787;

  public static final int iv_album_cover = 2131296788;

  public static final int iv_animate = 2131296790;

  public static final int iv_back = 2131296791;

  public static final int iv_banner = 2131296792;

  public static final int iv_bg = 2131296794;

  public static final int iv_camera = 2131296797;

  public static final int iv_camera_flash = 2131296798;

  public static final int iv_checkbox = 2131296799;

  public static final int iv_choice = 2131296800;

  public static final int iv_clean_file = 2131296801;

  public static final int iv_clear = 2131296802;

  public static final int iv_close = 2131296803;

  public static final int iv_color = 2131296804;

  /**
   * iv_comp (2131296805) and iv_compTextInput (2131296806) are separate constants; the longer name
   * extends the shorter one, so it follows it.
   */
  public static final int iv_comp = 2131296805;

  public static final int iv_compTextInput = 2131296806;

  public static final int iv_complete = 2131296807;

  public static final int iv_end = 2131296812;

  public static final int iv_file_type_icon = 2131296813;

  public static final int iv_filter = 2131296814;

  public static final int iv_filter_icon = 2131296815;

  public static final int iv_frame = 2131296817;

  public static final int iv_head = 2131296820;

  public static final int iv_img = 2131296821;

  public static final int iv_is_reverse = 2131296822;

  public static final int iv_language = 2131296823;

  public static final int iv_lb = 2131296824;

  public static final int iv_loading = 2131296825;

  public static final int iv_logo = 2131296826;

  public static final int iv_lt = 2131296828;

  public static final int iv_more = 2131296831;

  public static final int iv_move = 2131296832;

  public static final int iv_music = 2131296833;

  public static final int iv_new = 2131296834;

  public static final int iv_ocr_icon = 2131296835;

  public static final int iv_origin_sel = 2131296837;

  public static final int iv_page_right = 2131296839;

  public static final int iv_pic = 2131296842;

  public static final int iv_point_right = 2131296846;

  public static final int iv_preview = 2131296847;

  public static final int iv_qr_code = 2131296849;

  public static final int iv_rb = 2131296850;

  public static final int iv_recording = 2131296851;

  public static final int iv_redo = 2131296853;

  public static final int iv_reset = 2131296855;

  public static final int iv_round = 2131296857;

  public static final int iv_rt = 2131296858;

  public static final int iv_sel = 2131296860;

  public static final int iv_sel_file = 2131296861;

  public static final int iv_sxdc = 2131296864;

  public static final int iv_sxjx = 2131296865;

  public static final int iv_thumbnail = 2131296867;

  public static final int iv_tip = 2131296868;

  public static final int iv_toolbar_back = 2131296869;

  public static final int iv_type_icon = 2131296870;

  public static final int iv_undo = 2131296871;

  public static final int iv_vip = 2131296872;

  public static final int iv_wx = 2131296874;

  public static final int iv_zydc = 2131296876;

  public static final int iv_zyjx = 2131296877;

  /**
   * llShareContainer (2131296906) comes before every ll_ name because 'S' sorts before '_' by
   * character code.
   */
  public static final int llShareContainer = 2131296906;

  public static final int ll_add_image = 2131296907;

  public static final int ll_add_text = 2131296908;

  public static final int ll_ali_pay = 2131296909;

  /**
   * The thirteen ll_audio_ constants are consecutive, 2131296910 to 2131296922.
   */
  public static final int ll_audio_blank = 2131296910;

  public static final int ll_audio_compress = 2131296911;

  public static final int ll_audio_cover = 2131296912;

  public static final int ll_audio_crop = 2131296913;

  public static final int ll_audio_extraction = 2131296914;

  public static final int ll_audio_format = 2131296915;

  public static final int ll_audio_mix = 2131296916;

  public static final int ll_audio_more = 2131296917;

  public static final int ll_audio_recording = 2131296918;

  public static final int ll_audio_reverse = 2131296919;

  public static final int ll_audio_separate = 2131296920;

  public static final int ll_audio_splicing = 2131296921;

  public static final int ll_audio_volume = 2131296922;

  public static final int ll_bot = 2131296923;

  public static final int ll_bottom_tool = 2131296924;

  public static final int ll_bottom_toolbar = 2131296925;

  public static final int ll_brush = 2131296926;

  public static final int ll_camera_filter = 2131296927;

  public static final int ll_center = 2131296928;

  public static final int ll_center_dialog = 2131296929;

  public static final int ll_copy = 2131296931;

  public static final int ll_del = 2131296932;

  public static final int ll_detail = 2131296933;

  public static final int ll_doc_more = 2131296934;

  public static final int ll_empty = 2131296935;

  public static final int ll_excel_to_pdf = 2131296936;

  public static final int ll_file_sel = 2131296937;

  public static final int ll_frame_rate = 2131296938;

  public static final int ll_html_to_pdf = 2131296939;

  public static final int ll_icon_stork = 2131296940;

  public static final int ll_icp_info = 2131296941;

  public static final int ll_img_compress = 2131296942;

  public static final int ll_img_crop = 2131296943;

  public static final int ll_img_edit = 2131296944;

  public static final int ll_img_format = 2131296945;

  public static final int ll_img_ocr = 2131296946;

  public static final int ll_img_qr_code = 2131296947;

  public static final int ll_img_splicing = 2131296948;

  public static final int ll_img_to_pdf = 2131296949;

  public static final int ll_include_layout = 2131296950;

  public static final int ll_item = 2131296951;

  public static final int ll_loading = 2131296952;

  public static final int ll_m3u8_extract = 2131296953;

  public static final int ll_menu = 2131296954;

  public static final int ll_navigation = 2131296955;

  public static final int ll_no_permission = 2131296956;

  public static final int ll_open_cycle = 2131296957;

  public static final int ll_output_format = 2131296958;

  public static final int ll_page_splicing = 2131296959;

  public static final int ll_pay = 2131296960;

  public static final int ll_pdf_compress = 2131296961;

  public static final int ll_pdf_decryption = 2131296962;

  public static final int ll_pdf_encryption = 2131296963;

  /**
   * ll_pdf_compress through ll_pdf_to_word occupy 2131296961 to 2131296973. By plain string order,
   * ll_pdf_to_img precedes ll_pdf_to_pic, which precedes ll_pdf_to_ppt.
   */
  public static final int ll_pdf_img_extract = 2131296964;

  public static final int ll_pdf_merge = 2131296965;

  public static final int ll_pdf_splicing = 2131296966;

  public static final int ll_pdf_to_excel = 2131296967;

  public static final int ll_pdf_to_html = 2131296968;

  public static final int ll_pdf_to_img = 2131296969;

  public static final int ll_pdf_to_pic = 2131296970;

  public static final int ll_pdf_to_ppt = 2131296971;

  public static final int ll_pdf_to_txt = 2131296972;

  public static final int ll_pdf_to_word = 2131296973;

  public static final int ll_placeholder = 2131296974;

  public static final int ll_placeholder_pic = 2131296975;

  public static final int ll_play = 2131296976;

  public static final int ll_point_splicing = 2131296978;

  public static final int ll_ppt_to_pdf = 2131296979;

  public static final int ll_progress = 2131296980;

  public static final int ll_proofread = 2131296981;

  public static final int ll_re_name_file = 2131296982;

  public static final int ll_rename = 2131296983;

  public static final int ll_resolving_power = 2131296984;

  public static final int ll_search_by_date = 2131296985;

  /**
   * The ll_sel_ names (2131296986 to 2131296994) precede ll_select_pic (2131296995) because '_'
   * sorts before 'e'.
   */
  public static final int ll_sel_alipay = 2131296986;

  public static final int ll_sel_custom = 2131296987;

  public static final int ll_sel_file = 2131296988;

  public static final int ll_sel_input_time = 2131296989;

  public static final int ll_sel_none = 2131296990;

  public static final int ll_sel_qq = 2131296991;

  public static final int ll_sel_sina = 2131296992;

  public static final int ll_sel_taobao = 2131296993;

  public static final int ll_sel_wechat = 2131296994;

  public static final int ll_select_pic = 2131296995;

  public static final int ll_shape = 2131296996;

  public static final int ll_share = 2131296997;

  public static final int ll_share_link = 2131296998;

  public static final int ll_share_moment = 2131296999;

  public static final int ll_share_wx = 2131297000;

  public static final int ll_sxdc = 2131297001;

  public static final int ll_sxjx = 2131297002;

  public static final int ll_target_format = 2131297004;

  public static final int ll_test = 2131297005;

  public static final int ll_text = 2131297006;

  public static final int ll_toolbar = 2131297007;

  public static final int ll_txt_to_pdf = 2131297008;

  public static final int ll_video_add_audio = 2131297009;

  public static final int ll_video_add_watermark = 2131297010;

  public static final int ll_video_bitrate = 2131297011;

  public static final int ll_video_compress = 2131297012;

  public static final int ll_video_crop = 2131297013;

  public static final int ll_video_format = 2131297014;

  public static final int ll_video_more = 2131297015;

  public static final int ll_video_resize = 2131297016;

  public static final int ll_video_reverse = 2131297017;

  /**
   * ll_video_rm_watermark (2131297018) and ll_video_rmwatermark (2131297019) differ by one
   * underscore. A reference to either compiles, and each yields its own value.
   */
  public static final int ll_video_rm_watermark = 2131297018;

  public static final int ll_video_rmwatermark = 2131297019;

  public static final int ll_video_speed = 2131297020;

  public static final int ll_video_splicing = 2131297021;

  public static final int ll_video_to_gif = 2131297022;

  /**
   * ll_waterTrans (2131297023) precedes ll_water_size (2131297024) because 'T' sorts before '_'.
   */
  public static final int ll_waterTrans = 2131297023;

  public static final int ll_water_size = 2131297024;

  public static final int ll_word_to_pdf = 2131297025;

  public static final int ll_wx_pay = 2131297026;

  public static final int ll_zydc = 2131297027;

  public static final int ll_zyjx = 2131297028;

  public static final int loading_view = 2131297030;

  public static final int lv_dislike_custom = 2131297032;

  public static final int main = 2131297048;

  public static final int millisecond_wheel_view = 2131297076;

  public static final int minute_wheel_view = 2131297078;

  /**
   * mobile_navigation here holds 2131297079, while R$navigation.mobile_navigation holds
   * 2131689472; the same name in two classes gives two unrelated values.
   */
  public static final int mobile_navigation = 2131297079;

  public static final int musicNameTv = 2131297112;

  public static final int musicSeekBar = 2131297113;

  public static final int nav_host_fragment_activity_main = 2131297117;

  public static final int nav_view = 2131297119;

  public static final int navigation = 2131297120;

  public static final int navigation_file = 2131297125;

  public static final int navigation_home = 2131297127;

  public static final int navigation_me = 2131297128;

  public static final int not_show = 2131297137;

  public static final int number_progressBar = 2131297142;

  public static final int pdf_view = 2131297166;

  public static final int photoEditorView = 2131297169;

  public static final int progress = 2131297176;

  public static final int progressBar1 = 2131297177;

  public static final int radio_btn_horizontal = 2131297201;

  public static final int radio_btn_vertical = 2131297202;

  public static final int radio_group_type = 2131297203;

  public static final int range_seekbar = 2131297205;

  public static final int range_value = 2131297206;

  /**
   * ratio_16_9 (2131297208) comes before ratio_2_3 because names compare character by character
   * and '1' precedes '2'. The six ratio_ values are consecutive up to ratio_9_16 at 2131297213.
   */
  public static final int ratio_16_9 = 2131297208;

  public static final int ratio_2_3 = 2131297209;

  public static final int ratio_3_2 = 2131297210;

  public static final int ratio_3_4 = 2131297211;

  public static final int ratio_4_3 = 2131297212;

  public static final int ratio_9_16 = 2131297213;

  public static final int rb_brush = 2131297214;

  /**
   * rb_brushSize1 to rb_brushSize7 take the consecutive values 2131297215 to 2131297221, right
   * after rb_brush (2131297214).
   */
  public static final int rb_brushSize1 = 2131297215;

  public static final int rb_brushSize2 = 2131297216;

  public static final int rb_brushSize3 = 2131297217;

  public static final int rb_brushSize4 = 2131297218;

  public static final int rb_brushSize5 = 2131297219;

  public static final int rb_brushSize6 = 2131297220;

  public static final int rb_brushSize7 = 2131297221;

  public static final int rb_crop = 2131297222;

  public static final int rb_filter = 2131297223;

  public static final int rb_mosaic = 2131297224;

  public static final int rb_shape = 2131297225;

  public static final int rb_text = 2131297226;

  public static final int rg_brush = 2131297232;

  public static final int rg_tools = 2131297233;

  public static final int rl_bottom = 2131297239;

  public static final int rl_camera = 2131297240;

  public static final int rl_choice = 2131297241;

  public static final int rl_cut = 2131297242;

  public static final int rl_img = 2131297243;

  public static final int rl_mask = 2131297244;

  public static final int rl_origin = 2131297245;

  public static final int rl_permission_request = 2131297246;

  public static final int rl_search = 2131297248;

  public static final int rl_splicing = 2131297249;

  public static final int rl_toolbar = 2131297251;

  public static final int rteColorPalette = 2131297259;

  public static final int rv_audio = 2131297262;

  public static final int rv_audio_sel = 2131297263;

  public static final int rv_bitrate_sel = 2131297264;

  public static final int rv_brushColor = 2131297265;

  public static final int rv_camera_filter = 2131297266;

  public static final int rv_color = 2131297267;

  public static final int rv_crop_img = 2131297268;

  public static final int rv_doc_list = 2131297269;

  public static final int rv_file_list = 2131297270;

  public static final int rv_filter = 2131297271;

  public static final int rv_format_type = 2131297272;

  public static final int rv_frame = 2131297273;

  public static final int rv_frames_sel = 2131297274;

  public static final int rv_menu = 2131297275;

  public static final int rv_ocr_result = 2131297276;

  public static final int rv_pdf_list = 2131297277;

  public static final int rv_pic = 2131297279;

  public static final int rv_pitch_type = 2131297280;

  public static final int rv_resolving_power_sel = 2131297283;

  public static final int rv_shape = 2131297284;

  public static final int rv_shapeColor = 2131297285;

  public static final int rv_sort_by = 2131297286;

  public static final int rv_speed = 2131297287;

  public static final int rv_work = 2131297288;

  public static final int sb_paint_trans = 2131297292;

  public static final int sb_text_size = 2131297293;

  public static final int sb_waterTrans = 2131297294;

  /**
   * scrollView (2131297301) and scroll_view (2131297302) are different constants. 'V' sorts before
   * '_', so the camel-case name comes first.
   */
  public static final int scrollView = 2131297301;

  public static final int scroll_view = 2131297302;

  public static final int second_wheel_view = 2131297314;

  public static final int shapeView = 2131297321;

  public static final int show_always = 2131297329;

  public static final int show_on_touch = 2131297330;

  /**
   * slide_compress_level and slide_volume_level come before slider (2131297339) because '_' sorts
   * before 'r'. The slider_ names then follow slider itself.
   */
  public static final int slide_compress_level = 2131297337;

  public static final int slide_volume_level = 2131297338;

  public static final int slider = 2131297339;

  public static final int slider_audio_vol = 2131297340;

  public static final int slider_bitrate = 2131297341;

  public static final int slider_pitch = 2131297342;

  public static final int slider_resolution = 2131297343;

  public static final int slider_speed = 2131297344;

  public static final int slider_video_vol = 2131297345;

  public static final int slider_volume = 2131297346;

  public static final int sliding_tab_Layout = 2131297347;

  public static final int square = 2131297364;

  public static final int srl = 2131297368;

  public static final int sticker = 2131297385;

  public static final int tipTextView = 2131297443;

  /**
   * tv1, tv2 and tv3 (2131297470 to 2131297472) precede tv_1 and tv_2 (2131297477, 2131297478)
   * because digits sort before '_'.
   */
  public static final int tv1 = 2131297470;

  public static final int tv2 = 2131297471;

  public static final int tv3 = 2131297472;

  public static final int tv_1 = 2131297477;

  public static final int tv_2 = 2131297478;

  public static final int tv_3gp = 2131297479;

  /**
   * tv_PlayPause, tv_Quit and tv_Stop (2131297480 to 2131297482) sit between tv_3gp and tv_act,
   * because uppercase letters sort after digits but before lowercase ones.
   */
  public static final int tv_PlayPause = 2131297480;

  public static final int tv_Quit = 2131297481;

  public static final int tv_Stop = 2131297482;

  public static final int tv_act = 2131297483;

  public static final int tv_add_text = 2131297484;

  public static final int tv_add_time = 2131297485;

  public static final int tv_after = 2131297486;

  public static final int tv_agree = 2131297487;

  public static final int tv_audio_dur = 2131297491;

  public static final int tv_audio_name = 2131297492;

  public static final int tv_audio_size = 2131297493;

  public static final int tv_audio_time = 2131297494;

  public static final int tv_avi = 2131297495;

  public static final int tv_back = 2131297496;

  public static final int tv_before = 2131297497;

  public static final int tv_bg = 2131297498;

  public static final int tv_bg_select = 2131297499;

  public static final int tv_bitrate = 2131297500;

  public static final int tv_bitrate_value = 2131297501;

  public static final int tv_cancel = 2131297502;

  public static final int tv_cancel_privacy = 2131297503;

  public static final int tv_card = 2131297504;

  public static final int tv_clean = 2131297505;

  public static final int tv_code_bg_select = 2131297507;

  public static final int tv_color = 2131297508;

  public static final int tv_compress_level = 2131297509;

  public static final int tv_confirm = 2131297510;

  public static final int tv_content = 2131297511;

  public static final int tv_conversion_time = 2131297512;

  public static final int tv_count = 2131297513;

  public static final int tv_create_code = 2131297514;

  public static final int tv_crop_dur = 2131297515;

  public static final int tv_crop_end = 2131297516;

  public static final int tv_crop_start = 2131297517;

  /**
   * tv_cur_audio and tv_cur_time come before tv_current_index because '_' sorts before 'r'; each
   * still holds its own value.
   */
  public static final int tv_cur_audio = 2131297518;

  public static final int tv_cur_time = 2131297519;

  public static final int tv_current_index = 2131297522;

  public static final int tv_current_music = 2131297523;

  public static final int tv_current_title = 2131297525;

  public static final int tv_default_music = 2131297527;

  public static final int tv_divider = 2131297528;

  public static final int tv_doc_pwd = 2131297529;

  public static final int tv_duration = 2131297531;

  public static final int tv_exit = 2131297533;

  public static final int tv_export = 2131297534;

  public static final int tv_extraction = 2131297535;

  public static final int tv_fade_in_value = 2131297536;

  public static final int tv_fade_out_value = 2131297537;

  public static final int tv_file_format = 2131297538;

  public static final int tv_file_name = 2131297539;

  public static final int tv_file_path = 2131297540;

  public static final int tv_file_size = 2131297541;

  public static final int tv_file_source = 2131297542;

  public static final int tv_filter_title = 2131297543;

  public static final int tv_flv = 2131297544;

  public static final int tv_four = 2131297546;

  public static final int tv_frame_rate = 2131297547;

  public static final int tv_frame_value = 2131297548;

  public static final int tv_hint = 2131297549;

  public static final int tv_i_know = 2131297550;

  public static final int tv_icp_info = 2131297551;

  public static final int tv_info = 2131297552;

  public static final int tv_input_value = 2131297553;

  public static final int tv_local_file = 2131297555;

  public static final int tv_location_read = 2131297556;

  public static final int tv_log_out = 2131297557;

  public static final int tv_logo = 2131297558;

  public static final int tv_mkv = 2131297561;

  public static final int tv_mov = 2131297562;

  public static final int tv_mp4 = 2131297563;

  public static final int tv_mpeg = 2131297564;

  /**
   * tv_musicStatus, tv_musicTime and tv_musicTotal (2131297565 to 2131297567) precede
   * tv_music_name because uppercase 'S' and 'T' sort before '_'.
   */
  public static final int tv_musicStatus = 2131297565;

  public static final int tv_musicTime = 2131297566;

  public static final int tv_musicTotal = 2131297567;

  public static final int tv_music_name = 2131297568;

  public static final int tv_music_size = 2131297569;

  public static final int tv_name = 2131297570;

  public static final int tv_nine = 2131297571;

  public static final int tv_no_data = 2131297572;

  public static final int tv_ocr_title = 2131297574;

  public static final int tv_original_value = 2131297576;

  public static final int tv_page_info = 2131297577;

  public static final int tv_page_title = 2131297578;

  public static final int tv_pitch = 2131297580;

  public static final int tv_point_info = 2131297581;

  public static final int tv_point_title = 2131297582;

  public static final int tv_preview = 2131297583;

  public static final int tv_price = 2131297584;

  public static final int tv_price1 = 2131297585;

  public static final int tv_privacy1 = 2131297586;

  public static final int tv_privacy3 = 2131297587;

  public static final int tv_progress = 2131297588;

  public static final int tv_proofread = 2131297589;

  public static final int tv_re_scan = 2131297591;

  public static final int tv_re_set = 2131297592;

  public static final int tv_record = 2131297593;

  public static final int tv_record_status = 2131297594;

  public static final int tv_refuse = 2131297595;

  public static final int tv_req_permission = 2131297596;

  public static final int tv_resolution = 2131297597;

  public static final int tv_resolving_power = 2131297598;

  public static final int tv_save = 2131297600;

  public static final int tv_save_pic = 2131297601;

  public static final int tv_sel_audio = 2131297602;

  public static final int tv_sel_music = 2131297603;

  public static final int tv_select_pic = 2131297604;

  public static final int tv_set_format = 2131297607;

  public static final int tv_shape = 2131297608;

  public static final int tv_shapeHint = 2131297609;

  public static final int tv_share = 2131297610;

  public static final int tv_sign_out = 2131297611;

  public static final int tv_six = 2131297612;

  public static final int tv_sort_by_title = 2131297613;

  public static final int tv_speed = 2131297614;

  public static final int tv_splicing = 2131297615;

  public static final int tv_start_splicing = 2131297616;

  public static final int tv_status_info = 2131297617;

  public static final int tv_sxdc = 2131297618;

  public static final int tv_sxjx = 2131297619;

  public static final int tv_target_format = 2131297621;

  public static final int tv_text = 2131297623;

  public static final int tv_three = 2131297625;

  public static final int tv_time = 2131297626;

  public static final int tv_time_end = 2131297627;

  public static final int tv_time_start = 2131297628;

  public static final int tv_title = 2131297629;

  /**
   * tv_title1 to tv_title6 are consecutive, 2131297630 to 2131297635, right after tv_title.
   */
  public static final int tv_title1 = 2131297630;

  public static final int tv_title2 = 2131297631;

  public static final int tv_title3 = 2131297632;

  public static final int tv_title4 = 2131297633;

  public static final int tv_title5 = 2131297634;

  public static final int tv_title6 = 2131297635;

  public static final int tv_ts = 2131297641;

  public static final int tv_two = 2131297642;

  public static final int tv_type_name = 2131297644;

  public static final int tv_url = 2131297645;

  /**
   * tv_url_1 to tv_url_5 are consecutive, 2131297646 to 2131297650. R$string has qr_url_1 to
   * qr_url_5 with values of its own.
   */
  public static final int tv_url_1 = 2131297646;

  public static final int tv_url_2 = 2131297647;

  public static final int tv_url_3 = 2131297648;

  public static final int tv_url_4 = 2131297649;

  public static final int tv_url_5 = 2131297650;

  public static final int tv_video_bitrate = 2131297651;

  public static final int tv_video_size = 2131297652;

  public static final int tv_vip = 2131297653;

  public static final int tv_vip_agreement = 2131297654;

  public static final int tv_volume = 2131297655;

  public static final int tv_wmv = 2131297656;

  public static final int tv_yuan = 2131297657;

  public static final int tv_zydc = 2131297658;

  public static final int tv_zyjx = 2131297659;

  public static final int vertical = 2131297682;

  public static final int vertical1 = 2131297683;

  public static final int vertical2 = 2131297684;

  public static final int videoView = 2131297687;

  public static final int view_cut = 2131297692;

  public static final int vp_pic = 2131297703;

  public static final int vp_search = 2131297704;

  public static final int webView = 2131297705;

  /**
   * wv_milliseconds, wv_minute and wv_seconds are separate from millisecond_wheel_view,
   * minute_wheel_view and second_wheel_view. For example, wv_minute holds 2131297718 and
   * minute_wheel_view holds 2131297078.
   */
  public static final int wv_milliseconds = 2131297717;

  public static final int wv_minute = 2131297718;

  /**
   * wv_seconds holds the highest value in this class, 2131297719.
   */
  public static final int wv_seconds = 2131297719;

  /**
   * Private, so no instance exists and all access is static.
   */
  private R$id() {}
}
