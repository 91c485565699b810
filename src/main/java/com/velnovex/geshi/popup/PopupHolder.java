/*
 * Two factories that build a CommonPopupWindow around a layout and one of the ViewInterface popup
 * classes in this package. Both use full width, content height, a 0.5 background level and outside
 * touch enabled, and they differ only in animation style.
 */
package com.velnovex.geshi.popup;

import android.app.Activity;
import android.view.ViewGroup;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.CommonPopupWindow;

public class PopupHolder {

    /**
     * 基础弹窗
     */
    public static CommonPopupWindow basePopupWindow(Activity activity, int layoutView, CommonPopupWindow.ViewInterface viewInterface) {
        return new CommonPopupWindow.Builder(activity)
                .setView(layoutView)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * 底部弹窗
     */
    public static CommonPopupWindow bottomPopupWindow(Activity activity, int layoutView, CommonPopupWindow.ViewInterface viewInterface) {
        // Same setup as basePopupWindow except that it uses the BottomInAndOutStyle animation.
        return new CommonPopupWindow.Builder(activity)
                .setView(layoutView)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.BottomInAndOutStyle)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }
}
