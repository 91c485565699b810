package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velnovex.geshi.widget.AudioView;

/**
 * Recording screen: the included navigation bar, the live waveform, the timer and the record,
 * reset and finish buttons.
 */
public abstract class ActivityRecordingBinding extends ViewDataBinding {

    /**
     * The layout must use AudioView at this id, or the cast that supplies this parameter fails.
     */
    @NonNull
    public final AudioView audioWave;
    @NonNull
    public final ImageView ivComplete;
    @NonNull
    public final ImageView ivRecording;
    @NonNull
    public final ImageView ivReset;
    /**
     * This holds the binding of an included layout rather than a View. In the sorted parameter
     * order it sits between ivReset and tvCurrentMusic.
     */
    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final TextView tvCurrentMusic;
    @NonNull
    public final TextView tvRecordStatus;
    @NonNull
    public final TextView tvSelMusic;
    @NonNull
    public final TextView tvTime;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AudioView audioWave, ImageView ivComplete, ImageView ivRecording, ImageView ivReset,
            LayoutNavigationBinding navigation, TextView tvCurrentMusic, TextView tvRecordStatus,
            TextView tvSelMusic, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioWave = audioWave;
        this.ivComplete = ivComplete;
        this.ivRecording = ivRecording;
        this.ivReset = ivReset;
        this.navigation = navigation;
        this.tvCurrentMusic = tvCurrentMusic;
        this.tvRecordStatus = tvRecordStatus;
        this.tvSelMusic = tvSelMusic;
        this.tvTime = tvTime;
    }
}
