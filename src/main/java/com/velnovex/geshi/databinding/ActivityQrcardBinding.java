package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Business card QR screen: the five card fields and the create button.
 */
public abstract class ActivityQrcardBinding extends ViewDataBinding {

    @NonNull
    public final EditText etCompany;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPost;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvCreateCode;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityQrcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etCompany, EditText etEmail, EditText etName, EditText etPhone,
            EditText etPost, ImageView ivBack, TextView tvCreateCode) {
        // _localFieldCount sizes the base class's observed-field table. The Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The five EditTexts share one type, so a slot mix-up between them compiles and
        // constructs. Only the alphabetical order keeps etCompany at slot 1 and etPost at slot 5.
        this.etCompany = etCompany;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPhone = etPhone;
        this.etPost = etPost;
        this.ivBack = ivBack;
        this.tvCreateCode = tvCreateCode;
    }
}
