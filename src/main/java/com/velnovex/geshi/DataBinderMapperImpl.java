/*
 * Looks up the typed binding object for the root view of each of the app's 105 data-bound layouts,
 * and answers the reverse lookups the binding runtime asks for. getDataBinder first turns an
 * R.layout id into a dense local number from 1 to 105 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * rejects a root without a tag and picks one of three helper switches by (number - 1) / 50. The
 * chosen helper checks the root's tag string before it constructs the matching BindingImpl.
 * getLayoutId goes the other way, from that tag string back to the R.layout id through
 * InnerLayoutIdLookup, while convertBrIdToString maps the single binding-variable id 0 to its
 * name. Every table is filled in a static initializer, so all of them are complete before any
 * method here can run, and they must be changed together whenever a layout is added or removed.
 */
package com.velnovex.geshi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.ActivityAboutBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioCompressBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioEditBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioFormatBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioMixBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioPickBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioPlayBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioReverseBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioSeparateBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioSplicingBindingImpl;
import com.velnovex.geshi.databinding.ActivityAudioVolumeBindingImpl;
import com.velnovex.geshi.databinding.ActivityBlankToneBindingImpl;
import com.velnovex.geshi.databinding.ActivityCropBindingImpl;
import com.velnovex.geshi.databinding.ActivityDocConversionBindingImpl;
import com.velnovex.geshi.databinding.ActivityDocPreviewBindingImpl;
import com.velnovex.geshi.databinding.ActivityDownloadPicBindingImpl;
import com.velnovex.geshi.databinding.ActivityEditCoverBindingImpl;
import com.velnovex.geshi.databinding.ActivityExtractM3U8BindingImpl;
import com.velnovex.geshi.databinding.ActivityImagePreviewBindingImpl;
import com.velnovex.geshi.databinding.ActivityImgCompressBindingImpl;
import com.velnovex.geshi.databinding.ActivityImgConversionBindingImpl;
import com.velnovex.geshi.databinding.ActivityImgCropBindingImpl;
import com.velnovex.geshi.databinding.ActivityImgFormatBindingImpl;
import com.velnovex.geshi.databinding.ActivityImgPreviewBindingImpl;
import com.velnovex.geshi.databinding.ActivityLoginBindingImpl;
import com.velnovex.geshi.databinding.ActivityM3u8FilePickBindingImpl;
import com.velnovex.geshi.databinding.ActivityMainBindingImpl;
import com.velnovex.geshi.databinding.ActivityMoreAudioBindingImpl;
import com.velnovex.geshi.databinding.ActivityMoreDocBindingImpl;
import com.velnovex.geshi.databinding.ActivityMoreVideoBindingImpl;
import com.velnovex.geshi.databinding.ActivityMosaicBindingImpl;
import com.velnovex.geshi.databinding.ActivityOcrCameraBindingImpl;
import com.velnovex.geshi.databinding.ActivityOcrRecordBindingImpl;
import com.velnovex.geshi.databinding.ActivityOcrResultBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfcompressBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfdecryptionBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfencryptionBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfimgExtractBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfmergeBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfsplicingBindingImpl;
import com.velnovex.geshi.databinding.ActivityPdfviewerBindingImpl;
import com.velnovex.geshi.databinding.ActivityPrivacyBindingImpl;
import com.velnovex.geshi.databinding.ActivityQraddTextBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrbgBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrcardBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrcodeBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrcolorBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrlogoBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrresultBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrtextBindingImpl;
import com.velnovex.geshi.databinding.ActivityQrurlBindingImpl;
import com.velnovex.geshi.databinding.ActivityRecordingBindingImpl;
import com.velnovex.geshi.databinding.ActivitySelDocFileBindingImpl;
import com.velnovex.geshi.databinding.ActivityShapeBindingImpl;
import com.velnovex.geshi.databinding.ActivitySplicingBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoAddMusicBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoAddWatermarkBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoCanvasBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoChangeSpeedBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoCompressBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoCoverBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoCutBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoExtractSoundBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoFilterBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoFormatChangeBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoMirrorBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoPlayBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoResizeBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoReverseBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoRmWatermarkBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoSplicingBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoToGifBindingImpl;
import com.velnovex.geshi.databinding.ActivityVideoWaterMarkBindingImpl;
import com.velnovex.geshi.databinding.ActivityVipBindingImpl;
import com.velnovex.geshi.databinding.ActivityWatermarkBindingImpl;
import com.velnovex.geshi.databinding.ActivityWatermarkEditBindingImpl;
import com.velnovex.geshi.databinding.ActivityWorkListBindingImpl;
import com.velnovex.geshi.databinding.DialogCircleProgressBindingImpl;
import com.velnovex.geshi.databinding.DialogEditNameBindingImpl;
import com.velnovex.geshi.databinding.DialogLoadingBindingImpl;
import com.velnovex.geshi.databinding.DialogProgressBindingImpl;
import com.velnovex.geshi.databinding.DialogTextWatermarkBindingImpl;
import com.velnovex.geshi.databinding.DialogTimePickerBindingImpl;
import com.velnovex.geshi.databinding.FragmentAudioFileBindingImpl;
import com.velnovex.geshi.databinding.FragmentDocFileListBindingImpl;
import com.velnovex.geshi.databinding.FragmentFileBindingImpl;
import com.velnovex.geshi.databinding.FragmentFileResultListBindingImpl;
import com.velnovex.geshi.databinding.FragmentHomeBindingImpl;
import com.velnovex.geshi.databinding.FragmentImgFileBindingImpl;
import com.velnovex.geshi.databinding.FragmentMeBindingImpl;
import com.velnovex.geshi.databinding.FragmentVideoFileBindingImpl;
import com.velnovex.geshi.databinding.IncludeBrushBindingImpl;
import com.velnovex.geshi.databinding.IncludeTextBindingImpl;
import com.velnovex.geshi.databinding.ItemColorPickerBindingImpl;
import com.velnovex.geshi.databinding.ItemCropImgThreeBindingImpl;
import com.velnovex.geshi.databinding.ItemCropImgTwoBindingImpl;
import com.velnovex.geshi.databinding.ItemFormatSetBindingImpl;
import com.velnovex.geshi.databinding.ItemFramesBindingImpl;
import com.velnovex.geshi.databinding.ItemPicSplicingBindingImpl;
import com.velnovex.geshi.databinding.ItemVipMenuBindingImpl;
import com.velnovex.geshi.databinding.ItemWorkBindingImpl;
import com.velnovex.geshi.databinding.LayoutAreaCutBindingImpl;
import com.velnovex.geshi.databinding.LayoutMusicEditBindingImpl;
import com.velnovex.geshi.databinding.LayoutNavigationBindingImpl;
import com.velnovex.geshi.databinding.LayoutSelTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field and nested table in this mapper is static and there is no instance state, so any
 * number of instances behave identically and share the same lookups. The three public helper
 * methods, the 105 constants, the two static lookups and the switch cases are one set of parallel
 * lists: a layout missing from any one of them is either not found (null) or rejected (exception)
 * at lookup time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats any value that is not above 0 as a layout this mapper does
   * not know. The numbers run in alphabetical order of the layout names and must stay contiguous,
   * because the helper method that handles a layout is computed arithmetically from its number
   * rather than looked up.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAUDIOCOMPRESS = 2;

  private static final int LAYOUT_ACTIVITYAUDIOEDIT = 3;

  private static final int LAYOUT_ACTIVITYAUDIOFORMAT = 4;

  private static final int LAYOUT_ACTIVITYAUDIOMIX = 5;

  private static final int LAYOUT_ACTIVITYAUDIOPICK = 6;

  private static final int LAYOUT_ACTIVITYAUDIOPLAY = 7;

  private static final int LAYOUT_ACTIVITYAUDIOREVERSE = 8;

  private static final int LAYOUT_ACTIVITYAUDIOSEPARATE = 9;

  private static final int LAYOUT_ACTIVITYAUDIOSPLICING = 10;

  private static final int LAYOUT_ACTIVITYAUDIOVOLUME = 11;

  private static final int LAYOUT_ACTIVITYBLANKTONE = 12;

  private static final int LAYOUT_ACTIVITYCROP = 13;

  private static final int LAYOUT_ACTIVITYDOCCONVERSION = 14;

  private static final int LAYOUT_ACTIVITYDOCPREVIEW = 15;

  private static final int LAYOUT_ACTIVITYDOWNLOADPIC = 16;

  private static final int LAYOUT_ACTIVITYEDITCOVER = 17;

  private static final int LAYOUT_ACTIVITYEXTRACTM3U8 = 18;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 19;

  private static final int LAYOUT_ACTIVITYIMGCOMPRESS = 20;

  private static final int LAYOUT_ACTIVITYIMGCONVERSION = 21;

  private static final int LAYOUT_ACTIVITYIMGCROP = 22;

  private static final int LAYOUT_ACTIVITYIMGFORMAT = 23;

  private static final int LAYOUT_ACTIVITYIMGPREVIEW = 24;

  private static final int LAYOUT_ACTIVITYLOGIN = 25;

  private static final int LAYOUT_ACTIVITYM3U8FILEPICK = 26;

  private static final int LAYOUT_ACTIVITYMAIN = 27;

  private static final int LAYOUT_ACTIVITYMOREAUDIO = 28;

  private static final int LAYOUT_ACTIVITYMOREDOC = 29;

  private static final int LAYOUT_ACTIVITYMOREVIDEO = 30;

  private static final int LAYOUT_ACTIVITYMOSAIC = 31;

  private static final int LAYOUT_ACTIVITYOCRCAMERA = 32;

  private static final int LAYOUT_ACTIVITYOCRRECORD = 33;

  private static final int LAYOUT_ACTIVITYOCRRESULT = 34;

  private static final int LAYOUT_ACTIVITYPDFCOMPRESS = 35;

  private static final int LAYOUT_ACTIVITYPDFDECRYPTION = 36;

  private static final int LAYOUT_ACTIVITYPDFENCRYPTION = 37;

  private static final int LAYOUT_ACTIVITYPDFIMGEXTRACT = 38;

  private static final int LAYOUT_ACTIVITYPDFMERGE = 39;

  private static final int LAYOUT_ACTIVITYPDFSPLICING = 40;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 41;

  private static final int LAYOUT_ACTIVITYPRIVACY = 42;

  private static final int LAYOUT_ACTIVITYQRADDTEXT = 43;

  private static final int LAYOUT_ACTIVITYQRBG = 44;

  private static final int LAYOUT_ACTIVITYQRCARD = 45;

  private static final int LAYOUT_ACTIVITYQRCODE = 46;

  private static final int LAYOUT_ACTIVITYQRCOLOR = 47;

  private static final int LAYOUT_ACTIVITYQRLOGO = 48;

  private static final int LAYOUT_ACTIVITYQRRESULT = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0: callbackIndex is 50 - 1 = 49,
   * and 49 / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYQRTEXT = 50;

  /**
   * 51 is the first number handled by internalGetViewDataBinding1: callbackIndex is 51 - 1 = 50,
   * and 50 / 50 = 1. A layout inserted alphabetically before this one would shift it, and every
   * later number, into the next group.
   */
  private static final int LAYOUT_ACTIVITYQRURL = 51;

  private static final int LAYOUT_ACTIVITYRECORDING = 52;

  private static final int LAYOUT_ACTIVITYSELDOCFILE = 53;

  private static final int LAYOUT_ACTIVITYSHAPE = 54;

  private static final int LAYOUT_ACTIVITYSPLICING = 55;

  private static final int LAYOUT_ACTIVITYVIDEOADDMUSIC = 56;

  private static final int LAYOUT_ACTIVITYVIDEOADDWATERMARK = 57;

  private static final int LAYOUT_ACTIVITYVIDEOCANVAS = 58;

  private static final int LAYOUT_ACTIVITYVIDEOCHANGESPEED = 59;

  private static final int LAYOUT_ACTIVITYVIDEOCOMPRESS = 60;

  private static final int LAYOUT_ACTIVITYVIDEOCOVER = 61;

  private static final int LAYOUT_ACTIVITYVIDEOCUT = 62;

  private static final int LAYOUT_ACTIVITYVIDEOEXTRACTSOUND = 63;

  private static final int LAYOUT_ACTIVITYVIDEOFILTER = 64;

  private static final int LAYOUT_ACTIVITYVIDEOFORMATCHANGE = 65;

  private static final int LAYOUT_ACTIVITYVIDEOMIRROR = 66;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 67;

  private static final int LAYOUT_ACTIVITYVIDEORESIZE = 68;

  private static final int LAYOUT_ACTIVITYVIDEOREVERSE = 69;

  private static final int LAYOUT_ACTIVITYVIDEORMWATERMARK = 70;

  private static final int LAYOUT_ACTIVITYVIDEOSPLICING = 71;

  private static final int LAYOUT_ACTIVITYVIDEOTOGIF = 72;

  private static final int LAYOUT_ACTIVITYVIDEOWATERMARK = 73;

  private static final int LAYOUT_ACTIVITYVIP = 74;

  private static final int LAYOUT_ACTIVITYWATERMARK = 75;

  private static final int LAYOUT_ACTIVITYWATERMARKEDIT = 76;

  private static final int LAYOUT_ACTIVITYWORKLIST = 77;

  private static final int LAYOUT_DIALOGCIRCLEPROGRESS = 78;

  private static final int LAYOUT_DIALOGEDITNAME = 79;

  private static final int LAYOUT_DIALOGLOADING = 80;

  private static final int LAYOUT_DIALOGPROGRESS = 81;

  private static final int LAYOUT_DIALOGTEXTWATERMARK = 82;

  private static final int LAYOUT_DIALOGTIMEPICKER = 83;

  private static final int LAYOUT_FRAGMENTAUDIOFILE = 84;

  private static final int LAYOUT_FRAGMENTDOCFILELIST = 85;

  private static final int LAYOUT_FRAGMENTFILE = 86;

  private static final int LAYOUT_FRAGMENTFILERESULTLIST = 87;

  private static final int LAYOUT_FRAGMENTHOME = 88;

  private static final int LAYOUT_FRAGMENTIMGFILE = 89;

  private static final int LAYOUT_FRAGMENTME = 90;

  private static final int LAYOUT_FRAGMENTVIDEOFILE = 91;

  private static final int LAYOUT_INCLUDEBRUSH = 92;

  private static final int LAYOUT_INCLUDETEXT = 93;

  private static final int LAYOUT_ITEMCOLORPICKER = 94;

  private static final int LAYOUT_ITEMCROPIMGTHREE = 95;

  private static final int LAYOUT_ITEMCROPIMGTWO = 96;

  private static final int LAYOUT_ITEMFORMATSET = 97;

  private static final int LAYOUT_ITEMFRAMES = 98;

  private static final int LAYOUT_ITEMPICSPLICING = 99;

  /**
   * 100 is the last number in the second group: (100 - 1) / 50 = 1, so it is dispatched to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ITEMVIPMENU = 100;

  /**
   * 101 opens the third group: (101 - 1) / 50 = 2, so this and the following layouts are
   * dispatched to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMWORK = 101;

  private static final int LAYOUT_LAYOUTAREACUT = 102;

  private static final int LAYOUT_LAYOUTMUSICEDIT = 103;

  private static final int LAYOUT_LAYOUTNAVIGATION = 104;

  /**
   * 105 is the highest local number, and it matches the capacity hints passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_LAYOUTSELTYPE = 105;

  /**
   * Maps an R.layout resource id, a large integer, to the dense local number 1..105 used in the
   * helper switches. The field is public and the array itself can be modified, so any put made
   * elsewhere changes what getDataBinder recognizes for every caller. The 105 passed in is only an
   * initial capacity, not a limit.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Runs once, when the class is initialized, before getDataBinder can read the table. Each put
    // pairs a resource id with its constant; if a line is dropped, that layout's case in the
    // helper still exists but is never reached, because the lookup yields 0 and getDataBinder
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_compress, LAYOUT_ACTIVITYAUDIOCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_edit, LAYOUT_ACTIVITYAUDIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_format, LAYOUT_ACTIVITYAUDIOFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_mix, LAYOUT_ACTIVITYAUDIOMIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_pick, LAYOUT_ACTIVITYAUDIOPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_play, LAYOUT_ACTIVITYAUDIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_reverse, LAYOUT_ACTIVITYAUDIOREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_separate, LAYOUT_ACTIVITYAUDIOSEPARATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_splicing, LAYOUT_ACTIVITYAUDIOSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_volume, LAYOUT_ACTIVITYAUDIOVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blank_tone, LAYOUT_ACTIVITYBLANKTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_conversion, LAYOUT_ACTIVITYDOCCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_preview, LAYOUT_ACTIVITYDOCPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_pic, LAYOUT_ACTIVITYDOWNLOADPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_cover, LAYOUT_ACTIVITYEDITCOVER);
    // The resource name here is written with "m3_u8", while the layout registered at
    // LAYOUT_ACTIVITYM3U8FILEPICK uses "m3u8"; each spelling has to be matched literally in its
    // tag check and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_extract_m3_u8, LAYOUT_ACTIVITYEXTRACTM3U8);
    // activity_image_preview (19) and activity_img_preview (24) are two separate layouts with
    // separate constants and separate binding classes, not two spellings of one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_compress, LAYOUT_ACTIVITYIMGCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_conversion, LAYOUT_ACTIVITYIMGCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_crop, LAYOUT_ACTIVITYIMGCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_format, LAYOUT_ACTIVITYIMGFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_preview, LAYOUT_ACTIVITYIMGPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_m3u8_file_pick, LAYOUT_ACTIVITYM3U8FILEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_audio, LAYOUT_ACTIVITYMOREAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_doc, LAYOUT_ACTIVITYMOREDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_video, LAYOUT_ACTIVITYMOREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosaic, LAYOUT_ACTIVITYMOSAIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_camera, LAYOUT_ACTIVITYOCRCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_record, LAYOUT_ACTIVITYOCRRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_result, LAYOUT_ACTIVITYOCRRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfcompress, LAYOUT_ACTIVITYPDFCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfdecryption, LAYOUT_ACTIVITYPDFDECRYPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfencryption, LAYOUT_ACTIVITYPDFENCRYPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfimg_extract, LAYOUT_ACTIVITYPDFIMGEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfmerge, LAYOUT_ACTIVITYPDFMERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfsplicing, LAYOUT_ACTIVITYPDFSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdfviewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qradd_text, LAYOUT_ACTIVITYQRADDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrbg, LAYOUT_ACTIVITYQRBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcard, LAYOUT_ACTIVITYQRCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcolor, LAYOUT_ACTIVITYQRCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrlogo, LAYOUT_ACTIVITYQRLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrresult, LAYOUT_ACTIVITYQRRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrtext, LAYOUT_ACTIVITYQRTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrurl, LAYOUT_ACTIVITYQRURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording, LAYOUT_ACTIVITYRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sel_doc_file, LAYOUT_ACTIVITYSELDOCFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shape, LAYOUT_ACTIVITYSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splicing, LAYOUT_ACTIVITYSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_add_music, LAYOUT_ACTIVITYVIDEOADDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_add_watermark, LAYOUT_ACTIVITYVIDEOADDWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_canvas, LAYOUT_ACTIVITYVIDEOCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_change_speed, LAYOUT_ACTIVITYVIDEOCHANGESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_compress, LAYOUT_ACTIVITYVIDEOCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cover, LAYOUT_ACTIVITYVIDEOCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cut, LAYOUT_ACTIVITYVIDEOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_extract_sound, LAYOUT_ACTIVITYVIDEOEXTRACTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_filter, LAYOUT_ACTIVITYVIDEOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_format_change, LAYOUT_ACTIVITYVIDEOFORMATCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_mirror, LAYOUT_ACTIVITYVIDEOMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_resize, LAYOUT_ACTIVITYVIDEORESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_reverse, LAYOUT_ACTIVITYVIDEOREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_rm_watermark, LAYOUT_ACTIVITYVIDEORMWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_splicing, LAYOUT_ACTIVITYVIDEOSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_to_gif, LAYOUT_ACTIVITYVIDEOTOGIF);
    // activity_video_water_mark (73) is a different layout from activity_video_add_watermark (57)
    // and activity_watermark (75); the near-identical names map to distinct numbers and binding
    // classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_water_mark, LAYOUT_ACTIVITYVIDEOWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watermark, LAYOUT_ACTIVITYWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watermark_edit, LAYOUT_ACTIVITYWATERMARKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_list, LAYOUT_ACTIVITYWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_circle_progress, LAYOUT_DIALOGCIRCLEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_name, LAYOUT_DIALOGEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, LAYOUT_DIALOGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_watermark, LAYOUT_DIALOGTEXTWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_time_picker, LAYOUT_DIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_file, LAYOUT_FRAGMENTAUDIOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_file_list, LAYOUT_FRAGMENTDOCFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_result_list, LAYOUT_FRAGMENTFILERESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_img_file, LAYOUT_FRAGMENTIMGFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_file, LAYOUT_FRAGMENTVIDEOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_brush, LAYOUT_INCLUDEBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_text, LAYOUT_INCLUDETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_picker, LAYOUT_ITEMCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_img_three, LAYOUT_ITEMCROPIMGTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_img_two, LAYOUT_ITEMCROPIMGTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_format_set, LAYOUT_ITEMFORMATSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frames, LAYOUT_ITEMFRAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_splicing, LAYOUT_ITEMPICSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_menu, LAYOUT_ITEMVIPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work, LAYOUT_ITEMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_cut, LAYOUT_LAYOUTAREACUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_music_edit, LAYOUT_LAYOUTMUSICEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation, LAYOUT_LAYOUTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sel_type, LAYOUT_LAYOUTSELTYPE);
  }

  /**
   * Handles local numbers 1 through 50. A matching case either returns a new binding for the view
   * or throws IllegalArgumentException when the tag is wrong. It returns null only when the number
   * is outside 1..50, which getDataBinder never passes, but a direct caller of this public method
   * could. The component argument is handed unchanged to each binding constructor.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch runs on the dense local number, so every case label is a small constant declared
    // in this class, and the numbers never need to be compared with resource ids here.
    switch(localizedLayoutId) {
      // Each case follows the same two steps: compare the root view's tag with one exact string,
      // then build the binding or throw. Calling equals on the string literal means a tag of any
      // other type, such as an Integer, simply fails the comparison instead of causing a cast
      // error.
      case  LAYOUT_ACTIVITYABOUT: {
        // The expected tag is "layout/" plus the layout name plus "_0"; a root tagged with any
        // other suffix or prefix does not match.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached when the resource id identified this layout but the root carries another tag,
        // for example "layout/activity_main_0" arriving here. Throwing stops the code from
        // building a binding over a view tree it does not fit. The message shows the received tag
        // through string concatenation, so a non-String tag appears as its toString result.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOCOMPRESS: {
        if ("layout/activity_audio_compress_0".equals(tag)) {
          return new ActivityAudioCompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_compress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOEDIT: {
        if ("layout/activity_audio_edit_0".equals(tag)) {
          return new ActivityAudioEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOFORMAT: {
        if ("layout/activity_audio_format_0".equals(tag)) {
          return new ActivityAudioFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_format is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOMIX: {
        if ("layout/activity_audio_mix_0".equals(tag)) {
          return new ActivityAudioMixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_mix is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOPICK: {
        if ("layout/activity_audio_pick_0".equals(tag)) {
          return new ActivityAudioPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOPLAY: {
        if ("layout/activity_audio_play_0".equals(tag)) {
          return new ActivityAudioPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOREVERSE: {
        if ("layout/activity_audio_reverse_0".equals(tag)) {
          return new ActivityAudioReverseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_reverse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOSEPARATE: {
        if ("layout/activity_audio_separate_0".equals(tag)) {
          return new ActivityAudioSeparateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_separate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOSPLICING: {
        if ("layout/activity_audio_splicing_0".equals(tag)) {
          return new ActivityAudioSplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_splicing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOVOLUME: {
        if ("layout/activity_audio_volume_0".equals(tag)) {
          return new ActivityAudioVolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLANKTONE: {
        if ("layout/activity_blank_tone_0".equals(tag)) {
          return new ActivityBlankToneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blank_tone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCROP: {
        if ("layout/activity_crop_0".equals(tag)) {
          return new ActivityCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCCONVERSION: {
        if ("layout/activity_doc_conversion_0".equals(tag)) {
          return new ActivityDocConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doc_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCPREVIEW: {
        if ("layout/activity_doc_preview_0".equals(tag)) {
          return new ActivityDocPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doc_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADPIC: {
        if ("layout/activity_download_pic_0".equals(tag)) {
          return new ActivityDownloadPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCOVER: {
        if ("layout/activity_edit_cover_0".equals(tag)) {
          return new ActivityEditCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_cover is invalid. Received: " + tag);
      }
      // The literal uses "m3_u8" exactly as the resource is named, even though the binding class
      // is spelled ExtractM3U8; a tag written "layout/activity_extract_m3u8_0" would be rejected
      // here.
      case  LAYOUT_ACTIVITYEXTRACTM3U8: {
        if ("layout/activity_extract_m3_u8_0".equals(tag)) {
          return new ActivityExtractM3U8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_extract_m3_u8 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          return new ActivityImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGCOMPRESS: {
        if ("layout/activity_img_compress_0".equals(tag)) {
          return new ActivityImgCompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_compress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGCONVERSION: {
        if ("layout/activity_img_conversion_0".equals(tag)) {
          return new ActivityImgConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGCROP: {
        if ("layout/activity_img_crop_0".equals(tag)) {
          return new ActivityImgCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGFORMAT: {
        if ("layout/activity_img_format_0".equals(tag)) {
          return new ActivityImgFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_format is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGPREVIEW: {
        if ("layout/activity_img_preview_0".equals(tag)) {
          return new ActivityImgPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Here the name is "m3u8" with no inner underscore, unlike the extract layout above; the two
      // strings are not interchangeable.
      case  LAYOUT_ACTIVITYM3U8FILEPICK: {
        if ("layout/activity_m3u8_file_pick_0".equals(tag)) {
          return new ActivityM3u8FilePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_m3u8_file_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREAUDIO: {
        if ("layout/activity_more_audio_0".equals(tag)) {
          return new ActivityMoreAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREDOC: {
        if ("layout/activity_more_doc_0".equals(tag)) {
          return new ActivityMoreDocBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_doc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREVIDEO: {
        if ("layout/activity_more_video_0".equals(tag)) {
          return new ActivityMoreVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOSAIC: {
        if ("layout/activity_mosaic_0".equals(tag)) {
          return new ActivityMosaicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mosaic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOCRCAMERA: {
        if ("layout/activity_ocr_camera_0".equals(tag)) {
          return new ActivityOcrCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ocr_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOCRRECORD: {
        if ("layout/activity_ocr_record_0".equals(tag)) {
          return new ActivityOcrRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ocr_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOCRRESULT: {
        if ("layout/activity_ocr_result_0".equals(tag)) {
          return new ActivityOcrResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ocr_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFCOMPRESS: {
        if ("layout/activity_pdfcompress_0".equals(tag)) {
          return new ActivityPdfcompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfcompress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFDECRYPTION: {
        if ("layout/activity_pdfdecryption_0".equals(tag)) {
          return new ActivityPdfdecryptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfdecryption is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFENCRYPTION: {
        if ("layout/activity_pdfencryption_0".equals(tag)) {
          return new ActivityPdfencryptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfencryption is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFIMGEXTRACT: {
        if ("layout/activity_pdfimg_extract_0".equals(tag)) {
          return new ActivityPdfimgExtractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfimg_extract is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFMERGE: {
        if ("layout/activity_pdfmerge_0".equals(tag)) {
          return new ActivityPdfmergeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfmerge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFSPLICING: {
        if ("layout/activity_pdfsplicing_0".equals(tag)) {
          return new ActivityPdfsplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfsplicing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFVIEWER: {
        if ("layout/activity_pdfviewer_0".equals(tag)) {
          return new ActivityPdfviewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdfviewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACY: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new ActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRADDTEXT: {
        if ("layout/activity_qradd_text_0".equals(tag)) {
          return new ActivityQraddTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qradd_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRBG: {
        if ("layout/activity_qrbg_0".equals(tag)) {
          return new ActivityQrbgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrbg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCARD: {
        if ("layout/activity_qrcard_0".equals(tag)) {
          return new ActivityQrcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODE: {
        if ("layout/activity_qrcode_0".equals(tag)) {
          return new ActivityQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCOLOR: {
        if ("layout/activity_qrcolor_0".equals(tag)) {
          return new ActivityQrcolorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcolor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRLOGO: {
        if ("layout/activity_qrlogo_0".equals(tag)) {
          return new ActivityQrlogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrlogo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRRESULT: {
        if ("layout/activity_qrresult_0".equals(tag)) {
          return new ActivityQrresultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrresult is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRTEXT: {
        if ("layout/activity_qrtext_0".equals(tag)) {
          return new ActivityQrtextBindingImpl(component, view);
        }
        // Local number 50 is the last case in this helper; a layout numbered 51 or above has no
        // case here and falls through to the null return below.
        throw new IllegalArgumentException("The tag for activity_qrtext is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched, meaning the number lies outside 1..50.
    return null;
  }

  /**
   * Handles local numbers 51 through 100, by the same tag check and construction pattern as
   * internalGetViewDataBinding0. For example, LAYOUT_ACTIVITYQRURL is 51, callbackIndex is 50, 50
   * / 50 = 1, so getDataBinder sends it here. Dialogs, fragments and items share this method with
   * activities, because the grouping follows the number, not the kind of layout.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // First case of this helper; if a layout were inserted alphabetically before activity_qrurl,
      // this case would have to move into internalGetViewDataBinding0 along with the renumbering.
      case  LAYOUT_ACTIVITYQRURL: {
        if ("layout/activity_qrurl_0".equals(tag)) {
          return new ActivityQrurlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrurl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDING: {
        if ("layout/activity_recording_0".equals(tag)) {
          return new ActivityRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELDOCFILE: {
        if ("layout/activity_sel_doc_file_0".equals(tag)) {
          return new ActivitySelDocFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sel_doc_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAPE: {
        if ("layout/activity_shape_0".equals(tag)) {
          return new ActivityShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shape is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLICING: {
        if ("layout/activity_splicing_0".equals(tag)) {
          return new ActivitySplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splicing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOADDMUSIC: {
        if ("layout/activity_video_add_music_0".equals(tag)) {
          return new ActivityVideoAddMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_add_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOADDWATERMARK: {
        if ("layout/activity_video_add_watermark_0".equals(tag)) {
          return new ActivityVideoAddWatermarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_add_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCANVAS: {
        if ("layout/activity_video_canvas_0".equals(tag)) {
          return new ActivityVideoCanvasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_canvas is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCHANGESPEED: {
        if ("layout/activity_video_change_speed_0".equals(tag)) {
          return new ActivityVideoChangeSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_change_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCOMPRESS: {
        if ("layout/activity_video_compress_0".equals(tag)) {
          return new ActivityVideoCompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_compress is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCOVER: {
        if ("layout/activity_video_cover_0".equals(tag)) {
          return new ActivityVideoCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCUT: {
        if ("layout/activity_video_cut_0".equals(tag)) {
          return new ActivityVideoCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOEXTRACTSOUND: {
        if ("layout/activity_video_extract_sound_0".equals(tag)) {
          return new ActivityVideoExtractSoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_extract_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOFILTER: {
        if ("layout/activity_video_filter_0".equals(tag)) {
          return new ActivityVideoFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOFORMATCHANGE: {
        if ("layout/activity_video_format_change_0".equals(tag)) {
          return new ActivityVideoFormatChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_format_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOMIRROR: {
        if ("layout/activity_video_mirror_0".equals(tag)) {
          return new ActivityVideoMirrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_mirror is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORESIZE: {
        if ("layout/activity_video_resize_0".equals(tag)) {
          return new ActivityVideoResizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_resize is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOREVERSE: {
        if ("layout/activity_video_reverse_0".equals(tag)) {
          return new ActivityVideoReverseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_reverse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORMWATERMARK: {
        if ("layout/activity_video_rm_watermark_0".equals(tag)) {
          return new ActivityVideoRmWatermarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_rm_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSPLICING: {
        if ("layout/activity_video_splicing_0".equals(tag)) {
          return new ActivityVideoSplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_splicing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOTOGIF: {
        if ("layout/activity_video_to_gif_0".equals(tag)) {
          return new ActivityVideoToGifBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_to_gif is invalid. Received: " + tag);
      }
      // The tag "layout/activity_video_water_mark_0" belongs only to this layout; a root tagged
      // "layout/activity_watermark_0" reaching this case throws here rather than building
      // ActivityVideoWaterMarkBindingImpl.
      case  LAYOUT_ACTIVITYVIDEOWATERMARK: {
        if ("layout/activity_video_water_mark_0".equals(tag)) {
          return new ActivityVideoWaterMarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_water_mark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATERMARK: {
        if ("layout/activity_watermark_0".equals(tag)) {
          return new ActivityWatermarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATERMARKEDIT: {
        if ("layout/activity_watermark_edit_0".equals(tag)) {
          return new ActivityWatermarkEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watermark_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKLIST: {
        if ("layout/activity_work_list_0".equals(tag)) {
          return new ActivityWorkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_list is invalid. Received: " + tag);
      }
      // Dialog layouts start here at number 78. Their roots need the same "layout/..._0" tag as
      // activities, or the case throws.
      case  LAYOUT_DIALOGCIRCLEPROGRESS: {
        if ("layout/dialog_circle_progress_0".equals(tag)) {
          return new DialogCircleProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_circle_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITNAME: {
        if ("layout/dialog_edit_name_0".equals(tag)) {
          return new DialogEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROGRESS: {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTEXTWATERMARK: {
        if ("layout/dialog_text_watermark_0".equals(tag)) {
          return new DialogTextWatermarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_text_watermark is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIMEPICKER: {
        if ("layout/dialog_time_picker_0".equals(tag)) {
          return new DialogTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOFILE: {
        if ("layout/fragment_audio_file_0".equals(tag)) {
          return new FragmentAudioFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCFILELIST: {
        if ("layout/fragment_doc_file_list_0".equals(tag)) {
          return new FragmentDocFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILE: {
        if ("layout/fragment_file_0".equals(tag)) {
          return new FragmentFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILERESULTLIST: {
        if ("layout/fragment_file_result_list_0".equals(tag)) {
          return new FragmentFileResultListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGFILE: {
        if ("layout/fragment_img_file_0".equals(tag)) {
          return new FragmentImgFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_img_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOFILE: {
        if ("layout/fragment_video_file_0".equals(tag)) {
          return new FragmentVideoFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_file is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEBRUSH: {
        if ("layout/include_brush_0".equals(tag)) {
          return new IncludeBrushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_brush is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETEXT: {
        if ("layout/include_text_0".equals(tag)) {
          return new IncludeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLORPICKER: {
        if ("layout/item_color_picker_0".equals(tag)) {
          return new ItemColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCROPIMGTHREE: {
        if ("layout/item_crop_img_three_0".equals(tag)) {
          return new ItemCropImgThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crop_img_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCROPIMGTWO: {
        if ("layout/item_crop_img_two_0".equals(tag)) {
          return new ItemCropImgTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crop_img_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORMATSET: {
        if ("layout/item_format_set_0".equals(tag)) {
          return new ItemFormatSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_format_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAMES: {
        if ("layout/item_frames_0".equals(tag)) {
          return new ItemFramesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_frames is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPICSPLICING: {
        if ("layout/item_pic_splicing_0".equals(tag)) {
          return new ItemPicSplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pic_splicing is invalid. Received: " + tag);
      }
      // Number 100 is the last case here; number 101 would compute 100 / 50 = 2 and go to
      // internalGetViewDataBinding2 instead.
      case  LAYOUT_ITEMVIPMENU: {
        if ("layout/item_vip_menu_0".equals(tag)) {
          return new ItemVipMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_menu is invalid. Received: " + tag);
      }
    }
    // Reached only when the number lies outside 51..100 and no case matched.
    return null;
  }

  /**
   * Handles local numbers 101 through 105, the five layouts left over after two full groups of 50.
   * Since (150 - 1) / 50 is still 2, layouts numbered up to 150 would also be dispatched here, so
   * new ones at the end of the alphabet only need a case added to this switch.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // LAYOUT_ITEMWORK is 101: callbackIndex 100, quotient 2, so this is the first case reached
      // through the third branch of getDataBinder.
      case  LAYOUT_ITEMWORK: {
        if ("layout/item_work_0".equals(tag)) {
          return new ItemWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAREACUT: {
        if ("layout/layout_area_cut_0".equals(tag)) {
          return new LayoutAreaCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_area_cut is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMUSICEDIT: {
        if ("layout/layout_music_edit_0".equals(tag)) {
          return new LayoutMusicEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_music_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNAVIGATION: {
        if ("layout/layout_navigation_0".equals(tag)) {
          return new LayoutNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_navigation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELTYPE: {
        if ("layout/layout_sel_type_0".equals(tag)) {
          return new LayoutSelTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sel_type is invalid. Received: " + tag);
      }
    }
    // Reached only when the number is outside 101..105.
    return null;
  }

  /**
   * Main lookup for a single root view. The resource id is mapped to a local number, a missing tag
   * is rejected, and the work is handed to the helper for that number's group of 50. The result is
   * null when the resource id is not one of this mapper's 105 layouts. For a known layout it is a
   * new binding object, an IllegalArgumentException when the tag does not match, or a
   * RuntimeException when there is no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, so an unregistered resource id
    // gives 0 and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because local numbers start at 1, "greater than 0" is exactly "registered in
    // INTERNAL_LAYOUT_ID_LOOKUP".
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view whose layout is not registered
      // here gets null rather than an exception, even when it has no tag.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException, not the IllegalArgumentException used for a wrong
      // tag, so a caller catching only IllegalArgumentException does not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per helper method
      int callbackIndex = localizedLayoutId - 1;
      // Integer division picks the helper by group: number 1 gives index 0 and quotient 0; number
      // 50 gives 49 and 0; number 51 gives 50 and 1; number 100 gives 99 and 1; number 105 gives
      // 104 and 2. Subtracting 1 first keeps 50 and 100 in the groups that end with them.
      int quotient = callbackIndex / 50;
      // With numbers limited to 1..105, the quotient can only be 0, 1 or 2. A number above 150
      // would produce 3, match no branch, and reach the null return below.
      switch(quotient) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unregistered resource ids and for any quotient outside 0..2.
    return null;
  }

  /**
   * Lookup for a layout whose root is given as several views. A null or empty array yields null at
   * once. For a registered layout, only the first view's tag is read, and a missing tag throws
   * RuntimeException. Otherwise the method builds nothing, so every call that does not throw ends
   * in null, whatever the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before the index below, so an empty array returns null instead of
    // raising ArrayIndexOutOfBoundsException at views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view method; an unregistered id gives 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only element 0 is inspected; the tags of any later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unregistered layouts and for registered ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root's tag string into its R.layout resource id, or 0 when
   * the tag is null or unknown. For example, "layout/activity_main_0" gives
   * R.layout.activity_main, while "activity_main" or "layout/activity_main_1" gives 0, because
   * keys must match in full.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null here, which becomes 0 below, so the result for null
    // is the same either way; this check just returns before the lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initializes that nested class, so its
    // 105 entries are loaded on the first call to getLayoutId rather than when this outer class
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, so an unknown tag yields 0 instead of a
    // NullPointerException from converting a null Integer to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. SparseArray.get returns null for
   * a key it does not hold, so 0 gives "_all" and any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list holding a fresh mapper from the androidx data binding base adapters
   * library on each call. The list capacity of 1 matches its single entry. Nothing here caches the
   * list, so callers that need the same instance must keep it themselves.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the dependency's class has the same simple name
    // as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding-variable names, kept in its own static nested class so it is initialized on
   * first use of sKeys, not when the outer class loads.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray keyed by variable id; its capacity of 1 matches the single entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all"; no other variable id is registered here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag strings checked in the three helpers: each key must equal, character for
   * character, the literal in the corresponding case. If a key differed, getLayoutId would return
   * 0, or another id, for a tag the helper accepts, and the two lookup directions would disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The HashMap is written only inside the static initializer below. The Java class
     * initialization rules make those writes visible to every thread that uses the class
     * afterwards, so reads need no locking while nothing else modifies the public map. The 105
     * passed in is only an initial capacity hint.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

    static {
      // Each key is "layout/" plus the resource name plus "_0", the same form the helper methods
      // compare against, and each value is the matching R.layout id from the app's resources.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_audio_compress_0", R.layout.activity_audio_compress);
      sKeys.put("layout/activity_audio_edit_0", R.layout.activity_audio_edit);
      sKeys.put("layout/activity_audio_format_0", R.layout.activity_audio_format);
      sKeys.put("layout/activity_audio_mix_0", R.layout.activity_audio_mix);
      sKeys.put("layout/activity_audio_pick_0", R.layout.activity_audio_pick);
      sKeys.put("layout/activity_audio_play_0", R.layout.activity_audio_play);
      sKeys.put("layout/activity_audio_reverse_0", R.layout.activity_audio_reverse);
      sKeys.put("layout/activity_audio_separate_0", R.layout.activity_audio_separate);
      sKeys.put("layout/activity_audio_splicing_0", R.layout.activity_audio_splicing);
      sKeys.put("layout/activity_audio_volume_0", R.layout.activity_audio_volume);
      sKeys.put("layout/activity_blank_tone_0", R.layout.activity_blank_tone);
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_doc_conversion_0", R.layout.activity_doc_conversion);
      sKeys.put("layout/activity_doc_preview_0", R.layout.activity_doc_preview);
      sKeys.put("layout/activity_download_pic_0", R.layout.activity_download_pic);
      sKeys.put("layout/activity_edit_cover_0", R.layout.activity_edit_cover);
      // The key keeps the "m3_u8" spelling of the resource name, matching the literal in the
      // LAYOUT_ACTIVITYEXTRACTM3U8 case.
      sKeys.put("layout/activity_extract_m3_u8_0", R.layout.activity_extract_m3_u8);
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/activity_img_compress_0", R.layout.activity_img_compress);
      sKeys.put("layout/activity_img_conversion_0", R.layout.activity_img_conversion);
      sKeys.put("layout/activity_img_crop_0", R.layout.activity_img_crop);
      sKeys.put("layout/activity_img_format_0", R.layout.activity_img_format);
      sKeys.put("layout/activity_img_preview_0", R.layout.activity_img_preview);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // This key uses "m3u8" with no inner underscore, as in the LAYOUT_ACTIVITYM3U8FILEPICK case;
      // the two spellings map to different layouts.
      sKeys.put("layout/activity_m3u8_file_pick_0", R.layout.activity_m3u8_file_pick);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_audio_0", R.layout.activity_more_audio);
      sKeys.put("layout/activity_more_doc_0", R.layout.activity_more_doc);
      sKeys.put("layout/activity_more_video_0", R.layout.activity_more_video);
      sKeys.put("layout/activity_mosaic_0", R.layout.activity_mosaic);
      sKeys.put("layout/activity_ocr_camera_0", R.layout.activity_ocr_camera);
      sKeys.put("layout/activity_ocr_record_0", R.layout.activity_ocr_record);
      sKeys.put("layout/activity_ocr_result_0", R.layout.activity_ocr_result);
      sKeys.put("layout/activity_pdfcompress_0", R.layout.activity_pdfcompress);
      sKeys.put("layout/activity_pdfdecryption_0", R.layout.activity_pdfdecryption);
      sKeys.put("layout/activity_pdfencryption_0", R.layout.activity_pdfencryption);
      sKeys.put("layout/activity_pdfimg_extract_0", R.layout.activity_pdfimg_extract);
      sKeys.put("layout/activity_pdfmerge_0", R.layout.activity_pdfmerge);
      sKeys.put("layout/activity_pdfsplicing_0", R.layout.activity_pdfsplicing);
      sKeys.put("layout/activity_pdfviewer_0", R.layout.activity_pdfviewer);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_qradd_text_0", R.layout.activity_qradd_text);
      sKeys.put("layout/activity_qrbg_0", R.layout.activity_qrbg);
      sKeys.put("layout/activity_qrcard_0", R.layout.activity_qrcard);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_qrcolor_0", R.layout.activity_qrcolor);
      sKeys.put("layout/activity_qrlogo_0", R.layout.activity_qrlogo);
      sKeys.put("layout/activity_qrresult_0", R.layout.activity_qrresult);
      sKeys.put("layout/activity_qrtext_0", R.layout.activity_qrtext);
      sKeys.put("layout/activity_qrurl_0", R.layout.activity_qrurl);
      sKeys.put("layout/activity_recording_0", R.layout.activity_recording);
      sKeys.put("layout/activity_sel_doc_file_0", R.layout.activity_sel_doc_file);
      sKeys.put("layout/activity_shape_0", R.layout.activity_shape);
      sKeys.put("layout/activity_splicing_0", R.layout.activity_splicing);
      sKeys.put("layout/activity_video_add_music_0", R.layout.activity_video_add_music);
      sKeys.put("layout/activity_video_add_watermark_0", R.layout.activity_video_add_watermark);
      sKeys.put("layout/activity_video_canvas_0", R.layout.activity_video_canvas);
      sKeys.put("layout/activity_video_change_speed_0", R.layout.activity_video_change_speed);
      sKeys.put("layout/activity_video_compress_0", R.layout.activity_video_compress);
      sKeys.put("layout/activity_video_cover_0", R.layout.activity_video_cover);
      sKeys.put("layout/activity_video_cut_0", R.layout.activity_video_cut);
      sKeys.put("layout/activity_video_extract_sound_0", R.layout.activity_video_extract_sound);
      sKeys.put("layout/activity_video_filter_0", R.layout.activity_video_filter);
      sKeys.put("layout/activity_video_format_change_0", R.layout.activity_video_format_change);
      sKeys.put("layout/activity_video_mirror_0", R.layout.activity_video_mirror);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_resize_0", R.layout.activity_video_resize);
      sKeys.put("layout/activity_video_reverse_0", R.layout.activity_video_reverse);
      sKeys.put("layout/activity_video_rm_watermark_0", R.layout.activity_video_rm_watermark);
      sKeys.put("layout/activity_video_splicing_0", R.layout.activity_video_splicing);
      sKeys.put("layout/activity_video_to_gif_0", R.layout.activity_video_to_gif);
      // The water_mark key belongs to the LAYOUT_ACTIVITYVIDEOWATERMARK layout, and
      // activity_watermark_0 two lines below is a separate entry for a separate layout.
      sKeys.put("layout/activity_video_water_mark_0", R.layout.activity_video_water_mark);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_watermark_0", R.layout.activity_watermark);
      sKeys.put("layout/activity_watermark_edit_0", R.layout.activity_watermark_edit);
      sKeys.put("layout/activity_work_list_0", R.layout.activity_work_list);
      sKeys.put("layout/dialog_circle_progress_0", R.layout.dialog_circle_progress);
      sKeys.put("layout/dialog_edit_name_0", R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_text_watermark_0", R.layout.dialog_text_watermark);
      sKeys.put("layout/dialog_time_picker_0", R.layout.dialog_time_picker);
      sKeys.put("layout/fragment_audio_file_0", R.layout.fragment_audio_file);
      sKeys.put("layout/fragment_doc_file_list_0", R.layout.fragment_doc_file_list);
      sKeys.put("layout/fragment_file_0", R.layout.fragment_file);
      sKeys.put("layout/fragment_file_result_list_0", R.layout.fragment_file_result_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_img_file_0", R.layout.fragment_img_file);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_video_file_0", R.layout.fragment_video_file);
      sKeys.put("layout/include_brush_0", R.layout.include_brush);
      sKeys.put("layout/include_text_0", R.layout.include_text);
      sKeys.put("layout/item_color_picker_0", R.layout.item_color_picker);
      sKeys.put("layout/item_crop_img_three_0", R.layout.item_crop_img_three);
      sKeys.put("layout/item_crop_img_two_0", R.layout.item_crop_img_two);
      sKeys.put("layout/item_format_set_0", R.layout.item_format_set);
      sKeys.put("layout/item_frames_0", R.layout.item_frames);
      sKeys.put("layout/item_pic_splicing_0", R.layout.item_pic_splicing);
      sKeys.put("layout/item_vip_menu_0", R.layout.item_vip_menu);
      sKeys.put("layout/item_work_0", R.layout.item_work);
      sKeys.put("layout/layout_area_cut_0", R.layout.layout_area_cut);
      sKeys.put("layout/layout_music_edit_0", R.layout.layout_music_edit);
      sKeys.put("layout/layout_navigation_0", R.layout.layout_navigation);
      // Last of the 105 entries, paired with local number 105 through R.layout.layout_sel_type in
      // INTERNAL_LAYOUT_ID_LOOKUP; any new layout needs a key here as well as a constant, a lookup
      // put and a helper case.
      sKeys.put("layout/layout_sel_type_0", R.layout.layout_sel_type);
    }
  }
}
