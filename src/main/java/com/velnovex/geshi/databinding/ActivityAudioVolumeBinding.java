/*
 * Holds final references to the views of one screen layout: an ImageView, an AppCompatButton, two
 * Sliders, four TextViews and the binding of an included navigation layout. The constructor stores
 * them once, a subclass decides which inflated view goes into which field, and callers read the
 * public fields instead of looking views up by id.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

/**
 * 声音音量调节
 */
public abstract class ActivityAudioVolumeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnAct;
    @NonNull
    public final AppCompatButton btnSave;
    /**
     * Not a view but the nested binding of the included navigation layout, which the subclass
     * keeps in step with this one.
     */
    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final Slider slideVolumeLevel;
    @NonNull
    public final Slider slider;
    @NonNull
    public final TextView tvAudioName;
    @NonNull
    public final TextView tvCompressLevel;
    @NonNull
    public final TextView tvCurTime;
    @NonNull
    public final TextView tvDuration;

    /**
     * Arguments are stored as given; the subclass must pass them in this parameter order, which
     * differs from its slot order.
     */
    public ActivityAudioVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnAct,
                                      AppCompatButton btnSave, LayoutNavigationBinding navigation, Slider slideVolumeLevel, Slider slider,
                                      TextView tvAudioName, TextView tvCompressLevel, TextView tvCurTime, TextView tvDuration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAct = btnAct;
        this.btnSave = btnSave;
        this.navigation = navigation;
        this.slideVolumeLevel = slideVolumeLevel;
        this.slider = slider;
        this.tvAudioName = tvAudioName;
        this.tvCompressLevel = tvCompressLevel;
        this.tvCurTime = tvCurTime;
        this.tvDuration = tvDuration;
    }
}
