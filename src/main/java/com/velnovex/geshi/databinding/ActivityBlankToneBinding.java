/*
 * Holds final references to one screen's views: an AppCompatButton, a LinearLayout, three
 * WheelViews and the binding of an included navigation layout. The constructor only stores what
 * the subclass passes in, and callers read the public fields instead of looking views up by id.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;

/**
 * 空白音频
 */
public abstract class ActivityBlankToneBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final WheelView millisecondWheelView;
    @NonNull
    public final WheelView minuteWheelView;
    /**
     * Nested binding of the included navigation layout, not a view; the subclass forwards
     * invalidation and the lifecycle owner to it.
     */
    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final WheelView secondWheelView;

    public ActivityBlankToneBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnSave,
                                    LinearLayout container, WheelView millisecondWheelView, WheelView minuteWheelView,
                                    LayoutNavigationBinding navigation, WheelView secondWheelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.container = container;
        this.millisecondWheelView = millisecondWheelView;
        this.minuteWheelView = minuteWheelView;
        this.navigation = navigation;
        this.secondWheelView = secondWheelView;
    }
}
