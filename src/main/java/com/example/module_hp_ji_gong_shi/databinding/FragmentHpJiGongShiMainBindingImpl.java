/*
 * Concrete binding for FragmentHpJiGongShiMainBinding: it finds the layout's views once, hands
 * them to the parent, and then runs a dirty-flag cycle that never writes to any view. The static
 * table assigns slot numbers, mapBindings walks the inflated tree into a 22-slot array, and the
 * private constructor casts those slots into the parent's 21 view parameters. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.module_hp_ji_gong_shi.R;

/**
 * Binds a layout that declares no variables. The root is a RelativeLayout, and 21 views are
 * resolved by id.
 */
public class FragmentHpJiGongShiMainBindingImpl extends FragmentHpJiGongShiMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 21, and slot 0 is kept for the RelativeLayout root, which gives
        // the 22 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_home1, 1);
        sViewsWithIds.put(R.id.calendarLayout, 2);
        sViewsWithIds.put(R.id.calendarView, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.hp_jgs_rl_title, 5);
        sViewsWithIds.put(R.id.hp_jgs_rl_title1, 6);
        sViewsWithIds.put(R.id.rl_jigong, 7);
        sViewsWithIds.put(R.id.hp_jgs_main_zb_name, 8);
        sViewsWithIds.put(R.id.hp_jgs_main_text1, 9);
        sViewsWithIds.put(R.id.hp_jgs_main_num1, 10);
        sViewsWithIds.put(R.id.hp_jgs_main_text2, 11);
        sViewsWithIds.put(R.id.hp_jgs_main_num2, 12);
        sViewsWithIds.put(R.id.hp_jgs_main_text3, 13);
        sViewsWithIds.put(R.id.hp_jgs_main_num3, 14);
        sViewsWithIds.put(R.id.hp_jgs_zb_select_bt, 15);
        sViewsWithIds.put(R.id.hp_jgs_main_setting, 16);
        sViewsWithIds.put(R.id.hp_jgs_main_zb_name2, 17);
        sViewsWithIds.put(R.id.hp_jgs_main_zd_add, 18);
        sViewsWithIds.put(R.id.hp_jgs_main_list_rq, 19);
        sViewsWithIds.put(R.id.hp_jgs_main_list_num, 20);
        sViewsWithIds.put(R.id.hp_jgs_main_list_rv, 21);
    }
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;

    public FragmentHpJiGongShiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentHpJiGongShiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: tv_home1 is slot 1 yet the last argument, and
        // calendarLayout is slot 2 but the first. A wrong slot here gives a ClassCastException or
        // the wrong view in a field.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarLayout) bindings[2]
            , (com.haibin.calendarview.CalendarView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried, then records this binding on root through setRootTag.
        this.rootRelativeLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so one pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any variable id and keeps nothing, as there are no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; hasPendingBindings then returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
