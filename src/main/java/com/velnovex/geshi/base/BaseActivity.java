package com.velnovex.geshi.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnovex.geshi.utils.StatusBarUtils;

/**
 * Base of every screen: inflates the layout of getLayoutId through data binding, then runs initData and initView in
 * that order.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    public T binding;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so initData and initView can already use it.
        mActivity = this;
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Lets LiveData bound in the layout update the views while this screen is active.
        binding.setLifecycleOwner(this);
        // initData runs before initView, so views can be filled from data that is already loaded.
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    /**
     * Colours the status bar with a colour resource; darkText switches to dark icons for light colours.
     */
    public void initStatusBar(int colorRes, boolean darkText) {
        // colorRes is a colour resource id, not a colour value. An unknown id throws.
        getWindow().setStatusBarColor(getColor(colorRes));
        StatusBarUtils.setLightStatusBar(this, darkText);
    }
}
