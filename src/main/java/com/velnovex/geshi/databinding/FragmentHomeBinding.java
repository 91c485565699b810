/*
 * Exposes the home page's views as public final fields that a subclass fills once, through the
 * constructor, from the inflated layout. Thirty-three fields are LinearLayout and only tvTitle is
 * a TextView. Fields and parameters run in alphabetical order, so the position of each argument
 * alone decides which view lands in which field. The base ViewDataBinding receives the binding
 * component, the root view and the local field count untouched.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the title, the status bar placeholder and the tool entries of the home page.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * First of the 33 LinearLayout fields; llPlaceholder sits among them only because of
     * alphabetical order and is not a tool entry.
     */
    @NonNull
    public final LinearLayout llAudioCrop;
    @NonNull
    public final LinearLayout llAudioExtraction;
    @NonNull
    public final LinearLayout llAudioFormat;
    @NonNull
    public final LinearLayout llAudioMix;
    @NonNull
    public final LinearLayout llAudioMore;
    @NonNull
    public final LinearLayout llAudioRecording;
    @NonNull
    public final LinearLayout llAudioSeparate;
    @NonNull
    public final LinearLayout llAudioSplicing;
    @NonNull
    public final LinearLayout llDocMore;
    @NonNull
    public final LinearLayout llExcelToPdf;
    @NonNull
    public final LinearLayout llImgCompress;
    @NonNull
    public final LinearLayout llImgCrop;
    @NonNull
    public final LinearLayout llImgEdit;
    @NonNull
    public final LinearLayout llImgFormat;
    @NonNull
    public final LinearLayout llImgOcr;
    @NonNull
    public final LinearLayout llImgQrCode;
    @NonNull
    public final LinearLayout llImgSplicing;
    @NonNull
    public final LinearLayout llImgToPdf;
    @NonNull
    public final LinearLayout llPdfToExcel;
    @NonNull
    public final LinearLayout llPdfToImg;
    @NonNull
    public final LinearLayout llPdfToPpt;
    @NonNull
    public final LinearLayout llPdfToTxt;
    @NonNull
    public final LinearLayout llPdfToWord;
    /**
     * Status bar placeholder, 24th in order, between the PDF entries and the video entries.
     */
    @NonNull
    public final LinearLayout llPlaceholder;
    @NonNull
    public final LinearLayout llVideoAddAudio;
    @NonNull
    public final LinearLayout llVideoCompress;
    @NonNull
    public final LinearLayout llVideoCrop;
    @NonNull
    public final LinearLayout llVideoFormat;
    @NonNull
    public final LinearLayout llVideoMore;
    @NonNull
    public final LinearLayout llVideoResize;
    @NonNull
    public final LinearLayout llVideoRmwatermark;
    @NonNull
    public final LinearLayout llVideoSplicing;
    @NonNull
    public final LinearLayout llWordToPdf;
    /**
     * The only field not typed LinearLayout, and the last constructor parameter.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llAudioCrop, LinearLayout llAudioExtraction, LinearLayout llAudioFormat,
        LinearLayout llAudioMix, LinearLayout llAudioMore, LinearLayout llAudioRecording,
        LinearLayout llAudioSeparate, LinearLayout llAudioSplicing, LinearLayout llDocMore,
        LinearLayout llExcelToPdf, LinearLayout llImgCompress, LinearLayout llImgCrop,
        LinearLayout llImgEdit, LinearLayout llImgFormat, LinearLayout llImgOcr,
        LinearLayout llImgQrCode, LinearLayout llImgSplicing, LinearLayout llImgToPdf,
        LinearLayout llPdfToExcel, LinearLayout llPdfToImg, LinearLayout llPdfToPpt,
        LinearLayout llPdfToTxt, LinearLayout llPdfToWord, LinearLayout llPlaceholder,
        LinearLayout llVideoAddAudio, LinearLayout llVideoCompress, LinearLayout llVideoCrop,
        LinearLayout llVideoFormat, LinearLayout llVideoMore, LinearLayout llVideoResize,
        LinearLayout llVideoRmwatermark, LinearLayout llVideoSplicing, LinearLayout llWordToPdf,
        TextView tvTitle) {
        // The subclass passes 0 as the local field count because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment takes the argument in the same position. Since 33 parameters share one
        // type, swapping two of them in a call would still compile yet put the wrong view in both
        // fields.
        this.llAudioCrop = llAudioCrop;
        this.llAudioExtraction = llAudioExtraction;
        this.llAudioFormat = llAudioFormat;
        this.llAudioMix = llAudioMix;
        this.llAudioMore = llAudioMore;
        this.llAudioRecording = llAudioRecording;
        this.llAudioSeparate = llAudioSeparate;
        this.llAudioSplicing = llAudioSplicing;
        this.llDocMore = llDocMore;
        this.llExcelToPdf = llExcelToPdf;
        this.llImgCompress = llImgCompress;
        this.llImgCrop = llImgCrop;
        this.llImgEdit = llImgEdit;
        this.llImgFormat = llImgFormat;
        this.llImgOcr = llImgOcr;
        this.llImgQrCode = llImgQrCode;
        this.llImgSplicing = llImgSplicing;
        this.llImgToPdf = llImgToPdf;
        this.llPdfToExcel = llPdfToExcel;
        this.llPdfToImg = llPdfToImg;
        this.llPdfToPpt = llPdfToPpt;
        this.llPdfToTxt = llPdfToTxt;
        this.llPdfToWord = llPdfToWord;
        // Receives the 24th argument, which the subclass takes from slot 24 of its bindings array.
        this.llPlaceholder = llPlaceholder;
        this.llVideoAddAudio = llVideoAddAudio;
        this.llVideoCompress = llVideoCompress;
        this.llVideoCrop = llVideoCrop;
        this.llVideoFormat = llVideoFormat;
        this.llVideoMore = llVideoMore;
        this.llVideoResize = llVideoResize;
        this.llVideoRmwatermark = llVideoRmwatermark;
        this.llVideoSplicing = llVideoSplicing;
        this.llWordToPdf = llWordToPdf;
        // Receives the 34th and last argument, the only one cast to TextView by the subclass.
        this.tvTitle = tvTitle;
    }
}
