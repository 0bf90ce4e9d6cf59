/*
 * Gives callers a typed binding for R.layout.actiivty_tishi_layout. The inflate overloads build a
 * new view tree and the bind overloads wrap an existing one. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which hand this layout
 * id to ViewDataBinding. ActiivtyTishiLayoutBindingImpl does the view wiring.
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
 * Holds the id-bearing views of actiivty_tishi_layout.
 */
public abstract class ActiivtyTishiLayoutBinding extends ViewDataBinding {
  /**
   * Protected so only the generated subclass constructs it; that subclass passes 0 as its count of
   * observed fields.
   */
  protected ActiivtyTishiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the returned
   * view itself.
   */
  @NonNull
  public static ActiivtyTishiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiivtyTishiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiivtyTishiLayoutBinding>inflateInternal(inflater, R.layout.actiivty_tishi_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, since the overload it forwards to passes null and false.
   */
  @NonNull
  public static ActiivtyTishiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiivtyTishiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActiivtyTishiLayoutBinding>inflateInternal(inflater, R.layout.actiivty_tishi_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static ActiivtyTishiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiivtyTishiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActiivtyTishiLayoutBinding)bind(component, view, R.layout.actiivty_tishi_layout);
  }
}
