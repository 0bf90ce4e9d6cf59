/*
 * Gives callers a typed binding for R.layout.activity_hp_da_ka_list. The inflate overloads build a
 * new view tree and the bind overloads wrap an existing one. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass the layout
 * id to ViewDataBinding. ActivityHpDaKaListBindingImpl does the wiring.
 */
package com.example.module_hp_da_ka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_da_ka.R;

/**
 * Holds the id-bearing views of activity_hp_da_ka_list.
 */
public abstract class ActivityHpDaKaListBinding extends ViewDataBinding {
  /**
   * Protected so only the generated subclass can build it; the subclass gives 0 as its
   * observed-field count.
   */
  protected ActivityHpDaKaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the returned
   * view.
   */
  @NonNull
  public static ActivityHpDaKaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpDaKaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHpDaKaListBinding>inflateInternal(inflater, R.layout.activity_hp_da_ka_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, because the overload it calls passes null and false.
   */
  @NonNull
  public static ActivityHpDaKaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpDaKaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHpDaKaListBinding>inflateInternal(inflater, R.layout.activity_hp_da_ka_list, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout rather than inflating a new one.
   */
  public static ActivityHpDaKaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpDaKaListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHpDaKaListBinding)bind(component, view, R.layout.activity_hp_da_ka_list);
  }
}
