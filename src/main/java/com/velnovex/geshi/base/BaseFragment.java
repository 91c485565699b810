/*
 * Common base for fragments: when the view is created it inflates the layout of getLayoutId
 * through data binding, ties the binding to the view's lifecycle, and then calls initData before
 * initView, so subclasses can use binding and mActivity in both.
 */
package com.velnovex.geshi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of every fragment: inflates the layout of getLayoutId through data binding, then runs initData and initView in
 * that order.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    public T binding;
    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach, which comes before onCreateView, so it is ready for initData and
        // initView.
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // The view's lifecycle owner is used, not the fragment's, so bound observers stop when the
        // view is destroyed even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
        initView();
        return binding.getRoot();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();
}
