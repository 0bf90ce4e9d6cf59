/*
 * Gives callers a typed binding for R.layout.fragment_yqpunchtheclock. The inflate overloads
 * create a new view tree, while the bind overloads wrap an existing one. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which pass this layout id to ViewDataBinding. FragmentYqpunchtheclockBindingImpl wires the
 * views.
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
 * Holds the id-bearing views of fragment_yqpunchtheclock.
 */
public abstract class FragmentYqpunchtheclockBinding extends ViewDataBinding {
  /**
   * Protected so only the generated subclass can construct it; the subclass reports 0 observed
   * fields through this count.
   */
  protected FragmentYqpunchtheclockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the caller adds the
   * returned view.
   */
  @NonNull
  public static FragmentYqpunchtheclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYqpunchtheclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYqpunchtheclockBinding>inflateInternal(inflater, R.layout.fragment_yqpunchtheclock, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, because the overload it calls passes null and false.
   */
  @NonNull
  public static FragmentYqpunchtheclockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYqpunchtheclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentYqpunchtheclockBinding>inflateInternal(inflater, R.layout.fragment_yqpunchtheclock, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, rather than inflating a new one.
   */
  public static FragmentYqpunchtheclockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYqpunchtheclockBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentYqpunchtheclockBinding)bind(component, view, R.layout.fragment_yqpunchtheclock);
  }
}
