package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one color swatch item. The adapter inflates it with a plain LayoutInflater, so no view is bound.
 */
public abstract class ItemColorPickerBinding extends ViewDataBinding {
    /**
     * There are no view fields, so only the component, root and field count are passed.
     */
    public ItemColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
