/*
 * Builds the home page binding by letting mapBindings walk the inflated tree into a 35-entry
 * array. The root goes at index 0, and sViewsWithIds places each view with an id at its slot.
 * Slots 1 to 34 are then handed to the parent constructor in order. With no variables or observed
 * fields, the only state is mDirtyFlags. invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

/**
 * Maps the home page into 35 slots: the root LinearLayout, the 33 tool entries and placeholder, and the title.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * Null means the layout pulls in no other layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its index in the bindings array; views with an id but absent
     * from this map get no slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot in the bindings array that the constructor casts below.
        sViewsWithIds.put(R.id.ll_audio_crop, 1);
        // Slot order equals parameter order; for example, ll_audio_extraction at slot 2 is the
        // second view argument, llAudioExtraction.
        sViewsWithIds.put(R.id.ll_audio_extraction, 2);
        sViewsWithIds.put(R.id.ll_audio_format, 3);
        sViewsWithIds.put(R.id.ll_audio_mix, 4);
        sViewsWithIds.put(R.id.ll_audio_more, 5);
        sViewsWithIds.put(R.id.ll_audio_recording, 6);
        sViewsWithIds.put(R.id.ll_audio_separate, 7);
        sViewsWithIds.put(R.id.ll_audio_splicing, 8);
        sViewsWithIds.put(R.id.ll_doc_more, 9);
        sViewsWithIds.put(R.id.ll_excel_to_pdf, 10);
        sViewsWithIds.put(R.id.ll_img_compress, 11);
        sViewsWithIds.put(R.id.ll_img_crop, 12);
        sViewsWithIds.put(R.id.ll_img_edit, 13);
        sViewsWithIds.put(R.id.ll_img_format, 14);
        sViewsWithIds.put(R.id.ll_img_ocr, 15);
        sViewsWithIds.put(R.id.ll_img_qr_code, 16);
        sViewsWithIds.put(R.id.ll_img_splicing, 17);
        sViewsWithIds.put(R.id.ll_img_to_pdf, 18);
        sViewsWithIds.put(R.id.ll_pdf_to_excel, 19);
        sViewsWithIds.put(R.id.ll_pdf_to_img, 20);
        sViewsWithIds.put(R.id.ll_pdf_to_ppt, 21);
        sViewsWithIds.put(R.id.ll_pdf_to_txt, 22);
        sViewsWithIds.put(R.id.ll_pdf_to_word, 23);
        // Slot 24 feeds the 24th parameter, llPlaceholder.
        sViewsWithIds.put(R.id.ll_placeholder, 24);
        sViewsWithIds.put(R.id.ll_video_add_audio, 25);
        sViewsWithIds.put(R.id.ll_video_compress, 26);
        sViewsWithIds.put(R.id.ll_video_crop, 27);
        sViewsWithIds.put(R.id.ll_video_format, 28);
        sViewsWithIds.put(R.id.ll_video_more, 29);
        sViewsWithIds.put(R.id.ll_video_resize, 30);
        sViewsWithIds.put(R.id.ll_video_rmwatermark, 31);
        sViewsWithIds.put(R.id.ll_video_splicing, 32);
        sViewsWithIds.put(R.id.ll_word_to_pdf, 33);
        // 34 is the highest slot, so the array must hold 35 entries to include index 34.
        sViewsWithIds.put(R.id.tv_title, 34);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Called when the layout is inflated; mapBindings fills the array before any field is
     * assigned.
     */
    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root plus the 34 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout, otherwise construction fails with
     * ClassCastException.
     */
    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[34]
            );
        // The root occupies slot 0 and must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags, which other threads may read through hasPendingBindings.
        synchronized(this) {
                // A single bit marks a rebind as pending; the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks before reading so the check sees the latest write from invalidateAll or
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so this stores nothing and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so no change ever asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to evaluate here; a rebind only marks the binding clean.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
