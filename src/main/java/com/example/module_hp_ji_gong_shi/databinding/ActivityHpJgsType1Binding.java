/*
 * Gives typed, final references to the views of activity_hp_jgs_type1, along with static entry
 * points for obtaining them. inflate creates the view tree and its binding, while bind attaches a
 * binding to a root that is already inflated. Each path ends in ViewDataBinding, which reaches
 * DataBinderMapperImpl.getDataBinder to build ActivityHpJgsType1BindingImpl, the concrete subclass
 * that fills these fields.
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
 * Holds the id-bearing views of activity_hp_jgs_type1.
 */
public abstract class ActivityHpJgsType1Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final EditText hpJgsTypeName;

  @NonNull
  public final EditText hpJgsTypeNum1;

  @NonNull
  public final EditText hpJgsTypeNum2;

  @NonNull
  public final EditText hpJgsTypeNum3;

  @NonNull
  public final EditText hpJgsTypeShiWage;

  /**
   * The three val fields are TextViews, unlike the num fields beside them, which are EditTexts.
   */
  @NonNull
  public final TextView hpJgsTypeVal1;

  @NonNull
  public final TextView hpJgsTypeVal2;

  @NonNull
  public final TextView hpJgsTypeVal3;

  @NonNull
  public final EditText hpJgsTypeYueWage;

  @NonNull
  public final ImageView returnTb;

  @NonNull
  public final TextView zhangBenDel;

  @NonNull
  public final TextView zhangBenSave;

  /**
   * The subclass passes in the views it found by id, in this parameter order. _localFieldCount is
   * the number of observed fields, which that subclass sets to 0.
   */
  protected ActivityHpJgsType1Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, EditText hpJgsTypeName, EditText hpJgsTypeNum1, EditText hpJgsTypeNum2, EditText hpJgsTypeNum3, EditText hpJgsTypeShiWage, TextView hpJgsTypeVal1, TextView hpJgsTypeVal2, TextView hpJgsTypeVal3, EditText hpJgsTypeYueWage, ImageView returnTb, TextView zhangBenDel, TextView zhangBenSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.hpJgsTypeName = hpJgsTypeName;
    this.hpJgsTypeNum1 = hpJgsTypeNum1;
    this.hpJgsTypeNum2 = hpJgsTypeNum2;
    this.hpJgsTypeNum3 = hpJgsTypeNum3;
    this.hpJgsTypeShiWage = hpJgsTypeShiWage;
    this.hpJgsTypeVal1 = hpJgsTypeVal1;
    this.hpJgsTypeVal2 = hpJgsTypeVal2;
    this.hpJgsTypeVal3 = hpJgsTypeVal3;
    this.hpJgsTypeYueWage = hpJgsTypeYueWage;
    this.returnTb = returnTb;
    this.zhangBenDel = zhangBenDel;
    this.zhangBenSave = zhangBenSave;
  }

  @NonNull
  public static ActivityHpJgsType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJgsType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHpJgsType1Binding>inflateInternal(inflater, R.layout.activity_hp_jgs_type1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHpJgsType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJgsType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so no parent layout params apply and the
    // view comes back unattached.
    return ViewDataBinding.<ActivityHpJgsType1Binding>inflateInternal(inflater, R.layout.activity_hp_jgs_type1, null, false, component);
  }

  public static ActivityHpJgsType1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpJgsType1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, getDataBinder returns an
    // ActivityHpJgsType1BindingImpl, or throws when the root tag is not
    // "layout/activity_hp_jgs_type1_0".
    return (ActivityHpJgsType1Binding)bind(component, view, R.layout.activity_hp_jgs_type1);
  }
}
