/*
 * Holds only int constants in a final class with a private constructor. Several names repeat names
 * in R$string with other values; for example, home_img_to_pdf is 2131624030 here and 2131886199
 * there. Values rise as names sort by character code, so numbered names order as text: filter_10
 * lies between filter_1 and filter_2.
 */
package com.velnovex.geshi;

public final class R$mipmap {
  public static final int alipay = 2131623936;

  public static final int back_white = 2131623937;

  public static final int btn_bg = 2131623941;

  /**
   * check_bok_select (2131623942) precedes check_box_unselect (2131623943) because 'k' sorts
   * before 'x'. Both spellings are identifiers exactly as written.
   */
  public static final int check_bok_select = 2131623942;

  public static final int check_box_unselect = 2131623943;

  public static final int check_mark = 2131623944;

  public static final int choice_color = 2131623945;

  public static final int choice_white = 2131623946;

  public static final int complete = 2131623947;

  public static final int content_empty = 2131623948;

  public static final int default_pic = 2131623949;

  public static final int del_2 = 2131623950;

  public static final int file = 2131623957;

  /**
   * filter_1 (2131623958), filter_10 (2131623959) and filter_2 (2131623960) show the string order.
   * filter_9 (2131623966) then precedes filter_auto_fit because digits sort before letters.
   */
  public static final int filter_1 = 2131623958;

  public static final int filter_10 = 2131623959;

  public static final int filter_2 = 2131623960;

  public static final int filter_3 = 2131623961;

  public static final int filter_4 = 2131623962;

  public static final int filter_5 = 2131623963;

  public static final int filter_6 = 2131623964;

  public static final int filter_7 = 2131623965;

  public static final int filter_9 = 2131623966;

  public static final int filter_auto_fit = 2131623967;

  public static final int filter_black_white = 2131623968;

  public static final int filter_brightness = 2131623969;

  public static final int filter_contrast = 2131623970;

  public static final int filter_cross_process = 2131623971;

  public static final int filter_documentary = 2131623972;

  public static final int filter_due_tone = 2131623973;

  public static final int filter_fill_light = 2131623974;

  public static final int filter_fish_eye = 2131623975;

  public static final int filter_flip_horizontal = 2131623976;

  public static final int filter_flip_vertical = 2131623977;

  public static final int filter_grain = 2131623978;

  public static final int filter_gray_scale = 2131623979;

  public static final int filter_lomish = 2131623980;

  public static final int filter_negative = 2131623981;

  public static final int filter_none = 2131623982;

  public static final int filter_posterize = 2131623983;

  public static final int filter_rotate = 2131623984;

  public static final int filter_saturate = 2131623985;

  public static final int filter_sepia = 2131623986;

  public static final int filter_sharpen = 2131623987;

  public static final int filter_temperature = 2131623988;

  public static final int filter_tint = 2131623989;

  public static final int filter_vignette = 2131623990;

  public static final int flash_off_sel = 2131623991;

  public static final int flash_open_sel = 2131623992;

  /**
   * home_1 to home_6 are consecutive, 2131623996 to 2131624001, and they precede home_audio_blank
   * because digits sort before letters.
   */
  public static final int home_1 = 2131623996;

  public static final int home_2 = 2131623997;

  public static final int home_3 = 2131623998;

  public static final int home_4 = 2131623999;

  public static final int home_5 = 2131624000;

  public static final int home_6 = 2131624001;

  public static final int home_audio_blank = 2131624002;

  public static final int home_audio_compress = 2131624003;

  public static final int home_audio_cover = 2131624004;

  public static final int home_audio_crop = 2131624005;

  /**
   * home_audio_extraction here is 2131624006, while R$string.home_audio_extraction is 2131886192;
   * the same name across classes does not share a value.
   */
  public static final int home_audio_extraction = 2131624006;

  public static final int home_audio_format = 2131624007;

  public static final int home_audio_mix = 2131624008;

  public static final int home_audio_recording = 2131624009;

  public static final int home_audio_reverse = 2131624010;

  public static final int home_audio_separate = 2131624011;

