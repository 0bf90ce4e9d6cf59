/*
 * Gives typed, final access to the eight id-bearing views of activity_hp_jgs_type4, four of them
 * EditText inputs, and offers static factories that inflate the layout or wrap an inflated view.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * id. The subclass supplies the views through the protected constructor.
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
 * Holds the id-bearing views of activity_hp_jgs_type4.
 */
public abstract class ActivityHpJgsType4Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final EditText hpJgsTypeName;

  @NonNull
  public final EditText hpJgsTypeShiChang;

  @NonNull
  public final EditText hpJgsTypeShiWage;

  @NonNull
  public final EditText hpJgsTypeYueWage;

  @NonNull
  public final ImageView returnTb;

  @NonNull
  public final TextView zhangBenDel;

  @NonNull
  public final TextView zhangBenSave;

  /**
   * Runs only when a subclass is constructed. The views must come in this alphabetical field
   * order, and the four EditText parameters are especially easy to swap without any compile error,
   * for example hpJgsTypeShiWage and hpJgsTypeYueWage. _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivityHpJgsType4Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, EditText hpJgsTypeName, EditText hpJgsTypeShiChang, EditText hpJgsTypeShiWage, EditText hpJgsTypeYueWage, ImageView returnTb, TextView zhangBenDel, TextView zhangBenSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.hpJgsTypeName = hpJgsTypeName;
    this.hpJgsTypeShiChang = hpJgsTypeShiChang;
    this.hpJgsTypeShiWage = hpJgsTypeShiWage;
    this.hpJgsTypeYueWage = hpJgsTypeYueWage;
    this.returnTb = returnTb;
    this.zhangBenDel = zhangBenDel;
    this.zhangBenSave = zhangBenSave;
  }

  /**
   * Uses the default component. With attachToRoot false, root only provides layout parameters and
   * the new view is not added to it.
   */
  @NonNull
  public static ActivityHpJgsType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJgsType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated component overloads share this call with the same layout id.
    return ViewDataBinding.<ActivityHpJgsType4Binding>inflateInternal(inflater, R.layout.activity_hp_jgs_type4, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivityHpJgsType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJgsType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHpJgsType4Binding>inflateInternal(inflater, R.layout.activity_hp_jgs_type4, null, false, component);
  }

  /**
   * Wraps an existing tree of this layout with the default component instead of inflating a new
   * one.
   */
  public static ActivityHpJgsType4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpJgsType4Binding bind(@NonNull View view, @Nullable Object component) {
    // The general ViewDataBinding returned by the base class is cast to this layout's type.
    return (ActivityHpJgsType4Binding)bind(component, view, R.layout.activity_hp_jgs_type4);
  }
}
