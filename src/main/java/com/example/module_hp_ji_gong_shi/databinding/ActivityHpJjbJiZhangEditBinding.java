/*
 * Gives typed, final access to the nine id-bearing views of activity_hp_jjb_ji_zhang_edit: three
 * text labels, two EditText inputs, a back image and two action texts, plus the banner container.
 * Static factories inflate the layout or wrap an inflated view, and every one ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The concrete
 * subclass supplies the views through the protected constructor.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_ji_gong_shi.R;

/**
 * Holds the id-bearing views of activity_hp_jjb_ji_zhang_edit.
 */
public abstract class ActivityHpJjbJiZhangEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView hpJgsJiZhangEditTv1;

  @NonNull
  public final TextView hpJgsJiZhangEditTv2;

  @NonNull
  public final TextView hpJgsJiZhangEditTv3;

  @NonNull
  public final EditText hpJgsTypeNum1;

  @NonNull
  public final EditText hpJgsTypeVal1;

  @NonNull
  public final ImageView returnTb;

  @NonNull
  public final TextView zhangBenDel;

  @NonNull
  public final TextView zhangBenSave;

  /**
   * Runs only when a subclass is constructed. The views must come in this alphabetical field
   * order. The three labels are all TextView and the two inputs are both EditText, so a swap
   * inside either group compiles but binds the wrong view. _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivityHpJjbJiZhangEditBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, TextView hpJgsJiZhangEditTv1, TextView hpJgsJiZhangEditTv2, TextView hpJgsJiZhangEditTv3, EditText hpJgsTypeNum1, EditText hpJgsTypeVal1, ImageView returnTb, TextView zhangBenDel, TextView zhangBenSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.hpJgsJiZhangEditTv1 = hpJgsJiZhangEditTv1;
    this.hpJgsJiZhangEditTv2 = hpJgsJiZhangEditTv2;
    this.hpJgsJiZhangEditTv3 = hpJgsJiZhangEditTv3;
    this.hpJgsTypeNum1 = hpJgsTypeNum1;
    this.hpJgsTypeVal1 = hpJgsTypeVal1;
    this.returnTb = returnTb;
    this.zhangBenDel = zhangBenDel;
    this.zhangBenSave = zhangBenSave;
  }

  /**
   * Uses the default component. With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityHpJjbJiZhangEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJjbJiZhangEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated component overloads share this call and layout id.
    return ViewDataBinding.<ActivityHpJjbJiZhangEditBinding>inflateInternal(inflater, R.layout.activity_hp_jjb_ji_zhang_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply.
   */
  @NonNull
  public static ActivityHpJjbJiZhangEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJjbJiZhangEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHpJjbJiZhangEditBinding>inflateInternal(inflater, R.layout.activity_hp_jjb_ji_zhang_edit, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout using the default component.
   */
  public static ActivityHpJjbJiZhangEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpJjbJiZhangEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding returned by the base class is cast to this layout's type.
    return (ActivityHpJjbJiZhangEditBinding)bind(component, view, R.layout.activity_hp_jjb_ji_zhang_edit);
  }
}
