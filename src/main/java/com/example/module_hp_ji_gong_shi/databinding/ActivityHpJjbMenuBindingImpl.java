/*
 * Concrete binding for the activity_hp_jjb_menu layout. It collects the root and eight id-tagged
 * views into an array in one pass, then casts each slot into the parent's constructor. No
 * variables or expressions exist, so invalidateAll only sets a pending flag, and executeBindings
 * clears it without writing to any view.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.module_hp_ji_gong_shi.R;

public class ActivityHpJjbMenuBindingImpl extends ActivityHpJjbMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 go to the views with ids and slot 0 goes to the root, which gives
        // mapBindings its size of 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_tb, 1);
        sViewsWithIds.put(R.id.zhang_ben_qd, 2);
        sViewsWithIds.put(R.id.bannerContainer, 3);
        sViewsWithIds.put(R.id.rl_hetonggong, 4);
        sViewsWithIds.put(R.id.rl_xiaoshigong, 5);
        sViewsWithIds.put(R.id.rl_rijiegong, 6);
        sViewsWithIds.put(R.id.rl_zonghegong, 7);
        sViewsWithIds.put(R.id.rl_jijiangong, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHpJjbMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Does the tree walk first, so the private constructor receives views that are already
        // resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHpJjbMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot numbers. For example,
        // rlJijiangong sits in slot 8 but is the fourth view argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties the root to this binding instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flags are written under the instance lock, so a thread reading
                // hasPendingBindings sees a consistent value.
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
        // Accepts any variable id and reports success, because no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
