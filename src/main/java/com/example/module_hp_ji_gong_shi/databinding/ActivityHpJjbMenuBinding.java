/*
 * Holds typed references to the eight views of the activity_hp_jjb_menu layout: a banner
 * container, a return control, five RelativeLayout rows and a TextView. Every inflate and bind
 * entry point reduces to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id, and those calls produce the concrete subclass. The protected constructor only keeps the
 * views passed in. Entry points that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_ji_gong_shi.R;

public abstract class ActivityHpJjbMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout returnTb;

  @NonNull
  public final RelativeLayout rlHetonggong;

  @NonNull
  public final RelativeLayout rlJijiangong;

  @NonNull
  public final RelativeLayout rlRijiegong;

  @NonNull
  public final RelativeLayout rlXiaoshigong;

  @NonNull
  public final RelativeLayout rlZonghegong;

  @NonNull
  public final TextView zhangBenQd;

  protected ActivityHpJjbMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, LinearLayout returnTb, RelativeLayout rlHetonggong,
      RelativeLayout rlJijiangong, RelativeLayout rlRijiegong, RelativeLayout rlXiaoshigong,
      RelativeLayout rlZonghegong, TextView zhangBenQd) {
    // The observable field count goes to ViewDataBinding, and the views are then stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.returnTb = returnTb;
    this.rlHetonggong = rlHetonggong;
    this.rlJijiangong = rlJijiangong;
    this.rlRijiegong = rlRijiegong;
    this.rlXiaoshigong = rlXiaoshigong;
    this.rlZonghegong = rlZonghegong;
    this.zhangBenQd = zhangBenQd;
  }

  @NonNull
  public static ActivityHpJjbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJjbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_hp_jjb_menu into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityHpJjbMenuBinding>inflateInternal(inflater, R.layout.activity_hp_jjb_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHpJjbMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHpJjbMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return ViewDataBinding.<ActivityHpJjbMenuBinding>inflateInternal(inflater, R.layout.activity_hp_jjb_menu, null, false, component);
  }

  public static ActivityHpJjbMenuBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpJjbMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is created for the view, and the result is narrowed to
    // this type.
    return (ActivityHpJjbMenuBinding)bind(component, view, R.layout.activity_hp_jjb_menu);
  }
}
