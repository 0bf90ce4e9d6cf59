/*
 * Holds typed references to the twenty-three views of the fragment_hp_jgs_tong_ji_main layout.
 * These include a CalendarLayout with its CalendarView, a LineChartView from this module's util
 * package, a RecyclerView, and a set of text, image and layout views. Every inflate and bind entry
 * point passes that layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and
 * those calls create the concrete subclass. The protected constructor only stores what that
 * subclass supplies. Overloads with no component argument use
 * DataBindingUtil.getDefaultComponent(), so callers normally need only an inflater, or a view that
 * is already inflated.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_hp_ji_gong_shi.R;
import com.example.module_hp_ji_gong_shi.util.LineChartView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class FragmentHpJgsTongJiMainBinding extends ViewDataBinding {
  /**
   * Comes from the calendar library imported above, as does calendarView. Both are bound like any
   * other view and need no extra setup here.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView hpJgsMainListNum;

  @NonNull
  public final TextView hpJgsMainListRq;

  @NonNull
  public final RecyclerView hpJgsMainListRv;

  @NonNull
  public final TextView hpJgsMainNum2;

  @NonNull
  public final TextView hpJgsRlTitle;

  @NonNull
  public final ImageView ivJgsshangyue;

  @NonNull
  public final ImageView ivJgsxiayue;

  @NonNull
  public final ImageView ivTwonodatas;

  @NonNull
  public final ImageView ivYincang;

  /**
   * A custom view type from this module, exposed with the same typed access as the platform views.
   */
  @NonNull
  public final LineChartView lineChart;

  @NonNull
  public final LinearLayout llTwo3;

  @NonNull
  public final LinearLayout llTwo6;

  @NonNull
  public final LinearLayout recyclerView;

  @NonNull
  public final RelativeLayout rlTwo1;

  @NonNull
  public final RelativeLayout rlTwo2;

  @NonNull
  public final RelativeLayout rlTwo3;

  @NonNull
  public final LinearLayout tvTwo1;

  @NonNull
  public final LinearLayout tvTwo4;

  @NonNull
  public final TextView tvTwonian;

  @NonNull
  public final TextView tvTypename;

  @NonNull
  public final TextView xinghao;

  /**
   * Receives the views in the same order as the parameter list and assigns each to its field with
   * no checks. The local field count is handed to ViewDataBinding for tracking observable fields.
   */
  protected FragmentHpJgsTongJiMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarLayout calendarLayout, CalendarView calendarView,
      TextView hpJgsMainListNum, TextView hpJgsMainListRq, RecyclerView hpJgsMainListRv,
      TextView hpJgsMainNum2, TextView hpJgsRlTitle, ImageView ivJgsshangyue,
      ImageView ivJgsxiayue, ImageView ivTwonodatas, ImageView ivYincang, LineChartView lineChart,
      LinearLayout llTwo3, LinearLayout llTwo6, LinearLayout recyclerView, RelativeLayout rlTwo1,
      RelativeLayout rlTwo2, RelativeLayout rlTwo3, LinearLayout tvTwo1, LinearLayout tvTwo4,
      TextView tvTwonian, TextView tvTypename, TextView xinghao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.hpJgsMainListNum = hpJgsMainListNum;
    this.hpJgsMainListRq = hpJgsMainListRq;
    this.hpJgsMainListRv = hpJgsMainListRv;
    this.hpJgsMainNum2 = hpJgsMainNum2;
    this.hpJgsRlTitle = hpJgsRlTitle;
    this.ivJgsshangyue = ivJgsshangyue;
    this.ivJgsxiayue = ivJgsxiayue;
    this.ivTwonodatas = ivTwonodatas;
    this.ivYincang = ivYincang;
    this.lineChart = lineChart;
    this.llTwo3 = llTwo3;
    this.llTwo6 = llTwo6;
    this.recyclerView = recyclerView;
    this.rlTwo1 = rlTwo1;
    this.rlTwo2 = rlTwo2;
    this.rlTwo3 = rlTwo3;
    this.tvTwo1 = tvTwo1;
    this.tvTwo4 = tvTwo4;
    this.tvTwonian = tvTwonian;
    this.tvTypename = tvTypename;
    this.xinghao = xinghao;
  }

  @NonNull
  public static FragmentHpJgsTongJiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHpJgsTongJiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fragment layout into root and attaches it only if attachToRoot is true. In a
    // fragment's onCreateView, this is normally called with attachToRoot false so the fragment
    // manager can add the view.
    return ViewDataBinding.<FragmentHpJgsTongJiMainBinding>inflateInternal(inflater, R.layout.fragment_hp_jgs_tong_ji_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHpJgsTongJiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form routes through the component overload below, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHpJgsTongJiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params from a container are applied to the root.
    return ViewDataBinding.<FragmentHpJgsTongJiMainBinding>inflateInternal(inflater, R.layout.fragment_hp_jgs_tong_ji_main, null, false, component);
  }

  public static FragmentHpJgsTongJiMainBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHpJgsTongJiMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding created for the view, and the result is narrowed to this
    // abstract type.
    return (FragmentHpJgsTongJiMainBinding)bind(component, view, R.layout.fragment_hp_jgs_tong_ji_main);
  }
}
