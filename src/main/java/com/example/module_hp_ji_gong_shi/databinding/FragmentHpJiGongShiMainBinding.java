/*
 * Declares typed view references for the fragment_hp_ji_gong_shi_main layout and the static entry
 * points that create or attach a binding for it. Each inflate and bind overload without a
 * component argument looks up DataBindingUtil's default component and forwards to its deprecated
 * counterpart, which hands the layout id to ViewDataBinding. The constructor only stores the 21
 * views it receives; FragmentHpJiGongShiMainBindingImpl finds them in the view tree and passes
 * them in order. The fields are final, so each points at the same view for the life of the
 * binding.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_ji_gong_shi.R;

public abstract class FragmentHpJiGongShiMainBinding extends ViewDataBinding {

    @NonNull
    public final com.haibin.calendarview.CalendarLayout calendarLayout;
    @NonNull
    public final com.haibin.calendarview.CalendarView calendarView;
    @NonNull
    public final android.widget.TextView hpJgsMainListNum;
    @NonNull
    public final android.widget.TextView hpJgsMainListRq;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hpJgsMainListRv;
    @NonNull
    public final android.widget.TextView hpJgsMainNum1;
    @NonNull
    public final android.widget.TextView hpJgsMainNum2;
    @NonNull
    public final android.widget.TextView hpJgsMainNum3;
    @NonNull
    public final android.widget.ImageView hpJgsMainSetting;
    @NonNull
    public final android.widget.TextView hpJgsMainText1;
    @NonNull
    public final android.widget.TextView hpJgsMainText2;
    @NonNull
    public final android.widget.TextView hpJgsMainText3;
    @NonNull
    public final android.widget.TextView hpJgsMainZbName;
    @NonNull
    public final android.widget.TextView hpJgsMainZbName2;
    @NonNull
    public final android.widget.ImageView hpJgsMainZdAdd;
    @NonNull
    public final android.widget.TextView hpJgsRlTitle;
    @NonNull
    public final android.widget.TextView hpJgsRlTitle1;
    @NonNull
    public final android.widget.ImageView hpJgsZbSelectBt;
    @NonNull
    public final android.widget.LinearLayout recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlJigong;
    @NonNull
    public final android.widget.TextView tvHome1;
    /**
     * Parameters must arrive in exactly this order, because FragmentHpJiGongShiMainBindingImpl
     * maps its slot array onto them; adding, removing or reordering a view means changing both
     * places. _localFieldCount is forwarded to ViewDataBinding as the number of observable fields
     * it tracks, and the subclass passes 0.
     */
    protected FragmentHpJiGongShiMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.haibin.calendarview.CalendarLayout calendarLayout
        , com.haibin.calendarview.CalendarView calendarView
        , android.widget.TextView hpJgsMainListNum
        , android.widget.TextView hpJgsMainListRq
        , androidx.recyclerview.widget.RecyclerView hpJgsMainListRv
        , android.widget.TextView hpJgsMainNum1
        , android.widget.TextView hpJgsMainNum2
        , android.widget.TextView hpJgsMainNum3
        , android.widget.ImageView hpJgsMainSetting
        , android.widget.TextView hpJgsMainText1
        , android.widget.TextView hpJgsMainText2
        , android.widget.TextView hpJgsMainText3
        , android.widget.TextView hpJgsMainZbName
        , android.widget.TextView hpJgsMainZbName2
        , android.widget.ImageView hpJgsMainZdAdd
        , android.widget.TextView hpJgsRlTitle
        , android.widget.TextView hpJgsRlTitle1
        , android.widget.ImageView hpJgsZbSelectBt
        , android.widget.LinearLayout recyclerView
        , android.widget.RelativeLayout rlJigong
        , android.widget.TextView tvHome1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.hpJgsMainListNum = hpJgsMainListNum;
        this.hpJgsMainListRq = hpJgsMainListRq;
        this.hpJgsMainListRv = hpJgsMainListRv;
        this.hpJgsMainNum1 = hpJgsMainNum1;
        this.hpJgsMainNum2 = hpJgsMainNum2;
        this.hpJgsMainNum3 = hpJgsMainNum3;
        this.hpJgsMainSetting = hpJgsMainSetting;
        this.hpJgsMainText1 = hpJgsMainText1;
        this.hpJgsMainText2 = hpJgsMainText2;
        this.hpJgsMainText3 = hpJgsMainText3;
        this.hpJgsMainZbName = hpJgsMainZbName;
        this.hpJgsMainZbName2 = hpJgsMainZbName2;
        this.hpJgsMainZdAdd = hpJgsMainZdAdd;
        this.hpJgsRlTitle = hpJgsRlTitle;
        this.hpJgsRlTitle1 = hpJgsRlTitle1;
        this.hpJgsZbSelectBt = hpJgsZbSelectBt;
        this.recyclerView = recyclerView;
        this.rlJigong = rlJigong;
        this.tvHome1 = tvHome1;
    }
    @NonNull
    public static FragmentHpJiGongShiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a DataBindingComponent set globally through
        // DataBindingUtil is applied.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHpJiGongShiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // ViewDataBinding uses the layout id to pick the binding, and the result is cast to this
        // type.
        return ViewDataBinding.<FragmentHpJiGongShiMainBinding>inflateInternal(inflater, R.layout.fragment_hp_ji_gong_shi_main, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHpJiGongShiMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a container and is
        // not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHpJiGongShiMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHpJiGongShiMainBinding>inflateInternal(inflater, R.layout.fragment_hp_ji_gong_shi_main, null, false, component);
    }
    public static FragmentHpJiGongShiMainBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_hp_ji_gong_shi_main rather than inflating a
        // new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHpJiGongShiMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the view is matched against this layout, and the returned
        // binding is cast to this type.
        return (FragmentHpJiGongShiMainBinding)bind(component, view, R.layout.fragment_hp_ji_gong_shi_main);
    }
}
