/*
 * Holds typed references to the ten views of the activity_hp_jjb_ji_zhang_list layout, so callers
 * reach them without looking up ids. Every static inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id, and that call
 * builds the concrete subclass. The protected constructor only stores the views the subclass hands
 * in. Overloads that take no component argument fill it from
 * DataBindingUtil.getDefaultComponent().
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hp_ji_gong_shi.R;

public abstract class ActivityHpJjbJiZhangListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final RecyclerView hpJgsMainListRv;

  @NonNull
  public final TextView hpJgsMainZbName2;

  @NonNull
  public final LinearLayout hpJgsMainZbName2Ll;

  @NonNull
  public final TextView hpJgsMainZdAdd;

  @NonNull
  public final TextView hpJgsTongJiTab1;

  @NonNull
  public final TextView hpJgsTongJiTab2;

  @NonNull
  public final TextView hpJgsTongJiTab3;

  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final ImageView returnTb;

  /**
   * Stores each view exactly as the concrete subclass found it. The local field count goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected ActivityHpJjbJiZhangListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, RecyclerView hpJgsMainListRv, TextView hpJgsMainZbName2,
      LinearLayout hpJgsMainZbName2Ll, TextView hpJgsMainZdAdd, TextView hpJgsTongJiTab1,
      TextView hpJgsTongJiTab2, TextView hpJgsTongJiTab3, LinearLayout recyclerView,
      ImageView returnTb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.hpJgsMainListRv = hpJgsMainListRv;
    this.hpJgsMainZbName2 = hpJgsMainZbName2;
    this.hpJgsMainZbName2Ll = hpJgsMainZbName2Ll;
    this.hpJgsMainZdAdd = hpJgsMainZdAdd;
    this.hpJgsTongJiTab1 = hpJgsTongJiTab1;
    this.hpJgsTongJiTab2 = hpJgsTongJiTab2;
    this.hpJgsTongJiTab3 = hpJgsTongJiTab3;
    this.recyclerView = recyclerView;
    this.returnTb = returnTb;
  }

  @NonNull
  public static ActivityHpJjbJiZhangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload, so both
    // overloads inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJjbJiZhangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and attaches it only when attachToRoot is true. The layout id
    // chooses which binding class comes back.
    return ViewDataBinding.<ActivityHpJjbJiZhangListBinding>inflateInternal(inflater, R.layout.activity_hp_jjb_ji_zhang_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHpJjbJiZhangListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJjbJiZhangListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root has no parent yet. The caller must
    // add it to the view tree, for example through setContentView.
    return ViewDataBinding.<ActivityHpJjbJiZhangListBinding>inflateInternal(inflater, R.layout.activity_hp_jjb_ji_zhang_list, null, false, component);
  }

  public static ActivityHpJjbJiZhangListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpJjbJiZhangListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets or creates the binding for a view already inflated from this layout, then narrows the
    // result to this type.
    return (ActivityHpJjbJiZhangListBinding)bind(component, view, R.layout.activity_hp_jjb_ji_zhang_list);
  }
}
