/*
 * Concrete binding for activity_hp_jgs_type3. A static table gives each id-bearing view a slot,
 * mapBindings fills an array of views by slot, and the private constructor hands those slots to
 * the parent's fields. The only state is mDirtyFlags, guarded by this: invalidateAll sets it,
 * requestRebind schedules a pass, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.example.module_hp_ji_gong_shi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.module_hp_ji_gong_shi.R;

/**
 * The layout has no variables or expressions, so rebinding only resets the dirty flag.
 */
public class ActivityHpJgsType3BindingImpl extends ActivityHpJgsType3Binding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are indexes into the bindings array. Slot 0 is the root LinearLayout, so the seven
        // ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_tb, 1);
        sViewsWithIds.put(R.id.hp_jgs_type_name, 2);
        sViewsWithIds.put(R.id.hp_jgs_type2_add, 3);
        sViewsWithIds.put(R.id.hp_jgs_type2_rv, 4);
        sViewsWithIds.put(R.id.zhang_ben_del, 5);
        sViewsWithIds.put(R.id.zhang_ben_save, 6);
        sViewsWithIds.put(R.id.bannerContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHpJgsType3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is seven id slots plus the root. A smaller count would leave slot 7 outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHpJgsType3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each cast picks a slot from the table. For example, bindings[7] is
        // bannerContainer, registered with slot 7, and it becomes the first argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so a first pass is scheduled even though no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, and 0x1 asks for a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this returns true from construction until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is not stored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state. No view is written,
            // because there are no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
