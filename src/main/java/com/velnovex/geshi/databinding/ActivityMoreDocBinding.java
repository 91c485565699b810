/*
 * Declares typed references for the document-tools screen: one ImageView, ivBack, and eighteen
 * LinearLayouts such as llPdfToWord and llWordToPdf. There is no included child binding. The class
 * is abstract and only stores what a subclass passes in; the subclass locates each view and
 * supplies it through the constructor, and the fields stay fixed afterwards.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreDocBinding extends ViewDataBinding {
  /**
   * The only ImageView here; every other field is a LinearLayout.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llExcelToPdf;

  @NonNull
  public final LinearLayout llHtmlToPdf;

  @NonNull
  public final LinearLayout llImgToPdf;

  @NonNull
  public final LinearLayout llPdfCompress;

  @NonNull
  public final LinearLayout llPdfDecryption;

  @NonNull
  public final LinearLayout llPdfEncryption;

  @NonNull
  public final LinearLayout llPdfImgExtract;

  @NonNull
  public final LinearLayout llPdfMerge;

  @NonNull
  public final LinearLayout llPdfSplicing;

  @NonNull
  public final LinearLayout llPdfToExcel;

  @NonNull
  public final LinearLayout llPdfToHtml;

  @NonNull
  public final LinearLayout llPdfToPic;

  @NonNull
  public final LinearLayout llPdfToPpt;

  @NonNull
  public final LinearLayout llPdfToTxt;

  @NonNull
  public final LinearLayout llPdfToWord;

  @NonNull
  public final LinearLayout llPptToPdf;

  @NonNull
  public final LinearLayout llTxtToPdf;

  @NonNull
  public final LinearLayout llWordToPdf;

  /**
   * Parameters follow the three base arguments in alphabetical order, with ivBack first. Because
   * eighteen of them share the LinearLayout type, a swapped argument still compiles and silently
   * binds the wrong view.
   */
  public ActivityMoreDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llExcelToPdf, LinearLayout llHtmlToPdf, LinearLayout llImgToPdf,
      LinearLayout llPdfCompress, LinearLayout llPdfDecryption, LinearLayout llPdfEncryption,
      LinearLayout llPdfImgExtract, LinearLayout llPdfMerge, LinearLayout llPdfSplicing,
      LinearLayout llPdfToExcel, LinearLayout llPdfToHtml, LinearLayout llPdfToPic,
      LinearLayout llPdfToPpt, LinearLayout llPdfToTxt, LinearLayout llPdfToWord,
      LinearLayout llPptToPdf, LinearLayout llTxtToPdf, LinearLayout llWordToPdf) {
    // _localFieldCount tells ViewDataBinding how many observed fields to track, and the
    // document-screen subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llExcelToPdf = llExcelToPdf;
    this.llHtmlToPdf = llHtmlToPdf;
    this.llImgToPdf = llImgToPdf;
    this.llPdfCompress = llPdfCompress;
    this.llPdfDecryption = llPdfDecryption;
    this.llPdfEncryption = llPdfEncryption;
    this.llPdfImgExtract = llPdfImgExtract;
    this.llPdfMerge = llPdfMerge;
    this.llPdfSplicing = llPdfSplicing;
    this.llPdfToExcel = llPdfToExcel;
    this.llPdfToHtml = llPdfToHtml;
    this.llPdfToPic = llPdfToPic;
    this.llPdfToPpt = llPdfToPpt;
    this.llPdfToTxt = llPdfToTxt;
    this.llPdfToWord = llPdfToWord;
    this.llPptToPdf = llPptToPdf;
    this.llTxtToPdf = llTxtToPdf;
    this.llWordToPdf = llWordToPdf;
  }

}
