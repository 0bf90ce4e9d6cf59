/*
 * Gives callers a typed binding for R.layout.activity_dakatimer_layout. The inflate overloads
 * create a new view tree, while the bind overloads wrap an existing one. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which pass the layout id to ViewDataBinding. ActivityDakatimerLayoutBindingImpl wires the views.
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
 * Holds the id-bearing views of activity_dakatimer_layout.
 */
public abstract class ActivityDakatimerLayoutBinding extends ViewDataBinding {
  /**
   * Protected so only the generated subclass can construct it; that subclass passes 0 for the
   * observed-field count.
   */
  protected ActivityDakatimerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the caller adds the
   * returned view.
   */
  @NonNull
  public static ActivityDakatimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDakatimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDakatimerLayoutBinding>inflateInternal(inflater, R.layout.activity_dakatimer_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, since the overload it forwards to passes null and false.
   */
  @NonNull
  public static ActivityDakatimerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDakatimerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDakatimerLayoutBinding>inflateInternal(inflater, R.layout.activity_dakatimer_layout, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, instead of inflating a new one.
   */
  public static ActivityDakatimerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDakatimerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDakatimerLayoutBinding)bind(component, view, R.layout.activity_dakatimer_layout);
  }
}
