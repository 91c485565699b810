package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one picture item of the splicing list; no view is bound.
 */
public abstract class ItemPicSplicingBinding extends ViewDataBinding {
    /**
     * There are no view fields, so only the component, root and field count are passed.
     */
    public ItemPicSplicingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
