/*
 * Holds typed references to the views of a layout that has a back image, a pay button, two payment
 * check boxes with their row containers, a menu RecyclerView, a ScrollView and two text views. The
 * constructor passes the root and the local field count to ViewDataBinding and stores each view it
 * receives. The subclass supplies the views from its slot array in the parameter order shown.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the membership screen: the menu list, the two payment choices and the pay button.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  /**
   * The two check boxes are separate views, and nothing in this class makes checking one clear the
   * other.
   */
  @NonNull
  public final CheckBox cbAliPay;

  @NonNull
  public final CheckBox cbWxPay;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvVipAgreement;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, AppCompatButton btnPay, CheckBox cbAliPay, CheckBox cbWxPay,
      LinearLayout llAliPay, LinearLayout llWxPay, RecyclerView rvMenu, ScrollView scrollView,
      TextView tvNoData, TextView tvVipAgreement) {
    // The subclass passes 0 here because this layout includes no other binding to observe.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set once, so callers hold these exact views for the life of the
    // binding.
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.cbAliPay = cbAliPay;
    this.cbWxPay = cbWxPay;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.rvMenu = rvMenu;
    this.scrollView = scrollView;
    this.tvNoData = tvNoData;
    this.tvVipAgreement = tvVipAgreement;
  }
}