  public static final int home_audio_splicing = 2131624012;

  public static final int home_audio_volume = 2131624013;

  public static final int home_banner = 2131624014;

  /**
   * The eight home_icon_ constants are consecutive, 2131624015 to 2131624022.
   */
  public static final int home_icon_excel = 2131624015;

  public static final int home_icon_html = 2131624016;

  public static final int home_icon_img = 2131624017;

  public static final int home_icon_pdf = 2131624018;

  public static final int home_icon_ppt = 2131624019;

  public static final int home_icon_rtf = 2131624020;

  public static final int home_icon_txt = 2131624021;

  public static final int home_icon_word = 2131624022;

  public static final int home_img_compress = 2131624023;

  public static final int home_img_crop = 2131624024;

  public static final int home_img_edit = 2131624025;

  public static final int home_img_format = 2131624026;

  public static final int home_img_ocr = 2131624027;

  public static final int home_img_qr_code = 2131624028;

  public static final int home_img_splicing = 2131624029;

  public static final int home_img_to_pdf = 2131624030;

  public static final int home_m3u8_download = 2131624031;

  public static final int home_more = 2131624032;

  public static final int home_more_doc = 2131624033;

  /**
   * The eleven home_video_ constants run from 2131624034 to 2131624044 without a gap.
   */
  public static final int home_video_add_audio = 2131624034;

  public static final int home_video_add_watermark = 2131624035;

  public static final int home_video_compress = 2131624036;

  public static final int home_video_crop = 2131624037;

  public static final int home_video_format = 2131624038;

  public static final int home_video_resize = 2131624039;

  public static final int home_video_reverse = 2131624040;

  public static final int home_video_rmwatermark = 2131624041;

  public static final int home_video_speed = 2131624042;

  public static final int home_video_splicing = 2131624043;

  public static final int home_video_to_gif = 2131624044;

  public static final int ic_add_image_mark = 2131624045;

  public static final int ic_add_text_mark = 2131624046;

  public static final int ic_agreement = 2131624047;

  public static final int ic_arrow_right = 2131624048;

  public static final int ic_audio_default = 2131624049;

  public static final int ic_audio_pause = 2131624050;

  public static final int ic_audio_play = 2131624051;

  public static final int ic_banner = 2131624052;

  public static final int ic_bg_vip = 2131624053;

  public static final int ic_black_arrow_down = 2131624054;

  public static final int ic_cb_nor = 2131624058;

  public static final int ic_cb_sel = 2131624059;

  public static final int ic_close_circle = 2131624060;

  public static final int ic_cut_lb = 2131624062;

  public static final int ic_default_avatar = 2131624063;

  public static final int ic_delete = 2131624064;

  public static final int ic_drag = 2131624066;

  public static final int ic_edit = 2131624067;

  public static final int ic_head = 2131624069;

  public static final int ic_jiaobiao = 2131624070;

  public static final int ic_launcher = 2131624071;

  public static final int ic_like = 2131624072;

  public static final int ic_me_about = 2131624073;

  public static final int ic_me_audio = 2131624074;

  public static final int ic_me_contact = 2131624075;

  public static final int ic_me_praise = 2131624076;

  public static final int ic_me_share = 2131624077;

  public static final int ic_me_video = 2131624078;

  public static final int ic_mirror_sxdc = 2131624080;

  public static final int ic_mirror_sxjx = 2131624081;

  public static final int ic_mirror_zydc = 2131624082;

  public static final int ic_mirror_zyjx = 2131624083;

  public static final int ic_no_data = 2131624084;

  public static final int ic_pause = 2131624085;

  public static final int ic_pay_tui = 2131624086;

  public static final int ic_play = 2131624087;

  public static final int ic_play_music = 2131624088;

  public static final int ic_privacy = 2131624089;

  public static final int ic_search = 2131624091;

  public static final int ic_share_link = 2131624092;

  public static final int ic_video_republish = 2131624093;

  public static final int ic_video_thumb_handle = 2131624094;

