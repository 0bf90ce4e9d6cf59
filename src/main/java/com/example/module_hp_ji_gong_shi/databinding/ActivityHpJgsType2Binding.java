/*
 * Gives typed, final references to the views of activity_hp_jgs_type2, including the RecyclerView
 * hpJgsType2Rv and the ImageView hpJgsType2Add. It offers the same inflate and bind entry points
 * as the type1 binding. Each entry point ends in ViewDataBinding, which goes through
 * DataBinderMapperImpl.getDataBinder to build ActivityHpJgsType2BindingImpl.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hp_ji_gong_shi.R;

/**
 * Holds the id-bearing views of activity_hp_jgs_type2.
 */
public abstract class ActivityHpJgsType2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView hpJgsType2Add;

  @NonNull
  public final RecyclerView hpJgsType2Rv;

  @NonNull
  public final EditText hpJgsTypeName;

  @NonNull
  public final ImageView returnTb;

  @NonNull
  public final TextView zhangBenDel;

  @NonNull
  public final TextView zhangBenSave;

  /**
   * The subclass supplies the views in this parameter order. _localFieldCount is 0 there because
   * nothing is observed.
   */
  protected ActivityHpJgsType2Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, ImageView hpJgsType2Add, RecyclerView hpJgsType2Rv, EditText hpJgsTypeName, ImageView returnTb, TextView zhangBenDel, TextView zhangBenSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.hpJgsType2Add = hpJgsType2Add;
    this.hpJgsType2Rv = hpJgsType2Rv;
    this.hpJgsTypeName = hpJgsTypeName;
    this.returnTb = returnTb;
    this.zhangBenDel = zhangBenDel;
    this.zhangBenSave = zhangBenSave;
  }

  @NonNull
  public static ActivityHpJgsType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, then uses the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJgsType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHpJgsType2Binding>inflateInternal(inflater, R.layout.activity_hp_jgs_type2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHpJgsType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJgsType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the view comes back unattached.
    return ViewDataBinding.<ActivityHpJgsType2Binding>inflateInternal(inflater, R.layout.activity_hp_jgs_type2, null, false, component);
  }

  public static ActivityHpJgsType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpJgsType2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on getDataBinder returning ActivityHpJgsType2BindingImpl for
    // R.layout.activity_hp_jgs_type2. A root tagged otherwise throws IllegalArgumentException
    // there.
    return (ActivityHpJgsType2Binding)bind(component, view, R.layout.activity_hp_jgs_type2);
  }
}
