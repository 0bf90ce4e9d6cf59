/*
 * Concrete binding for activity_hp_jjb_ji_zhang_edit. A static table gives nine views their slots,
 * mapBindings fills the array, and the private constructor passes the slots to the parent's
 * fields. The only state is mDirtyFlags, guarded by this: invalidateAll sets it and requests a
 * pass, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.module_hp_ji_gong_shi.R;

/**
 * The layout has no variables or expressions, so rebinding only resets the dirty flag.
 */
public class ActivityHpJjbJiZhangEditBindingImpl extends ActivityHpJjbJiZhangEditBinding  {

    /**
     * Null because no other binding layout is included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of registration here, not the field names. hp_jgs_type_val1 takes
        // slot 4, before label tv3 at slot 5 and hp_jgs_type_num1 at slot 6. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_tb, 1);
        sViewsWithIds.put(R.id.hp_jgs_ji_zhang_edit_tv1, 2);
        sViewsWithIds.put(R.id.hp_jgs_ji_zhang_edit_tv2, 3);
        sViewsWithIds.put(R.id.hp_jgs_type_val1, 4);
        sViewsWithIds.put(R.id.hp_jgs_ji_zhang_edit_tv3, 5);
        sViewsWithIds.put(R.id.hp_jgs_type_num1, 6);
        sViewsWithIds.put(R.id.zhang_ben_del, 7);
        sViewsWithIds.put(R.id.zhang_ben_save, 8);
        sViewsWithIds.put(R.id.bannerContainer, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHpJjbJiZhangEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten entries are nine id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHpJjbJiZhangEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example, hpJgsTypeNum1 is
        // bindings[6] and comes fifth, and hpJgsTypeVal1 is bindings[4] and comes sixth.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and means a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so a pass reads as pending until executeBindings
            // first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and any id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags only, because there are no bound expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
