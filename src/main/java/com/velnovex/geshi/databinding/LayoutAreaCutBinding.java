package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the area cut frame inflated by AreaCutView; that view finds its corner handles by id, so no view is
 * bound.
 */
public abstract class LayoutAreaCutBinding extends ViewDataBinding {
    /**
     * LayoutAreaCutBindingImpl passes 0 here; the frame observes no fields.
     */
    public LayoutAreaCutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
