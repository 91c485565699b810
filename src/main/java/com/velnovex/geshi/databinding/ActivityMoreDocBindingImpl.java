/*
 * Builds the document-tools screen binding from an inflated root in a single view walk.
 * mapBindings fills a twenty-slot array from the id table, and the constructor casts the slots
 * into ivBack and the eighteen LinearLayout fields. There is no included layout and nothing is
 * observed, so the dirty-flag word only records that a full rebind was requested. executeBindings
 * just clears that word, and setVariable accepts any id without storing it.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

public class ActivityMoreDocBindingImpl extends ActivityMoreDocBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // This is null because no other layout is included, so mapBindings reads only the id
        // table.
        sIncludes = null;
        // The nineteen ids take slots 1 to 19 and the root takes slot 0, which is why mapBindings
        // is asked for 20 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ll_pdf_to_word, 2);
        sViewsWithIds.put(R.id.ll_pdf_to_excel, 3);
        sViewsWithIds.put(R.id.ll_pdf_to_ppt, 4);
        sViewsWithIds.put(R.id.ll_pdf_to_txt, 5);
        sViewsWithIds.put(R.id.ll_pdf_to_pic, 6);
        sViewsWithIds.put(R.id.ll_pdf_to_html, 7);
        sViewsWithIds.put(R.id.ll_word_to_pdf, 8);
        sViewsWithIds.put(R.id.ll_excel_to_pdf, 9);
        sViewsWithIds.put(R.id.ll_ppt_to_pdf, 10);
        sViewsWithIds.put(R.id.ll_txt_to_pdf, 11);
        sViewsWithIds.put(R.id.ll_img_to_pdf, 12);
        sViewsWithIds.put(R.id.ll_html_to_pdf, 13);
        sViewsWithIds.put(R.id.ll_pdf_compress, 14);
        sViewsWithIds.put(R.id.ll_pdf_merge, 15);
        sViewsWithIds.put(R.id.ll_pdf_splicing, 16);
        sViewsWithIds.put(R.id.ll_pdf_img_extract, 17);
        sViewsWithIds.put(R.id.ll_pdf_encryption, 18);
        sViewsWithIds.put(R.id.ll_pdf_decryption, 19);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityMoreDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityMoreDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. ivBack reads slot 1 and llExcelToPdf reads
        // slot 9, matching iv_back and ll_excel_to_pdf in the table above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here, because no child binding exists to report changes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because there are no local fields, so every change notice
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
