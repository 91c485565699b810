/*
 * Sets up a storage-permission prompt with a fixed title and an HTML-formatted body from the
 * permission_tip string resource. Agree is forwarded to the listener; refuse asks the listener to
 * close and shows a short toast.
 */
package com.velnovex.geshi.popup;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

public class PermissionTipPopup implements CommonPopupWindow.ViewInterface {

    public OnPermissionTipLister onPermissionTipLister;

    public PermissionTipPopup(OnPermissionTipLister onPermissionTipLister) {
        this.onPermissionTipLister = onPermissionTipLister;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        TextView tvRefuse = view.findViewById(R.id.tv_refuse);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvTitle.setText("文件读写权限提示");
        // Html.fromHtml turns the resource's markup into styled text, so tags in the string render
        // rather than showing as literal text.
        tvInfo.setText(Html.fromHtml(BaseUtils.getContext().getString(R.string.permission_tip)));

        tvAgree.setOnClickListener(v -> {
            if (onPermissionTipLister != null) {
                onPermissionTipLister.onClickAgree();
            }
        });

        tvRefuse.setOnClickListener(v -> {
            if (onPermissionTipLister != null) {
                onPermissionTipLister.onClosePopup();
            }
            // The toast sits outside the null check, so it shows on refuse even when no listener
            // is set.
            ToastUtils.showShort("未获取权限该功能将无法正常使用");
        });
    }

    public interface OnPermissionTipLister {
        void onClosePopup();

        void onClickAgree();
    }
}
