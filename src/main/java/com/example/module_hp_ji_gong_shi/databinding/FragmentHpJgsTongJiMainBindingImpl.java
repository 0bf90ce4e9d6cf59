/*
 * Ties the views of a layout whose root is a ScrollView to the fields of
 * FragmentHpJgsTongJiMainBinding, with no layout variables or observable fields to bind. The
 * static table gives each view with an id a slot, mapBindings fills a 24-slot array from the
 * inflated tree, and the private constructor casts those slots into the parent constructor. A
 * single long, mDirtyFlags, guarded by the instance lock, links invalidateAll, hasPendingBindings
 * and executeBindings: it is set to mark work and cleared once bindings run.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_ji_gong_shi.R;

public class FragmentHpJgsTongJiMainBindingImpl extends FragmentHpJgsTongJiMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 of the array holds the root ScrollView; 23 ids fill
        // slots 1 through 23, which is why mapBindings is asked for 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendarLayout, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.hp_jgs_main_list_rq, 4);
        sViewsWithIds.put(R.id.hp_jgs_main_list_num, 5);
        sViewsWithIds.put(R.id.tv_two1, 6);
        sViewsWithIds.put(R.id.tv_typename, 7);
        sViewsWithIds.put(R.id.rl_two1, 8);
        sViewsWithIds.put(R.id.tv_twonian, 9);
        sViewsWithIds.put(R.id.hp_jgs_main_num2, 10);
        sViewsWithIds.put(R.id.xinghao, 11);
        sViewsWithIds.put(R.id.iv_yincang, 12);
        sViewsWithIds.put(R.id.rl_two2, 13);
        sViewsWithIds.put(R.id.ll_two3, 14);
        sViewsWithIds.put(R.id.iv_jgsshangyue, 15);
        sViewsWithIds.put(R.id.hp_jgs_rl_title, 16);
        sViewsWithIds.put(R.id.iv_jgsxiayue, 17);
        sViewsWithIds.put(R.id.rl_two3, 18);
        sViewsWithIds.put(R.id.ll_two6, 19);
        sViewsWithIds.put(R.id.iv_twonodatas, 20);
        sViewsWithIds.put(R.id.lineChart, 21);
        sViewsWithIds.put(R.id.tv_two4, 22);
        sViewsWithIds.put(R.id.hp_jgs_main_list_rv, 23);
    }
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentHpJgsTongJiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentHpJgsTongJiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order:
        // hp_jgs_main_list_rv sits in slot 23 but is the fifth view passed, cast to RecyclerView.
        // A local field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarLayout) bindings[1]
            , (com.haibin.calendarview.CalendarView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (com.example.module_hp_ji_gong_shi.util.LineChartView) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag the root carried, then setRootTag records this binding on root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the flags; hasPendingBindings then returns
            // false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
