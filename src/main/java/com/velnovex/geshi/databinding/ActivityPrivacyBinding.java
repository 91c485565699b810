package com.velnovex.geshi.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Agreement screen: the included navigation bar, a horizontal loading bar and the WebView showing
 * the page.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final WebView webView;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutNavigationBinding navigation, ProgressBar progress, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        // navigation holds the included layout's whole binding, not a View. The Impl links it with
        // setContainedBinding and forwards invalidation and lifecycle owner to it.
        this.navigation = navigation;
        this.progress = progress;
        this.webView = webView;
    }
}