  /**
   * ic_vip (2131624095) is followed by the ic_vip_ names, 2131624096 to 2131624104, because a name
   * sorts before its own extensions.
   */
  public static final int ic_vip = 2131624095;

  public static final int ic_vip_ads = 2131624096;

  public static final int ic_vip_banner = 2131624097;

  public static final int ic_vip_gcbc = 2131624098;

  public static final int ic_vip_limit = 2131624099;

  public static final int ic_vip_open = 2131624100;

  public static final int ic_vip_req = 2131624101;

  public static final int ic_vip_unlock = 2131624102;

  public static final int ic_vip_zsbz = 2131624103;

  public static final int ic_vip_zskf = 2131624104;

  public static final int ic_wx_login = 2131624105;

  public static final int ic_wx_moment = 2131624106;

  /**
   * icon_checked (2131624110) sorts after every ic_ name because '_' comes before 'o'.
   */
  public static final int icon_checked = 2131624110;

  public static final int icon_crop_delete = 2131624113;

  public static final int icon_crop_img = 2131624114;

  public static final int icon_crop_no_img = 2131624115;

  public static final int icon_crop_save = 2131624116;

  public static final int icon_unchecked = 2131624117;

  public static final int item_img_lost = 2131624126;

  public static final int item_move = 2131624127;

  public static final int item_right = 2131624128;

  public static final int kugou_logo = 2131624129;

  public static final int load = 2131624130;

  public static final int logo_alipay = 2131624131;

  public static final int logo_qq = 2131624132;

  public static final int logo_taobao = 2131624133;

  public static final int logo_wechat = 2131624134;

  public static final int logo_weibo = 2131624135;

  public static final int nav_icon_back = 2131624136;

  public static final int no_select_clear = 2131624137;

  public static final int non_members = 2131624138;

  public static final int ocr_language_switch = 2131624139;

  public static final int photo_tip = 2131624140;

  public static final int qq_logo = 2131624141;

  public static final int qq_music_logo = 2131624142;

  public static final int record = 2131624143;

  public static final int record_complete = 2131624146;

  public static final int record_empty_icon = 2131624147;

  public static final int record_logo = 2131624148;

  public static final int record_pause = 2131624149;

  public static final int record_play = 2131624150;

  public static final int record_reset = 2131624151;

  public static final int redo_2 = 2131624152;

  public static final int result_copy = 2131624153;

  public static final int result_proofread = 2131624154;

  public static final int result_share = 2131624155;

  public static final int scan_album = 2131624156;

  public static final int scan_camera = 2131624157;

  public static final int scan_filter = 2131624158;

  public static final int sel_m3u8_file = 2131624159;

  public static final int select_clear = 2131624160;

  /**
   * shape_1 to shape_5 are consecutive, 2131624161 to 2131624165.
   */
  public static final int shape_1 = 2131624161;

  public static final int shape_2 = 2131624162;

  public static final int shape_3 = 2131624163;

  public static final int shape_4 = 2131624164;

  public static final int shape_5 = 2131624165;

  public static final int splicing_add_pic = 2131624166;

  public static final int splicing_clear = 2131624167;

  public static final int undo_2 = 2131624169;

  /**
   * video_filter_1977 to video_filter_none take the consecutive values 2131624170 to 2131624179.
   * video_filter_none is separate from filter_none (2131623982).
   */
  public static final int video_filter_1977 = 2131624170;

  public static final int video_filter_antique = 2131624171;

  public static final int video_filter_brannan = 2131624172;

  public static final int video_filter_cool = 2131624173;

  public static final int video_filter_freud = 2131624174;

  public static final int video_filter_hefe = 2131624175;

  public static final int video_filter_hudson = 2131624176;

  public static final int video_filter_inkwell = 2131624177;

  public static final int video_filter_nashville = 2131624178;

  public static final int video_filter_none = 2131624179;

  public static final int wangyi_logo = 2131624180;

  public static final int watermark_add_icon = 2131624182;

  public static final int wechat_logo = 2131624183;

  public static final int wxpay = 2131624184;

  /**
   * Private, so only static reads of the fields are possible.
   */
  private R$mipmap() {}
}
